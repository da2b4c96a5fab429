// Stand-in for MPAndroidChart 3 (not served by any registry here): only the members this app calls.
// The view draws one plain bar per entry, its value and the x-axis formatter's label; it has no
// other rendering (no axes, grid, legend, animation or touch).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;

public class BarChart extends View {
    protected BarData mData;
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected final Legend mLegend = new Legend();
    protected Description mDescription = new Description();
    protected String mNoDataText = "No chart data available.";
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    // settings that this stand-in does not draw are taken and dropped
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setClipValuesToContent(boolean enabled) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    // no animation: the chart is drawn at once
    public void animateY(int durationMillis) {
        invalidate();
    }

    boolean isHorizontal() {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextSize(textSize);
        mPaint.setTypeface(mXAxis.getTypeface());
        if (mData == null) {
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(mNoDataText, textSize, getHeight() / 2f, mPaint);
            return;
        }
        int count = 0;
        float max = 0;
        for (IBarDataSet set : mData.getDataSets()) {
            count += set.getEntryCount();
            for (int i = 0; i < set.getEntryCount(); i++) max = Math.max(max, Math.abs(set.getEntryForIndex(i).getY()));
        }
        // Bars scale to the largest absolute y over every set, and a negative y is drawn upward
        // like a positive one, while MPAndroidChart scales to the y-axis range and draws negative
        // bars below zero. For example, with values 20 and −10 the second bar is half the height
        // of the first.
        if (max == 0) max = 1;
        int bar = 0;
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++, bar++) {
                BarEntry entry = set.getEntryForIndex(i);
                String label = mXAxis.getValueFormatter() != null ? mXAxis.getValueFormatter().getFormattedValue(entry.getX(), mXAxis)
                        : String.valueOf(entry.getX());
                String value = !set.isDrawValuesEnabled() ? "" : set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(entry.getY(), entry, s, null)
                        : new DecimalFormat("0.0").format(entry.getY());
                float share = Math.abs(entry.getY()) / max;
                if (isHorizontal()) {
                    // a row per bar: the label, then the bar and its value
                    float slot = getHeight() / (float) count, top = bar * slot, labels = getWidth() * 0.35f;
                    float room = getWidth() - labels - mPaint.measureText(value) - textSize;
                    drawTexts(canvas, label, textSize, top + slot / 2 + textSize / 3);
                    mPaint.setColor(set.getColor(i));
                    canvas.drawRect(labels, top + slot * 0.15f, labels + room * share, top + slot * 0.85f, mPaint);
                    drawValue(canvas, value, labels + room * share + textSize / 4, top + slot / 2 + textSize / 3);
                } else {
                    // a column per bar: the value over the bar, the label under it
                    float slot = getWidth() / (float) count, left = bar * slot;
                    float room = getHeight() - 3 * textSize, bottom = getHeight() - 1.5f * textSize;
                    mPaint.setColor(set.getColor(i));
                    canvas.drawRect(left + slot * 0.2f, bottom - room * share, left + slot * 0.8f, bottom, mPaint);
                    drawValue(canvas, value, left + slot * 0.2f, bottom - room * share - textSize / 4);
                    drawTexts(canvas, label, left + slot * 0.2f, getHeight() - textSize / 3);
                }
            }
        }
    }

    private void drawTexts(Canvas canvas, String text, float x, float y) {
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTypeface(mXAxis.getTypeface());
        canvas.drawText(text, x, y, mPaint);
    }

    private void drawValue(Canvas canvas, String text, float x, float y) {
        mPaint.setColor(mData.getValueTextColor());
        mPaint.setTypeface(mData.getValueTypeface());
        canvas.drawText(text, x, y, mPaint);
    }
}
