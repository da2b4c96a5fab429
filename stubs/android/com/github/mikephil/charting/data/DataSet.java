// Stand-in for MPAndroidChart 3 (not served by any registry here): only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a chart's entries, a colour list read cyclically by index, and the value-drawing settings;
 * unlike MPAndroidChart's DataSet, this stub drops the constructor's label and computes no minimum
 * or maximum values.
 */
public class DataSet<T extends Entry> implements IDataSet<T> {
    protected final List<T> mValues;
    protected List<Integer> mColors = new ArrayList<Integer>();
    protected boolean mDrawValues = true;
    protected IValueFormatter mValueFormatter;

    public DataSet(List<T> values, String label) {
        mValues = values;
        mColors.add(Color.rgb(66, 133, 180));
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    // the entries at x
    @Override
    public List<T> getEntriesForXValue(float xValue) {
        List<T> found = new ArrayList<T>();
        for (T entry : mValues) if (entry.getX() == xValue) found.add(entry);
        return found;
    }

    public void setColors(int... colors) {
        mColors = new ArrayList<Integer>();
        for (int color : colors) mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    @Override
    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    @Override
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public IValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    @Override
    public void setValueFormatter(IValueFormatter formatter) {
        mValueFormatter = formatter;
    }
}
