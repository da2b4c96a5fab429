package com.dalvivan.app;

// Tab of TanksDetalActivity
public class TanksDetalAvg extends TanksDetalPage {

    public TanksDetalAvg() {
        super(R.array.tanks_detal_avg, "kills", "spots", "caps", "drop_caps", "exp", "wn6", "er");
    }
}
