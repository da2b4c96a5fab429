/*
 * Renders one row of a chart list as a horizontal bar chart, either inflating a new row view or
 * reusing a recycled one, and restyling it on every call. The constructor hands the chart data to
 * ChartItem, which keeps it as mChartData, and loads the font used for the caption, axes and value
 * labels. getView picks a caption string by list position, sets up the axes, and installs an
 * x-axis formatter that takes each label from the data object attached to the entry at that x. It
 * then binds mChartData and starts a vertical animation.
 */
package com.dalvivan.app.listviewitems;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalvivan.app.R;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class HorizontalBarChartCompItem extends ChartItem {

    /**
     * Font loaded in the constructor and applied to the caption, both y axes, the x axis and the
     * bar value labels.
     */
    private Typeface mTf;

    public HorizontalBarChartCompItem(ChartData<?> cd, Context c) {
        super(cd);

        // Read from the app assets through the given context, so each item holds its own Typeface
        // instance.
        mTf = Typeface.createFromAsset(c.getAssets(), "OpenSans-Regular.ttf");
    }
    @Override
    public int getItemType() {
        return 3;
    }
    @Override
    public View getView(int position, View convertView, Context c) {

        ViewHolder holder;
        String Caption;

        // With no view to recycle, the layout is inflated and its chart is cached in a holder
        // stored as the view tag. A recycled view hands that holder back, which skips the
        // findViewById lookup.
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = LayoutInflater.from(c).inflate(R.layout.list_item_horizontalbarchart, null);
            holder.chart = (HorizontalBarChart) convertView.findViewById(R.id.chart);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // These settings run on every call, not only after inflation, so a recycled chart is reset
        // whatever the previous row left on it.
        holder.chart.setDrawGridBackground(false);
        holder.chart.setDrawBarShadow(false);
        holder.chart.getDescription().setEnabled(false);

        // Positions 0 to 11 each map to their own caption string. Any other position leaves the
        // caption view untouched, so it keeps the inflated text or the caption of the row this
        // view last showed.
        switch (position) {
            case 0 :
                Caption = c.getResources().getString(R.string.stat_comp_tank_ttl1);
                ((TextView) convertView.findViewById(R.id.textCaption)).setText(Caption);
                ((TextView) convertView.findViewById(R.id.textCaption)).setTypeface(mTf); break;
            case 1 :
                Caption = c.getResources().getString(R.string.stat_comp_tank_ttl2);
                ((TextView) convertView.findViewById(R.id.textCaption)).setText(Caption);
                ((TextView) convertView.findViewById(R.id.textCaption)).setTypeface(mTf); break;
            case 2 :
                Caption = c.getResources().getString(R.string.stat_comp_tank_ttl3);
                ((TextView) convertView.findViewById(R.id.textCaption)).setText(Caption);
                ((TextView) convertView.findViewById(R.id.textCaption)).setTypeface(mTf); break;
            case 3 :
                Caption = c.getResources().getString(R.string.stat_comp_tank_ttl4);
                ((TextView) convertView.findViewById(R.id.textCaption)).setText(Caption);
                ((TextView) convertView.findViewById(R.id.textCaption)).setTypeface(mTf); break;
            case 4 :
                Caption = c.getResources().getString(R.string.stat_comp_tank_ttl5);
                ((TextView) convertView.findViewById(R.id.textCaption)).setText(Caption);
                ((TextView) convertView.findViewById(R.id.textCaption)).setTypeface(mTf); break;
            case 5 :
                Caption = c.getResources().getString(R.string.stat_comp_tank_ttl6);
                ((TextView) convertView.findViewById(R.id.textCaption)).setText(Caption);
                ((TextView) convertView.findViewById(R.id.textCaption)).setTypeface(mTf); break;
            case 6 :
                Caption = c.getResources().getString(R.string.stat_comp_tank_ttl7);
                ((TextView) convertView.findViewById(R.id.textCaption)).setText(Caption);
                ((TextView) convertView.findViewById(R.id.textCaption)).setTypeface(mTf); break;
            case 7 :
                Caption = c.getResources().getString(R.string.stat_comp_tank_ttl8);
                ((TextView) convertView.findViewById(R.id.textCaption)).setText(Caption);
                ((TextView) convertView.findViewById(R.id.textCaption)).setTypeface(mTf); break;
            case 8 :
                Caption = c.getResources().getString(R.string.stat_comp_tank_ttl9);
                ((TextView) convertView.findViewById(R.id.textCaption)).setText(Caption);
                ((TextView) convertView.findViewById(R.id.textCaption)).setTypeface(mTf); break;
            case 9 :
                Caption = c.getResources().getString(R.string.stat_comp_tank_ttl10);
                ((TextView) convertView.findViewById(R.id.textCaption)).setText(Caption);
                ((TextView) convertView.findViewById(R.id.textCaption)).setTypeface(mTf); break;
            case 10 :
                Caption = c.getResources().getString(R.string.stat_comp_tank_ttl11);
                ((TextView) convertView.findViewById(R.id.textCaption)).setText(Caption);
                ((TextView) convertView.findViewById(R.id.textCaption)).setTypeface(mTf); break;
            case 11 :
                Caption = c.getResources().getString(R.string.stat_comp_tank_ttl12);
                ((TextView) convertView.findViewById(R.id.textCaption)).setText(Caption);
                ((TextView) convertView.findViewById(R.id.textCaption)).setTypeface(mTf); break;
        }

        XAxis xAxis = holder.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // One label per entry in the first data set: 12 entries give 12 x labels, one beside each
        // bar.
        xAxis.setLabelCount(mChartData.getDataSetByIndex(0).getEntryCount());
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) { return "UI";  }
        });

        YAxis leftAxis = holder.chart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        // Forces exactly five evenly spaced labels, and the next line keeps 20 percent headroom
        // above the largest value.
        leftAxis.setLabelCount(5, true);
        leftAxis.setSpaceTop(20f);
        leftAxis.setEnabled(false);

        YAxis rightAxis = holder.chart.getAxisRight();
        // Only the right value axis is drawn; the left one above is styled but disabled.
        rightAxis.setEnabled(true);
        rightAxis.setTypeface(mTf);
        rightAxis.setLabelCount(5, true);
        rightAxis.setSpaceTop(20f);
        // Pins the value axis at zero so every bar length is measured from the same origin.
        rightAxis.setAxisMinimum(0f);

        // Applies the font to the value labels that setDrawValueAboveBar draws beside each bar.
        mChartData.setValueTypeface(mTf);
        holder.chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The float position is truncated to int, so 3.0 looks up entries at x 3. The
                // label is the toString of the first such entry's data object, so a String "A"
                // gives "A", and null data gives an empty label. The lookup expects at least one
                // entry at each labelled position.
                if (((Entry)mChartData.getDataSetByIndex(0).getEntriesForXValue((int)value).get(0)).getData() != null)
                    return ((Entry)mChartData.getDataSetByIndex(0).getEntriesForXValue((int)value).get(0)).getData().toString();
                else
                    return "";
            }
        });

        holder.chart.setDrawValueAboveBar(true);

        // set data
        holder.chart.setData((BarData) mChartData);
        // The legend and the description are both turned off, which leaves the caption text view
        // as the only title.
        holder.chart.getLegend().setEnabled(false);
        // The 700 ms vertical animation replays each time the row is bound, including when a
        // recycled view is rebound during scrolling.
        holder.chart.animateY(700);

        return convertView;
    }
    /**
     * Caches the chart view so recycled rows skip the findViewById lookup.
     */
    private static class ViewHolder {
        HorizontalBarChart chart;
    }
}
