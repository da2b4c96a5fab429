/*
 * Smaller widget provider over the same tables. For each widget id, updateAppWidget finds the
 * bound player in table_widget, makes a tap open MainMaterialActivity, and calls
 * updateWidgetViewSecond. That method shows only the name, WN8 and win rate from the player's
 * stat_history row with the most battles, tinted by tier. The dbHelper and mContext fields are set
 * in updateAppWidget before updateWidgetViewSecond and the color helpers read them, so that order
 * is required. onDeleted removes the table_widget rows of deleted ids.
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
import android.widget.RemoteViews;

import com.dalvivan.app.materialmainstat.MainMaterialActivity;

public class WotMainWidgetSecond extends AppWidgetProvider {

    SQLiteDatabase sdb;
    DatabaseHelper dbHelper;
    /**
     * Read by every color helper; updateAppWidget assigns it before updateWidgetViewSecond runs.
     */
    public Context mContext;


    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        final int N = appWidgetIds.length;

        for (int i = 0; i < N; i++) {
            updateAppWidget(context, appWidgetManager, appWidgetIds[i]);
        }
    }

    @Override
    public void onEnabled(Context context) {
    }

    @Override
    public void onDisabled(Context context) {
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        final int N = appWidgetIds.length;

        for (int i = 0; i < N; i++) {
            // Each deleted id gets its own helper and delete, e.g. id 7 deletes rows where
            // widget_id = 7.
            dbHelper = new DatabaseHelper(context, "database.db", null, DatabaseHelper.DATABASE_VERSION);
            sdb = dbHelper.getWritableDatabase();
            sdb.delete("table_widget", "widget_id = " + appWidgetIds[i], null);
            sdb.close();
        }

        super.onDeleted(context, appWidgetIds);
    }

    void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {

        // Get the layout for the App Widget and attach an on-click listener
        //to the root layout
        RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.wot_main_widget_second);

        // Stored so updateWidgetViewSecond can reopen the database; the finally block closes it
        // only after that call has returned.
        dbHelper = new DatabaseHelper(context, "database.db",
                null, DatabaseHelper.DATABASE_VERSION);
        sdb = dbHelper.getWritableDatabase();
        Cursor cursor = sdb.rawQuery("select widget_id, player_id, player_name, server  from table_widget where widget_id = '"
                + Integer.toString(appWidgetId) + "'", null);

        try {
            // No bound player means the bare layout without click handler or values is pushed.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                Intent intent = new Intent(context, MainMaterialActivity.class);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The widget id as request code keeps the PendingIntents of different widgets
                // apart; FLAG_CANCEL_CURRENT swaps out an older one with the same code.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId,
                        intent, PendingIntent.FLAG_CANCEL_CURRENT);
                views.setOnClickPendingIntent(R.id.relativeLayoutWidgetMain, pendingIntent);


                mContext = context;
                updateWidgetViewSecond(views, cursor.getString(cursor.getColumnIndex("player_id")),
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
     * Shows WN8 and win rate from the row with the highest battle count, with no deltas; both
     * columns must parse as numbers. Relies on dbHelper and mContext set by updateAppWidget.
     */
    public void updateWidgetViewSecond(RemoteViews views, String playerId, String playerName) {

        sdb = dbHelper.getWritableDatabase();
        // Only the first row of this descending order is read.
        Cursor cursor = sdb.rawQuery("select *  from stat_history where player_id = ? order by battles DESC",
                new String[]{playerId});

        // A player with no saved snapshot yet leaves the layout's defaults.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }

        String it_wins1 = cursor.getString(cursor.getColumnIndex("winrate"));
        String it_wn81 = cursor.getString(cursor.getColumnIndex("wn8"));

        views.setTextViewText(R.id.textViewPlayerName, playerName);

        // Example: wn8 2200.1 shows as 2200.10 in olen_purpure, and winrate 48.0 as 48.00% in
        // olen_orange.
        views.setTextViewText(R.id.textViewWN8, String.format("%.2f", Double.parseDouble(it_wn81)));
        views.setTextViewText(R.id.textViewWins, String.format("%.2f", Double.parseDouble(it_wins1)) + "%");

        views.setTextColor(R.id.textViewWN8, getColorByWN8(Float.parseFloat(it_wn81)));
        views.setTextColor(R.id.textViewWins, getColorByWins(Float.parseFloat(it_wins1)));
        cursor.close();
    }

    /**
     * Efficiency tiers split at 610, 875, 1175, 1540 and 1880, each bound in the higher tier; NaN
     * matches none and yields 0.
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
     * WN8 tiers split at 400, 900, 1470, 2180 and 2880; e.g. 899.9 is olen_orange and 900
     * olen_yellow.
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
     * Win rate percent tiers split at 47, 49, 52.5, 58 and 65; e.g. 65 and above is olen_purple.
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

}
