package com.dalvivan.app;

import static com.dalvivan.app.AppTestSupport.activePlayer;
import static com.dalvivan.app.AppTestSupport.db;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalvivan.app.materialmainstat.MainMaterialActivity;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/** The view range calculator. */
@RunWith(RobolectricTestRunner.class)
public class CalcObzorTest {

    @Before
    public void noServer() {
        System.setProperty("api.url", "http://127.0.0.1:1");
    }

    @Test
    public void listsTheChosenTanksAndComputesTheirViewRange() {
        activePlayer("Solo", "2001");
        Activity main = open();
        // Germany, tier 5, medium tanks
        ((Spinner) main.findViewById(R.id.spinnerNation)).setSelection(1);
        ((Spinner) main.findViewById(R.id.spinnerLevel)).setSelection(4);
        ((Spinner) main.findViewById(R.id.spinnerClass)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> names = new ArrayList<>();
        List<Integer> ranges = new ArrayList<>();
        try (Cursor c = db().rawQuery("select name_eu, obzor from tank_info where nation_eu = 'Germany' and level = 5"
                + " and class_eu = 'Medium' order by name_eu", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
                ranges.add(c.getInt(1));
            }
        }
        ListView list = (ListView) main.findViewById(R.id.listTanks);
        assertEquals(names.size(), list.getAdapter().getCount());
        for (int i = 0; i < names.size(); i++) assertEquals(names.get(i), list.getAdapter().getItem(i));
        TextView selected = (TextView) main.findViewById(R.id.textViewTankSelect);
        assertEquals(names.get(0), selected.getText().toString());
        BarChart chart = (BarChart) main.findViewById(R.id.chartObzor);
        // nothing taken: the computed range rounds up to the base one
        assertBars(chart, ranges.get(0), ranges.get(0));

        shadowOf(list).performItemClick(1);
        assertEquals(names.get(1), selected.getText().toString());
        ((SeekBar) main.findViewById(R.id.seekBarGlas)).setProgress(100);
        ((SeekBar) main.findViewById(R.id.seekBarRadio)).setProgress(50);
        ((CheckBox) main.findViewById(R.id.checkBoxOptica)).setChecked(true);
        ((CheckBox) main.findViewById(R.id.checkBoxVent)).setChecked(true);
        // coated optics (x1.1), ventilation (+5 to the crew), eagle eye 100 %, recon 50 %
        float crew = 105f, base = ranges.get(1);
        float range = 0.5f * (1f + crew / 100f * 3f / 4f) * 1.1f * 1f * (1f + 100 * 0.01f * crew * 2f / 100f / 100f)
                * (1f + 50 * 0.01f * (crew + crew / 10f) * 3f / 100f / 100f) * base * 1.14285f;
        assertBars(chart, base, new BigDecimal(range).setScale(0, RoundingMode.UP).intValue());

        ((CheckBox) main.findViewById(R.id.checkTruba)).setChecked(true);
        // binoculars instead of optics: x1.25
        range = range / 1.1f * 1.25f;
        assertBars(chart, base, new BigDecimal(range).setScale(0, RoundingMode.UP).intValue());
    }

    @Test
    public void withoutPlayerOnlyTheMessageShows() {
        Activity main = open();
        assertEquals(main.getString(R.string.no_select), ShadowToast.getTextOfLatestToast());
        assertNull(main.findViewById(R.id.chartObzor));
    }

    static Activity open() {
        Activity main = Robolectric.setupActivity(MainMaterialActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_calc);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static void assertBars(BarChart chart, float base, float computed) {
        assertEquals(base, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);
        assertEquals(computed, chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0);
        assertEquals(chart.getContext().getString(R.string.obzor3), chart.getXAxis().getValueFormatter().getFormattedValue(1, chart.getXAxis()));
    }
}
