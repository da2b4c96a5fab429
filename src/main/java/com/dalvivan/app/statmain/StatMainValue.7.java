package com.dalvivan.app.statmain;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvivan.app.DatabaseHelper;
import com.dalvivan.app.JSONParser;
import com.dalvivan.app.R;
import com.dalvivan.app.ServersChangeHelper;
import com.dalvivan.app.Tanks;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatMainValue extends Fragment {
    public String[] StatName;
    public String[] StatValue;
    Tanks[] TankArray;
    public boolean mStatUpdate;

    private ArrayList<HashMap<String, Object>> statList;
    ProgressDialog progressDialog;
    DatabaseHelper dbHelper;
    SQLiteDatabase sdb;
    String ServerZone;
    String AppId;

    public class MyArrayAdapter extends ArrayAdapter<String> {

        private MyArrayAdapter playerArrayAdapter = null;
        private TextView valueEditText = null;
        private TextView nameEditText = null;
        private TextView deltaEditText = null;
        private Context context;
        protected ListView mListView;

        public MyArrayAdapter(Context context, ListView aListView, List<String> objects) {
            super(context, R.layout.simple_list_stat_item, objects);
            playerArrayAdapter = this;
            this.context = context;
            mListView = aListView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = null;

            final int pos = position;
            // A fresh row is inflated on every call and convertView is ignored, so each row is
            // built from statList alone.
            rowView = inflater.inflate(R.layout.simple_list_stat_item, parent, false);
            valueEditText = (TextView) rowView.findViewById(R.id.textStatValue);
            nameEditText = (TextView) rowView.findViewById(R.id.textStatName);
            deltaEditText = (TextView) rowView.findViewById(R.id.textStatDelta);
            // The order is value, name, delta, and the indexes below depend on it.
            Object[] TextArray = {statList.get(pos).get("textStatValue"), statList.get(pos).get("textStatName"), statList.get(pos).get("textDelta")};

            nameEditText.setText(TextArray[1].toString());

            if (TextArray[0] != null) {
                valueEditText.setText(TextArray[0].toString());
                // "NO_DATA" marks a row without a delta, so the delta view keeps its layout text
                // and gets no color.
                if(!TextArray[2].toString().equals("NO_DATA")) {
                    deltaEditText.setText(TextArray[2].toString());
                    setLableColor(deltaEditText);
                }
            }

            // Rows holding win rate and ratings get a color by their value
            switch (position) {
                case 3:
                    // The value is shown as a percentage with a comma decimal, so "55,3%" is
                    // parsed as 55.3. A null value here, or in the three cases below, throws,
                    // because the null check above does not cover the switch.
                    float pct = Float.parseFloat(TextArray[0].toString().replace("%", "").replace(",", "."));
                    valueEditText.setTextColor(getColorByWins(pct));
                    break;
                case 11:
                    // A comma decimal is turned into a dot so that "1234,5" parses as 1234.5. The
                    // same applies to WN6 and WN8 below.
                    float eff = Float.parseFloat(TextArray[0].toString().replace(",", "."));
                    valueEditText.setTextColor(getColorByEFF(eff));
                    break;
                case 12:
                    float wn6 = Float.parseFloat(TextArray[0].toString().replace(",", "."));
                    valueEditText.setTextColor(getColorByWN6(wn6));
                    break;
                case 13:
                    float wn8 = Float.parseFloat(TextArray[0].toString().replace(",", "."));
                    valueEditText.setTextColor(getColorByWN8(wn8));
                    break;
                default:

            }
            return rowView;

        }
    }

    /**
     * doInBackground runs off the UI thread and writes the fragment's fields. onPostExecute then
     * reads them on the UI thread.
     */
    private class PrefetchDataCurrency extends AsyncTask<Void, Void, Void>
    {
        private ProgressDialog progressDialog;
        private String dataname="data";
        @Override
        protected Void doInBackground(Void... voids) {

            sdb=dbHelper.getWritableDatabase();
            // Column indexes used below: 0 is cat_name, 1 is player_id and 3 is server. Only the
            // first active row is used.
            Cursor cursor=sdb.query("main_player", new String[]{"cat_name", "player_id", "active", "server"}, "active" + "= ?", new String[]{"1"}, null, null, null);
            if(cursor.getCount()>0)
            {
                cursor.moveToFirst();

                ServersChangeHelper sch = new ServersChangeHelper();
                // Zone and AppId come from the player's server name and are reused for every
                // request in this task.
                ServerZone = sch.GetZomeByServerName(cursor.getString(3));
                AppId = sch.GetAppIdByServerName(cursor.getString(3));

                // Sorted by battles descending, so the first row is the highest battle count
                // stored for this player.
                Cursor c_stat_history =sdb.rawQuery("SELECT battles from stat_history where player_id = ? order by battles DESC", new String[]{cursor.getString(1)});
                if(c_stat_history.getCount()>0)
                {
                    c_stat_history.moveToFirst();
                    long MainPlayerBattlesInStat = Long.parseLong(c_stat_history.getString(0));

                    JSONParser jParser = new JSONParser();
                    JSONObject jarrayObj = jParser.getJSONObjFromUrl("http://api.worldoftanks."+ServerZone+"/wot/account/info/?fields=statistics.all.battles&account_id="+cursor.getString(1)+"&application_id="+AppId);
                    if(jarrayObj!=null)
                    {
                        // A parse failure here is swallowed and mStatUpdate keeps its previous
                        // value. Control then falls through to the full download.
                        try
                        {
                            JSONObject jobjdata=jarrayObj.getJSONObject("data");
                            JSONObject jobjidplayer=jobjdata.getJSONObject(cursor.getString(1));
                            JSONObject jobjstatictic=jobjidplayer.getJSONObject("statistics");
                            JSONObject jobjstaticticall=jobjstatictic.getJSONObject("all");

                            // Equal counts mean no battles since the last snapshot, so the full
                            // download is skipped only if tank_stat_last already holds rows for
                            // this player. Otherwise mStatUpdate is set true and the fetch below
                            // runs.
                            if(MainPlayerBattlesInStat == Long.parseLong(jobjstaticticall.getString("battles"))) {
                                mStatUpdate = false;

                                Cursor cursor_check_tanks_stat=sdb.rawQuery("SELECT player_id from tank_stat_last where player_id = ?", new String[]{cursor.getString(1)});
                                if (cursor_check_tanks_stat.getCount() == 0){
                                    mStatUpdate = true;
                                } else {
                                    // This early return leaves StatName, StatValue and TankArray
                                    // as they were and skips closing cursor. onPostExecute still
                                    // runs doLoadAllStatistics.
                                    return null;
                                }


                            } else{
                                mStatUpdate = true;
                            }

                        }
                        catch(JSONException jsone)
                        {

                        }
                    }
                }

                JSONParser jParser = new JSONParser();
                JSONObject jarrayObj = jParser.getJSONObjFromUrl("http://api.worldoftanks."+ServerZone+"/wot/account/info/?account_id="+cursor.getString(1)+"&application_id="+AppId);
                if(jarrayObj!=null)
                {
                    // Both arrays are replaced only when the response is non-null. If a field
                    // below is missing, the JSONException stops filling, and the later slots stay
                    // null.
                    StatName=new String[14];
                    StatValue=new String[14];


                    try
                    {
                        JSONObject jobjdata=jarrayObj.getJSONObject("data");
                        JSONObject jobjidplayer=jobjdata.getJSONObject(cursor.getString(1));
                        JSONObject jobjstatictic=jobjidplayer.getJSONObject("statistics");
                        JSONObject jobjstaticticall=jobjstatictic.getJSONObject("all");

                        // The slots follow a fixed order. Indexes 0 to 10 come from the API, 11 is
                        // always "0", 12 is player_id and 13 is cat_name from main_player.
                        StatName[0]=jobjstaticticall.getString("battles");
                        StatName[1]=jobjstaticticall.getString("wins");
                        StatName[2]=jobjstaticticall.getString("losses");
                        StatName[3]=jobjstaticticall.getString("damage_dealt");
                        StatName[4]=jobjstaticticall.getString("frags");
                        StatName[5]=jobjstaticticall.getString("spotted");
                        StatName[6]=jobjstaticticall.getString("capture_points");
                        StatName[7]=jobjstaticticall.getString("dropped_capture_points");
                        StatName[8]=jobjstaticticall.getString("xp");
                        StatName[9]=jobjidplayer.getString("global_rating");
                        StatName[10]=jobjidplayer.getString("last_battle_time");
                        StatName[11]="0";
                        StatName[12]=cursor.getString(1);
                        StatName[13]=cursor.getString(0);
                    }
                    catch(JSONException jsone)
                    {
                    }
                }

                // Tank stats are fetched even when the account info request failed or returned
                // null.
                refresh_player_tanks_new(cursor.getString(1), ServerZone, AppId);

                cursor.close();
            }

            return null;
        }


        protected void  refresh_player_tanks_new(String Player_id, String ServerZone, String AppId)
        {
            JSONParser jParser = new JSONParser();
            JSONObject jarrayObj = jParser.getJSONObjFromUrl("http://api.worldoftanks."+ServerZone+"/wot/tanks/stats/?fields=all,account_id,max_xp,max_frags,mark_of_mastery,tank_id&account_id="+Player_id+"&application_id="+AppId);
            if(jarrayObj!=null)
            {
                try
                {
                    JSONObject jobjdata=jarrayObj.getJSONObject("data");
                    JSONArray jobjidplayer=jobjdata.getJSONArray(Player_id);

                    // The array is sized to the response. If an entry fails to parse, it and the
                    // entries after it stay null.
                    TankArray = new Tanks[jobjidplayer.length()];

                    for(int i=0;i<jobjidplayer.length();i++)
                    {


                        JSONObject objTanks=jobjidplayer.getJSONObject(i);
                        JSONObject objTanksAll=objTanks.getJSONObject("all");

                        Tanks PlayerTankArray=new Tanks();
                        PlayerTankArray.max_xp=objTanks.getString("max_xp");
                        PlayerTankArray.max_frags=objTanks.getString("max_frags");
                        PlayerTankArray.mark_of_mastery=objTanks.getString("mark_of_mastery");
                        PlayerTankArray.tank_id=objTanks.getString("tank_id");
                        PlayerTankArray.spotted=objTanksAll.getString("spotted");
                        PlayerTankArray.hits=objTanksAll.getString("hits");
                        PlayerTankArray.battle_avg_xp=objTanksAll.getString("battle_avg_xp");
                        PlayerTankArray.draws=objTanksAll.getString("draws");
                        PlayerTankArray.wins=objTanksAll.getString("wins");
                        PlayerTankArray.losses=objTanksAll.getString("losses");
                        PlayerTankArray.capture_points=objTanksAll.getString("capture_points");
                        PlayerTankArray.battles=objTanksAll.getString("battles");
                        PlayerTankArray.damage_dealt=objTanksAll.getString("damage_dealt");
                        PlayerTankArray.hits_percents=objTanksAll.getString("hits_percents");
                        PlayerTankArray.damage_received=objTanksAll.getString("damage_received");
                        PlayerTankArray.shots=objTanksAll.getString("shots");
                        PlayerTankArray.xp=objTanksAll.getString("xp");
                        PlayerTankArray.frags=objTanksAll.getString("frags");
                        PlayerTankArray.survived_battles=objTanksAll.getString("survived_battles");
                        PlayerTankArray.dropped_capture_points=objTanksAll.getString("dropped_capture_points");
                        TankArray[i] = PlayerTankArray;
                    }
                }
                catch(JSONException jsone)
                {

                }
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            doLoadAllStatistics();
            if(progressDialog!=null)
                progressDialog.dismiss();
        }

    }
}
