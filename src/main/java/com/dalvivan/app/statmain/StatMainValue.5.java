package com.dalvivan.app.statmain;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;

import com.dalvivan.app.DatabaseHelper;
import com.dalvivan.app.TanksSession;

public class StatMainValue extends Fragment {

    DatabaseHelper dbHelper;

	/**
	 * Returns {WN8, WN6, ER} for one session of player_id, where session 0 is the newest one. Each
	 * rating is averaged over the tanks played in it, weighted by that tank's battles in the
	 * session. If there is no such session, the result is {-1, 0, 0}.
	 */
	public double[] updateWN8_rating_new(String player_id, int id_session){

		TanksSession[] tankSession = null;
		TanksSession[] tankSessionBase = null;
		long battlesCountAll = 0;
		long battlesCountBase = 0;
		long battles = 0;
		// These starting values are what is returned when there is no session to compare.
		double WN8_2 = -1, WN6_2 = 0, ER_2 = 0;
		
		double[] rez = new double[3];
		
		rez[0] = -1;
		rez[1] = -1;
		rez[2] = -1;

		
		SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Each distinct battles_all total is one stored snapshot, and the newest (largest) comes
        // first.
        Cursor sessionMax = db.rawQuery("select " + "battles_all" + " from " + "tank_stat" + " where " +
                "player_id" + " = ? " +
                " group by " + "battles_all" + " order by " + "battles_all" + " DESC", new String[]{String.valueOf(player_id)});

        try
        {
            // The loop below reads row id_session + 1, so at least id_session + 2 snapshots are
            // needed.
            if (id_session < sessionMax.getCount() - 1)
            {
                if (sessionMax.moveToFirst()) {
                    // Session n runs from snapshot n+1 up to snapshot n. With totals 120, 100, 80
                    // and id_session 1, all = 100 and base = 80.
                    for (int i = 0; i <= id_session; i++) {
                        battlesCountAll = sessionMax.getLong(sessionMax.getColumnIndex("battles_all"));
                        sessionMax.moveToNext();
                        battlesCountBase = sessionMax.getLong(sessionMax.getColumnIndex("battles_all"));
                    }
                }

                // This pairs each tank in the current snapshot with its row in the base snapshot
                // and its expected values. Tanks whose battle count did not change are dropped, so
                // every row was played in the session. The t2 columns are NULL for a tank that has
                // no row in the base snapshot.
                String sqLiteQuery = "SELECT  t1." + "tanks_id" + ", " +
                        " t1." + "player_id" + ", " +
                        " t1." + "battles" + ", " +
                        " t1." + "wins" + ", " +
                        " t1." + "damage" + ", " +
                        " t1." + "kills" + ", " +
                        " t1." + "spots" + ", " +
                        " t1." + "caps" + ", " +
                        " t1." + "drop_caps" + ", " +
                        " t1." + "exp" + ", " +
                        " t1." + "wn6" + ", " +
                        " t1." + "er" + ", " +
                        " t1." + "wn8" + ", " +
                        " t5." + "win" + " as T5_" + "win" + ", " +
                        " t5." + "exp_damage" + " as T5_" + "exp_damage" + ", " +
                        " t5." + "spot" + " as T5_" + "spot" + ", " +
                        " t5." + "def" + " as T5_" + "def" + ", " +
                        " t5." + "frag" + " as T5_" + "frag" + ", " +
                        " t2." + "battles" + " as T2_" + "battles" + ", " +
                        " t2." + "wins" + " as T2_" + "wins" + ", " +
                        " t2." + "damage" + " as T2_" + "damage" + ", " +
                        " t2." + "kills" + " as T2_" + "kills" + ", " +
                        " t2." + "spots" + " as T2_" + "spots" + ", " +
                        " t2." + "caps" + " as T2_" + "caps" + ", " +
                        " t2." + "drop_caps" + " as T2_" + "drop_caps" + ", " +
                        " t2." + "exp" + " as T2_" + "exp" + ", " +
                        " t2." + "wn6" + " as T2_" + "wn6" + ", " +
                        " t2." + "er" + " as T2_" + "er" + ", " +
                        " t2." + "wn8" + " as T2_" + "wn8" + ", " +
                        " t2." + "battles_all" + " as T2_" + "battles_all" + " " +
                        " FROM " + "tank_stat" + " t1 " +
                        " LEFT JOIN (SELECT * FROM " + "tank_stat" + " t4 WHERE t4." + "battles_all" + " = " + String.valueOf(battlesCountBase) + ") t2 on t2." + "player_id" + " = t1." + "player_id" + " and " +
                        " t2." + "tanks_id" + " = t1." + "tanks_id" + "  " +
                        " LEFT JOIN " + "tanks_exp" + " t5 on " +
                        " t1." + "tanks_id" + " = t5." + "tank_id" + " WHERE t1." + "player_id" + " = ? AND " +
                        " t1." + "battles_all" + " = " + String.valueOf(battlesCountAll) + " AND " +
                        " (NOT t1." + "battles" + " = t2." + "battles" + " OR " +
                        " t2." + "battles" + " is NULL) " +
                        " ORDER BY t1." + "tank_level" + " DESC";

                Cursor c = db.rawQuery(sqLiteQuery, new String[]{String.valueOf(player_id)});

                try {
                    if (c.moveToFirst()) {
                        tankSession = new TanksSession[c.getCount()];
                        tankSessionBase = new TanksSession[c.getCount()];

                        for (int i = 0; i < c.getCount(); i++) {

                            tankSession[i] = new TanksSession();
                            tankSession[i].tank_id = c.getString(c.getColumnIndex("tanks_id"));
                            tankSession[i].battles = c.getLong(c.getColumnIndex("battles"));
                            tankSession[i].wins = c.getDouble(c.getColumnIndex("wins"));
                            tankSession[i].damage_dealt = c.getDouble(c.getColumnIndex("damage"));
                            tankSession[i].frags = c.getDouble(c.getColumnIndex("kills"));
                            tankSession[i].spotted = c.getDouble(c.getColumnIndex("spots"));
                            tankSession[i].capture_points = c.getDouble(c.getColumnIndex("caps"));
                            tankSession[i].dropped_capture_points = c.getDouble(c.getColumnIndex("drop_caps"));
                            tankSession[i].battle_avg_xp = c.getDouble(c.getColumnIndex("exp"));
                            tankSession[i].wn6 = c.getDouble(c.getColumnIndex("wn6"));
                            tankSession[i].er = c.getDouble(c.getColumnIndex("er"));

                            // An exp_winrate of 0 is taken later to mean the tank has no expected
                            // values, which leaves it out of WN8.
                            tankSession[i].exp_winrate = c.getDouble(c.getColumnIndex("T5_" + "win"));
                            tankSession[i].exp_damage = c.getDouble(c.getColumnIndex("T5_" + "exp_damage"));
                            tankSession[i].exp_kills = c.getDouble(c.getColumnIndex("T5_" + "frag"));
                            tankSession[i].exp_spots = c.getDouble(c.getColumnIndex("T5_" + "spot"));
                            tankSession[i].exp_dropp = c.getDouble(c.getColumnIndex("T5_" + "def"));

                            tankSession[i].wn8 = getCalcWn8(tankSession[i]);

                            //рассчет ростов показателей сессии дял корректного рассчета средневзвешенных значений рейтингов сессии
                            tankSessionBase[i] = new TanksSession();

                            tankSessionBase[i].battles = c.getLong(c.getColumnIndex("T2_" + "battles"));
                            tankSessionBase[i].wins = c.getDouble(c.getColumnIndex("T2_" + "wins"));
                            tankSessionBase[i].damage_dealt = c.getDouble(c.getColumnIndex("T2_" + "damage"));
                            tankSessionBase[i].frags = c.getDouble(c.getColumnIndex("T2_" + "kills"));
                            tankSessionBase[i].spotted = c.getDouble(c.getColumnIndex("T2_" + "spots"));
                            tankSessionBase[i].capture_points = c.getDouble(c.getColumnIndex("T2_" + "caps"));
                            tankSessionBase[i].dropped_capture_points = c.getDouble(c.getColumnIndex("T2_" + "drop_caps"));
                            tankSessionBase[i].battle_avg_xp = c.getDouble(c.getColumnIndex("T2_" + "exp"));
                            tankSessionBase[i].wn6 = c.getDouble(c.getColumnIndex("T2_" + "wn6"));
                            tankSessionBase[i].er = c.getDouble(c.getColumnIndex("T2_" + "er"));

                            tankSessionBase[i].exp_winrate = c.getDouble(c.getColumnIndex("T5_" + "win"));
                            tankSessionBase[i].exp_damage = c.getDouble(c.getColumnIndex("T5_" + "exp_damage"));
                            tankSessionBase[i].exp_kills = c.getDouble(c.getColumnIndex("T5_" + "frag"));
                            tankSessionBase[i].exp_spots = c.getDouble(c.getColumnIndex("T5_" + "spot"));
                            tankSessionBase[i].exp_dropp = c.getDouble(c.getColumnIndex("T5_" + "def"));

                            tankSessionBase[i].wn8 = getCalcWn8(tankSessionBase[i]);

                            tankSession[i].wn8_session = getCalcWn8Session(tankSession[i], tankSessionBase[i]);


                            // Tallies the battles played in this session.
                            battles += (tankSession[i].battles - tankSessionBase[i].battles);
                            // переход на следующую строку
                            c.moveToNext();
                        }
                    }
                }
                finally {
                    c.close();
                }
            }
        }
        finally {
            sessionMax.close();
        }


        long battlesCount2 = 0;

		if (tankSession != null) {
			for (int i = 0; i < tankSession.length; i++) {
				battlesCount2 += tankSession[i].battles - tankSessionBase[i].battles;
			}

			for (int i = 0; i < tankSession.length; i++) {

					// wn6 and er are cumulative averages, so the session-only value is (cur*N -
					// base*B)/(N - B). Example: N=110, B=100, cur=1010, base=1000 gives (111100 -
					// 100000)/10 = 1110. With B = 0 it reduces to the current value.
					double battlesCountAllKo = (double) tankSessionBase[i].battles / tankSession[i].battles;
					double battlesCountKo = (double) (tankSession[i].battles - tankSessionBase[i].battles) / tankSession[i].battles;
					// This is the tank's share of all session battles, and the shares add up to 1.
					// Example: 6 and 4 battles give 0.6 and 0.4.
					double battlesCountKo2 = (double) (tankSession[i].battles - tankSessionBase[i].battles) / battlesCount2;

				double calcLocalWN6 = (tankSession[i].wn6 - tankSessionBase[i].wn6*battlesCountAllKo)/battlesCountKo;
				double calcLocalER = (tankSession[i].er - tankSessionBase[i].er*battlesCountAllKo)/battlesCountKo;

				WN6_2 += calcLocalWN6*battlesCountKo2;
				ER_2 += calcLocalER*battlesCountKo2;

				if (tankSession[i].exp_winrate != 0) {
					WN8_2 += tankSession[i].wn8_session*battlesCountKo2;
				}

			}

			battlesCount2 = 0;
			// WN8 is rebuilt from zero below with its own weights, so any WN8 summed in the loop
			// above is discarded.
			WN8_2 = 0;

			// WN8 weighted only over tanks that have expected values
			for (int i = 0; i < tankSession.length; i++) {

				if (tankSession[i].exp_winrate != 0) {
					battlesCount2 += tankSession[i].battles - tankSessionBase[i].battles;
				}
			}

			if (battlesCount2 != 0) {
				for (int i = 0; i < tankSession.length; i++) {
					if (tankSession[i].exp_winrate != 0) {

						double battlesCountAllKo = (double) tankSessionBase[i].battles / tankSession[i].battles;
						double battlesCountKo = (double) (tankSession[i].battles - tankSessionBase[i].battles) / tankSession[i].battles;
						double battlesCountKo2 = (double) (tankSession[i].battles - tankSessionBase[i].battles) / battlesCount2;

							WN8_2 += tankSession[i].wn8_session*battlesCountKo2;


					}
				}
			} else {
				// WN8 is 0 when no tank played in the session has expected values.
				WN8_2 = 0;
			}


		}


	rez[0] = WN8_2;
	rez[1] = WN6_2;
	rez[2] = ER_2;

	return rez;

	}
}
