// Stand-in for MPAndroidChart 3 (not served by any registry here): only the members this app calls.
// The palettes are this stand-in's own: distinct, mid-dark colours that keep value text readable.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] VORDIPLOM_COLORS = {Color.rgb(66, 133, 180), Color.rgb(230, 126, 34), Color.rgb(46, 160, 90),
            Color.rgb(192, 57, 43), Color.rgb(142, 68, 173)};
    public static final int[] JOYFUL_COLORS = {Color.rgb(211, 84, 0), Color.rgb(39, 174, 96), Color.rgb(41, 128, 185),
            Color.rgb(243, 156, 18), Color.rgb(155, 89, 182)};
    public static final int[] COLORFUL_COLORS = {Color.rgb(26, 188, 156), Color.rgb(231, 76, 60), Color.rgb(52, 73, 94),
            Color.rgb(241, 196, 15), Color.rgb(22, 160, 133)};
    public static final int[] LIBERTY_COLORS = {Color.rgb(93, 109, 126), Color.rgb(120, 144, 156), Color.rgb(69, 90, 100),
            Color.rgb(144, 164, 174), Color.rgb(55, 71, 79)};
    public static final int[] PASTEL_COLORS = {Color.rgb(149, 117, 205), Color.rgb(77, 182, 172), Color.rgb(255, 138, 101),
            Color.rgb(100, 181, 246), Color.rgb(174, 213, 129)};

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
