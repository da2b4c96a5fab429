package com.dalvivan.app.statmain;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvivan.app.DatabaseHelper;
import com.dalvivan.app.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StatMainValue extends Fragment {

    ListView StatListView;

    private View mviewHierarchy;
    private ArrayList<HashMap <String,Object>> statList;

    DatabaseHelper dbHelper;

    /**
     * Rebuilds the statistics cards for the main player from the latest row in stat_history. When
     * history has two or more rows, each value also shows its change since the previous row. Index
     * 0 of the main player data is used as the player id and index 1 as the name. Nothing is drawn
     * when there is no main player or no history row.
     */
    void refreshPlayerStatView() {
    //обновляет представление статистики по игроку на основе сохраненной истории

        //получаем значение игрока

        String player_id;
        String player_name;

        String[] MainPlayerData = getMainPlayer();

        if (MainPlayerData!=null) {
            player_id = MainPlayerData[0];
            player_name = MainPlayerData[1];

            SQLiteDatabase fdb = dbHelper.getReadableDatabase();
            Cursor cursor = fdb.rawQuery("select *  from stat_history where player_id = ? order by battles DESC",
                    new String[]{String.valueOf(player_id)});

            // The latest snapshot is the first row because rows are sorted by battles descending.
            // Every read from this cursor below assumes that position, and nothing reads it unless
            // the count check passes.
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {

                // This second cursor runs the same query so that it has the same column layout.
                // That is why column indexes taken from the first cursor are used on this one as
                // well.
                Cursor cursor_delta = fdb.rawQuery("select *  from stat_history where player_id = ? order by battles DESC",
                        new String[]{String.valueOf(player_id)});

                // предыдущая запись истории - вторая по количеству боев
                if (cursor_delta.getCount() > 1) {
                    cursor_delta.moveToFirst();
                    cursor_delta.moveToNext();
                }

                ((TextView) (mviewHierarchy.findViewById(R.id.textViewMainPlayer))).setText(player_name);
                ((TextView) (mviewHierarchy.findViewById(R.id.textViewMainBattless))).setText(formatStringToK(cursor.getLong(cursor.getColumnIndex("battles"))) + " / " + String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("winrate"))) + " / " + String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("wn8"))));

                LinearLayout viewGroup = (LinearLayout) this.mviewHierarchy.findViewById(R.id.layoutStatMain);

                // The cards are appended on every refresh, so the old ones are removed first to
                // stop them piling up.
                viewGroup.removeAllViews(); //очищаем предыдущие значения

                StatListView = (ListView) mviewHierarchy.findViewById(R.id.listViewStatistic);

                HashMap<String, Object> hm;

                // StatListKey and statList are filled in the same order, one key per map. The
                // position of a key matches the position of its map, so any new section must add
                // to both.
                List<String> StatListKey = new ArrayList<>();
                statList = new ArrayList<>();
                double dsval;
                double dsprevval;
                double dsdelta;
                // stringdelta is reused by every section. Each section sets it before passing it
                // to addStatValueToCard, so a section must never rely on the value left by the one
                // before.
                String stringdelta;

                //[0]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name1));
                hm.put("textStatValue", cursor.getString(cursor.getColumnIndex("battles")));
                StatListKey.add("battles");
                // Every column parsed in these delta blocks needs numeric text in both rows,
                // because Double.parseDouble throws on null or non-numeric input.
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("battles")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("battles")));
                    dsdelta = dsval - dsprevval;
                    // Count deltas are cut to whole numbers, for example 1234.0 - 1200.0 = 34.0,
                    // shown as "34".
                    stringdelta = String.format("%d", (long) dsdelta);
                    hm.put("textDelta", stringdelta);
                } else {
                    // When there is only one snapshot there is nothing to compare against, so the
                    // delta shows the "NO_DATA" marker.
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name1), cursor.getString(cursor.getColumnIndex("battles")), stringdelta, null, null, null);

                //[1]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name2));
                hm.put("textStatValue", String.format("%d", cursor.getLong(cursor.getColumnIndex("wins"))));
                StatListKey.add("wins");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("wins")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("wins")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%d", (long) dsdelta);
                    hm.put("textDelta", String.format("%d", (long) dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name2), cursor.getString(cursor.getColumnIndex("wins")), stringdelta, null, null, null);

                //[2]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name3));
                hm.put("textStatValue", String.format("%d", cursor.getLong(cursor.getColumnIndex("loss"))));
                StatListKey.add("loss");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("loss")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("loss")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%d", (long) dsdelta);
                    hm.put("textDelta", String.format("%d", (long) dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);

                // ничьи: бои - победы - поражения, и их прирост с прошлой записи
                long loss_delta = 0;
                if (cursor_delta.getCount() > 1) {
                    // This uses the same battles - wins - loss formula for both rows, with long
                    // arithmetic, so the text in these columns must be whole numbers or
                    // Long.parseLong throws.
                    loss_delta = (Long.parseLong(cursor.getString(cursor.getColumnIndex("battles"))) - Long.parseLong(cursor.getString(cursor.getColumnIndex("wins"))) - Long.parseLong(cursor.getString(cursor.getColumnIndex("loss")))) - (Long.parseLong(cursor_delta.getString(cursor.getColumnIndex("battles"))) - Long.parseLong(cursor_delta.getString(cursor.getColumnIndex("wins"))) - Long.parseLong(cursor_delta.getString(cursor.getColumnIndex("loss"))));
                }

                long draw = (Long.parseLong(cursor.getString(cursor.getColumnIndex("battles"))) - Long.parseLong(cursor.getString(cursor.getColumnIndex("wins"))) - Long.parseLong(cursor.getString(cursor.getColumnIndex("loss"))));
                // A negative draw count or draw change is clamped to 0 before display.
                if (draw < 0) draw = 0;
                if (loss_delta < 0) loss_delta = 0;
                // stringdelta here still holds the loss delta from the block above, because the
                // draw calculation does not touch it. The loss card is the only card that gets the
                // extra label with the draw count and the draw change in brackets.
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name3), cursor.getString(cursor.getColumnIndex("loss")), stringdelta, mviewHierarchy.getResources().getString(R.string.ttl_stat_name3Dop), "(" + String.format("%d", draw) + ")", "(" + String.format("%d", loss_delta) + ")");

                //[3]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name4));
                hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("winrate"))));
                StatListKey.add("winrate");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("winrate")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("winrate")));
                    dsdelta = dsval - dsprevval;
                    // Rates get three decimals in the delta but two in the value, so small changes
                    // still show. For example 52.345 - 52.310 gives "0.035".
                    stringdelta = String.format("%.3f", dsdelta);
                    hm.put("textDelta", String.format("%.3f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name4), String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("winrate"))), stringdelta, null, null, null);

                //[4]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name5));
                hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("demage"))));
                StatListKey.add("demage");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("demage")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("demage")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.2f", dsdelta);
                    hm.put("textDelta", String.format("%.2f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name5), String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("demage"))), stringdelta, null, null, null);

                //[5]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name6));
                hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("kills"))));
                StatListKey.add("kills");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("kills")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("kills")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.3f", dsdelta);
                    hm.put("textDelta", String.format("%.3f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name6), String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("kills"))), stringdelta, null, null, null);

                //[6]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name7));
                hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("spot"))));
                StatListKey.add("obn");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("spot")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("spot")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.3f", dsdelta);
                    hm.put("textDelta", String.format("%.3f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name7), String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("spot"))), stringdelta, null, null, null);

                //[7]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name8));
                hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("cap"))));
                StatListKey.add("cap");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("cap")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("cap")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.3f", dsdelta);
                    hm.put("textDelta", String.format("%.3f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name8), String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("cap"))), stringdelta, null, null, null);

                //[8]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name9));
                hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("def"))));
                StatListKey.add("defcap");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("def")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("def")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.3f", dsdelta);
                    hm.put("textDelta", String.format("%.3f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name9), String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("def"))), stringdelta, null, null, null);

                //[9]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name10));
                hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("exp"))));
                StatListKey.add("exp");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("exp")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("exp")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.2f", dsdelta);
                    hm.put("textDelta", String.format("%.2f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name10), String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("exp"))), stringdelta, null, null, null);

                //[11]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name12));
                hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("level"))));
                StatListKey.add("tanks_level");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("level")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("level")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.2f", dsdelta);
                    hm.put("textDelta", String.format("%.2f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name12), String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("level"))), stringdelta, null, null, null);

                //[12]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name13));
                hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("reff"))));
                StatListKey.add("RE");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("reff")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("reff")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.2f", dsdelta);
                    hm.put("textDelta", String.format("%.2f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name13), String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("reff"))), stringdelta, null, null, null);

                //[13]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name14));
                hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("wn6"))));
                StatListKey.add("WN6");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("wn6")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("wn6")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.2f", dsdelta);
                    hm.put("textDelta", String.format("%.2f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name14), String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("wn6"))), stringdelta, null, null, null);

                //[14]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name15));
                hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("wn8"))));
                StatListKey.add("WN8");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("wn8")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("wn8")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.2f", dsdelta);
                    hm.put("textDelta", String.format("%.2f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name15), String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("wn8"))), stringdelta, null, null, null);

                //[14]
                if (cursor.getString(cursor.getColumnIndex("wn8xvm")) != null) {
                    hm = new HashMap<>();
                    hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name15) + " XVM");
                    hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("wn8xvm"))));
                    StatListKey.add("WN8 XVM");
                    if (cursor_delta.getCount() > 1) {
                        // A null becomes "0" only so that parsing cannot throw. The result is not
                        // shown when the previous value is null.
                        dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("wn8xvm")) == null ? "0" : cursor.getString(cursor.getColumnIndex("wn8xvm")));
                        dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("wn8xvm")) == null ? "0" : cursor_delta.getString(cursor.getColumnIndex("wn8xvm")));
                        dsdelta = dsval - dsprevval;
                        stringdelta = String.format("%.2f", dsdelta);
                        // If the previous snapshot has no wn8xvm, a difference against 0 would be
                        // the whole value rather than a change, so "NO_DATA" is shown instead.
                        if (cursor_delta.getString(cursor.getColumnIndex("wn8xvm")) == null) {
                            stringdelta = "NO_DATA";
                            hm.put("textDelta", stringdelta);
                        } else {
                            hm.put("textDelta", String.format("%.2f", dsdelta));
                        }
                    } else {
                        stringdelta = "NO_DATA";
                        hm.put("textDelta", stringdelta);
                    } // расчет разницы
                    statList.add(hm);
                    addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name15) + " XVM", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("wn8xvm"))), stringdelta, null, null, null);
                }

                //[15]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name16));
                // The wg value is shown as stored text, but its delta is parsed as a number, so
                // the column must still hold numeric text when there are two rows.
                hm.put("textStatValue", cursor.getString(cursor.getColumnIndex("wg")));
                StatListKey.add("WG");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("wg")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("wg")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.2f", dsdelta);
                    hm.put("textDelta", String.format("%.2f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name16), cursor.getString(cursor.getColumnIndex("wg")), stringdelta, null, null, null);

                //[16]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name17));
                // The last battle has no delta. The text is shown as stored, and concatenation
                // with "" turns a null into the text "null".
                hm.put("textStatValue", "" + cursor.getString(cursor.getColumnIndex("last_battle")));
                StatListKey.add("lastbattles");
                hm.put("textDelta", "NO_DATA");
                stringdelta = "NO_DATA";
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name17), "" + cursor.getString(cursor.getColumnIndex("last_battle")), stringdelta, null, null, null);

                // This runs only after all cards are built, and only when the player has at least
                // one history row.
                updateWidgetData(player_id, player_name);
            }
        }
    }
}
