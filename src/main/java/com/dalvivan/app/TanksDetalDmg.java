package com.dalvivan.app;

// Tab of TanksDetalActivity
public class TanksDetalDmg extends TanksDetalPage {

    public TanksDetalDmg() {
        super(R.array.tanks_detal_dmg, "damage");
    }
}
