package com.dalvivan.app.statmain;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.dalvivan.app.DatabaseHelper;
import com.dalvivan.app.R;

public class StatMainValue extends Fragment {

    /**
     * Holds one computed set of session figures, handed from the worker thread to the UI thread.
     * Every field starts at 0.
     */
    private class AvgSessionVal{
        double dblFragsVal=0,dblDamageVal=0,dblSpotVal=0,dblWinrateVal=0,dblDefVal=0,
                dblCapVal=0,dblBattlesVal=0,dblXPVal=0,dblWinVal=0,dblNoWinVal=0,dblNoNVal=0,
        dblWN8ValNew=0,dblWN8Val=0,dblWN6Val=0,dblREVal=0,dblBattlesAll=0;
    }

    DatabaseHelper dbHelper;
    AvgSessionVal avgSessionVal;
    private View mviewHierarchy;

    void refreshStatisticsBySession(final String sessionCount, final String playerID) {
        // Not cancelable, so the user waits until the UI runnable dismisses it.
        final ProgressDialog progressDialog=new ProgressDialog(mviewHierarchy.getContext());
        progressDialog.setMessage(getString(R.string.msg_wait1));
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Thread() {
            public void run() {
                // Cleared first so that when no rows are found, the UI step skips the cards and
                // only closes the dialog.
                avgSessionVal = null;
                refreshStatisticsBySessionInThread(sessionCount, playerID);
                try {getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Null means no rows were found, so the existing cards are left in place.
                        if (avgSessionVal != null) {
                            LinearLayout layoutStatMain = (LinearLayout) mviewHierarchy.findViewById(R.id.layoutStatMain);
                            layoutStatMain.removeAllViews();
                            // The counts are printed as whole numbers; the cast drops any
                            // fraction.
                            addStatValueToCard(layoutStatMain, mviewHierarchy.getResources().getString(R.string.ttl_stat_name1),
                                    String.format("%d", (long) avgSessionVal.dblBattlesAll), "NO_DATA", null, null, null);
                            addStatValueToCard(layoutStatMain, mviewHierarchy.getResources().getString( R.string.ttl_stat_name2),
                                    String.format("%d", (long) avgSessionVal.dblWinVal), "NO_DATA", null, null, null);
                            addStatValueToCard(layoutStatMain, mviewHierarchy.getResources().getString(R.string.ttl_stat_name3),
                                    String.format("%d", (long) avgSessionVal.dblNoWinVal), "NO_DATA", mviewHierarchy.getResources().getString(R.string.ttl_stat_name3Dop),
                                    "(" + String.format("%d", (long) avgSessionVal.dblNoNVal) + ")", null);
                            addStatValueToCard(layoutStatMain, mviewHierarchy.getResources().getString(R.string.ttl_stat_name4),
                                    String.format("%.2f", avgSessionVal.dblWinrateVal), "NO_DATA", null, null, null);
                            addStatValueToCard(layoutStatMain,mviewHierarchy.getResources().getString(R.string.ttl_stat_name5),
                                    String.format("%.2f", avgSessionVal.dblDamageVal), "NO_DATA", null, null, null);
                            addStatValueToCard(layoutStatMain, mviewHierarchy.getResources().getString( R.string.ttl_stat_name6), String.format("%.2f", avgSessionVal.dblFragsVal), "NO_DATA", null, null, null);
                            addStatValueToCard(layoutStatMain, mviewHierarchy.getResources().getString(R.string.ttl_stat_name7),
                                    String.format("%.2f", avgSessionVal.dblSpotVal), "NO_DATA", null, null, null);
                            addStatValueToCard(layoutStatMain, mviewHierarchy.getResources().getString(R.string.ttl_stat_name8),
                                    String.format("%.2f", avgSessionVal.dblCapVal), "NO_DATA", null, null, null);
                            addStatValueToCard(layoutStatMain,mviewHierarchy.getResources().getString(R.string.ttl_stat_name9),
                                    String.format("%.2f", avgSessionVal.dblDefVal), "NO_DATA", null, null, null);
                            addStatValueToCard(layoutStatMain, mviewHierarchy.getResources().getString(R.string.ttl_stat_name10),
                                    String.format("%.2f", avgSessionVal.dblXPVal), "NO_DATA", null, null, null);
                            addStatValueToCard(layoutStatMain, mviewHierarchy.getResources().getString(R.string.ttl_stat_name13),
                                    String.format("%.2f", avgSessionVal.dblREVal), "NO_DATA", null, null, null);
                            addStatValueToCard(layoutStatMain, mviewHierarchy.getResources().getString(R.string.ttl_stat_name14),
                                    String.format("%.2f", avgSessionVal.dblWN6Val), "NO_DATA", null, null, null);  //WN6
                            addStatValueToCard(layoutStatMain, mviewHierarchy.getResources().getString(R.string.ttl_stat_name15),
                                    String.format("%.2f", avgSessionVal.dblWN8Val), "NO_DATA", null, null, null);   //WN8
                            addStatValueToCard(layoutStatMain, mviewHierarchy.getResources().getString(R.string.ttl_stat_name15),
                                    String.format("%.2f", avgSessionVal.dblWN8ValNew), "NO_DATA", null, null, null); //WN8New

                        }
                        progressDialog.dismiss();
                    }
                });
                } catch (Exception ex) {
                    Log.e("tag", ex.getMessage());
                }
            }
        }.start();
    }

    /**
     * Runs off the UI thread. It assigns avgSessionVal only when the query returns rows, so it
     * stays null for a player with no history.
     */
    void refreshStatisticsBySessionInThread(String sessionCount,String playerID){
        double[] dblFrags,dblDamage,dblSpot,dblWinrate,dblDef,dblCap,dblBattles,dblXP,
                dblWin,dblNoWin,dblNoN,dblWN8new,dblWN8,dblWN6,dblRE;
        SQLiteDatabase db=this.dbHelper.getReadableDatabase();

        double dblFragsVal=0,dblDamageVal=0,dblSpotVal=0,dblWinrateVal=0,dblDefVal=0,dblCapVal=0,dblBattlesVal=0,
                dblXPVal=0,dblWinVal=0,dblNoWinVal=0,dblNoNVal=0,dblWN8ValNew=0,dblWN8Val=0,dblWN6Val=0,dblREVal=0;
        // A blank count adds no LIMIT clause, so every row for the player is read. Otherwise it
        // keeps the newest N rows.
        sessionCount=(sessionCount.equals(""))?sessionCount:"LIMIT "+sessionCount;
        Cursor con2 = db.rawQuery("select *  from " + "stat_history" +
                " where "+"player_id"+" = ? order by "+"battles"+" DESC "+sessionCount , new String[]{playerID});
        if (con2.getCount()>0) {
            con2.moveToFirst();
            dblFrags = new double[con2.getCount()];
            dblDamage = new double[con2.getCount()];
            dblSpot = new double[con2.getCount()];
            dblWinrate = new double[con2.getCount()];
            dblDef = new double[con2.getCount()];
            dblCap = new double[con2.getCount()];
            dblBattles = new double[con2.getCount()];
            dblXP = new double[con2.getCount()];
            dblWin = new double[con2.getCount()];
            dblNoWin = new double[con2.getCount()];
            dblNoN = new double[con2.getCount()];
            dblWN8new = new double[con2.getCount()];
            dblWN8 = new double[con2.getCount()];
            dblWN6 = new double[con2.getCount()];
            dblRE = new double[con2.getCount()];
            for (int i = 0; i < con2.getCount(); i++) {
                dblFrags[i] = con2.getDouble(con2.getColumnIndex("kills"));
                dblDamage[i] = con2.getDouble(con2.getColumnIndex("demage"));
                dblSpot[i] = con2.getDouble(con2.getColumnIndex("spot"));
                dblWinrate[i] = con2.getDouble(con2.getColumnIndex("winrate"));
                dblDef[i] = con2.getDouble(con2.getColumnIndex("def"));
                dblCap[i] = con2.getDouble(con2.getColumnIndex("cap"));
                dblBattles[i] = con2.getDouble(con2.getColumnIndex("battles"));
                dblXP[i] = con2.getDouble(con2.getColumnIndex("exp"));
                dblWin[i] = con2.getDouble(con2.getColumnIndex("wins"));
                dblNoWin[i] = con2.getDouble(con2.getColumnIndex("loss"));
                // Battles that are neither wins nor losses are counted as draws.
                dblNoN[i] = con2.getDouble(con2.getColumnIndex("battles")) - dblWin[i] - dblNoWin[i];
                dblWN8new[i] = updateWN8_rating_new(playerID,i)[0];
                // A result of -1 from updateWN8_rating_new falls back to the rating stored in the
                // row.
                if (dblWN8new[i]==-1){
                    dblWN8new[i] = con2.getDouble(con2.getColumnIndex("wn8"));
                }
                dblWN8[i] = con2.getDouble(con2.getColumnIndex("wn8"));
                dblWN6[i] = updateWN8_rating_new(playerID,i)[1];
                if (dblWN6[i]==-1){
                    dblWN6[i] = con2.getDouble(con2.getColumnIndex("wn6"));
                }
                dblRE[i] = updateWN8_rating_new(playerID,i)[2];
                if (dblRE[i]==-1){
                    dblRE[i] = con2.getDouble(con2.getColumnIndex("reff"));
                }
                con2.moveToNext();
            }
            con2.close();
        }else{
            con2.close();
            return;
        }
        // This is the number of battles between the oldest and newest rows read. With a single row
        // it is 0, the loop below never runs, and every figure stays 0.
        double dblBattlesAll=dblBattles[0]-dblBattles[dblBattles.length-1];

        double t=0;
        for (int i = 0; i < dblBattles.length - 1; i++) {

            // Treat each stored value as an average over all battles up to its row. Then (a_i*b_i
            // - a_{i+1}*b_{i+1})/(b_i - b_{i+1}) gives the average over only the battles between
            // the two rows. For example, 1000 over 100 battles and about 1090.91 over 110 battles
            // give t=100/110, so (1090.91-909.09)/(10/110) = 2000. Each interval average is then
            // weighted by its battle share of dblBattlesAll.
            t=dblBattles[i+1]/dblBattles[i];
            dblFragsVal = dblFragsVal + ((dblFrags[i] - dblFrags[i + 1]*t) /
                    (((dblBattles[i])-(dblBattles[i+1]))/dblBattles[i]))*(dblBattles[i] - dblBattles[i + 1])/dblBattlesAll;

            dblDamageVal = dblDamageVal + ((dblDamage[i] - dblDamage[i + 1]*t) /
                    (((dblBattles[i])-(dblBattles[i+1]))/dblBattles[i]))*(dblBattles[i] - dblBattles[i + 1])/dblBattlesAll;

            dblSpotVal = dblSpotVal + ((dblSpot[i] - dblSpot[i + 1]*t) /
                    (((dblBattles[i])-(dblBattles[i+1]))/dblBattles[i]))*(dblBattles[i] - dblBattles[i + 1])/dblBattlesAll;

            dblWinrateVal = dblWinrateVal + ((dblWinrate[i] - dblWinrate[i + 1]*t) /
                    (((dblBattles[i])-(dblBattles[i+1]))/dblBattles[i]))*(dblBattles[i] - dblBattles[i + 1])/dblBattlesAll;

            dblDefVal = dblDefVal + ((dblDef[i] - dblDef[i + 1]*t) /
                    (((dblBattles[i])-(dblBattles[i+1]))/dblBattles[i]))*(dblBattles[i] - dblBattles[i + 1])/dblBattlesAll;

            dblCapVal = dblCapVal + ((dblCap[i] - dblCap[i + 1]*t) /
                    (((dblBattles[i])-(dblBattles[i+1]))/dblBattles[i]))*(dblBattles[i] - dblBattles[i + 1])/dblBattlesAll;

            dblBattlesVal = dblBattlesVal + dblBattles[i];

            dblXPVal = dblXPVal + ((dblXP[i] - dblXP[i + 1]*t) /
                    (((dblBattles[i])-(dblBattles[i+1]))/dblBattles[i]))*(dblBattles[i] - dblBattles[i + 1])/dblBattlesAll;

            // Win, loss and draw counts are cumulative, so these differences telescope to first
            // minus last. For example, 60 and 55 wins give 5.
            dblWinVal = dblWinVal+dblWin[i]-dblWin[i + 1];

            dblNoWinVal = dblNoWinVal+dblNoWin[i]-dblNoWin[i + 1];

            dblNoNVal = dblNoNVal+dblNoN[i]-dblNoN[i + 1];

            // WN8new, WN6 and RE are not recovered per interval. Each takes the later row's value
            // weighted by the interval's battle share.
            dblWN8ValNew = dblWN8ValNew+dblWN8new[i]*(dblBattles[i] - dblBattles[i + 1])/dblBattlesAll;

            dblWN8Val = dblWN8Val+((dblWN8[i] - dblWN8[i + 1]*t) /
                    (((dblBattles[i])-(dblBattles[i+1]))/dblBattles[i]))*(dblBattles[i] - dblBattles[i + 1])/dblBattlesAll;

            dblWN6Val = dblWN6Val+dblWN6[i]*(dblBattles[i] - dblBattles[i + 1])/dblBattlesAll;


            dblREVal = dblREVal+dblRE[i]*(dblBattles[i] - dblBattles[i + 1])/dblBattlesAll;

        }

        avgSessionVal=new AvgSessionVal();
        avgSessionVal.dblFragsVal=dblFragsVal;
        avgSessionVal.dblDamageVal=dblDamageVal;
        avgSessionVal.dblSpotVal=dblSpotVal;
        avgSessionVal.dblWinrateVal=dblWinrateVal;
        avgSessionVal.dblDefVal=dblDefVal;
        avgSessionVal.dblCapVal=dblCapVal;
        avgSessionVal.dblBattlesVal=dblBattlesVal;
        avgSessionVal.dblXPVal=dblXPVal;
        avgSessionVal.dblWinVal=dblWinVal;
        avgSessionVal.dblNoWinVal=dblNoWinVal;
        avgSessionVal.dblNoNVal=dblNoNVal;
        avgSessionVal.dblWN8ValNew=dblWN8ValNew;
        avgSessionVal.dblWN8Val=dblWN8Val;
        avgSessionVal.dblWN6Val=dblWN6Val;
        avgSessionVal.dblREVal=dblREVal;
        avgSessionVal.dblBattlesAll=dblBattlesAll;
    }

}
