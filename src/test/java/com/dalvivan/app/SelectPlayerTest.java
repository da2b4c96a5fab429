/*
 * Checks the nickname search against a local HTTP server. choose opens SelectPlayer from the main
 * screen's menu, searches, taps a result and hands SelectPlayer's own result back to the main
 * screen, then waits for that screen's refresh. Two choices in a row must leave two stored players
 * with only the later one active. A failed search shows its error message and sets no adapter.
 */
package com.dalvivan.app;

import static com.dalvivan.app.AppTestSupport.api;
import static com.dalvivan.app.AppTestSupport.db;
import static com.dalvivan.app.AppTestSupport.findText;
import static com.dalvivan.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvivan.app.materialmainstat.MainMaterialActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Choosing the main player through the nickname search. */
@RunWith(RobolectricTestRunner.class)
public class SelectPlayerTest {

    HttpServer api;

    @Before
    public void startApi() throws Exception {
        // Given null, the server starts with the shipped data file.
        api = api(null);
    }

    @After
    public void stopApi() {
        api.stop(0);
    }

    @Test
    public void theTappedPlayerBecomesTheOnlyActiveOne() {
        Activity main = Robolectric.setupActivity(MainMaterialActivity.class);
        // Each search lists two players; the first pick is Tanker and the second is TankMaster.
        choose(main, "tank", 0, "Tanker");
        choose(main, "Tank", 1, "TankMaster");

        try (Cursor c = db().rawQuery("select cat_name, player_id, active, server from main_player order by _id", null)) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            // The first pick stays stored but is no longer active, and both players are on RU.
            assertEquals("Tanker 1001 0 RU", c.getString(0) + " " + c.getString(1) + " " + c.getInt(2) + " " + c.getString(3));
            c.moveToNext();
            assertEquals("TankMaster 1002 1 RU", c.getString(0) + " " + c.getString(1) + " " + c.getInt(2) + " " + c.getString(3));
        }
    }

    @Test
    public void aFailedSearchShowsTheErrorMessage() {
        SelectPlayer select = Robolectric.setupActivity(SelectPlayer.class);
        // An empty nickname makes the search fail.
        search(select, "");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Ошибка получения данных", ShadowToast.getTextOfLatestToast());
        // The failed search leaves the list without an adapter.
        assertEquals(null, ((ListView) select.findViewById(R.id.listPlayers)).getAdapter());
    }

    /** Opens the search from the main screen's menu, taps the player at position and returns to the main screen. */
    static void choose(Activity main, String nickname, int position, String expected) {
        shadowOf(main).clickMenuItem(R.id.action_select_player);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The activity is built from the menu's own request Intent, so receiveResult below can
        // answer that request.
        SelectPlayer select = Robolectric.buildActivity(SelectPlayer.class, intent).setup().get();
        ListView list = search(select, nickname);
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(position);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // SelectPlayer's result Intent is passed back to the main screen unchanged.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // The main screen then refreshes for the new player, so the test waits for the name view
        // and for the progress dialog to close.
        waitFor(() -> main.findViewById(R.id.textViewMainPlayer) != null && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(expected, ((TextView) main.findViewById(R.id.textViewMainPlayer)).getText().toString());
    }

    static ListView search(SelectPlayer select, String nickname) {
        ((EditText) select.findViewById(R.id.editPlayerName)).setText(nickname);
        findText(select.getWindow().getDecorView(), select.getString(R.string.search)).performClick();
        ListView list = (ListView) select.findViewById(R.id.listPlayers);
        // An empty search never gets an adapter, so only searches with a nickname wait for one.
        if (!nickname.isEmpty()) waitFor(() -> list.getAdapter() != null);
        return list;
    }
}
