/*
 * Checks the main-statistics refresh against a local HTTP server. twoRefreshes loads BEFORE when
 * the main screen opens, then rewrites the served data file with AFTER and taps the player's name
 * to refresh again. The tests read the stored stat_history and tank_stat rows, the stat cards, the
 * session averages and updateWN8_rating. wn8 recomputes the rating from ratios to expected values
 * and is also used by the comparison and session tests.
 */
package com.dalvivan.app;

import static com.dalvivan.app.AppTestSupport.activePlayer;
import static com.dalvivan.app.AppTestSupport.api;
import static com.dalvivan.app.AppTestSupport.dataFile;
import static com.dalvivan.app.AppTestSupport.db;
import static com.dalvivan.app.AppTestSupport.waitFor;
import static com.dalvivan.app.DatabaseHelperTest.count;
import static com.dalvivan.app.MainMaterialActivityTest.assertCard;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.dalvivan.app.materialmainstat.MainMaterialActivity;
import com.dalvivan.app.statmain.StatMainValue;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Refreshing the main statistics from the API, and the session averages. */
@RunWith(RobolectricTestRunner.class)
public class StatMainValueTest {

    // tank 102 plays exactly at its expected values (tanks_exp); 999 is not a known tank
    static final String BEFORE = "2001 Solo 102 200 107 90 104000 90000 190 260 100 180 100000 1800 1400 80 1200 6 3\n"
            + "2001 Solo 999 50 20 28 20000 21000 30 40 10 20 20000 400 300 10 900 3 0\n";
    // ten more battles on 102
    static final String AFTER = BEFORE.replace("102 200 107 90 104000 90000 190 260 100 180 100000",
            "102 210 113 94 110000 95000 200 273 105 189 105500");

    HttpServer api;

    @Before
    public void startApi() throws Exception {
        api = api(BEFORE);
        activePlayer("Solo", "2001");
    }

    @After
    public void stopApi() {
        api.stop(0);
    }

    @Test
    public void refreshesStoreOneSnapshotPerBattleCountAndShowDeltas() throws Exception {
        Activity activity = twoRefreshes();

        try (Cursor c = db().rawQuery("select * from stat_history order by battles", null)) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            // 250 battles, 127 wins; level: only tank 102 (tier 5, 200 battles) is known
            double level = 5.0 * 200 / 250, frags = 220 / 250.0, damage = 124000 / 250.0, spot = 300 / 250.0,
                    def = 200 / 250.0, cap = 110 / 250.0, winrate = 50.8;
            // Each figure sums both tank lines: 107 + 20 = 127 wins in 250 battles gives 50.8, and
            // 104000 + 20000 = 124000 damage.
            assertEquals(winrate, value(c, "winrate"), 1e-9);
            assertEquals(damage, value(c, "demage"), 1e-9);
            // Level averages the tiers of known tanks over all battles: 5 × 200 / 250 = 4.0.
            assertEquals(level, value(c, "level"), 1e-9);
            double wn6 = (1240 - 1040 / Math.pow(level, 0.164)) * frags + 530 / (184 * Math.exp(0.24 * level) + 130) * damage
                    + 125 * spot + 100 * def + 0.45 * (185 / (0.17 + Math.exp(-0.134 * (winrate - 35))) - 500) - 60 * (6 - level);
            // WN6 is rebuilt from the same per-battle averages with level 4.0.
            assertEquals(wn6, value(c, "wn6"), 1e-6);
            double er = damage * (10 / (level + 2)) * (0.23 + 2 * level / 100) + frags * 250 + spot * 150
                    + Math.log(cap + 1) / Math.log(1.732) * 150 + def * 150;
            // The efficiency rating is stored in the reff column.
            assertEquals(er, value(c, "reff"), 1e-6);
            // at its expected values a tank rates 1565, whatever the unknown tank did
            assertEquals(1565, value(c, "wn8"), 1e-6);
        }
        // known tanks only: one tank_stat row per snapshot, tank_stat_last the newest
        assertEquals(2, count(db(), "tank_stat where tanks_id = 102"));
        // Tank 999 gets no rows because it is unknown.
        assertEquals(0, count(db(), "tank_stat where tanks_id = 999"));
        // tank_stat_last holds tank 102's newest figures: 210 battles on the tank and 260 in all.
        assertEquals(1, count(db(), "tank_stat_last where tanks_id = 102 and battles = 210 and battles_all = 260"));

        ViewGroup cards = (ViewGroup) activity.findViewById(R.id.layoutStatMain);
        // After AFTER the totals are 250 + 10 = 260 battles and 127 + 6 = 133 wins.
        assertCard(cards.getChildAt(0), "260", "+10");
        assertCard(cards.getChildAt(1), "133", "+6");
        // The win rate is 133/260 = 51.15, up 0.354 from 50.80.
        assertCard(cards.getChildAt(3), "51.15", "+0.354");

        // no new battles: no new snapshot
        refresh(activity);
        assertEquals(2, count(db(), "stat_history"));
    }

    @Test
    public void aRefreshFindingNoActivePlayerStoresNothing() throws Exception {
        Activity activity = Robolectric.setupActivity(MainMaterialActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The player is deactivated after the first refresh and AFTER is then served; the next
        // refresh must not add a second snapshot.
        db().execSQL("update main_player set active = 0");
        Files.write(dataFile, AFTER.getBytes(StandardCharsets.UTF_8));
        refresh(activity);
        assertEquals(1, count(db(), "stat_history"));
    }

    @Test
    public void updateWn8RatingRecomputesAStoredSnapshot() throws Exception {
        Activity activity = twoRefreshes();
        // The stats page is the main screen's first fragment.
        StatMainValue stats = (StatMainValue) ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
        // The call returns -1 while the 250-battle snapshot still has its rating, and also for 255
        // battles, which has no snapshot; zeroing the stored wn8 makes it compute 1565.
        assertEquals(-1, stats.updateWN8_rating("250", "2001"), 0);
        db().execSQL("update stat_history set wn8 = 0 where battles = 250");
        assertEquals(1565, stats.updateWN8_rating("250", "2001"), 1e-6);
        assertEquals(-1, stats.updateWN8_rating("255", "2001"), 0);
    }

    @Test
    public void sessionAveragesCoverTheNewestSnapshots() throws Exception {
        Activity activity = twoRefreshes();
        ((Spinner) activity.findViewById(R.id.spinnerSession)).setSelection(1);
        // Choosing the second session entry reloads the cards behind the progress dialog.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        ViewGroup cards = (ViewGroup) activity.findViewById(R.id.layoutStatMain);
        // Session cards show the difference between the two snapshots and leave the delta empty.
        assertCard(cards.getChildAt(0), "10", "");
        assertCard(cards.getChildAt(1), "6", "");
        // 6 wins in 10 battles, 6000 damage
        assertCard(cards.getChildAt(3), "60.00", "");
        assertCard(cards.getChildAt(4), "600.00", "");
        // the session of tank 102 against its expected values
        double rDamage = 600 / 520.0, rFrag = 1.0 / 0.95, rSpot = 1.3 / 1.3, rDef = 0.9 / 0.9, rWin = 60 / 53.5;
        // Session WN8 uses these ratios: damage 600/520, frags 10/10 against 0.95, spot 13/10
        // against 1.3, defence 9/10 against 0.9, and wins 60 against 53.5.
        assertCard(cards.getChildAt(13), String.format("%.2f", wn8(rDamage, rSpot, rFrag, rDef, rWin)), "");
    }

    /**
     * Each ratio is rescaled so that 1 stays 1 and is floored at 0. Frags are capped at the damage
     * term + 0.2, spot and defence at + 0.1, and wins at 1.8. With every ratio at 1 the result is
     * 980 + 210 + 155 + 75 + 145 = 1565.
     */
    static double wn8(double rDamage, double rSpot, double rFrag, double rDef, double rWin) {
        double damage = Math.max(0, (rDamage - 0.22) / 0.78);
        double frag = Math.max(0, Math.min(damage + 0.2, (rFrag - 0.12) / 0.88));
        double spot = Math.max(0, Math.min(damage + 0.1, (rSpot - 0.38) / 0.62));
        double def = Math.max(0, Math.min(damage + 0.1, (rDef - 0.10) / 0.90));
        double win = Math.max(0, (rWin - 0.71) / 0.29);
        return 980 * damage + 210 * damage * frag + 155 * frag * spot + 75 * def * frag + 145 * Math.min(1.8, win);
    }

    /** The main screen after a refresh at BEFORE and one at AFTER (a tap on the player's name). */
    static Activity twoRefreshes() throws Exception {
        Activity activity = Robolectric.setupActivity(MainMaterialActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Opening the main screen refreshes once and stores the BEFORE snapshot.
        assertEquals(1, count(db(), "stat_history"));
        // Rewriting the data file changes what the next refresh receives: ten more battles on tank
        // 102.
        Files.write(dataFile, AFTER.getBytes(StandardCharsets.UTF_8));
        refresh(activity);
        return activity;
    }

    static void refresh(Activity activity) {
        // Tapping the player's name starts a refresh, and the wait lasts until its progress dialog
        // closes.
        activity.findViewById(R.id.textViewMainPlayer).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    static double value(Cursor c, String column) {
        return c.getDouble(c.getColumnIndex(column));
    }
}
