package com.dalvivan.app.statmain;
import android.appwidget.AppWidgetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.dalvivan.app.DatabaseHelper;
import com.dalvivan.app.R;
import com.dalvivan.app.TanksSession;

/**
 * This fragment computes WN8 values from TanksSession data and fills the home-screen widgets from
 * stat_history.
 */
public class StatMainValue extends Fragment {

    DatabaseHelper dbHelper;

    private View mviewHierarchy;

    SQLiteDatabase sdb;

    //Считаем WN8 танка
    double getCalcWn8(TanksSession tank) {
        double
                rDAMAGE,
                rSPOT,
                rFRAG,
                rDEF,
                rWIN,
                rDAMAGEc,
                rFRAGc,
                rSPOTc,
                rDEFc,
                rWINc;
        double dblWN8 = 0.0d;
        double dblDef = tank.dropped_capture_points;
        // Defence points are capped at 2.2 before they are compared with the expected value.
        if (dblDef > 2.2d) dblDef = 2.2d;

        // A zero expected damage means there are no expected values, and the result stays 0.
        if (tank.exp_damage != 0) {
            rDAMAGE = tank.damage_dealt / tank.exp_damage;
            rSPOT = tank.spotted / tank.exp_spots;
            rFRAG = tank.frags / tank.exp_kills;
            rDEF = dblDef / tank.exp_dropp;
            rWIN = tank.wins / tank.exp_winrate;

            // Each ratio is shifted by its baseline and rescaled, so that a ratio of 1 maps to 1
            // and the baseline maps to 0. Values below the baseline clamp to 0. For example,
            // rDAMAGE 0.61 gives (0.61 - 0.22) / 0.78 = 0.5.
            rWINc = Math.max(0, (rWIN - 0.71) / (1 - 0.71));
            rDAMAGEc = Math.max(0, (rDAMAGE - 0.22) / (1 - 0.22));
            // Frags, spots and defence are capped just above the damage term, so they cannot lift
            // the score beyond what damage supports.
            rFRAGc = Math.max(0, Math.min(rDAMAGEc + 0.2, (rFRAG - 0.12) / (1 - 0.12)));
            rSPOTc = Math.max(0, Math.min(rDAMAGEc + 0.1, (rSPOT - 0.38) / (1 - 0.38)));
            rDEFc = Math.max(0, Math.min(rDAMAGEc + 0.1, (rDEF - 0.10) / (1 - 0.10)));
            // With every ratio exactly at the expected value, all normalized terms are 1, giving
            // 980 + 210 + 155 + 75 + 145 = 1565. The win term is capped at 1.8.
            dblWN8 = 980 * rDAMAGEc + 210 * rDAMAGEc * rFRAGc + 155 * rFRAGc * rSPOTc + 75 * rDEFc * rFRAGc + 145 * Math.min(1.8, rWINc);
        }

        return dblWN8;
    }

    //Считаем WN8 сессии по разнице двух срезов статистики
    double getCalcWn8Session(TanksSession tankFirst, TanksSession tankSecond) {
        double
                rDAMAGE,
                rSPOT,
                rFRAG,
                rDEF,
                rWIN,
                rDAMAGEc,
                rFRAGc,
                rSPOTc,
                rDEFc,
                rWINc;

        // Session averages come from two cumulative averages: average times battles gives a total,
        // and the difference of totals over the difference of battles gives the average for the
        // battles between the snapshots. Example: 120 battles at 1050 damage is 126000 and 100
        // battles at 1000 is 100000, so 26000 / 20 = 1300. The two snapshots must have different
        // battle counts.
        Double dblFrags = (tankFirst.frags * tankFirst.battles - tankSecond.frags * tankSecond.battles) /
                (tankFirst.battles - tankSecond.battles);

        Double dblDamage = (tankFirst.damage_dealt * tankFirst.battles - tankSecond.damage_dealt * tankSecond.battles) /
                (tankFirst.battles - tankSecond.battles);

        Double dblSpot = (tankFirst.spotted * tankFirst.battles - tankSecond.spotted * tankSecond.battles) /
                (tankFirst.battles - tankSecond.battles);

        Double dblWinrate = (tankFirst.wins * tankFirst.battles - tankSecond.wins * tankSecond.battles) /
                (tankFirst.battles - tankSecond.battles);

        Double dblDef = (tankFirst.dropped_capture_points * tankFirst.battles - tankSecond.dropped_capture_points * tankSecond.battles) /
                (tankFirst.battles - tankSecond.battles);
        if (dblDef > 2.2d) dblDef = 2.2d;
        double dblWN8 = 0.0d;

        if (tankFirst.exp_damage != 0) {
            rDAMAGE = dblDamage / tankFirst.exp_damage;
            rSPOT = dblSpot / tankFirst.exp_spots;
            rFRAG = dblFrags / tankFirst.exp_kills;
            rDEF = dblDef / tankFirst.exp_dropp;
            rWIN = dblWinrate / tankFirst.exp_winrate;

            rWINc = Math.max(0, (rWIN - 0.71) / (1 - 0.71));
            rDAMAGEc = Math.max(0, (rDAMAGE - 0.22) / (1 - 0.22));
            rFRAGc = Math.max(0, Math.min(rDAMAGEc + 0.2, (rFRAG - 0.12) / (1 - 0.12)));
            rSPOTc = Math.max(0, Math.min(rDAMAGEc + 0.1, (rSPOT - 0.38) / (1 - 0.38)));
            rDEFc = Math.max(0, Math.min(rDAMAGEc + 0.1, (rDEF - 0.10) / (1 - 0.10)));
            dblWN8 = 980 * rDAMAGEc + 210 * rDAMAGEc * rFRAGc + 155 * rFRAGc * rSPOTc + 75 * rDEFc * rFRAGc + 145 * Math.min(1.8, rWINc);
        }

        return dblWN8;
    }

    /**
     * Returns {player_id, cat_name}, which is the reverse of the query's column order. Returns
     * null when no row has active = 1.
     */
    String[] getMainPlayer() {
        // The returned database is discarded. The query runs on the sdb field, which must already
        // be assigned, as the updateWidgetView methods do.
        dbHelper.getReadableDatabase();
        Cursor main_player_cursor = sdb.query("main_player",
                new String[]{
                        "cat_name",
                        "player_id",
                        "active"
                },
                "active= ?",
                new String[]{"1"},
                null,
                null,
                null);

        String[] player;
        if (main_player_cursor.moveToFirst()) {
            player = new String[]{
                    main_player_cursor.getString(1),
                    main_player_cursor.getString(0)
            };

            main_player_cursor.close();
        } else {
            player = null;
            main_player_cursor.close();
        }
        return player;

    }

    //Обновляем все виджеты игрока
    void updateWidgetData(String player_id, String player_name) {

        // This relies on sdb having been assigned before the call.
        Cursor cursor = sdb.rawQuery("select widget_id, player_id, player_name, server" +
                "  from table_widget" +
                " where player_id = ?", new String[]{String.valueOf(player_id)});
        //если есть виджеты
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                // Errors are swallowed per widget, so one failing widget does not stop the rest
                // from updating. A stale widget id makes getAppWidgetInfo return null, and that
                // case also lands here.
                try {
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getActivity().getApplicationContext());
                    RemoteViews views;
                    //второй тип виджета имеет свою разметку
                    if(appWidgetManager.getAppWidgetInfo(cursor.getInt(cursor.getColumnIndex("widget_id"))).provider.flattenToString().equals("com.dalvivan.app/com.dalvivan.app.WotMainWidgetSecond")){
                        views = new RemoteViews(getActivity().getApplicationContext().getPackageName(), R.layout.wot_main_widget_second);
                        updateWidgetViewSecond(
                                views,
                                player_id,
                                player_name);
                    }else{
                        views = new RemoteViews(getActivity().getApplicationContext().getPackageName(), R.layout.wot_main_widget);
                        updateWidgetView(
                                views,
                                player_id,
                                player_name);
                    }


                    appWidgetManager.updateAppWidget(
                            cursor.getInt(cursor.getColumnIndex("widget_id")),
                            views);
                } catch (Exception e) {
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    public void updateWidgetView(RemoteViews views, String playerId, String playerName) {
        this.sdb = dbHelper.getWritableDatabase();
        Cursor cursor = sdb.rawQuery("select " +
                        "*" +
                        "  from stat_history" +
                        " where player_id = ?" +
                        " order by battles DESC"
                , new String[]{String.valueOf(playerId)});

        String it_battles1;
        String it_wins1;
        String it_wn81;
        // Rows are ordered by battles descending, so the first row is the newest snapshot and the
        // next row is the previous one. At least one history row is expected for the player.
        cursor.moveToFirst();
        it_battles1 = cursor.getString(cursor.getColumnIndex("battles"));
        it_wins1 = cursor.getString(cursor.getColumnIndex("winrate"));
        it_wn81 = cursor.getString(cursor.getColumnIndex("wn8"));

        //Тут запоняем данные в наш оброанчик

        views.setTextViewText(R.id.textView_w_nickname, (String) playerName);

        // String.format uses the default locale, so the decimal separator may be a comma.
        views.setTextViewText(R.id.textView_w_WN8All, String.format("%.2f", Double.parseDouble(it_wn81)));
        views.setTextViewText(R.id.textView_w_WinsAll, String.format("%.2f", Double.parseDouble(it_wins1)) + "%");
        views.setTextViewText(R.id.textView_w_BattlesAll, it_battles1);
        // Устанавливаем цвета заголовков
        int textColor;
        //WN8
        textColor = getColorByWN8(Float.parseFloat(it_wn81));
        views.setTextColor(R.id.textView_w_WN8All, textColor);

        //Wins
        textColor = getColorByWins(Float.parseFloat(it_wins1));
        views.setTextColor(R.id.textView_w_WinsAll, textColor);

        // Deltas are written only when a previous snapshot exists. Otherwise the delta views keep
        // whatever they showed before.
        if (cursor.moveToNext()) {

            String it_battles2 = cursor.getString(cursor.getColumnIndex("battles"));
            String it_wins2 = cursor.getString(cursor.getColumnIndex("winrate"));
            String it_wn82 = cursor.getString(cursor.getColumnIndex("wn8"));

            // Because of the descending order this difference is never negative, so the "+" prefix
            // always fits. Equal counts show "+0".
            it_battles2 = Long.toString(Long.parseLong(it_battles1) - Long.parseLong(it_battles2));

            views.setTextViewText(R.id.textView_w_BattlesDelta, "  +" + it_battles2);
            //установка дельты WN8
            double temp_d = Double.parseDouble(it_wn81) - Double.parseDouble(it_wn82);
            it_wn82 = String.format("%.2f", temp_d);
            // A zero delta counts as a gain and is shown as "+0.00" in green.
            if (temp_d >= 0) {
                views.setTextViewText(R.id.textView_w_WN8Delta, "  +" + it_wn82);
                //зелёный
                views.setTextColor(R.id.textView_w_WN8Delta, -16736730);
            } else {
                views.setTextViewText(R.id.textView_w_WN8Delta, "  " + it_wn82);
                //красный
                views.setTextColor(R.id.textView_w_WN8Delta, -1438461);
            }
            //установка дельты Побед
            temp_d = Double.parseDouble(it_wins1) - Double.parseDouble(it_wins2);
            it_wins2 = String.format("%.2f", temp_d);
            if (temp_d >= 0) {
                views.setTextViewText(R.id.textView_w_WinsDelta, "  +" + it_wins2);
                views.setTextColor(R.id.textView_w_WinsDelta, -16736730);
            } else {
                views.setTextViewText(R.id.textView_w_WinsDelta, "  " + it_wins2);
                views.setTextColor(R.id.textView_w_WinsDelta, -1438461);
            }
        }
        cursor.close();
    }

    public void updateWidgetViewSecond(RemoteViews views, String playerId, String playerName) {
        this.sdb = dbHelper.getWritableDatabase();
        Cursor cursor = sdb.rawQuery("select " +
                        "*" +
                        "  from stat_history" +
                        " where player_id = ?" +
                        " order by battles DESC"
                , new String[]{String.valueOf(playerId)});

        String it_wins1;
        String it_wn81;
        cursor.moveToFirst();
        it_wins1 = cursor.getString(cursor.getColumnIndex("winrate"));
        it_wn81 = cursor.getString(cursor.getColumnIndex("wn8"));

        //Тут запоняем данные в наш оброанчик
        views.setTextViewText(R.id.textViewPlayerName, (String) playerName);

        views.setTextViewText(R.id.textViewWN8, String.format("%.2f", Double.parseDouble(it_wn81)));
        views.setTextViewText(R.id.textViewWins, String.format("%.2f", Double.parseDouble(it_wins1)) + "%");
        // Устанавливаем цвета заголовков
        int textColor;
        //WN8
        textColor = getColorByWN8(Float.parseFloat(it_wn81));
        views.setTextColor(R.id.textViewWN8, textColor);

        //Wins
        textColor = getColorByWins(Float.parseFloat(it_wins1));
        views.setTextColor(R.id.textViewWins, textColor);
        cursor.close();
    }

    //Отображаем цвет винрата
    private int getColorByWins(float value) {
        // This needs the fragment's view hierarchy to be set.
        Resources res = mviewHierarchy.getResources();
        int color = 0;

        // Each band includes its lower bound. Only NaN falls through every test, and then 0 is
        // returned.
        if (value < 47)
            color = res.getColor(R.color.olen_red);
        else if (value >= 47 && value < 49)
            color = res.getColor(R.color.olen_orange);
        else if (value >= 49 && value < 52.5)
            color = res.getColor(R.color.olen_yellow);
        else if (value >= 52.5 && value < 58)
            color = res.getColor(R.color.olen_green);
        else if (value >= 58 && value < 65)
            color = res.getColor(R.color.olen_purpure);
        else if (value >= 65)
            color = res.getColor(R.color.olen_purple);
        return color;
    }

    //Отображаем цвет EFF
    private int getColorByEFF(float value) {
        Resources res = mviewHierarchy.getResources();
        int color = 0;

        if (value < 610)
            color = res.getColor(R.color.olen_red);
        else if (value >= 610 && value < 875)
            color = res.getColor(R.color.olen_orange);
        else if (value >= 875 && value < 1175)
            color = res.getColor(R.color.olen_yellow);
        else if (value >= 1175 && value < 1540)
            color = res.getColor(R.color.olen_green);
        else if (value >= 1540 && value < 1880)
            color = res.getColor(R.color.olen_purpure);
        else if (value >= 1880)
            color = res.getColor(R.color.olen_purple);
        return color;
    }

    //Отображаем цвет WN6
    private int getColorByWN6(float value) {
        Resources res = mviewHierarchy.getResources();
        int color = 0;
        if (value < 470)
            color = res.getColor(R.color.olen_red);
        else if (value >= 470 && value < 860)
            color = res.getColor(R.color.olen_orange);
        else if (value >= 860 && value < 1225)
            color = res.getColor(R.color.olen_yellow);
        else if (value >= 1225 && value < 1635)
            color = res.getColor(R.color.olen_green);
        else if (value >= 1635 && value < 1990)
            color = res.getColor(R.color.olen_purpure);
        else if (value >= 1990)
            color = res.getColor(R.color.olen_purple);
        return color;
    }

    //Отображаем цвет WN8
    private int getColorByWN8(float value) {
        Resources res = mviewHierarchy.getResources();
        int color = 0;

        if (value < 400) color = res.getColor(R.color.olen_red);
        else if (value >= 400 && value <900) color = res.getColor(R.color.olen_orange);
        else if (value >=900 && value <1470) color = res.getColor(R.color.olen_yellow);
        else if (value >=1470 && value <2180) color = res.getColor(R.color.olen_green);
        else if (value >=2180 && value <2880) color = res.getColor(R.color.olen_purpure);
        else if (value >=2880) color = res.getColor(R.color.olen_purple);
        return color;
    }

    private void setLableColor(TextView textView) {
        Resources res = mviewHierarchy.getResources();
        // Any "-" in the text counts as negative. Otherwise "+" is prepended, so calling this
        // twice on the same view gives "++".
        if (textView.getText().toString().lastIndexOf("-") == -1) {
            textView.setTextColor(res.getColor(R.color.plus));
            textView.setText("+" + textView.getText());
        } else {
            textView.setTextColor(res.getColor(R.color.minus));
        }
    }
}
