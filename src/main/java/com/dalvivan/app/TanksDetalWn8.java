package com.dalvivan.app;

// Tab of TanksDetalActivity
public class TanksDetalWn8 extends TanksDetalPage {

    public TanksDetalWn8() {
        super(R.array.tanks_detal_wn8, "wn8", "wn8xvm");
    }
}
