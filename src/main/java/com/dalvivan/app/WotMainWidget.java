/*
 * Home-screen widget provider that shows one player's saved statistics. For each widget id,
 * updateAppWidget finds the player bound to it in table_widget, makes a tap on the root layout
 * open MainMaterialActivity, and calls updateWidgetView. updateWidgetView reads that player's
 * stat_history rows to fill in battles, win rate and WN8 with tier colors, plus the change between
 * the two rows with the most battles when there are two. The dbHelper, sdb and mContext fields
 * carry state from updateAppWidget into updateWidgetView and the color helpers. onDeleted drops
 * the table_widget rows of removed widgets.
 */
package com.dalvivan.app;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.dalvivan.app.materialmainstat.MainMaterialActivity;

public class WotMainWidget extends AppWidgetProvider {

    /**
     * Reopened on each update or delete; updateWidgetView reuses the helper that updateAppWidget
     * created, so it has to run before that helper is closed.
     */
    SQLiteDatabase sdb;
    DatabaseHelper dbHelper;
    /**
     * Context of the current update; every getColorBy method reads resources through it, so it
     * must be assigned before any of them is called.
     */
    public Context mContext;


    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        final int N = appWidgetIds.length;

        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        final int N = appWidgetIds.length;

        for (int i = 0; i < N; i++) {
            // A helper is created and its database closed once per deleted id; the where clause
            // matches the bare number, e.g. id 12 gives widget_id = 12.
            dbHelper = new DatabaseHelper(context, "database.db", null, DatabaseHelper.DATABASE_VERSION);
            sdb = dbHelper.getWritableDatabase();
            sdb.delete("table_widget", "widget_id = " + appWidgetIds[i], null);
            sdb.close();
        }

        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }

    void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        // Get the layout for the App Widget and attach an on-click listener
        //to the root layout
        RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.wot_main_widget);

        // Kept in the field because updateWidgetView opens the database again through it; the
        // finally block closes it only after that call returns.
        dbHelper = new DatabaseHelper(context, "database.db",
                null, DatabaseHelper.DATABASE_VERSION);
        sdb = dbHelper.getWritableDatabase();
        // The id is compared as a quoted string, e.g. '12', and only the first matching row is
        // read.
        Cursor cursor = sdb.rawQuery("select widget_id, player_id, player_name, server  from table_widget where widget_id = '"
                + Integer.toString(appWidgetId) + "'", null);

        try {
            // With no bound player the layout gets neither a click handler nor data, yet it is
            // still pushed to the manager below.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                Intent intent = new Intent(context, MainMaterialActivity.class);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // Using the widget id as request code gives each widget its own PendingIntent, and
                // FLAG_CANCEL_CURRENT replaces an earlier one with that code so the extra holds
                // this id.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId,
                        intent, PendingIntent.FLAG_CANCEL_CURRENT);
                views.setOnClickPendingIntent(R.id.relativeLayoutWidgetMain, pendingIntent);


                mContext = context;
                updateWidgetView(views, cursor.getString(cursor.getColumnIndex("player_id")),
                        cursor.getString(cursor.getColumnIndex("player_name")));
            }

        } finally {
            cursor.close();
            dbHelper.close();
        }

        // Tell the AppWidgetManager to perform an update on the current App Widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /**
     * Fills the totals from the snapshot with the most battles, then the deltas if a second one
     * exists. Needs dbHelper and mContext set by updateAppWidget. Stored values are parsed, so
     * battles must hold an integer and winrate and wn8 decimal numbers.
     */
    public void updateWidgetView(RemoteViews views, String playerId, String playerName) {

        sdb = dbHelper.getWritableDatabase();
        // Sorting by battles descending makes the first row the highest battle count and the
        // second the next highest, which the delta step compares.
        Cursor cursor = sdb.rawQuery("select *  from stat_history where player_id = ? order by battles DESC",
                new String[]{playerId});

        // A player with no saved snapshot yet leaves the layout's defaults.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }

        String it_battles1 = cursor.getString(cursor.getColumnIndex("battles"));
        String it_wins1 = cursor.getString(cursor.getColumnIndex("winrate"));
        String it_wn81 = cursor.getString(cursor.getColumnIndex("wn8"));

        views.setTextViewText(R.id.textView_w_nickname, playerName);

        // Example: a stored wn8 of 1500.456 shows as 1500.46 and, through getColorByWN8, gets
        // olen_green.
        views.setTextViewText(R.id.textView_w_WN8All, String.format("%.2f", Double.parseDouble(it_wn81)));
        views.setTextViewText(R.id.textView_w_WinsAll, String.format("%.2f", Double.parseDouble(it_wins1)) + "%");
        views.setTextViewText(R.id.textView_w_BattlesAll, it_battles1);

        views.setTextColor(R.id.textView_w_WN8All, getColorByWN8(Float.parseFloat(it_wn81)));
        views.setTextColor(R.id.textView_w_WinsAll, getColorByWins(Float.parseFloat(it_wins1)));

        /*
         * Обновление дельты
         */

        //Если есть вторая строка, то в TV вывести сумму и дельту от первой
        if ((cursor.moveToNext())) {
            String it_battles2 = cursor.getString(cursor.getColumnIndex("battles"));
            String it_wins2 = cursor.getString(cursor.getColumnIndex("winrate"));
            String it_wn82 = cursor.getString(cursor.getColumnIndex("wn8"));


            // The battles delta gets a plus sign without a sign check, relying on the descending
            // order; e.g. 1000 and 950 give "  +50".
            it_battles2 = Long.toString(Long.parseLong(it_battles1) - Long.parseLong(it_battles2));
            views.setTextViewText(R.id.textView_w_BattlesDelta, "  +" + it_battles2);

            // A zero or positive change gets a plus sign and the first color; a negative one keeps
            // its own minus sign and gets the second color. Example: 1500.50 minus 1510.25 gives "
            // -9.75".
            double temp = Double.parseDouble(it_wn81) - Double.parseDouble(it_wn82);
            it_wn82 = String.format("%.2f", temp);
            if (temp >= 0) {
                views.setTextViewText(R.id.textView_w_WN8Delta, "  +" + it_wn82);
                views.setTextColor(R.id.textView_w_WN8Delta, 0xFF009E26);
            } else {
                views.setTextViewText(R.id.textView_w_WN8Delta, "  " + it_wn82);
                views.setTextColor(R.id.textView_w_WN8Delta, 0xFFEA0D03);
            }

            // Win rate follows the same sign and color rule, e.g. 52.10 minus 51.85 gives "
            // +0.25".
            temp = Double.parseDouble(it_wins1) - Double.parseDouble(it_wins2);
            it_wins2 = String.format("%.2f", temp);
            if (temp >= 0) {
                views.setTextViewText(R.id.textView_w_WinsDelta, "  +" + it_wins2);
                views.setTextColor(R.id.textView_w_WinsDelta, 0xFF009E26);

            } else {
                views.setTextViewText(R.id.textView_w_WinsDelta, "  " + it_wins2);
                views.setTextColor(R.id.textView_w_WinsDelta, 0xFFEA0D03);

            }

        }
        cursor.close();
    }

    /**
     * Six tiers from olen_red to olen_purple split at 610, 875, 1175, 1540 and 1880, each bound
     * belonging to the higher tier; NaN fails every test and returns 0.
     */
    private int getColorByEFF(float eff) {
        Resources res = mContext.getResources();

        if (eff < 610) return res.getColor(R.color.olen_red);
        if (eff >= 610 && eff < 875) return res.getColor(R.color.olen_orange);
        if (eff >= 875 && eff < 1175) return res.getColor(R.color.olen_yellow);
        if (eff >= 1175 && eff < 1540) return res.getColor(R.color.olen_green);
        if (eff >= 1540 && eff < 1880) return res.getColor(R.color.olen_purpure);
        if (eff >= 1880) return res.getColor(R.color.olen_purple);
        return 0;
    }

    /**
     * WN8 tiers split at 400, 900, 1470, 2180 and 2880; e.g. 1500 falls in [1470, 2180) and gets
     * olen_green.
     */
    private int getColorByWN8(float wn8) {
        Resources res = mContext.getResources();

        if (wn8 < 400) return res.getColor(R.color.olen_red);
        if (wn8 >= 400 && wn8 < 900) return res.getColor(R.color.olen_orange);
        if (wn8 >= 900 && wn8 < 1470) return res.getColor(R.color.olen_yellow);
        if (wn8 >= 1470 && wn8 < 2180) return res.getColor(R.color.olen_green);
        if (wn8 >= 2180 && wn8 < 2880) return res.getColor(R.color.olen_purpure);
        if (wn8 >= 2880) return res.getColor(R.color.olen_purple);
        return 0;
    }

    /**
     * WN6 tiers split at 470, 860, 1225, 1635 and 1990.
     */
    private int getColorByWN6(float wn6) {
        Resources res = mContext.getResources();

        if (wn6 < 470) return res.getColor(R.color.olen_red);
        if (wn6 >= 470 && wn6 < 860) return res.getColor(R.color.olen_orange);
        if (wn6 >= 860 && wn6 < 1225) return res.getColor(R.color.olen_yellow);
        if (wn6 >= 1225 && wn6 < 1635) return res.getColor(R.color.olen_green);
        if (wn6 >= 1635 && wn6 < 1990) return res.getColor(R.color.olen_purpure);
        if (wn6 >= 1990) return res.getColor(R.color.olen_purple);
        return 0;
    }


    /**
     * Win rate in percent, split at 47, 49, 52.5, 58 and 65; exactly 52.5 is olen_green, 52.4
     * olen_yellow.
     */
    private int getColorByWins(float wins) {
        Resources res = mContext.getResources();

        if (wins < 47) return res.getColor(R.color.olen_red);
        if (wins >= 47 && wins < 49) return res.getColor(R.color.olen_orange);
        if (wins >= 49 && wins < 52.5) return res.getColor(R.color.olen_yellow);
        if (wins >= 52.5 && wins < 58) return res.getColor(R.color.olen_green);
        if (wins >= 58 && wins < 65) return res.getColor(R.color.olen_purpure);
        if (wins >= 65) return res.getColor(R.color.olen_purple);
        return 0;
    }


    @Override
    public void onAppWidgetOptionsChanged(Context context,
                                          AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

}
