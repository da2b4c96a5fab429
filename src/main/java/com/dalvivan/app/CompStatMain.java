/*
 * Shows a side-by-side comparison of several players' game statistics as a list of horizontal bar
 * charts. The activity only sets up a toolbar with an up arrow and adds the fragment. The fragment
 * reads the active server from the local main_player table, takes a comma-separated id list from
 * the launching intent, and starts a background task. That task makes two HTTP requests, one for
 * per-tank counts and one for account totals, and stores both in shared PlayerListWT slots indexed
 * like the id list. onPostExecute then derives averages, WN6, RE and WN8 per player using the
 * tanks and tanks_exp tables, and passes thirteen BarData sets to the list adapter.
 */
package com.dalvivan.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.dalvivan.app.listviewitems.ChartItem;
import com.dalvivan.app.listviewitems.HorizontalBarChartItem;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Host activity: it owns only the toolbar and the container that PlaceholderFragment1 fills; all
 * loading and drawing happens in the fragment.
 */
public class CompStatMain extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comp_stat_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarComp);
        setSupportActionBar(toolbar);
        // Showing home-as-up puts the back arrow on the toolbar, and a tap on it arrives in
        // onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        // After a rotation or other recreation the FragmentManager restores the fragment itself,
        // so adding it again here would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new PlaceholderFragment1())
                    .commit();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are inflated, so returning true only allows an empty options menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res;
        // The toolbar arrow closes this screen; any other item goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            res=true;
        } else {
            res= super.onOptionsItemSelected(item);
        }
        return res;
    }


    /**
     * Static nested fragment, so the framework can recreate it without an enclosing activity
     * instance.
     */
    public static class PlaceholderFragment1 extends Fragment {

        /**
         * Host prefix of every request; the server zone from ServersChangeHelper is appended
         * directly after it, followed by one of the two paths below.
         */
        private static final String URL_SITE = "http://api.worldoftanks.";
        /**
         * Account-info path; the joined id list is appended directly, so one request returns the
         * totals for all compared players.
         */
        private static final String URL_STAT_PLAYER_LIST = "/wot/account/info/?fields=global_rating,nickname,account_id,statistics.all&account_id=";
        /**
         * Per-tank path, used the same way with the same id list.
         */
        private static final String URL_TANKS_STAT_LIST = "/wot/account/tanks/?account_id=";
        private static Integer MAX_PLAYER = 5;

        public View mrootView;
        String mPlayerList;
        Integer maxplayer;
        /**
         * Ids in the order they appear in the intent extra; index j means the same player in
         * ListSearchPlayer, PlayerListWT and PlayerList.
         */
        PlayerList ListSearchPlayer[];
        /**
         * Raw string values from the two requests, written on the background thread and read in
         * onPostExecute; it is set to null whenever parsing fails.
         */
        PlayerList[] PlayerListWT;
        /**
         * Computed per-player doubles; every comp* chart builder reads from this array.
         */
        PlayerListStat[] PlayerList;
        /**
         * Scratch holder for the tank array being filled for the current player in
         * refresh_player_tanks.
         */
        PlayerTank[] arrayPT;
        /**
         * Typeface applied to the value labels of most charts.
         */
        Typeface mTf;
        String ServerZone;
        String ServerName;
        DatabaseHelper dbHelper;
        /**
         * Player names collected in onPostExecute, in the same order as PlayerList.
         */
        private ArrayList<String> playerListStat;
        SQLiteDatabase sdb;
        String AppId;

        public PlaceholderFragment1() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_comp_stat_main, container, false);
            mrootView = rootView;
            // The same helper is used again in onPostExecute for the tanks and tanks_exp lookups,
            // so it has to be created before the task starts.
            dbHelper = new DatabaseHelper(getActivity(),
                    "database.db", null, DatabaseHelper.DATABASE_VERSION);
            SQLiteDatabase fdb = dbHelper.getReadableDatabase();
            // Only the first row with active = 1 is used; column 3 of the result is "server",
            // which decides the zone and the application id.
            Cursor main_player_cursor = fdb.query("main_player",
                    new String[]{"cat_name", "player_id", "active", "server"},
                    "active" + "= ?", new String[]{"1"}, null, null, null);
            // With no active row, only a short message is shown and nothing is loaded.
            if (!main_player_cursor.moveToFirst()) {
                main_player_cursor.close();
                Toast.makeText(getActivity(), getString(R.string.no_select), Toast.LENGTH_SHORT).show();
                return rootView;
            }
            // The font, server zone and id are set up only after an active row is found; otherwise
            // the early return above leaves them unset and no task is started.
            mTf = Typeface.createFromAsset(mrootView.getContext().getAssets(), "OpenSans-Regular.ttf");
            playerListStat = new ArrayList<>();
            ServersChangeHelper sch = new ServersChangeHelper();
            // The zone and the application id both come from the same server name, and both are
            // inserted into every request URL.
            ServerZone = sch.GetZomeByServerName(main_player_cursor.getString(3));
            ServerName = main_player_cursor.getString(3);
            AppId = sch.GetAppIdByServerName(main_player_cursor.getString(3));
            main_player_cursor.close();

            // The extra is a comma-separated list of account ids; the same string is passed
            // unchanged as the account_id parameter of both requests.
            mPlayerList = getActivity().getIntent().getStringExtra("player_list");
            if (mPlayerList.toString().length() > 0) {
                // Example: "111,222,333" gives maxplayer 3. String.split drops trailing empty
                // pieces, so "111,222," gives 2.
                maxplayer = mPlayerList.split("\\,").length;
                ListSearchPlayer = new PlayerList[maxplayer];
                for (int i = 0; i < maxplayer; i++) {
                    ListSearchPlayer[i] = new PlayerList();
                    ListSearchPlayer[i].PlayerID = mPlayerList.split("\\,")[i];
                }
            }
            // The view is returned right away and the chart list is attached later in
            // onPostExecute; the progress dialog covers the wait.
            new PrefetchDataCurrency().execute();
            return rootView;
        }

        /**
         * onPreExecute shows a dialog on the UI thread, doInBackground does both network requests,
         * and onPostExecute computes the ratings and builds the charts back on the UI thread.
         */
        private class PrefetchDataCurrency extends AsyncTask<Void, Void, Void> {
            private ProgressDialog progressDialog;
            /**
             * Key of the response object that holds the per-player entries, each keyed by its
             * account id string.
             */
            private String dataname = "data";

            @Override
            protected Void doInBackground(Void... params) {
                JSONParser jParser = new JSONParser();
                // The combined request carries every id at once; a null result leaves PlayerListWT
                // unassigned, and onPostExecute treats that as a load error.
                JSONObject jarrayObj = jParser.getJSONObjFromUrl(URL_SITE + ServerZone + URL_STAT_PLAYER_LIST + mPlayerList + "&application_id=" + AppId);
                if (jarrayObj != null) {
                    PlayerListWT = new PlayerList[maxplayer];
                    // The order matters: refresh_player_tanks creates one PlayerList object per
                    // slot, and the loop below writes the account totals into those same objects.
                    refresh_player_tanks();
                    try {
                        for (int j = 0; j < maxplayer; j++) {
                            // A slot left empty means that player's tanks did not load.
                            if (PlayerListWT[j] == null) throw new JSONException("no tanks of " + ListSearchPlayer[j].PlayerID);
                            // getJSONObject throws JSONException when a player's id is missing
                            // from "data" or a field is absent, and that sends control to the
                            // catch below.
                            JSONObject jobjdata = jarrayObj.getJSONObject(dataname);
                            JSONObject jobjidplayer = jobjdata.getJSONObject(ListSearchPlayer[j].PlayerID);
                            JSONObject jobjstaticticall = jobjidplayer.getJSONObject("statistics").getJSONObject("all");
                            // Values are kept as strings here and parsed to numbers only in
                            // onPostExecute.
                            PlayerListWT[j].battles = jobjstaticticall.getString("battles");
                            PlayerListWT[j].wins = jobjstaticticall.getString("wins");
                            PlayerListWT[j].losses = jobjstaticticall.getString("losses");
                            PlayerListWT[j].damage_dealt = jobjstaticticall.getString("damage_dealt");
                            PlayerListWT[j].frags = jobjstaticticall.getString("frags");
                            PlayerListWT[j].spotted = jobjstaticticall.getString("spotted");
                            PlayerListWT[j].capture_points = jobjstaticticall.getString("capture_points");
                            PlayerListWT[j].dropped_capture_points = jobjstaticticall.getString("dropped_capture_points");
                            PlayerListWT[j].xp = jobjstaticticall.getString("xp");
                            // global_rating is stored twice; WG is the copy that is later parsed
                            // for the chart.
                            PlayerListWT[j].global_rating = jobjidplayer.getString("global_rating");
                            PlayerListWT[j].PlayerName = jobjidplayer.getString("nickname");
                            PlayerListWT[j].WG = jobjidplayer.getString("global_rating");
                        }
                    } catch (JSONException je) {
                        // One bad or missing field for any player discards the whole result, so
                        // the charts are never drawn with only some players.
                        PlayerListWT = null;
                    }
                }
                return null;
            }

            /**
             * Fills PlayerListWT[j] with a new PlayerList holding the id and the tank array for
             * each player. It stops at the first JSONException and returns quietly, leaving that
             * slot and all later slots null for the caller's check.
             */
            protected void refresh_player_tanks() {
                JSONParser jParserT = new JSONParser();
                JSONObject jobjT = jParserT.getJSONObjFromUrl(URL_SITE + ServerZone + URL_TANKS_STAT_LIST + mPlayerList + "&application_id=" + AppId);
                if (jobjT != null) {
                    try {
                        for (int j = 0; j < maxplayer; j++) {
                            JSONObject jobjPlayerTank = jobjT.getJSONObject(dataname);
                            JSONArray jarrayTank = jobjPlayerTank.getJSONArray(ListSearchPlayer[j].PlayerID);
                            // A new array is allocated for each player, so each player's PT keeps
                            // its own tanks even though arrayPT is reused.
                            arrayPT = new PlayerTank[jarrayTank.length()];
                            PlayerList player = new PlayerList();
                            player.PlayerID = ListSearchPlayer[j].PlayerID;
                            for (int i = 0; i < jarrayTank.length(); i++) {
                                JSONObject objTanks = jarrayTank.getJSONObject(i);
                                PlayerTank TankPlayer = new PlayerTank();
                                // Each tank keeps only its id and its win and battle counts; the
                                // id is later matched against the local tanks and tanks_exp
                                // tables.
                                TankPlayer.pt_tank_id = objTanks.getString("tank_id");
                                JSONObject objTStat = objTanks.getJSONObject("statistics");
                                TankPlayer.pt_tank_wins = objTStat.getString("wins");
                                TankPlayer.pt_tank_battles = objTStat.getString("battles");
                                arrayPT[i] = TankPlayer;
                            }
                            player.PT = arrayPT;
                            // The slot is filled only after all of this player's tanks have
                            // parsed.
                            PlayerListWT[j] = player;
                        }
                    } catch (JSONException je) {
                    }
                }
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // PlayerListWT is only non-null when both requests returned every player's data,
                // so a null here means a request failed.
                if (PlayerListWT != null) {
                    // Everything below runs on the UI thread, including one SQLite query per tank
                    // per table.
                    PlayerList = new PlayerListStat[maxplayer];

                    for (int j = 0; j < maxplayer; j++) {
                        SQLiteDatabase fdb = dbHelper.getReadableDatabase();
                        Double level_sum=0.0;
                        // Sums each tank's level multiplied by its battles, so the average level
                        // below is weighted by battles.
                        for (int i = 0; i < PlayerListWT[j].PT.length; i++) {
                            Cursor cursor = fdb.rawQuery("select level from tanks where tank_id = ?",
                                    new String[]{PlayerListWT[j].PT[i].pt_tank_id.toString()});
                            cursor.moveToFirst();
                            // Tanks that have no row in the tanks table add nothing to the sum,
                            // but their battles still count in the total used as the divisor
                            // below.
                            if (cursor.getCount()>0) {
                                Long levels = new Long(cursor.getString(0));
                                Long battles = new Long(PlayerListWT[j].PT[i].pt_tank_battles.toString());
                                level_sum += (levels * battles);
                            }
                            cursor.close();
                        }

                        // Example: level 5 with 100 battles plus level 8 with 300 battles gives
                        // 500 + 2400 = 2900, and 2900 / 400 battles = 7.25.
                        Long all_battles = new Long(PlayerListWT[j].battles);
                        //Средний уровень
                        level_sum = level_sum / all_battles;

                        //Средний фраг
                        Double dblFrags = Double.parseDouble(PlayerListWT[j].frags) / Double.parseDouble(PlayerListWT[j].battles);
                        //Средний урон
                        Double dblDamage = Double.parseDouble(PlayerListWT[j].damage_dealt) / Double.parseDouble(PlayerListWT[j].battles);
                        //Средний спот
                        Double dblSpot = Double.parseDouble(PlayerListWT[j].spotted) / Double.parseDouble(PlayerListWT[j].battles);
                        //Процент побед
                        Double dblWinrate = Double.parseDouble(PlayerListWT[j].wins) / Double.parseDouble(PlayerListWT[j].battles) * 100.0;
                        //Средине очки защиты
                        Double dblDef = Double.parseDouble(PlayerListWT[j].dropped_capture_points) / Double.parseDouble(PlayerListWT[j].battles);
                        //Среднии очки захвата
                        Double dblCap = Double.parseDouble(PlayerListWT[j].capture_points) / Double.parseDouble(PlayerListWT[j].battles);
                        //Средний опыт
                        Double dblXp = Double.parseDouble(PlayerListWT[j].xp) / Double.parseDouble(PlayerListWT[j].battles);

                        //Средний уровень для формулы WN6
                        Double dblMintier = level_sum;
                        // The cap affects only the WN6 tier terms. For an average level of 7.25
                        // both 1240 - 1040/mintier^0.164 and (6 - mintier) * -60 use 6, giving
                        // about 464.8 per frag and no tier penalty. The WN6 damage term and every
                        // RE term keep the uncapped level_sum. With a winrate of 35, the WN6
                        // winrate term is (185/1.17 - 500) * 0.45, about -153.9.
                        if (dblMintier > 6) {
                            dblMintier = 6.0;
                        }

                        //Ограничение очков защиты для формулы WN6
                        if (dblDef > 2.2) {
                            // Defence above 2.2 per battle counts as 2.2 in both WN6 and RE, and
                            // this capped value is also what is stored and charted as dblDef.
                            dblDef = 2.2;
                        }

                        //Формула wn6
                        Double dblWN6 = (1240 - 1040 / Math.pow(dblMintier, 0.164)) * dblFrags +
                                dblDamage * 530 / (184 * Math.exp(0.24 * level_sum) + 130) +
                                dblSpot * 125 + dblDef * 100 +
                                ((185 / (0.17 + Math.exp((dblWinrate - 35) * -0.134))) - 500) * 0.45 +
                                (6 - dblMintier) * -60;

                        //Формула RE
                        Double dblRE = dblDamage * (10 / (level_sum + 2)) * (0.23 + 2 * level_sum / 100) +
                                dblFrags * 250 + dblSpot * 150 + (Math.log(dblCap + 1) / Math.log(1.732)) * 150 + dblDef * 150;

                        //Формула WN8

                        //Количество боев
                        Double dblBattles = Double.parseDouble(PlayerListWT[j].battles);
                        // Each expected value below is multiplied by that tank's battle count, so
                        // the sums are the totals the tanks_exp rows predict for the player's
                        // whole record. Tanks with no tanks_exp row add nothing.
                        Double expDamage = 0.0;
                        Double expNormDamage = 0.0;
                        Double expWinrate = 0.0;
                        Double expSpot = 0.0;
                        Double expFrag = 0.0;
                        Double expDef = 0.0;

                        for (int i = 0; i < PlayerListWT[j].PT.length; i++) {
                            Cursor cursor = fdb.rawQuery("select norm_damage, exp_damage, win, spot, frag, def from tanks_exp where tank_id = ?",
                                    new String[]{PlayerListWT[j].PT[i].pt_tank_id});
                            cursor.moveToFirst();
                            if (cursor.getCount()>0) {
                                expDamage = expDamage + Double.parseDouble(cursor.getString(cursor.getColumnIndex("exp_damage"))) * Double.parseDouble(PlayerListWT[j].PT[i].pt_tank_battles);
                                expNormDamage = expNormDamage + Double.parseDouble(cursor.getString(cursor.getColumnIndex("norm_damage"))) * Double.parseDouble(PlayerListWT[j].PT[i].pt_tank_battles);
                                expSpot = expSpot + Double.parseDouble(cursor.getString(cursor.getColumnIndex("spot"))) * Double.parseDouble(PlayerListWT[j].PT[i].pt_tank_battles);
                                expFrag = expFrag + Double.parseDouble(cursor.getString(cursor.getColumnIndex("frag"))) * Double.parseDouble(PlayerListWT[j].PT[i].pt_tank_battles);
                                expDef = expDef + Double.parseDouble(cursor.getString(cursor.getColumnIndex("def"))) * Double.parseDouble(PlayerListWT[j].PT[i].pt_tank_battles);
                                expWinrate = expWinrate + Double.parseDouble(cursor.getString(cursor.getColumnIndex("win"))) *Long.parseLong(PlayerListWT[j].PT[i].pt_tank_battles);
                            }
                            cursor.close();
                        }

                        // This gives a battle-weighted expected winrate: 50 on 100 battles and 52
                        // on 300 gives (5000 + 15600) / 400 = 51.5.
                        expWinrate = expWinrate / Double.parseDouble(PlayerListWT[j].battles);
                        // Each ratio compares the actual account total with the expected total
                        // summed above, so 1.0 means exactly as expected.
                        Double rDAMAGE = Double.parseDouble(PlayerListWT[j].damage_dealt) / expDamage;
                        Double rSPOT = Double.parseDouble(PlayerListWT[j].spotted) / expSpot;
                        Double rFRAG = Double.parseDouble(PlayerListWT[j].frags) / expFrag;
                        Double rDEF = Double.parseDouble(PlayerListWT[j].dropped_capture_points) / expDef;
                        // Example: an actual winrate of 55 against an expected 51.5 gives a ratio
                        // of about 1.068, and (1.068 - 0.71) / 0.29 is about 1.234. A ratio below
                        // 0.71 gives 0.
                        Double rWINc = Math.max(0, (((dblWinrate / expWinrate) - 0.71) / (1.0 - 0.71)));
                        // Example: 400000 damage against 320000 expected gives rDAMAGE 1.25 and
                        // rDAMAGEc (1.25 - 0.22) / 0.78, about 1.32.
                        Double rDAMAGEc = Math.max(0, (rDAMAGE - 0.22) / 0.78);
                        // The frag ratio may exceed the damage ratio by at most 0.2, and the spot
                        // and defence ratios by at most 0.1. All three are floored at 0.
                        Double rFRAGc = Math.max(0, Math.min(rDAMAGEc + 0.2, ((rFRAG - 0.12) / 0.88)));
                        Double rSPOTc = Math.max(0, Math.min(rDAMAGEc + 0.1, ((rSPOT - 0.38) / 0.62)));
                        Double rDEFc = Math.max(0, Math.min(rDAMAGEc + 0.1, ((rDEF - 0.10) / 0.90)));
                        // The winrate part is capped at 1.8, so it adds at most 145 * 1.8 = 261
                        // points.
                        Double dblWN8 = (980 * rDAMAGEc + 210 * rDAMAGEc * rFRAGc + 155 * rFRAGc * rSPOTc + 75 * rDEFc * rFRAGc + 145 * Math.min(1.8, rWINc));

                        // Only derived doubles are kept from here on; every chart reads
                        // PlayerList, and its order matches playerListStat.
                        PlayerList[j] = new PlayerListStat();
                        playerListStat.add(PlayerListWT[j].PlayerName);
                        PlayerList[j].PlayerName = PlayerListWT[j].PlayerName;
                        PlayerList[j].PlayerID = PlayerListWT[j].PlayerID;
                        PlayerList[j].dblBattles = dblBattles;
                        PlayerList[j].dblWinrate = dblWinrate;
                        PlayerList[j].dblDamage = dblDamage;
                        PlayerList[j].dblFrags = dblFrags;
                        PlayerList[j].dblSpot = dblSpot;
                        PlayerList[j].dblCap = dblCap;
                        PlayerList[j].dblDef = dblDef;
                        PlayerList[j].dblXp = dblXp;
                        PlayerList[j].level_sum = level_sum;
                        PlayerList[j].dblRE = dblRE;
                        PlayerList[j].dblWN6 = dblWN6;
                        PlayerList[j].dblWN8 = dblWN8;
                        // WG is parsed from the global_rating string saved in doInBackground.
                        PlayerList[j].dblWG = Double.parseDouble(PlayerListWT[j].WG);
                    }

                    // Thirteen charts are built in a fixed order, and each builder reads the
                    // PlayerList array that was just filled.
                    ListView lv = (ListView) mrootView.findViewById(R.id.listViewStat);
                    ArrayList<ChartItem> list = new ArrayList<ChartItem>();
                    list.add(new HorizontalBarChartItem(compBattles(), mrootView.getContext()));
                    list.add(new HorizontalBarChartItem(compWins(), mrootView.getContext()));
                    list.add(new HorizontalBarChartItem(compWn8(), mrootView.getContext()));
                    list.add(new HorizontalBarChartItem(compWn6(), mrootView.getContext()));
                    list.add(new HorizontalBarChartItem(compER(), mrootView.getContext()));
                    list.add(new HorizontalBarChartItem(compWG(), mrootView.getContext()));
                    list.add(new HorizontalBarChartItem(compDmg(), mrootView.getContext()));
                    list.add(new HorizontalBarChartItem(compXP(), mrootView.getContext()));
                    list.add(new HorizontalBarChartItem(compFrags(), mrootView.getContext()));
                    list.add(new HorizontalBarChartItem(compSpotted(), mrootView.getContext()));
                    list.add(new HorizontalBarChartItem(compLevel(), mrootView.getContext()));
                    list.add(new HorizontalBarChartItem(compCap(), mrootView.getContext()));
                    list.add(new HorizontalBarChartItem(compDef(), mrootView.getContext()));
                    // The adapter hands each row's view creation to its ChartItem.
                    ChartDataAdapter cda = new ChartDataAdapter(mrootView.getContext(), list);
                    lv.setAdapter(cda);
                } else {
                    // Reached when either request returned nothing or any player's data failed to
                    // parse.
                    Toast.makeText(getActivity(), getString(R.string.err_load_data_msg), Toast.LENGTH_SHORT).show();
                }
                // The dialog is dismissed in both branches so the screen is not left blocked.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            protected void onPreExecute() {
                // Runs on the UI thread before doInBackground, so the dialog is showing while both
                // requests run.
                progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.plz_wait));
                super.onPreExecute();
            }
        }

        /**
         * Every comp* builder makes one bar per player, with x = index, y = the stat and the
         * player's name as entry data. Whole-number stats are cast to long, so 1534.8 shows as
         * 1534; winrate, frags, spot, level, cap and def stay as floats.
         */
        private BarData compBattles() {
            ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
            for (int i = 0; i < PlayerList.length; i++) {
                entries.add(new BarEntry(i, (long) (PlayerList[i].dblBattles), getPlayerName().get(i)));
            }
            BarDataSet d = new BarDataSet(entries, "");
            setBarColors(d);
            BarData cd = new BarData(d);
            cd.setValueTextSize(10f);
            cd.setValueTypeface(mTf);
            cd.setDrawValues(true);
            return cd;
        }

        private BarData compWins() {
            ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
            for (int i = 0; i < PlayerList.length; i++) {
                entries.add(new BarEntry(i, (float) (PlayerList[i].dblWinrate), getPlayerName().get(i)));
            }
            BarDataSet d = new BarDataSet(entries, "");
            setBarColors(d);
            BarData cd = new BarData(d);
            cd.setValueTextSize(10f);
            cd.setValueTypeface(mTf);
            cd.setDrawValues(true);
            return cd;
        }

        private BarData compWn8() {
            ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
            for (int i = 0; i < PlayerList.length; i++) {
                entries.add(new BarEntry(i, (long) (PlayerList[i].dblWN8), getPlayerName().get(i)));
            }
            BarDataSet d = new BarDataSet(entries, "");
            setBarColors(d);
            BarData cd = new BarData(d);
            cd.setValueTextSize(10f);
            cd.setValueTypeface(mTf);
            cd.setDrawValues(true);
            return cd;
        }

        private BarData compWn6() {
            ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
            for (int i = 0; i < PlayerList.length; i++) {
                entries.add(new BarEntry(i, (long) (PlayerList[i].dblWN6), getPlayerName().get(i)));
            }
            BarDataSet d = new BarDataSet(entries, "");
            setBarColors(d);
            BarData cd = new BarData(d);
            cd.setValueTextSize(10f);
            cd.setValueTypeface(mTf);
            cd.setDrawValues(true);
            return cd;
        }

        /**
         * Unlike the other builders, this one sets no text size or typeface, so its labels use the
         * library defaults.
         */
        private BarData compER() {
            ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
            for (int i = 0; i < PlayerList.length; i++) {
                entries.add(new BarEntry(i, (long) (PlayerList[i].dblRE), getPlayerName().get(i)));
            }
            BarDataSet d = new BarDataSet(entries, "");
            setBarColors(d);
            BarData cd = new BarData(d);
            cd.setDrawValues(true);
            return cd;
        }

        private BarData compWG() {
            ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
            for (int i = 0; i < PlayerList.length; i++) {
                entries.add(new BarEntry(i, (long) (PlayerList[i].dblWG), getPlayerName().get(i)));
            }
            BarDataSet d = new BarDataSet(entries, "");
            setBarColors(d);
            BarData cd = new BarData(d);
            cd.setValueTextSize(10f);
            cd.setValueTypeface(mTf);
            cd.setDrawValues(true);
            return cd;
        }

        private BarData compDmg() {
            ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
            for (int i = 0; i < PlayerList.length; i++) {
                entries.add(new BarEntry(i, (long) (PlayerList[i].dblDamage), getPlayerName().get(i)));
            }
            BarDataSet d = new BarDataSet(entries, "");
            setBarColors(d);
            BarData cd = new BarData(d);
            cd.setValueTextSize(10f);
            cd.setValueTypeface(mTf);
            cd.setDrawValues(true);
            return cd;
        }

        private BarData compXP() {
            ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
            for (int i = 0; i < PlayerList.length; i++) {
                entries.add(new BarEntry(i, (long) (PlayerList[i].dblXp), getPlayerName().get(i)));
            }
            BarDataSet d = new BarDataSet(entries, "");
            setBarColors(d);
            BarData cd = new BarData(d);
            cd.setValueTextSize(10f);
            cd.setValueTypeface(mTf);
            cd.setDrawValues(true);
            return cd;
        }

        private BarData compFrags() {
            ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
            for (int i = 0; i < PlayerList.length; i++) {
                entries.add(new BarEntry(i, (float) (PlayerList[i].dblFrags), getPlayerName().get(i)));
            }
            BarDataSet d = new BarDataSet(entries, "");
            setBarColors(d);
            BarData cd = new BarData(d);
            cd.setValueTextSize(10f);
            cd.setValueTypeface(mTf);
            cd.setDrawValues(true);
            return cd;
        }

        private BarData compSpotted() {
            ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
            for (int i = 0; i < PlayerList.length; i++) {
                entries.add(new BarEntry(i, (float) (PlayerList[i].dblSpot), getPlayerName().get(i)));
            }
            BarDataSet d = new BarDataSet(entries, "");
            setBarColors(d);
            BarData cd = new BarData(d);
            cd.setValueTextSize(10f);
            cd.setValueTypeface(mTf);
            cd.setDrawValues(true);
            return cd;
        }

        private BarData compLevel() {
            ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
            for (int i = 0; i < PlayerList.length; i++) {
                entries.add(new BarEntry(i, (float) (PlayerList[i].level_sum), getPlayerName().get(i)));
            }
            BarDataSet d = new BarDataSet(entries, "");
            setBarColors(d);
            BarData cd = new BarData(d);
            cd.setValueTextSize(10f);
            cd.setValueTypeface(mTf);
            cd.setDrawValues(true);
            return cd;
        }

        private BarData compCap() {
            ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
            for (int i = 0; i < PlayerList.length; i++) {
                entries.add(new BarEntry(i, (float) (PlayerList[i].dblCap), getPlayerName().get(i)));
            }
            BarDataSet d = new BarDataSet(entries, "");
            setBarColors(d);
            BarData cd = new BarData(d);
            cd.setValueTextSize(10f);
            cd.setValueTypeface(mTf);
            cd.setDrawValues(true);
            return cd;
        }

        private BarData compDef() {
            ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
            for (int i = 0; i < PlayerList.length; i++) {
                entries.add(new BarEntry(i, (float) (PlayerList[i].dblDef), getPlayerName().get(i)));
            }
            BarDataSet d = new BarDataSet(entries, "");
            setBarColors(d);
            BarData cd = new BarData(d);
            cd.setValueTextSize(10f);
            cd.setValueTypeface(mTf);
            cd.setDrawValues(true);
            return cd;
        }

        /**
         * The first setColors is replaced by the combined list set at the end. Bars take colours
         * from that list by entry index, so each player gets a different colour from the palettes
         * and holo blue.
         */
        private void setBarColors(BarDataSet d) {
            d.setColors(ColorTemplate.VORDIPLOM_COLORS);
            d.setHighLightAlpha(255);
            ArrayList<Integer> colors = new ArrayList<Integer>();

            for (int c : ColorTemplate.VORDIPLOM_COLORS)
                colors.add(c);

            for (int c : ColorTemplate.JOYFUL_COLORS)
                colors.add(c);

            for (int c : ColorTemplate.COLORFUL_COLORS)
                colors.add(c);

            for (int c : ColorTemplate.LIBERTY_COLORS)
                colors.add(c);

            for (int c : ColorTemplate.PASTEL_COLORS)
                colors.add(c);

            colors.add(ColorTemplate.getHoloBlue());
            d.setColors(colors);
        }

        /**
         * Returns the names in PlayerList order, so get(i) is the name of the player at bar index
         * i.
         */
        private ArrayList<String> getPlayerName() {
            ArrayList<String> m = new ArrayList<String>();
            for (int i = 0; i < PlayerList.length; i++) {
                m.add(PlayerList[i].PlayerName);
            }
            return m;
        }

        /**
         * adapter for the chart list items
         */
        private class ChartDataAdapter extends ArrayAdapter<ChartItem> {

            /**
             * Resource id 0 is passed because getView never uses the base class layout; each
             * ChartItem inflates its own view.
             */
            public ChartDataAdapter(Context context, List<ChartItem> objects) {
                super(context, 0, objects);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The ChartItem builds or reuses the row view itself, using the recycled
                // convertView when it is given one.
                return getItem(position).getView(position, convertView, getContext());
            }

            @Override
            public int getItemViewType(int position) {
// return the views type
                return getItem(position).getItemType();
            }

            @Override
            public int getViewTypeCount() {
                // Four row types are reserved, so every ChartItem used in this list must report a
                // type from 0 to 3.
                return 4;
            }
        }
    }
}
