package com.dalvivan.app.statmain;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;

import com.dalvivan.app.DatabaseHelper;

public class StatMainValue extends Fragment
{
	// Recomputes WN8 from the stored per-tank statistics and expected values; returns it when it
	// differs from the stored WN8, otherwise -1.
	public double updateWN8_rating(String battles, String player)
	{
		DatabaseHelper dbHelper = new DatabaseHelper(getActivity(), "database.db", null, 69);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String where = "player_id = ? AND battles = ?";
		
		String orderBy = "player_id, battles";

		Cursor cursor = db.rawQuery("select * from stat_history" +
				" where "+ where +" order by " + orderBy,
				new String[] { String.valueOf(player), String.valueOf(battles) });
				
		try
		{
			long countWn8 = 1;
			// When no history row matches, the method returns -1.
			if(cursor.getCount() > 0)
			{		
				cursor.moveToFirst();
				do
				{ 	
					countWn8++;
					if(!player.equals(cursor.getString(cursor.getColumnIndex("player_id"))))
					{
						player = cursor.getString(cursor.getColumnIndex("player_id"));
					}
					Double exp_damage_course = 0.0;
					Double norm_damage_course = 0.0;
					Double winrate_course = 0.0;
					Double spot_course = 0.0;
					Double frag_course = 0.0;
					Double def_course = 0.0;
					Double battles_course = 0.0;
					Double level_course = 0.0;
					Double wn8_player_winrate=0.0;
					Double wn8_player_spot=0.0;
					Double wn8_player_frag=0.0;
					Double wn8_player_def=0.0;
					Double WN8 = 0.0;
					
					Double  WN8_player_damage=0.0;
					
					level_course = cursor.getDouble(cursor.getColumnIndex("level"));
					// ფაქტიური WN8
					WN8 = cursor.getDouble(cursor.getColumnIndex("wn8"));
					
					Cursor cursorTanks = db.rawQuery("select * from tank_stat" +
							" where player_id = " +
							cursor.getString(cursor.getColumnIndex("player_id")) +
							" AND battles_all = "+
							cursor.getString(cursor.getColumnIndex("battles"))
							,null);
					
					try
					{
						if(cursorTanks.getCount() <= 0)
						{
							// continue jumps to the moveToNext condition, and the finally block
							// still closes cursorTanks.
							continue;
						}
							
						cursorTanks.moveToFirst();
						
						do
						{
							Cursor cursorWN8  = db.rawQuery("select tank_id, name, level, norm_damage, exp_damage, win, spot, frag, def" +
									" from tanks_exp where tank_id = '"+
									cursorTanks.getString(cursorTanks.getColumnIndex("tanks_id"))+ "'", null);
							
							cursorWN8.moveToFirst();
							
							// Tanks without an expected-value row add nothing to either the player
							// sums or the expected sums.
							if(cursorWN8.getCount() > 0)
							{
								// Expected values are stored as text, and parsing throws on
								// non-numeric text. Below, battles must also be integer text.
								exp_damage_course+=Double.parseDouble(cursorWN8.getString(cursorWN8.getColumnIndex("exp_damage")))*cursorTanks.getDouble(cursorTanks.getColumnIndex("battles"));
								norm_damage_course+=Double.parseDouble(cursorWN8.getString(cursorWN8.getColumnIndex("norm_damage")))*cursorTanks.getDouble(cursorTanks.getColumnIndex("battles"));
								spot_course+=Double.parseDouble(cursorWN8.getString(cursorWN8.getColumnIndex("spot")))*cursorTanks.getDouble(cursorTanks.getColumnIndex("battles"));
								frag_course+=Double.parseDouble(cursorWN8.getString(cursorWN8.getColumnIndex("frag")))*cursorTanks.getDouble(cursorTanks.getColumnIndex("battles"));
								def_course+=Double.parseDouble(cursorWN8.getString(cursorWN8.getColumnIndex("def")))*cursorTanks.getDouble(cursorTanks.getColumnIndex("battles"));
								winrate_course+=Double.parseDouble(cursorWN8.getString(cursorWN8.getColumnIndex("win")))*Long.parseLong(cursorTanks.getString(cursorTanks.getColumnIndex("battles")));
								
								wn8_player_frag+=cursorTanks.getDouble(cursorTanks.getColumnIndex("kills"))*cursorTanks.getDouble(cursorTanks.getColumnIndex("battles"));
								WN8_player_damage+=cursorTanks.getDouble(cursorTanks.getColumnIndex("damage"))*cursorTanks.getDouble(cursorTanks.getColumnIndex("battles"));
								wn8_player_spot+=cursorTanks.getDouble(cursorTanks.getColumnIndex("spots"))*cursorTanks.getDouble(cursorTanks.getColumnIndex("battles"));
								wn8_player_winrate+=cursorTanks.getDouble(cursorTanks.getColumnIndex("wins"))*cursorTanks.getDouble(cursorTanks.getColumnIndex("battles"));
								wn8_player_def+=cursorTanks.getDouble(cursorTanks.getColumnIndex("drop_caps"))*cursorTanks.getDouble(cursorTanks.getColumnIndex("battles"));
								// If no tank has an expected-value row, this stays 0. Every ratio
								// below then becomes NaN, both return checks fail, and the loop
								// moves on to the next history row.
								battles_course+=cursorTanks.getDouble(cursorTanks.getColumnIndex("battles"));
							}
							cursorWN8.close();
						}
						while(cursorTanks.moveToNext());
						// Turns the summed expected win rates into a battle-weighted mean.
						// Example: 50 over 10 battles and 54 over 30 gives 53.
						winrate_course /= battles_course;
						
						// The battles_course factors cancel, so each ratio is the battle-weighted
						// player total over the battle-weighted expected total. Example: damage
						// 1000 over 10 battles and 2000 over 30, against 1500 expected for both,
						// gives 70000/60000 ≈ 1.17.
						double rDAMAGE = WN8_player_damage/battles_course * battles_course / exp_damage_course;
						double rSPOT = wn8_player_spot/battles_course * battles_course / spot_course;
						double rFRAG = wn8_player_frag/battles_course * battles_course / frag_course;
						double rDEF = wn8_player_def/battles_course * battles_course / def_course;	
						
						double rWINc = Math.max(0,                          (wn8_player_winrate/battles_course/winrate_course - 0.71)/(1 - 0.71));
						double rDAMAGEc = Math.max(0,                    (rDAMAGE - 0.22)/(1 - 0.22));
						// Frag, spot and defence are capped at 0.2, 0.1 and 0.1 above the
						// normalized damage ratio.
						double rFRAGc = Math.max(0, Math.min(rDAMAGEc + 0.2,    (rFRAG - 0.12)/(1 - 0.12)));
						double rSPOTc = Math.max(0, Math.min(rDAMAGEc + 0.1,    (rSPOT - 0.38)/(1 - 0.38)));
						double rDEFc = Math.max(0, Math.min(rDAMAGEc + 0.1,     (rDEF - 0.10)/(1 - 0.10)));
						double wn8 = 980*rDAMAGEc + 210*rDAMAGEc*rFRAGc + 155*rFRAGc*rSPOTc + 75*rDEFc*rFRAGc + 145*Math.min(1.8, rWINc);
						
						if(wn8 == 0) return -1;
						// A difference of 0.01 or less counts as equal and also moves on to the
						// next history row.
						if (Math.abs(WN8 - wn8) > 0.01) return  wn8;
					}
					finally
					{
						cursorTanks.close();
					}
				}
				while(cursor.moveToNext());
			}
		}
		finally
		{	
			cursor.close();
		}
		return -1;
	}

}
