/*
 * Checks the tanks page, a tank's four-tab detail screen and the session history, reading each
 * pager page through its fragment's view. page finds the fragment behind a tab: session pages by
 * their session argument, and tank detail pages by their class's place in pagePosition. The first
 * two tests build their snapshots with twoRefreshes from StatMainValueTest. The last test runs
 * with no server to check when the history stays closed.
 */
package com.dalvivan.app;

import static com.dalvivan.app.AppTestSupport.activePlayer;
import static com.dalvivan.app.AppTestSupport.api;
import static com.dalvivan.app.AppTestSupport.dataFile;
import static com.dalvivan.app.AppTestSupport.findText;
import static com.dalvivan.app.AppTestSupport.snapshot;
import static com.dalvivan.app.AppTestSupport.waitFor;
import static com.dalvivan.app.StatMainValueTest.AFTER;
import static com.dalvivan.app.StatMainValueTest.BEFORE;
import static com.dalvivan.app.StatMainValueTest.twoRefreshes;
import static com.dalvivan.app.StatMainValueTest.wn8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.dalvivan.app.materialmainstat.MainMaterialActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The player's tanks and a tank's details; the session history. */
@RunWith(RobolectricTestRunner.class)
public class TanksAndSessionsTest {

    HttpServer api;

    @After
    public void stopApi() {
        // The last test starts no server, so api can still be null here.
        if (api != null) api.stop(0);
    }

    @Test
    public void tanksPageOpensATanksFourTabs() throws Exception {
        api = api(BEFORE);
        activePlayer("Solo", "2001");
        Activity main = twoRefreshes();
        // the tanks page: known tanks of the last refresh
        View row = (View) findText(main.getWindow().getDecorView(), "Т-34").getParent();
        assertNull(findText(main.getWindow().getDecorView(), "999"));
        row.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("102", intent.getStringExtra("tank_id"));

        Activity details = Robolectric.buildActivity(TanksDetalActivity.class, intent).setup().get();
        assertEquals("T-34", details.getTitle().toString());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) details.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        // each tab, tapped, shows the tank's figures at the first snapshot (200 of 250 battles)
        String[] values = {"1565.00", "53.50", "520.00", "0.95"};
        // Figures at the first snapshot: WN8 1565 at expected values, 107/200 = 53.50 win rate,
        // 104000/200 = 520 damage and 190/200 = 0.95 frags.
        for (int tab = 0; tab < 4; tab++) {
            tabs.getChildAt(tab).performClick();
            // Idling lets the tab click's page change settle before the pager is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(tab, ((android.support.v4.view.ViewPager) details.findViewById(R.id.pager)).getCurrentItem());
            assertNotNull(values[tab], findText(page(details, TanksDetalPage.class, tab), values[tab]));
        }
    }

    @Test
    public void sessionHistoryHasATabPerSessionWithItsTanks() throws Exception {
        api = api(BEFORE);
        activePlayer("Solo", "2001");
        Activity main = twoRefreshes();
        // a third refresh: KV-1 played for the first time
        Files.write(dataFile, (AFTER + "2001 Solo 103 20 12 8 12000 10000 19 18 10 20 10000 180 140 8 900 3 1\n")
                .getBytes(StandardCharsets.UTF_8));
        StatMainValueTest.refresh(main);

        shadowOf(main).clickMenuItem(R.id.action_session_history);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        // Three snapshots make two sessions, one tab each.
        assertEquals(2, tabs.getChildCount());

        View newest = page(main, SessionHistoryPage.class, 0);
        assertNotNull(findText(newest, "КВ-1"));
        assertNotNull(findText(newest, "20"));
        // Tank 102 did not change between AFTER and the third refresh, so the newest session lists
        // only KV-1.
        assertNull(findText(newest, "Т-34"));
        View older = page(main, SessionHistoryPage.class, 1);
        assertNull(findText(older, "КВ-1"));
        // The older session holds the ten battles on 102 with a 60.00 win rate and its session
        // WN8.
        assertNotNull(findText(older, "10"));
        assertNotNull(findText(older, "60.00"));
        assertNotNull(findText(older, String.format("%.2f", wn8(600 / 520.0, 1.3 / 1.3, 1.0 / 0.95, 0.9 / 0.9, 60 / 53.5))));
    }

    @Test
    public void sessionHistoryNeedsTwoSnapshotsAndAPlayer() {
        // With nothing listening, no refresh can add snapshots, so the stored ones are all the
        // history has.
        System.setProperty("api.url", "http://127.0.0.1:1");
        Activity main = Robolectric.setupActivity(MainMaterialActivity.class);
        shadowOf(main).clickMenuItem(R.id.action_session_history);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.no_select), ShadowToast.getTextOfLatestToast());
        assertNull(main.findViewById(R.id.tabs));

        activePlayer("Solo", "2001");
        // A single snapshot is not enough: the screen shows its graph_start text instead of tabs.
        snapshot("2001", 100, 50, 50.0, 1000.0);
        Activity second = Robolectric.setupActivity(MainMaterialActivity.class);
        shadowOf(second).clickMenuItem(R.id.action_session_history);
        waitFor(() -> findText(second.getWindow().getDecorView(), second.getString(R.string.graph_start)) != null);
        assertNull(second.findViewById(R.id.tabs));
    }

    /** The view of the page at position of a pager whose pages are of type. */
    static View page(Activity activity, Class<?> type, int position) {
        // The first fragment of the given type that sits at position is returned.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && (f instanceof SessionHistoryPage ? f.getArguments().getInt("session") : pagePosition(f)) == position)
                return f.getView();
        throw new AssertionError("no page " + position);
    }

    /**
     * Gives the index of the fragment's class in the detail tab order, or -1 for any other class,
     * which matches no position.
     */
    static int pagePosition(Fragment f) {
        Class<?>[] tabs = {TanksDetalWn8.class, TanksDetalWins.class, TanksDetalDmg.class, TanksDetalAvg.class};
        return java.util.Arrays.asList(tabs).indexOf(f.getClass());
    }
}
