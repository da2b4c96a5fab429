// Stand-in for MPAndroidChart 3 (not served by any registry here): only the members this app calls.
// The chart's drawing area; the stand-in passes none to value formatters.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
