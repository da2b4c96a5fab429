// Stand-in for MPAndroidChart 3 (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    // settings that this stand-in does not draw are taken and dropped
    public void setSpaceTop(float percent) {
    }
}
