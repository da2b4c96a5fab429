package com.dalvivan.app.statmain;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;

import com.dalvivan.app.DatabaseHelper;
import com.dalvivan.app.Tanks;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fragment that turns the loaded player totals (StatName) and per-tank rows (TankArray) into the
 * WN6, WN8 and efficiency ratings, off the UI thread.
 */
public class StatMainValue extends Fragment {
	
	public String [] StatName;
	Tanks [] TankArray;
	DatabaseHelper dbHelper;
	public boolean mStatUpdate = false;
	SQLiteDatabase sdb;
	
    private class PrefetchDataCurrency extends AsyncTask<Void, Void, Void>{
    	   @Override
    	   protected Void doInBackground(Void... params) {
    	    doLoadAllStatistics();

    	   return null;
    	   }

    	   void doLoadAllStatistics()
    	   {
    		   SQLiteDatabase fdb = dbHelper.getReadableDatabase();
    			
    			Cursor main_player_cursor = sdb.query("main_player", 
    					new String[]{"cat_name", 
    					"player_id",
    					"active"}, "active" + "= ?", 
    					new String [] {"1"}, null, null, null);
    			
    			main_player_cursor.moveToFirst();
    			main_player_cursor.getString(1);
    			main_player_cursor.getString(0);
    			main_player_cursor.close();
    		   
    		   // Reload when either array is missing or no update has been flagged yet; otherwise
    		   // reuse what is already held.
    		   if(StatName == null || TankArray == null || !mStatUpdate)
    		   {
    			   refreshPlayerStatView();  

    		   }
    		 
    		   if(StatName != null && TankArray != null)
    		   {
    			   updateTanksTable(StatName[0]);
    		   
    			   // StatName[0] is the total battle count; "0" skips every per-battle division
    			   // below.
    			   if(!StatName[0].equals("0"))
    			   {
    				   Double level_sum = 0.0;
    					
    				   // battle-weighted sum of tank tiers
    				   for(int i=0; i<TankArray.length; i++)
    				   	{
    				      	String query_tank = "select level from tanks where tank_id = ?";
    							
    				      	Cursor cursor = fdb.rawQuery(query_tank, new String[]{TankArray[i].tank_id.toString()});
    				      	cursor.moveToFirst();
    				      	
    				      	if(cursor.getCount() > 0)
    				      	{
    				      		Long levels = new Long(cursor.getString(cursor.getColumnIndex("level")));
    				      		Long battles = new Long(TankArray[i].battles.toString());
    				      		level_sum += levels*battles;
    				      	}
    				      	
    				      	 cursor.close();
    					}
    			   
    				Long all_battles = new Long(StatName[0].toString());
    				// Average tier weighted by battles, e.g. 100 battles at tier 5 plus 300 at
    				// tier 8 gives (500+2400)/400 = 7.25. The divisor is total battles, so battles
    				// on tanks with no row in tanks pull the average down.
    				level_sum = level_sum/all_battles;
    				
    				Double dblFrags 	= Double.parseDouble(StatName[4])/Double.parseDouble(StatName[0]); //kills
    				Double dblDamage 	= Double.parseDouble(StatName[3])/Double.parseDouble(StatName[0]); //demage
    				Double dblSpot 		= Double.parseDouble(StatName[5])/Double.parseDouble(StatName[0]); //spot
    				Double dblWinrate 	= Double.parseDouble(StatName[1])/Double.parseDouble(StatName[0])*100;	//winrate
    				Double dblDef 		= Double.parseDouble(StatName[7])/Double.parseDouble(StatName[0]); //def
    				Double dblCap 		= Double.parseDouble(StatName[6])/Double.parseDouble(StatName[0]); //cap
    				Double dblExp 		= Double.parseDouble(StatName[8])/Double.parseDouble(StatName[0]); //exp
    				
    				// The tier used in the kill and level terms is capped at 6, so the level term
    				// -60*(6 - r_mintier) is never positive. The damage term still uses the
    				// uncapped average.
    				Double r_mintier = level_sum;
    				if(r_mintier > 6)
    				{
    					r_mintier = 6D;
    				}
    				
    				// The capped defence value is also what goes into ref and the history row.
    				if(dblDef > 2.2)
    				{
    					dblDef = 2.2;
    				}
    				
    				// Winrate term, e.g. 50% gives 185/(0.17 + e^-2.01) - 500 ≈ 108.6, which the
    				// 0.45 weight makes ≈ 48.8.
    				Double wn6_winrate_wer = (185/(0.17 + Math.exp(-0.134*(dblWinrate - 35) )) - 500);
    				
    				Double wn6 =  (1240 - 1040 / (Math.pow(r_mintier, 0.164)))*dblFrags 	//kills
    							+ 530/(184*Math.exp(0.24*level_sum) + 130)*dblDamage 						//demage
    							+ 125*dblSpot 																//spot
    							+ 100*dblDef 																//def
    							+ (wn6_winrate_wer)*0.45									//winrate   						
    							+ (-60*(6 - r_mintier))																//level
    							;
    				
    				
    				Double ref =  dblDamage * (10/(level_sum + 2)) * (0.23 + 2 * level_sum / 100) +	//demage
    							  dblFrags * 250 + 																//kills
    			    			  dblSpot * 150 + 																//spot
    			    			  Math.log(dblCap + 1)/Math.log(1.732)*150 + 									//cap
    			    			  dblDef * 150;																	//def
    				
    				Double Value = 0.0;
    				Double AddValue = 0.0;
    				
    				Double battles = Double.parseDouble(StatName[0]);
    				
    				// The same WN8 formula runs against two expected-value tables.
    				Double wn8 = recalcWn8(fdb, "tanks_exp");
    				Double wn8xvm = recalcWn8(fdb, "tanks_exp_xvm");
    				
    				// StatName[10] holds seconds, and Date needs milliseconds.
    				Date LastDate = new Date(new Long(StatName[10])*1000);
    				
    				 String str = "dd.MM.yyyy HH:mm";
    				SimpleDateFormat sdf = new SimpleDateFormat(str);
    				
    				
    				String player_n_id = StatName[12];
    				String nick = StatName[13];				
    				String query3 = "select player_id, battles from stat_history" +
    									" where player_id = ? and battles = ?";
    			    Cursor cursor3 = fdb.rawQuery(query3, new String[]{String.valueOf(player_n_id), StatName[0]});
    				
    				cursor3.moveToFirst();
    				
    				// store a history row only once per battle count
    				if(cursor3.getCount() == 0)
    				{
    					ContentValues newValues3 = new ContentValues();
    					
    					newValues3.put("player_id", player_n_id);
    					newValues3.put("player_name", nick);
    					newValues3.put("battles", battles);
    					newValues3.put("wins", Double.parseDouble(StatName[1]));
    					newValues3.put("loss", Double.parseDouble(StatName[2]));
    					newValues3.put("winrate", dblWinrate);
    					newValues3.put("demage", dblDamage);
    					newValues3.put("kills", dblFrags);
    					newValues3.put("spot", dblSpot);
    					newValues3.put("cap", dblCap);
    					newValues3.put("def", dblDef);
    					newValues3.put("exp", dblExp);
    					newValues3.put("max_exp", StatName[11]); 
    					newValues3.put("level", level_sum);
    					newValues3.put("reff", ref);
    					newValues3.put("wn6", wn6);
    					newValues3.put("wn8", wn8);
    					newValues3.put("wn8xvm", wn8xvm);
    					newValues3.put("last_battle", "" + sdf.format(LastDate));//LastDate
    					newValues3.put("wg", StatName[9]);
    					
    				 	sdb.insert("stat_history", null, newValues3);
    				}
    				
    				cursor3.close();
    				refreshPlayerStatView();
    				refreshPlayerTanksView();   
    				// Clearing TankArray makes the next run reload before computing again.
    				TankArray = null;
    			}
	    	}
    	}
    	  
    	
    	/**
    	 * Actual and expected values are both summed only over tanks found in wn8item, with
    	 * expected values weighted by each tank's battles, so unlisted tanks drop out of both
    	 * sides.
    	 */
    	Double recalcWn8(SQLiteDatabase fdb, String wn8item)
    	{
			String query;
    		Cursor cursor;
			Double exp_damage	= 0.0;
			Double norm_damage	= 0.0;
			Double win 			= 0.0;
			Double spot 		= 0.0;
			Double frag 		= 0.0;
			Double def 			= 0.0;
			Double damage 		= 0.0;
			Double kills			= 0.0;
			Double wins			= 0.0;
			Double spots			= 0.0;
			Double defs			= 0.0;
			Double battle 		= 0.0;
			
			for(int k=0; k<TankArray.length; k++)
			{
				query = 		"select " + "tank_id" + ", "
									+ "name" + ", "
									+ "level" + ", "
									+ "norm_damage" + ", "
									+ "exp_damage" + ", "
									+ "win" + ", "
									+ "spot" + ", "
									+ "frag" + ", "
									+ "def"
								+ " from " + wn8item 
								+ " where " + "tank_id" + " = ?";
				cursor = fdb.rawQuery(query, new String[]{TankArray[k].tank_id.toString()});
				cursor.moveToFirst();
				
				if(cursor.getCount() > 0)
				{							
					exp_damage  += Double.parseDouble(cursor.getString(cursor.getColumnIndex("exp_damage"))) * Double.parseDouble(TankArray[k].battles);
					norm_damage += Double.parseDouble(cursor.getString(cursor.getColumnIndex("norm_damage"))) * Double.parseDouble(TankArray[k].battles);
					spot += Double.parseDouble(cursor.getString(cursor.getColumnIndex("spot"))) * Double.parseDouble(TankArray[k].battles);
					frag += Double.parseDouble(cursor.getString(cursor.getColumnIndex("frag"))) * Double.parseDouble(TankArray[k].battles);
					def  += Double.parseDouble(cursor.getString(cursor.getColumnIndex("def"))) * Double.parseDouble(TankArray[k].battles);
					win	 += Double.parseDouble(cursor.getString(cursor.getColumnIndex("win"))) * Long.parseLong(TankArray[k].battles.toString());
					
					kills	+= Double.parseDouble(TankArray[k].frags);
					damage	+= Double.parseDouble(TankArray[k].damage_dealt);
					spots	+= Double.parseDouble(TankArray[k].spotted);
					wins	+= Double.parseDouble(TankArray[k].wins);
					defs 	+= Double.parseDouble(TankArray[k].dropped_capture_points);
					battle	+= Double.parseDouble(TankArray[k].battles);
				}
				cursor.close();
							
			}
				
			Double Value;
			   	// No matching tank gives 0 instead of dividing by zero.
			   	if(battle != 0)
			   	{	 
			   		// After this, win is the battle-weighted expected winrate, compared with the
			   		// actual wins/battle*100.
			   		win = win/battle;
			   		Double rDAMAGE 	= damage/exp_damage;
					Double rSPOT 	= spots/spot;
					Double rFRAG 	= kills/frag;
					Double rDEF 	= defs/def;
					Double rWINc 	= Math.max(0.0, (wins/battle*100/win - 0.71)/(1.0-0.71));
					// A damage ratio of 0.22 or below scores 0, and 1.0 scores exactly 1.
					Double rDAMAGEc = Math.max(0.0, (rDAMAGE - 0.22)/0.78);
					// The kill, spot and defence components may not exceed the damage component by
					// more than 0.2, 0.1 and 0.1.
					Double rFRAGc	= Math.max(0.0, Math.min(rDAMAGEc + 0.2, (rFRAG - 0.12)/0.88));
					Double rSPOTc	= Math.max(0.0, Math.min(rDAMAGEc + 0.1, (rSPOT - 0.38)/0.62));
					Double rDEFc	= Math.max(0.0, Math.min(rDAMAGEc + 0.1, (rDEF - 0.1)/0.9));
					Value =  980*rDAMAGEc + 210*rDAMAGEc*rFRAGc + 155*rFRAGc*rSPOTc + 75*rDEFc*rFRAGc + 145*Math.min(1.8,rWINc);
			   	}
			   	else Value = 0.0;
    		
    		return Value;
    	}
    	}
}
