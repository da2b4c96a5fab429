package com.dalvivan.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalvivan.app.statmain.StatMainValue;

import java.util.ArrayList;
import java.util.List;

/**
 * One session of SessionHistoryRoot: the tanks whose battles grew between the session's two
 * snapshots, with the session's battles, win rate and WN8.
 */
public class SessionHistoryPage extends TablePage {

    static final String SESSION = "session";

    @Override
    int header() {
        return R.array.session_tanks;
    }

    @Override
    List<String[]> rows(SQLiteDatabase db, String playerId) {
        List<String[]> rows = new ArrayList<String[]>();
        // the session's newest snapshot and the one before it
        Cursor snapshots = db.rawQuery("select battles from stat_history where player_id = ? order by battles desc limit 2 offset ?",
                new String[]{playerId, String.valueOf(getArguments().getInt(SESSION))});
        long[] battlesAll = new long[2];
        for (int i = 0; snapshots.moveToNext(); i++) battlesAll[i] = snapshots.getLong(0);
        snapshots.close();

        Cursor c = db.rawQuery("select t1.name_ru, t1.tank_level, t1.battles, t1.wins, t1.damage, t1.kills, t1.spots, t1.drop_caps,"
                + " t2.battles, t2.wins, t2.damage, t2.kills, t2.spots, t2.drop_caps, t5.exp_damage, t5.spot, t5.frag, t5.def, t5.win"
                + " from tank_stat t1 left join tank_stat t2 on t2.player_id = t1.player_id and t2.tanks_id = t1.tanks_id and t2.battles_all = ?"
                + " left join tanks_exp t5 on t5.tank_id = t1.tanks_id"
                + " where t1.player_id = ? and t1.battles_all = ? and (t2.battles is null or t1.battles <> t2.battles)"
                + " order by t1.tank_level desc", new String[]{String.valueOf(battlesAll[1]), playerId, String.valueOf(battlesAll[0])});
        while (c.moveToNext()) {
            TanksSession tank = session(c, 2);
            TanksSession base = session(c, 8);
            tank.exp_damage = c.getDouble(14);
            tank.exp_spots = c.getDouble(15);
            tank.exp_kills = c.getDouble(16);
            tank.exp_dropp = c.getDouble(17);
            tank.exp_winrate = c.getDouble(18);
            tank.wn8_session = StatMainValue.getCalcWn8Session(tank, base);
            long battles = tank.battles - base.battles;
            // tank_stat keeps win rates: the session's is got back from the wins
            double winrate = (tank.wins * tank.battles - base.wins * base.battles) / battles;
            rows.add(new String[]{c.getString(0), c.getString(1), String.valueOf(battles),
                    String.format("%.2f", winrate), String.format("%.2f", tank.wn8_session)});
        }
        c.close();
        return rows;
    }

    // a snapshot's figures of a tank, from column first on: battles, wins, damage, kills, spots, drop_caps
    static TanksSession session(Cursor c, int first) {
        TanksSession tank = new TanksSession();
        tank.battles = c.getLong(first);
        tank.wins = c.getDouble(first + 1);
        tank.damage_dealt = c.getDouble(first + 2);
        tank.frags = c.getDouble(first + 3);
        tank.spotted = c.getDouble(first + 4);
        tank.dropped_capture_points = c.getDouble(first + 5);
        return tank;
    }
}
