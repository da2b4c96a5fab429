package com.dalvivan.app;

// Tab of TanksDetalActivity
public class TanksDetalWins extends TanksDetalPage {

    public TanksDetalWins() {
        super(R.array.tanks_detal_wins, "wins");
    }
}
