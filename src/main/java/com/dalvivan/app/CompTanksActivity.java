/*
 * Shows a list of tanks that at least two of the chosen players have played, each row with a
 * horizontal bar chart of every owner's win percentage. The activity hosts the toolbar and one
 * fragment. The fragment reads the active server from the local database and the comma-separated
 * player ids and names from the launching intent. It then starts a background task that downloads
 * each player's per-tank wins and battles. When that task finishes, the fragment matches them
 * against the local tank table and hands the matching tanks to a list adapter that draws the rows.
 */
package com.dalvivan.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompTanksActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, so adding it again here would stack a second copy in the
        // container.
        setContentView(R.layout.activity_comp_tanks);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new PlaceholderFragment()).commit();
        }
        // The layout's toolbar becomes the action bar, so the up arrow enabled below arrives in
        // onOptionsItemSelected as android.R.id.home.
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbarComp);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu resource is inflated, so the menu stays empty while this still reports that it
        // should be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Settings is consumed with no action, home closes the activity, and any other item goes
        // to the superclass, whose answer is returned.
        int id = item.getItemId();
        boolean s = true;
        if (id == R.id.action_settings) {

        } else {
            if (id == android.R.id.home) finish();
            else s = super.onOptionsItemSelected(item);
        }
        return s;
    }

    public static class PlaceholderFragment extends Fragment {

        /**
         * A request URL is this prefix, then the server zone, then one of the paths below, then
         * ids and the application id, as assembled in doInBackground.
         */
        private final static String URL_SITE = "http://api.worldoftanks.";
        private final static String URL_STAT_PLAYER_LIST = "/wot/account/info/?fields=global_rating,nickname,account_id,statistics.max_xp,statistics.all&account_id=";
        private final static String URL_BATTLES_PLAYER ="/wot/account/info/?fields=statistics.all.battles&account_id=";
        private final static String URL_STAT_PLAYER = "/wot/account/info/?account_id=";
        private final static String URL_TANKS_STAT = "/wot/account/tanks/?account_id=";
        private final static String URL_TANKS_LIST = "/wot/encyclopedia/tanks/?application_id=";
        private final static String URL_TANKS_STAT_LIST= "/wot/tanks/stats/?fields=all.wins,all.battles,account_id,tank_id&account_id=";
        private static Integer MAX_PLAYER = 5;

        /**
         * One entry per player id from the intent, in intent order; the background task fills each
         * entry's PlayerTanks, and that order fixes the slot each player gets in every comparison.
         */
        PlayerList[]ListSearchPlayer;
        PlayerList[]PlayerListWT;

        String ServerName;
        String ServerZone;
        String mPlayerList;
        String mPlayerListName;
        String AppId;

        Tanks[]TankArray;
        PlayerTank[]arrayPT;
        PlayerListStat[]PlayerList;
        View mrootView;
        private ArrayList<String> playerListStat;
        /**
         * Number of ids in the player_list extra; getView loops to this bound over each tank's
         * per-player slots, which have the same length as ListSearchPlayer.
         */
        Integer maxplayer;
        DatabaseHelper dbHelper;
        SQLiteDatabase sdb;
        /**
         * Compacted list of compared tanks, in descending level order; list position n in the
         * adapter reads element n here.
         */
        TanksCompList []tanksCompListRez;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Cursor main_player_cursor;

            // The root is kept in a field because the list, the adapter and the click handler all
            // reach views and resources through it after this method has returned.
            View rootView = inflater.inflate(R.layout.comp_tanks_main, container, false);
            mrootView = rootView;

            dbHelper = new DatabaseHelper(getActivity(),"database.db",null,DatabaseHelper.DATABASE_VERSION);
            SQLiteDatabase fdb=dbHelper.getReadableDatabase();
            // Only the row with active = 1 is used; its server column (index 3) picks the zone and
            // application id for every request.
            main_player_cursor=fdb.query("main_player", new String[] {"cat_name", "player_id","active","server"},
                    "active" + "= ?", new String[] {"1"}, null, null, null);
            // Without an active player the method returns before any download starts, leaving the
            // layout empty apart from the toast.
            if (!main_player_cursor.moveToFirst()){
                main_player_cursor.close();
                Toast.makeText(getActivity(), getString(R.string.no_select), Toast.LENGTH_SHORT).show();
                return rootView;
            }
            playerListStat = new ArrayList<String>();

            ServersChangeHelper sch = new ServersChangeHelper();

            ServerZone = sch.GetZomeByServerName(main_player_cursor.getString(3));
            ServerName = main_player_cursor.getString(3);
            AppId = sch.GetAppIdByServerName(main_player_cursor.getString(3));
            main_player_cursor.close();

            mPlayerList = getActivity().getIntent().getStringExtra("player_list");
            mPlayerListName = getActivity().getIntent().getStringExtra("player_list_name");

            // Ids and names are paired by position, e.g. ids "111,222" with names "A,B" give two
            // entries, 111/A and 222/B. If the id list is empty, ListSearchPlayer stays null and
            // the task later shows the load-error toast.
            if (mPlayerList.toString().length()>0) {
                maxplayer=mPlayerList.split("\\,").length;
                ListSearchPlayer = new PlayerList[maxplayer];

                for (int i=0; i<maxplayer;i++){
                    ListSearchPlayer[i] = new PlayerList();
                    ListSearchPlayer[i].PlayerID = mPlayerList.split("\\,")[i];
                    ListSearchPlayer[i].PlayerName = mPlayerListName.split("\\,")[i];
                }
            }

            // The download runs off the main thread; the list is only built in onPostExecute,
            // after all players have been fetched.
            new PrefetchDataCurrencyTanks().execute();
            return rootView;
        }

        /**
         * Walks every tank in the local table, keeps those that TanksOnPlayer accepts, copies the
         * table's nation, level, type and name onto them, and binds the result to the list.
         */
        private void TanksCompUpdate(){

            TanksCompList []tanksCompList;
            List<String> StatListForView = new ArrayList<String>();

            int CountTanks=0;

            ListView lv = (ListView) mrootView.findViewById(R.id.listViewTanksComp);

            SQLiteDatabase fdb=dbHelper.getReadableDatabase();
            // The level column is cast to a number so that ordering is numeric; for example level
            // 10 sorts above level 9 instead of between 1 and 2.
            Cursor dbCursor = fdb.rawQuery("select t.*, CAST(t." + "level" + " as decimal) as T_LEVEL from " +
                    "tanks"+" t ORDER BY T_LEVEL DESC", null);
            if (dbCursor.getCount()>0){
                // This array has one slot per table row; rejected tanks leave null slots, which
                // the second pass below drops.
                tanksCompList = new TanksCompList[dbCursor.getCount()];
                dbCursor.moveToFirst();
                int i=0;
                do {
                    String tank_id = dbCursor.getString(dbCursor.getColumnIndex("tank_id"));
                    tanksCompList[i]=TanksOnPlayer(tank_id);
                    if (tanksCompList[i]!=null){
                        tanksCompList[i].nation=dbCursor.getString(dbCursor.getColumnIndex("nation_i18n"));
                        tanksCompList[i].level=dbCursor.getString(dbCursor.getColumnIndex("level"));
                        tanksCompList[i].tank_class=dbCursor.getString(dbCursor.getColumnIndex("type"));
                        tanksCompList[i].tank_name=dbCursor.getString(dbCursor.getColumnIndex("name_i18n"));
                        CountTanks++;
                    }
                    i++;
                } while (dbCursor.moveToNext());
                // When no tank is shared by two players, no adapter is set and the list stays
                // empty.
                if (CountTanks>0){
                    tanksCompListRez = new TanksCompList[CountTanks];
                    i=0;
                    for (int j=0;j<tanksCompList.length;j++){
                        if (tanksCompList[j]!=null){
                            tanksCompListRez[i] = tanksCompList[j];
                            i++;
                            // The adapter only needs the count from this list; each row's content
                            // comes from tanksCompListRez at the same position.
                            StatListForView.add("");
                        }
                    }

                    MyArrayAdapter adapter = new MyArrayAdapter(mrootView.getContext(), lv, StatListForView);

                    lv.setAdapter(adapter);

                    lv.setOnScrollListener(new AbsListView.OnScrollListener() {

                        @Override
                        public void onScrollStateChanged(AbsListView view, int scrollState) {

                            System.gc();

                        }

                        @Override
                        public void onScroll(AbsListView view,
                                             int firstVisibleItem, int visibleItemCount,
                                             int totalItemCount) {

                            System.gc();

                        }
                    });
                }

            }
            dbCursor.close();
        }
        /**
         * Builds the comparison entry for one tank across all searched players.
         */
        private TanksCompList TanksOnPlayer(String tank_id){
            int PlayerHaveTankCount=0;

            TanksCompList tanksCompList= new TanksCompList();
            tanksCompList.tank_id = tank_id;
            // Slots match ListSearchPlayer indices, so a player who has not played the tank leaves
            // a null slot rather than shifting later players.
            tanksCompList.tanks = new Tanks[ListSearchPlayer.length];

            for (int i=0; i<ListSearchPlayer.length;i++){
                // A player whose tanks did not load has no PlayerTanks and owns nothing here.
                if (ListSearchPlayer[i].PlayerTanks == null) continue;
                for (int j=0; j<ListSearchPlayer[i].PlayerTanks.length;j++){
                    // A tank counts only if its id matches and its battle count string is not "0".
                    // This also means getView never divides by zero battles. For three players,
                    // two of them with battles on the tank, the count ends at 2 and the entry is
                    // kept.
                    if (ListSearchPlayer[i].PlayerTanks[j].tank_id.equals(tank_id)&&(!ListSearchPlayer[i].PlayerTanks[j].battles.equals("0"))){
                        PlayerHaveTankCount++;
                        // The player's own Tanks object is stored and then tagged with that
                        // player's id and name, so it is shared with PlayerTanks rather than
                        // copied.
                        tanksCompList.tanks[i]=ListSearchPlayer[i].PlayerTanks[j];
                        tanksCompList.tanks[i].player_id=ListSearchPlayer[i].PlayerID;
                        tanksCompList.tanks[i].player_name=ListSearchPlayer[i].PlayerName;
                    }
                }
            }
            // only tanks owned by at least two players are compared
            if (PlayerHaveTankCount<=1) tanksCompList=null;

            return tanksCompList;
        }
        /**
         * Maps a level from 1 to 10 to its Roman numeral, e.g. "7" gives "VII". Other numbers fall
         * through to the initial "I". Text that is not an integer makes new Integer throw
         * NumberFormatException.
         */
        String getLevelString(String strLevelArab){
            String strLevelRim="I";
            switch(new Integer(strLevelArab)){
                case 1: strLevelRim="I"; break;
                case 2: strLevelRim="II"; break;
                case 3: strLevelRim="III"; break;
                case 4: strLevelRim="IV"; break;
                case 5: strLevelRim="V"; break;
                case 6: strLevelRim="VI"; break;
                case 7: strLevelRim="VII"; break;
                case 8: strLevelRim="VIII"; break;
                case 9: strLevelRim="IX"; break;
                case 10: strLevelRim="X"; break;
            }
            return strLevelRim;
        }
        /**
         * Builds each row from tanksCompListRez[position]: the tank's name, level and hidden id, a
         * detail link, the win-rate chart, and class and nation icons.
         */
        public class MyArrayAdapter extends ArrayAdapter<String> {
            private MyArrayAdapter playerArrayAdapter = null;
            private TextView textViewLevel = null;
            private TextView textViewName = null;
            private TextView textViewTankId = null;
            private TextView textViewDetail = null;
            private Context context;

            protected ListView mListView;

            public MyArrayAdapter(Context Context, ListView listView, List<String> values) {
                super(Context, R.layout.comp_tanks_item, values);
                playerArrayAdapter = this;
                context = Context;
                mListView = listView;
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // A fresh row is inflated on every call and convertView is not reused, so no state
                // carries over between rows; the text view fields only ever hold the latest row's
                // views.
                final View view = inflater.inflate(R.layout.comp_tanks_item, parent, false);

                textViewLevel = (TextView) view.findViewById(R.id.textViewLevel);
                textViewName = (TextView) view.findViewById(R.id.textViewTanks);
                textViewTankId = (TextView) view.findViewById(R.id.textViewTId);
                textViewDetail = (TextView) view.findViewById(R.id.textViewDetail);

                textViewName.setText(tanksCompListRez[position].tank_name);
                textViewLevel.setText(getLevelString(tanksCompListRez[position].level));
                textViewTankId.setText(tanksCompListRez[position].tank_id);

                textViewDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        intent = new Intent(mrootView.getContext(), CompTanksDetailActivity.class);
                        // The tank id is read back from the hidden id view in the clicked view's
                        // parent layout, so the listener does not need to capture the position.
                        // Both comma lists are passed on unchanged for the detail screen.
                        intent.putExtra("tank_id", ((TextView) ((LinearLayout) v.getParent()).findViewById(R.id.textViewTId)).getText());
                        intent.putExtra("player_id_list", mPlayerList);
                        intent.putExtra("player_name_list", mPlayerListName);
                        startActivity(intent);
                    }
                });

                HorizontalBarChart mChart = (HorizontalBarChart) view.findViewById(R.id.chartTank1);
                mChart.setDrawBarShadow(false);
                mChart.setMaxVisibleValueCount(60);
                mChart.setPinchZoom(false);
                mChart.setDrawGridBackground(false);
                mChart.setDrawValueAboveBar(true);
                mChart.getDescription().setEnabled(false);

                Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");

                XAxis xl =  mChart.getXAxis();
                xl.setPosition(XAxis.XAxisPosition.BOTTOM);
                xl.setTypeface(tf);
                xl.setDrawAxisLine(true);
                xl.setDrawGridLines(true);
                xl.setGridLineWidth(0.3f);
                xl.setDrawGridLines(false);
                xl.setDrawLabels(true);

                YAxis yl = mChart.getAxisLeft();
                yl.setEnabled(false);
                yl.setTypeface(tf);
                yl.setDrawAxisLine(true);
                yl.setDrawGridLines(true);
                yl.setGridLineWidth(0.3f);
                yl.setDrawGridLines(true);


                YAxis yr =  mChart.getAxisRight();
                yr.setEnabled(true);
                yr.setTypeface(tf);
                yr.setDrawAxisLine(true);
                yr.setDrawGridLines(false);

                ArrayList<String> xVals = new ArrayList<String>();
                ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
                int j=0;
                // Bars are numbered consecutively, only for players who own the tank, while xVals
                // grows in step with them, so the axis formatter can map bar index j back to that
                // player's name.
                for (int i=0; i<maxplayer; i++){
                    if (tanksCompListRez[position].tanks[i]!=null){
                        xVals.add(tanksCompListRez[position].tanks[i].player_name);
                        // Win percentage is wins divided by battles times 100; for example 55 wins
                        // in 100 battles gives a bar of 55.0.
                        float temp = Float.parseFloat(tanksCompListRez[position].tanks[i].wins) / Float.parseFloat(tanksCompListRez[position].tanks[i].battles) * 100;
                        yVals1.add(new BarEntry(j, temp, temp));
                        j++;
                    }
                }
                xl.setLabelCount(j);
                BarDataSet set1;
                set1 = new BarDataSet(yVals1, "DataSet");
                set1.setDrawValues(true);
                set1.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        return "" + value;
                    }
                });

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                BarData data = new BarData(dataSets);
                data.setValueTextSize(10f);
                data.setValueTypeface(tf);
                data.setDrawValues(true);
                data.setValueTextColor(Color.RED);
                data.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        return "" + value;
                    }
                });

                mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        return xVals.get((int)value);
                    }
                });

                mChart.setMaxVisibleValueCount(60);
                mChart.setData(data);
                ViewGroup.LayoutParams lp = mChart.getLayoutParams();
                // Chart height grows with the bar count: at 480 dpi with two bars it is 480 × 3 ×
                // 0.2 = 288 pixels.
                lp.height = (int) ( mrootView.getResources().getDisplayMetrics().densityDpi * (j+1) * .2);
                mChart.setLayoutParams(lp);

                Legend l = mChart.getLegend();
                l.setEnabled(false);

                mChart.invalidate();

                ImageView imageView;
                imageView = (ImageView)view.findViewById(R.id.imageViewClass);
                // The icon follows the tank's type string; a type matching none of these five
                // keeps whatever image the row layout sets.
                if (tanksCompListRez[position].tank_class.equals("heavyTank")) imageView.setImageResource(R.drawable.tank_ico_tt);
                if (tanksCompListRez[position].tank_class.equals("mediumTank")) imageView.setImageResource(R.drawable.tank_ico_st);
                if (tanksCompListRez[position].tank_class.equals("SPG")) imageView.setImageResource(R.drawable.tank_ico_ar);
                if (tanksCompListRez[position].tank_class.equals("AT-SPG")) imageView.setImageResource(R.drawable.tank_ico_pt);
                if (tanksCompListRez[position].tank_class.equals("lightTank")) imageView.setImageResource(R.drawable.tank_ico_lt);

                imageView = (ImageView)view.findViewById(R.id.imageViewNat);

                // Each nation icon is chosen when the nation text equals either of its two listed
                // spellings; any other nation keeps the layout's default image.
                if ((tanksCompListRez[position].nation.equals("СССР")) || (tanksCompListRez[position].nation.equals("U.S.S.R.")))
                    imageView.setImageResource(R.drawable.nation_ussr);
                if ((tanksCompListRez[position].nation.equals("Германия")) || (tanksCompListRez[position].nation.equals("Germany")))
                    imageView.setImageResource(R.drawable.nation_ger);
                if ((tanksCompListRez[position].nation.equals("США"))|| (tanksCompListRez[position].nation.equals("U.S.A.")))
                    imageView.setImageResource(R.drawable.nation_usa);
                if ((tanksCompListRez[position].nation.equals("Франция"))|| (tanksCompListRez[position].nation.equals("France")))
                    imageView.setImageResource(R.drawable.nation_franc);
                if ((tanksCompListRez[position].nation.equals("Япония"))|| (tanksCompListRez[position].nation.equals("Japan")))
                    imageView.setImageResource(R.drawable.nation_jap);
                if ((tanksCompListRez[position].nation.equals("Китай"))|| (tanksCompListRez[position].nation.equals("China")))
                    imageView.setImageResource(R.drawable.nation_china);
                if ((tanksCompListRez[position].nation.equals("Великобритания"))|| (tanksCompListRez[position].nation.equals("U.K.")))
                    imageView.setImageResource(R.drawable.nation_eng);
                if ((tanksCompListRez[position].nation.equals("Чехословакия"))|| (tanksCompListRez[position].nation.equals("Czechoslovakia")))
                    imageView.setImageResource(R.drawable.nation_czech);
                if ((tanksCompListRez[position].nation.equals("Швеция"))|| (tanksCompListRez[position].nation.equals("Sweden")))
                    imageView.setImageResource(R.drawable.nation_sweden);

                return view;
            }
        }
        /**
         * onPreExecute shows the wait dialog on the UI thread. doInBackground then fetches each
         * player's tank stats in sequence. onPostExecute, back on the UI thread, builds the list
         * and dismisses the dialog.
         */
        private class PrefetchDataCurrencyTanks extends AsyncTask<Void, Void, Void> {
            private ProgressDialog progressDialog;
            private String dataname = "data";
            @Override
            protected Void doInBackground(Void... arg0) {
                if (ListSearchPlayer!=null && ListSearchPlayer.length>0){
                    JSONObject jarrayObj;
                    JSONObject jobjdata;
                    JSONArray jobjidplayer;

                    for(int j=0; j<ListSearchPlayer.length; j++){
                        JSONParser jParser = new JSONParser();
                        // The URL asks only for wins, battles, account id and tank id, and is
                        // built from the zone, the player's id and the server's application id.
                        jarrayObj = jParser.getJSONObjFromUrl(URL_SITE +
                                ServerZone +
                                URL_TANKS_STAT_LIST +
                                ListSearchPlayer[j].PlayerID +
                                "&application_id=" +
                                AppId);

                        if (jarrayObj!=null){
                            try {
                                // The response's "data" object is keyed by player id, and each key
                                // holds an array of tank records whose "all" object carries the
                                // wins and battles.
                                jobjdata = jarrayObj.getJSONObject(dataname); //'data':
                                jobjidplayer=jobjdata.getJSONArray(ListSearchPlayer[j].PlayerID);
                                TankArray = new Tanks[jobjidplayer.length()];

                                for (int i=0;i<jobjidplayer.length();i++){
                                    JSONObject objTanks = jobjidplayer.getJSONObject(i);
                                    JSONObject objTanksAll = objTanks.getJSONObject("all");
                                    Tanks PlayerTankArray = new Tanks();
                                    PlayerTankArray.tank_id = objTanks.getString("tank_id");
                                    PlayerTankArray.wins = objTanksAll.getString("wins");
                                    PlayerTankArray.battles = objTanksAll.getString("battles");
                                    TankArray[i]=PlayerTankArray;
                                }
                                // PlayerTanks is set only after the whole array parses. A
                                // JSONException or a null response leaves that player's
                                // PlayerTanks null, and TanksOnPlayer then skips that player.
                                ListSearchPlayer[j].PlayerTanks=TankArray;
                                // TankArray is only scratch space shared across loop passes;
                                // clearing it here stops the next player's array from being
                                // confused with this one.
                                TankArray = null;
                            }
                            catch (JSONException e) { }
                        }
                    }
                }
                return null;
            }
            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // A non-null ListSearchPlayer is all that is checked here, so the list is built
                // even if some or all players failed to load; those players simply own no tanks.
                if (ListSearchPlayer!=null) TanksCompUpdate();
                else Toast.makeText(getActivity(), getString(R.string.err_load_data_msg), Toast.LENGTH_SHORT).show();

                if (progressDialog!=null){
                    progressDialog.dismiss();
                }
            }
            @Override
            protected void onPreExecute() {
                progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.msg_wait1)+ "\n"+getString(R.string.msg_wait3));
                super.onPreExecute();
            }
        }
    }
}
