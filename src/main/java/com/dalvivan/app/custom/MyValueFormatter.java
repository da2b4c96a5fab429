package com.dalvivan.app.custom;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class MyValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public MyValueFormatter() {
        // Groups thousands and always shows one decimal, e.g. 1234.56 becomes "1,234.6" with
        // English locale separators.
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // "value" represents the position of the label on the axis (x or y)
        return mFormat.format(value) + "";
    }
}
