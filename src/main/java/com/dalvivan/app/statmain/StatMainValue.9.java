package com.dalvivan.app.statmain;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dalvivan.app.DatabaseHelper;
import com.dalvivan.app.R;
import com.dalvivan.app.Tanks;

public class StatMainValue extends Fragment {
    Tanks[] TankArray;
    DatabaseHelper dbHelper;

    private class PrefetchDataCurrency extends AsyncTask<Void, Void, Void> {
        /**
         * Update stat table
         */

        void updateTanksTable(String allBattles) {
            //UPDATE STAT TABLE
            if (TankArray != null) {
                Cursor cursor;
                SQLiteDatabase fdb = dbHelper.getWritableDatabase();
                String[] columns = new String[] { "cat_name", "player_id", "active", "server"};
                // Only the row marked active = 1 is used; moveToFirst assumes at least one such
                // row exists. The getString indices follow the order of columns: 1 is player_id
                // and 3 is server.
                Cursor main_player_cursor = fdb.query("main_player", columns, "active" + "= ?", new String[]{"1"}, null, null, null);
                main_player_cursor.moveToFirst();
                String player_id = main_player_cursor.getString(1);
                main_player_cursor.getString(0);
                String server_name = main_player_cursor.getString(3);

                // Throws NumberFormatException if allBattles is not an integer string. The value
                // becomes the key that keeps snapshots in tank_stat apart.
                long BattleAll = Long.parseLong(allBattles);
                // tank_stat_last is cleared for this player before the loop, so it keeps only the
                // latest pass. tank_stat is never cleared here and builds up history.
                fdb.delete("tank_stat_last", "player_id" + " = ?", new String[]{player_id});
                for (int i = 0; i < TankArray.length; i++) {
                    // Only the server name "RU" reads the tanks table; every other server reads
                    // tanks_en.
                    if (server_name.equals("RU")) {
                        cursor = fdb.rawQuery("select * from tanks where tank_id = ?",
                                new String[]{TankArray[i].tank_id.toString()});
                    } else {
                        cursor = fdb.rawQuery("select * from tanks_en where tank_id = ?",
                                new String[]{TankArray[i].tank_id.toString()});
                    }

                        cursor.moveToFirst();
                    // Tanks missing from the reference table are skipped, and no row is written
                    // for them in either table.
                    if (cursor.getCount() > 0) {
                        // Checks for a row with the same tank, player and total battle count, so a
                        // refresh with an unchanged total adds no second history row.
                        Cursor cursor_stat_tanks_prov = fdb.rawQuery("select battles  " +
                                "from tank_stat " +
                                "where tanks_id = ? " +
                                "AND player_id = ? " +
                                "AND battles_all = ?",
                                new String[]{TankArray[i].tank_id.toString(), player_id, String.valueOf(BattleAll)});

                        // Each average divides by battles. In double arithmetic a zero battle
                        // count gives NaN or Infinity rather than an exception.
                        double wn6, winrate;
                        double damage, kills, spots, defence, capture, tierr;
                        // avg battle, winrate
                        double wins_proc = Double.parseDouble(TankArray[i].wins.toString()) /
                                Double.parseDouble(TankArray[i].battles.toString()) * 100;

                        // avgkills
                        kills = Double.parseDouble(TankArray[i].frags.toString()) / Double.parseDouble(TankArray[i].battles.toString());
                        // avgdmg
                        damage = Double.parseDouble(TankArray[i].damage_dealt.toString()) / Double.parseDouble(TankArray[i].battles.toString());
                        // avgspot
                        spots = Double.parseDouble(TankArray[i].spotted.toString()) / Double.parseDouble(TankArray[i].battles.toString());
                        // winrate
                        winrate = Double.parseDouble(TankArray[i].wins.toString()) / Double.parseDouble(TankArray[i].battles.toString()) * 100;
                        // avgdefence
                        defence = Double.parseDouble(TankArray[i].dropped_capture_points.toString()) / Double.parseDouble(TankArray[i].battles.toString());
                        // avgcapture_points
                        capture = Double.parseDouble(TankArray[i].capture_points.toString()) / Double.parseDouble(TankArray[i].battles.toString());
                        // WN6

                        tierr = Double.parseDouble(cursor.getString(cursor.getColumnIndex("level")));
                        if (tierr > 6.0) {
                            tierr = 6.0;
                        }

                        // The cap changes defence itself, so WN6, ER and the stored drop_caps all
                        // use the capped value.
                        if (defence > 2.2) {
                            defence = 2.2;
                        }

                        // Kill weight grows with tier. At tier 1 it is 1240 - 1040 = 200. At the
                        // cap of 6, 6^0.164 ≈ 1.342, which gives about 1240 - 775 = 465.
                        wn6 = (1240 - (1040 / Math.pow(tierr, 0.164))) * kills;
                        wn6 = wn6 + ((530 * damage) / ((184 * Math.exp(0.24 * cursor.getDouble(cursor.getColumnIndex("level")))) + 130));
                        wn6 = wn6 + 125 * spots;
                        wn6 = wn6 + 100 * defence;
                        // At a 35% winrate the exponent is 0, so the term is 0.45 * (185 / 1.17 -
                        // 500) ≈ -154.
                        wn6 = wn6 + 0.45 * (((185 / (0.17 + Math.exp((winrate - 35) * -0.134))) - 500));
                        // Tiers at or above 6 add 0; tier 4 adds (6 - 4) * -60 = -120.
                        wn6 = wn6 + ((6.0 - tierr) * -60);
                        // Rating Engine
                        double er;
                        Double wn8;
                        Double wn8xvm;

                        // Damage weight for level 10 is 10 / 12 * (0.23 + 0.2) ≈ 0.358.
                        er = (damage * (10 / (cursor.getDouble(cursor.getColumnIndex("level")) + 2))) * (0.23 + 2 * cursor.getDouble(cursor.getColumnIndex("level")) / 100);
                        er = er + kills * 250;
                        er = er + spots * 150;
                        // Log base 1.732 of capture + 1, so zero capture adds 0.
                        er = er + (Math.log(capture + 1.0) / Math.log(1.732)) * 150;
                        er = er + defence * 150;

                        // The same method is run against two reference tables to give two WN8
                        // variants.
                        wn8=recalcTankWn8(fdb, "tanks_exp", i);
                        wn8xvm=recalcTankWn8(fdb, "tanks_exp_xvm", i);

                        // A history row is inserted only when none exists for this battle count.
                        if (cursor_stat_tanks_prov.getCount() == 0) {
                            ContentValues newValues = new ContentValues();
                            newValues.put("tanks_id", cursor.getLong(cursor.getColumnIndex("tank_id")));
                            newValues.put("player_id", player_id);
                            newValues.put("name_ru", cursor.getString(cursor.getColumnIndex("name_i18n")));
                            newValues.put("name_eu", cursor.getString(cursor.getColumnIndex("name_i18n")));
                            String tank_level = cursor.getString(cursor.getColumnIndex("level"));
                            newValues.put("tank_level", new Long(tank_level));
                            newValues.put("tank_type", cursor.getString(cursor.getColumnIndex("type")));
                            newValues.put("tank_nation", cursor.getString(cursor.getColumnIndex("nation_i18n")));
                            String max_xp = TankArray[i].max_xp.toString();
                            newValues.put("max_xp", new Long(max_xp));
                            String max_frags = TankArray[i].max_frags.toString();
                            newValues.put("max_frags", new Long(max_frags));
                            String mark_of_mastery = TankArray[i].mark_of_mastery.toString();
                            newValues.put("mark_of_mastery", new Long(mark_of_mastery));
                            newValues.put("in_garage", false);
                            newValues.put("battles", Double.parseDouble(TankArray[i].battles.toString()));
                            // The "wins" column stores the winrate percentage, not the win count.
                            newValues.put("wins", winrate);
                            newValues.put("damage", damage);
                            newValues.put("kills", kills);
                            newValues.put("spots", spots);
                            newValues.put("caps", capture);
                            newValues.put("drop_caps", defence);
                            newValues.put("exp", Double.parseDouble(TankArray[i].battle_avg_xp.toString()));
                            newValues.put("wn6", wn6);
                            newValues.put("er", er);
                            newValues.put("wn8", wn8);
                            newValues.put("wn8xvm", wn8xvm);
                            newValues.put("battles_all", BattleAll);
                            fdb = dbHelper.getWritableDatabase();
                            fdb.insert("tank_stat", null, newValues);
                        }

                        // The latest-snapshot row is written for every tank found in the reference
                        // table, whether or not a history row was added.
                        ContentValues newValues = new ContentValues();
                        newValues.put("tanks_id", cursor.getLong(cursor.getColumnIndex("tank_id")));
                        newValues.put("player_id", player_id);
                        newValues.put("name_ru", cursor.getString(cursor.getColumnIndex("name_i18n")));
                        newValues.put("name_eu", cursor.getString(cursor.getColumnIndex("name_i18n")));
                        String tank_level = cursor.getString(cursor.getColumnIndex("level"));
                        newValues.put("tank_level", new Long(tank_level));
                        newValues.put("tank_type", cursor.getString(cursor.getColumnIndex("type")));
                        newValues.put("tank_nation", cursor.getString(cursor.getColumnIndex("nation_i18n")));
                        String max_xp = TankArray[i].max_xp.toString();
                        newValues.put("max_xp", new Long(max_xp));
                        String max_frags = TankArray[i].max_frags.toString();
                        newValues.put("max_frags", new Long(max_frags));
                        String mark_of_mastery = TankArray[i].mark_of_mastery.toString();
                        newValues.put("mark_of_mastery", new Long(mark_of_mastery));
                        newValues.put("in_garage", false);
                        newValues.put("battles", Double.parseDouble(TankArray[i].battles.toString()));
                        newValues.put("wins", winrate);
                        newValues.put("damage", damage);
                        newValues.put("kills", kills);
                        newValues.put("spots", spots);
                        newValues.put("caps", capture);
                        newValues.put("drop_caps", defence);
                        newValues.put("exp", Double.parseDouble(TankArray[i].battle_avg_xp.toString()));
                        newValues.put("wn6", wn6);
                        newValues.put("er", er);
                        newValues.put("wn8", wn8);
                        newValues.put("wn8xvm", wn8xvm);
                        newValues.put("battles_all", BattleAll);
                        fdb.insert("tank_stat_last", null, newValues);
                        cursor_stat_tanks_prov.close();
                    }
                    cursor.close();
                }
            } else {
                Toast toast = Toast.makeText(getActivity(),getString(R.string.err_load_data_msg), Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }
}
