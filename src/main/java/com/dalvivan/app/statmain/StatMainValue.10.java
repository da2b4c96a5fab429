package com.dalvivan.app.statmain;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dalvivan.app.DatabaseHelper;
import com.dalvivan.app.R;
import com.dalvivan.app.Tanks;

public class StatMainValue extends Fragment {

	Tanks[] TankArray;
	private View mviewHierarchy;
	DatabaseHelper dbHelper;
	ProgressDialog progressDialog;

	private class PrefetchDataCurrency extends AsyncTask<Void, Void, Void> {

		  private ProgressDialog progressDialog;

		  // WN8 rating of one tank, from its per-battle averages and the expected values in wn8TableName
		  Double recalcTankWn8(SQLiteDatabase fdb, String wn8TableName, int i){
			  
			  Double dblFrags = 0.0;
			  Double dblDamage = 0.0;
			  Double dblSpot = 0.0;
			  Double dblDef = 0.0;
			  Double dblWinrate = 0.0;
			  Double wn8TankValue = 0.0;
			  Double wn8_exp_damage = 0.0;
			  Double wn8_exp_frag = 0.0;
			  Double wn8_exp_spot = 0.0;
			  Double wn8_exp_def = 0.0;
			  Double wn8_exp_winrate = 0.0;
			  
			  Double rDAMAGE = 0.0;
			  Double rSPOT = 0.0;
			  Double rFRAG = 0.0;
			  Double rDEF = 0.0;
			  Double rWINc = 0.0;
			  Double rDAMAGEc = 0.0;
			  Double rFRAGc = 0.0;
			  Double rSPOTc = 0.0;
			  Double rDEFc = 0.0;
			  
			  // Zero battles gives NaN or Infinity rather than an exception; a non-numeric stat
			  // throws NumberFormatException.
			  dblFrags = Double.parseDouble(TankArray[i].frags.toString())/Double.parseDouble(TankArray[i].battles.toString());
			  dblDamage = Double.parseDouble(TankArray[i].damage_dealt.toString())/Double.parseDouble(TankArray[i].battles.toString());
			  dblSpot = Double.parseDouble(TankArray[i].spotted.toString())/Double.parseDouble(TankArray[i].battles.toString());
			  // The win rate is kept as a percentage, so it is compared with the win column on
			  // that scale.
			  dblWinrate = Double.parseDouble(TankArray[i].wins.toString())/Double.parseDouble(TankArray[i].battles.toString())*100.0;
			  dblDef = Double.parseDouble(TankArray[i].dropped_capture_points.toString())/Double.parseDouble(TankArray[i].battles.toString());

			  String sql = "select " + "tank_id"+", "+"name"+", "+"level"+", "+"norm_damage"+", "+"exp_damage"+", "+"win"+", "+"spot"+", "+"frag"+", "+"def"+
						" from " + wn8TableName + " where " + "tank_id" + " = ?";
			  
			  // Only the tank id is bound; the table name goes into the SQL text as given.
			  Cursor cursor_wn8 = fdb.rawQuery(sql, new String[] { TankArray[i].tank_id.toString() });
			  cursor_wn8.moveToFirst();
			  // A tank with no row in the table rates 0.0.
			  if (cursor_wn8.getCount()>0) {
				  
				  wn8_exp_damage = Double.parseDouble(cursor_wn8.getString(cursor_wn8.getColumnIndex("exp_damage")));
				  wn8_exp_spot = Double.parseDouble(cursor_wn8.getString(cursor_wn8.getColumnIndex("spot")));
				  wn8_exp_frag = Double.parseDouble(cursor_wn8.getString(cursor_wn8.getColumnIndex("frag")));
				  wn8_exp_def = Double.parseDouble(cursor_wn8.getString(cursor_wn8.getColumnIndex("def")));
				  wn8_exp_winrate += Double.parseDouble(cursor_wn8.getString(cursor_wn8.getColumnIndex("win")));
				  
				  rDAMAGE = dblDamage/wn8_exp_damage;
				  rSPOT = dblSpot/wn8_exp_spot;
				  rFRAG = dblFrags/wn8_exp_frag;
				  rDEF = dblDef/wn8_exp_def;
				  // The win ratio is rescaled so 0.71 of the expected win rate gives 0 and the
				  // full rate gives 1; for example, 49% against an expected 49 gives 1.0.
				  rWINc = Math.max(0.0,(Double.valueOf(dblWinrate/wn8_exp_winrate)-0.71)/(1.0-0.71) );
				  rDAMAGEc = Math.max(0.0, (rDAMAGE-0.22)/(1-0.22) );
				  // The frag, spot and defence terms may exceed the damage term by at most 0.2,
				  // 0.1 and 0.1.
				  rFRAGc = Math.max(0.0, Math.min(rDAMAGEc + 0.2, (rFRAG-0.12)/(1.0-0.12)) );
				  rSPOTc = Math.max(0.0, Math.min(rDAMAGEc + 0.1, (rSPOT-0.38)/(1.0-0.38)) );
				  rDEFc = Math.max(0.0, Math.min(rDAMAGEc + 0.1, (rDEF-0.10)/(1.0-0.10)) );
				  
				  // If every per-battle value equals its expected value, each corrected ratio is
				  // 1.0 and the rating is 980+210+155+75+145 = 1565; the win term stops growing
				  // past 1.8.
				  wn8TankValue = 980.0*rDAMAGEc+210.0*rDAMAGEc*rFRAGc+155.0*rFRAGc*rSPOTc+75.0*rDEFc*rFRAGc+145.0*Math.min(1.8,rWINc);
				  
				  cursor_wn8.close();
			  } else {
				  wn8TankValue = 0.0;
				  cursor_wn8.close();
			  }
			  
				return wn8TankValue;
		  }
		  
		  @Override
		  protected void onPreExecute() {
		   // The view must already exist, since the dialog takes its context.
		   progressDialog = new ProgressDialog(mviewHierarchy.getContext());
		   progressDialog.setMessage(getString(R.string.msg_wait1)+"\n"+getString(R.string.msg_wait2));
		   progressDialog.setCancelable(false);
		   progressDialog.show();
		   super.onPreExecute();
		  }
	}
	
	private class AvgSessionVal {
	 	
		double dblFragsVal = 0.0;
	    double dblDamageVal = 0.0;
	    double dblSpotVal = 0.0;
	    double dblWinrateVal = 0.0;
	    double dblDefVal = 0.0;
	    double dblCapVal = 0.0;
	    double dblBattlesVal = 0.0;
	    double dblXPVal = 0.0;
	    double dblWinVal = 0.0;
	    double dblNoWinVal = 0.0;
	    double dblNoNVal = 0.0;
		double dblWN8ValNew = 0.0;
		double dblWN8Val = 0.0;
		double dblWN6Val = 0.0;
		double dblREVal = 0.0;
		double dblBattlesAll = 0.0;
		
	}	
	
}
