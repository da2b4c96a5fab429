/*
 * Drives the player-comparison screens against a local HTTP server that serves DATA, with Alpha as
 * the active player. openComparison starts the server, lets the main screen's first refresh finish
 * and opens the comparison page. Each test then adds players through add, which answers the pick
 * request with a faked SelectPlayer result, and builds the activities from the Intents that the
 * page and its screens start. charts, assertBars and assertValues wait for a screen's adapter to
 * be set, then check each chart row's caption, its two axis labels and its bar heights.
 */
package com.dalvivan.app;

import static com.dalvivan.app.AppTestSupport.activePlayer;
import static com.dalvivan.app.AppTestSupport.api;
import static com.dalvivan.app.AppTestSupport.db;
import static com.dalvivan.app.AppTestSupport.waitFor;
import static com.dalvivan.app.StatMainValueTest.wn8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvivan.app.materialmainstat.MainMaterialActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Comparing players and their tanks. */
@RunWith(RobolectricTestRunner.class)
public class CompareTest {

    // Alpha deals 1.2 times the expected damage on 102; Beta plays 102 and 103 at their expected
    // values but wins 60 % on 102 (53.5 expected)
    static final String DATA = "3001 Alpha 102 200 107 90 124800 90000 190 260 100 180 100000 1800 1400 80 1200 6 3\n"
            + "3002 Beta 102 200 120 75 104000 90000 190 260 100 180 90000 1800 1500 80 1300 7 3\n"
            + "3002 Beta 103 100 53 45 60000 55000 95 90 40 100 50000 1000 800 40 1300 5 2\n";

    /**
     * Started with DATA before each test and stopped after it, so every test begins from the same
     * three tank lines; one test adds a failing handler to it.
     */
    HttpServer api;
    /**
     * The main screen with the comparison page open; add and every message lookup go through it.
     */
    Activity main;

    @Before
    public void openComparison() throws Exception {
        api = api(DATA);
        activePlayer("Alpha", "3001");
        main = Robolectric.setupActivity(MainMaterialActivity.class);
        // the main screen's own refresh ends first, before a test takes the active player away
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Idling the main looper lets the menu's work run before any test looks for the page's
        // views.
        shadowOf(main).clickMenuItem(R.id.action_compare);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopApi() {
        api.stop(0);
    }

    @Test
    public void theListIsChecked() {
        // With only the active player listed, comparing is refused with the minimum-count message.
        main.findViewById(R.id.buttonComp).performClick();
        assertEquals(main.getString(R.string.player_min_msg1), ShadowToast.getTextOfLatestToast());
        // Alpha is already listed as the active player, so adding it again is rejected.
        add("Alpha$3001$RU");
        assertEquals(main.getString(R.string.player_err_msg1), ShadowToast.getTextOfLatestToast());
        // Gamma's entry ends in EU while the other entries end in RU, and it draws a message of
        // its own.
        add("Gamma$3003$EU");
        assertEquals(main.getString(R.string.player_err_msg2), ShadowToast.getTextOfLatestToast());
        // Four more players bring the list to five: the active Alpha plus Beta, C, D and E.
        for (String player : new String[]{"Beta$3002$RU", "C$1$RU", "D$2$RU", "E$3$RU"}) add(player);
        assertEquals(5, ((ListView) main.findViewById(R.id.listViewPlayerComp)).getAdapter().getCount());
        // With five listed, a tap on add shows the limit message, built from two strings around
        // the count 5.
        main.findViewById(R.id.imageViewAdd).performClick();
        assertEquals(main.getString(R.string.player_max_msg1) + " 5 " + main.getString(R.string.player_max_msg2),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void comparesThePlayersStatistics() {
        add("Beta$3002$RU");
        main.findViewById(R.id.buttonComp).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The comparison screen receives the listed ids joined by commas, with the active player
        // first.
        assertEquals("3001,3002", intent.getStringExtra("player_list"));
        // Thirteen chart rows are expected, and only five of them are checked below.
        ListView charts = charts(Robolectric.buildActivity(CompStatMain.class, intent).setup().get(), 13);

        // Battles: Alpha has 200 on tank 102, and Beta has 200 on 102 plus 100 on 103.
        assertBars(charts, 0, R.string.stat_comp_ttl1, 200, 300);
        // Win rate: Alpha wins 107 of 200, which is 53.5; Beta wins 120 + 53 of 300, which is
        // 173/3, about 57.67.
        assertBars(charts, 1, R.string.stat_comp_ttl2, 53.5, 173 / 3.0);
        // WN8 from ratios to expected values: Alpha is 1.2 on damage only, and Beta matches on
        // everything but wins, 173 against 160 expected.
        assertBars(charts, 2, R.string.stat_comp_ttl3, wn8(1.2, 1, 1, 1, 1), wn8(1, 1, 1, 1, 173 / 160.0));
        // Average damage: 124800 / 200 = 624 for Alpha, and (104000 + 60000) / 300 for Beta.
        assertBars(charts, 6, R.string.stat_comp_ttl7, 624, 164000 / 300.0);
        assertBars(charts, 10, R.string.stat_comp_ttl11, 5, 5);
    }

    @Test
    public void comparesTheTanksThatBothPlay() {
        add("Beta$3002$RU");
        main.findViewById(R.id.buttonCompTanks).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity tanks = Robolectric.buildActivity(CompTanksActivity.class, intent).setup().get();
        ListView list = (ListView) tanks.findViewById(R.id.listViewTanksComp);
        // The tank list is filled after setup, so the test waits for its adapter before counting
        // rows.
        waitFor(() -> list.getAdapter() != null);
        // only T-34 is played by both
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Т-34", ((TextView) row.findViewById(R.id.textViewTanks)).getText().toString());
        // The row's chart holds both players' win rates on tank 102: 107/200 = 53.5 and 120/200 =
        // 60.
        assertValues((BarChart) row.findViewById(R.id.chartTank1), 53.5, 60);

        row.findViewById(R.id.textViewDetail).performClick();
        Intent detail = shadowOf(tanks).getNextStartedActivity();
        // The detail link passes the row's tank id on to the detail screen.
        assertEquals("102", detail.getStringExtra("tank_id"));
        ListView charts = charts(Robolectric.buildActivity(CompTanksDetailActivity.class, detail).setup().get(), 12);
        // T-34's figures only, not Beta's totals
        assertBars(charts, 0, R.string.stat_comp_tank_ttl1, 200, 200);
        assertBars(charts, 1, R.string.stat_comp_tank_ttl2, 53.5, 60);
        // Damage on 102 alone: 124800/200 = 624 for Alpha against 104000/200 = 520 for Beta.
        assertBars(charts, 2, R.string.stat_comp_tank_ttl3, 624, 520);
        assertBars(charts, 10, R.string.stat_comp_tank_ttl11, 1200, 1300);
    }

    @Test
    public void withoutAnActivePlayerTheScreensOnlySaySo() {
        // Once no player is active, each screen must stop at the no_select message even though its
        // extras are complete.
        db().execSQL("update main_player set active = 0");
        Intent players = new Intent().putExtra("player_list", "3001,3002").putExtra("player_list_name", "Alpha,Beta")
                .putExtra("player_id_list", "3001,3002").putExtra("player_name_list", "Alpha,Beta").putExtra("tank_id", "102");
        for (Class<? extends Activity> screen : Arrays.asList(CompStatMain.class, CompTanksActivity.class, CompTanksDetailActivity.class)) {
            // The reset keeps a message left by the previous screen from passing the check.
            ShadowToast.reset();
            Robolectric.buildActivity(screen, players).setup();
            assertEquals(main.getString(R.string.no_select), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aFailedLoadShowsTheErrorOrLeavesThePlayerOut() {
        String error = main.getString(R.string.err_load_data_msg);
        // player 1 is unknown to the API: no statistics, no tanks
        ShadowToast.reset();
        Robolectric.buildActivity(CompStatMain.class, new Intent().putExtra("player_list", "3001,1")).setup();
        // The error message appears only after the load fails, so the test waits for it.
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        Activity tanks = Robolectric.buildActivity(CompTanksActivity.class, new Intent()
                .putExtra("player_list", "3001,3002,1").putExtra("player_list_name", "Alpha,Beta,C")).setup().get();
        ListView list = (ListView) tanks.findViewById(R.id.listViewTanksComp);
        waitFor(() -> list.getAdapter() != null);
        // Player 1 is left out, and Alpha and Beta still share one tank, so the list keeps one
        // row.
        assertEquals(1, list.getAdapter().getCount());
        ShadowToast.reset();
        // Empty id and name lists also end in the load error.
        Robolectric.buildActivity(CompTanksDetailActivity.class, new Intent()
                .putExtra("player_id_list", "").putExtra("player_name_list", "").putExtra("tank_id", "102")).setup();
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        // the statistics load but the tanks do not
        api.createContext("/wot/account/tanks/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        ShadowToast.reset();
        Robolectric.buildActivity(CompStatMain.class, new Intent().putExtra("player_list", "3001,3002")).setup();
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTankWithNoExpectedValuesRatesZero() {
        db().delete("tanks_exp", "tank_id = ?", new String[]{"102"});
        ListView charts = charts(Robolectric.buildActivity(CompTanksDetailActivity.class, new Intent()
                .putExtra("player_id_list", "3001,3002").putExtra("player_name_list", "Alpha,Beta").putExtra("tank_id", "102")).setup().get(), 12);
        // Row 4 is the rating; once tank 102's expected values are deleted, both players rate 0 on
        // it.
        assertBars(charts, 4, R.string.stat_comp_tank_ttl5, 0, 0);
    }

    /** A player picked in SelectPlayer, as its result reaches the comparison list. */
    void add(String player) {
        // The tap starts SelectPlayer for a result, and that request is answered with RESULT_OK
        // and the pick in the form name$id$server.
        main.findViewById(R.id.imageViewAdd).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("com.example.app", player));
    }

    /**
     * Waits until the screen's chart list has an adapter, checks its row count and returns the
     * list.
     */
    static ListView charts(Activity activity, int count) {
        ListView charts = (ListView) activity.findViewById(R.id.listViewStat);
        waitFor(() -> charts.getAdapter() != null);
        assertEquals(count, charts.getAdapter().getCount());
        return charts;
    }

    /**
     * Builds the row at position, checks its caption and that bar 0 is labelled Alpha and bar 1
     * Beta, then checks the heights; callers must list the players in that order.
     */
    static void assertBars(ListView charts, int position, int caption, double alpha, double beta) {
        View row = charts.getAdapter().getView(position, null, charts);
        assertEquals(charts.getContext().getString(caption), ((TextView) row.findViewById(R.id.textCaption)).getText().toString());
        BarChart chart = (BarChart) row.findViewById(R.id.chart);
        assertEquals("Alpha", chart.getXAxis().getValueFormatter().getFormattedValue(0, chart.getXAxis()));
        assertEquals("Beta", chart.getXAxis().getValueFormatter().getFormattedValue(1, chart.getXAxis()));
        assertValues(chart, alpha, beta);
    }

    static void assertValues(BarChart chart, double... values) {
        // Only the first data set is read, and its entry count must equal the number of values
        // given.
        assertEquals(values.length, chart.getData().getDataSetByIndex(0).getEntryCount());
        for (int i = 0; i < values.length; i++) {
            BarEntry bar = chart.getData().getDataSetByIndex(0).getEntryForIndex(i);
            assertEquals(i, bar.getX(), 0);
            // Bars must sit at x = 0, 1, ... in order, while heights only need to agree within 1.
            assertEquals(values[i], bar.getY(), 1);
        }
    }
}
