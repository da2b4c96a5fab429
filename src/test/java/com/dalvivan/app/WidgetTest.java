/*
 * Exercises both home-screen widget providers and their configuration screen under Robolectric.
 * Before each test, the database is seeded with player 500, stored through the shared helpers with
 * two snapshots, and player 600, inserted directly as inactive with no snapshot. Each test binds a
 * widget id to a provider through the shadow AppWidgetManager. It then ties the id to a player,
 * either by clicking in WotWidgetActivity or by inserting a table_widget row. Finally it triggers
 * an update (onUpdate, onDeleted or starting MainMaterialActivity) and reads the rendered view
 * back with getViewFor. The three fields are rebuilt for each test instance.
 */
package com.dalvivan.app;

import static com.dalvivan.app.AppTestSupport.activePlayer;
import static com.dalvivan.app.AppTestSupport.db;
import static com.dalvivan.app.AppTestSupport.snapshot;
import static com.dalvivan.app.DatabaseHelperTest.count;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvivan.app.materialmainstat.MainMaterialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widgets. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    Context context = RuntimeEnvironment.getApplication();
    AppWidgetManager manager = AppWidgetManager.getInstance(context);
    ShadowAppWidgetManager widgets = shadowOf(manager);

    @Before
    public void storedPlayers() {
        // Points the api.url property at port 1 on the loopback address before anything starts, so
        // no request made under that property leaves the machine.
        System.setProperty("api.url", "http://127.0.0.1:1");
        activePlayer("Tanker", "500");
        snapshot("500", 1000, 500, 50.0, 1500.0);
        snapshot("500", 1010, 506, 50.5, 1490.25);
        // Player 600 gets no snapshot, which makes the configure list two rows long and supplies
        // the no-figures case in the last test.
        ContentValues other = new ContentValues();
        other.put("cat_name", "Other");
        other.put("player_id", "600");
        other.put("active", 0);
        other.put("server", "EU");
        db().insert("main_player", null, other);
    }

    @Test
    public void configuringAWidgetBindsThePlayerAndShowsTheirFigures() {
        int id = bind(WotMainWidget.class, R.layout.wot_main_widget, 7);
        Activity configure = Robolectric.buildActivity(WotWidgetActivity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        android.widget.ListView list = (android.widget.ListView) configure.findViewById(R.id.listViewWidget);
        // Both stored players are listed, the inactive one included.
        assertEquals(2, list.getAdapter().getCount());
        // Runs pending main-looper work so the ListView has laid out its rows; getChildAt returns
        // null for a row not yet laid out.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Row 0 is Tanker, as the table_widget check below confirms.
        list.getChildAt(0).findViewById(R.id.textSelPlayerName).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
        // The configure screen writes the binding itself, here with server RU for player 500.
        assertEquals(1, count(db(), "table_widget where widget_id = '7' and player_id = '500' and player_name = 'Tanker' and server = 'RU'"));
        View widget = widgets.getViewFor(id);
        assertText(widget, R.id.textView_w_nickname, "Tanker");
        // The figures follow the two snapshots from setup: battles 1010 − 1000 = +10, win rate
        // 50.5 − 50.0 = +0.50, WN8 1490.25 − 1500.0 = −9.75. Each delta carries two leading spaces
        // and a sign.
        assertText(widget, R.id.textView_w_BattlesAll, "1010");
        assertText(widget, R.id.textView_w_BattlesDelta, "  +10");
        assertText(widget, R.id.textView_w_WinsAll, "50.50%");
        assertText(widget, R.id.textView_w_WinsDelta, "  +0.50");
        // The WN8 total 1490.25 must be in olen_green and the −9.75 WN8 delta in the opaque red
        // 0xFFEA0D03.
        assertEquals(context.getResources().getColor(R.color.olen_green),
                assertText(widget, R.id.textView_w_WN8All, "1490.25").getCurrentTextColor());
        assertEquals(0xFFEA0D03, assertText(widget, R.id.textView_w_WN8Delta, "  -9.75").getCurrentTextColor());

        // the widget's tap opens the main screen
        widget.findViewById(R.id.relativeLayoutWidgetMain).performClick();
        // getNextStartedActivity takes the intent that the widget's click started on the
        // application.
        assertEquals(MainMaterialActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSecondTypeShowsItsCompactLayout() {
        int id = bind(WotMainWidgetSecond.class, R.layout.wot_main_widget_second, 8);
        // Ties the id by a direct table_widget row instead of the configure screen, so only the
        // provider's own onUpdate draws the view.
        tie(id, "500", "Tanker");
        new WotMainWidgetSecond().onUpdate(context, manager, new int[]{id});
        View widget = widgets.getViewFor(id);
        assertText(widget, R.id.textViewPlayerName, "Tanker");
        assertText(widget, R.id.textViewWins, "50.50%");
        assertText(widget, R.id.textViewWN8, "1490.25");
    }

    @Test
    public void updateRefreshesAndDeleteUnbinds() {
        int id = bind(WotMainWidget.class, R.layout.wot_main_widget, 9);
        tie(id, "500", "Tanker");
        new WotMainWidget().onUpdate(context, manager, new int[]{id});
        assertText(widgets.getViewFor(id), R.id.textView_w_WN8All, "1490.25");

        new WotMainWidget().onDeleted(context, new int[]{id});
        // The whole table is counted, so onDeleted must remove the only row, the one for id 9.
        assertEquals(0, count(db(), "table_widget"));
    }

    @Test
    public void theMainStatisticsUpdateTheirPlayersWidgets() {
        int id = bind(WotMainWidget.class, R.layout.wot_main_widget, 10);
        tie(id, "500", "Tanker");
        // A third snapshot: the +20 asserted below is 1030 − 1010, measured against the previous
        // snapshot rather than the first (1030 − 1000 would give 30).
        snapshot("500", 1030, 520, 50.49, 1520.0);
        // No onUpdate is called in this test, so the new figures can only reach the widget through
        // starting the main screen.
        Robolectric.setupActivity(MainMaterialActivity.class);
        assertText(widgets.getViewFor(id), R.id.textView_w_BattlesAll, "1030");
        assertText(widgets.getViewFor(id), R.id.textView_w_BattlesDelta, "  +20");
    }

    @Test
    public void aPlayerWithNoSnapshotYetGetsAWidgetWithoutFigures() {
        // Other (600) has no stat_history row: configure and update each widget type for them
        int id = 11;
        // ++id gives 12 to WotMainWidget and 13 to WotMainWidgetSecond, the ids updated after the
        // loop.
        for (Class<?> provider : new Class<?>[]{WotMainWidget.class, WotMainWidgetSecond.class}) {
            bind(provider, provider == WotMainWidget.class ? R.layout.wot_main_widget : R.layout.wot_main_widget_second, ++id);
            Activity configure = Robolectric.buildActivity(WotWidgetActivity.class,
                    new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
            android.widget.ListView list = (android.widget.ListView) configure.findViewById(R.id.listViewWidget);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Row 1 is Other, player 600.
            list.getChildAt(1).findViewById(R.id.textSelPlayerName).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(configure).getResultCode());
            assertEquals(1, count(db(), "table_widget where widget_id = '" + id + "' and player_id = '600'"));
        }
        new WotMainWidget().onUpdate(context, manager, new int[]{12});
        // With no snapshot, the figure fields are left empty rather than showing zeros.
        assertText(widgets.getViewFor(12), R.id.textView_w_BattlesAll, "");
        new WotMainWidgetSecond().onUpdate(context, manager, new int[]{13});
        assertText(widgets.getViewFor(13), R.id.textViewWN8, "");
    }

    /**
     * Registers a provider with the given initial layout and binds the id to it. Robolectric
     * inflates initialLayout on binding, so getViewFor has a view before the first update. The id
     * is returned unchanged so callers can bind inline.
     */
    int bind(Class<?> provider, int layout, int id) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(context, provider);
        info.initialLayout = layout;
        widgets.addInstalledProvider(info);
        widgets.bindAppWidgetId(id, info.provider);
        return id;
    }

    /**
     * Ties a widget id to a player with the same columns the configure screen writes: widget_id as
     * text and server fixed to RU.
     */
    static void tie(int id, String playerId, String name) {
        ContentValues v = new ContentValues();
        v.put("widget_id", String.valueOf(id));
        v.put("player_id", playerId);
        v.put("player_name", name);
        v.put("server", "RU");
        db().insert("table_widget", null, v);
    }

    /**
     * Fails unless the view with that id shows exactly the given text, and returns the TextView so
     * a caller can check more, such as its colour.
     */
    static TextView assertText(View widget, int id, String text) {
        TextView view = (TextView) widget.findViewById(id);
        assertEquals(text, view.getText().toString());
        return view;
    }
}
