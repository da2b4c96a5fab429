// Stand-in for HoloGraphLibrary (not served by any registry here): only the members this app calls.
// The view draws one plain column per bar, with its value string over it and its name under it.
package com.echo.holographlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class BarGraph extends View {
    private ArrayList<Bar> mBars = new ArrayList<Bar>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBars(ArrayList<Bar> bars) {
        mBars = bars;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float textSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextSize(textSize);
        float max = 0;
        for (Bar bar : mBars) max = Math.max(max, Math.abs(bar.getValue()));
        if (max == 0) max = 1;
        float slot = getWidth() / (float) Math.max(1, mBars.size()), room = getHeight() - 3 * textSize, bottom = getHeight() - 1.5f * textSize;
        for (int i = 0; i < mBars.size(); i++) {
            Bar bar = mBars.get(i);
            float left = i * slot + slot * 0.2f, top = bottom - room * Math.abs(bar.getValue()) / max;
            mPaint.setColor(bar.getColor());
            canvas.drawRect(left, top, i * slot + slot * 0.8f, bottom, mPaint);
            mPaint.setColor(bar.getLabelColor());
            canvas.drawText(bar.getValueString() == null ? "" : bar.getValueString(), left, top - textSize / 4, mPaint);
            canvas.drawText(bar.getName() == null ? "" : bar.getName(), left, getHeight() - textSize / 3, mPaint);
        }
    }
}
