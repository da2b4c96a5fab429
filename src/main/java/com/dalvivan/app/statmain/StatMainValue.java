/*
 * Shows the active player's account statistics as cards, each with its change since the previous
 * stored snapshot, and refreshes them from a remote statistics API in an AsyncTask. It keeps local
 * history in SQLite: one stat_history row per account battle count, per-tank rows in tank_stat,
 * and the latest per-tank set in tank_stat_last. onCreateView chooses the statistics layout or an
 * intro layout depending on whether main_player has an active row, and onActivityCreated or a tap
 * on the player name starts PrefetchDataCurrency. Its background step fills the shared fields
 * StatName and TankArray; onPostExecute then derives ratings, writes the tables and redraws
 * through refreshPlayerStatView, which also updates home-screen widgets. The session spinner
 * instead averages over the newest N snapshots on a worker thread and hands the result to the UI
 * thread through avgSessionVal, while the WN6, efficiency and WN8 formulas recur in several
 * methods with the same constants.
 */
package com.dalvivan.app.statmain;

import android.app.Activity;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.dalvivan.app.DatabaseHelper;
import com.dalvivan.app.JSONParser;
import com.dalvivan.app.R;
import com.dalvivan.app.ServersChangeHelper;
import com.dalvivan.app.Tanks;
import com.dalvivan.app.TanksSession;
import com.dalvivan.app.util.IabHelper;
import com.dalvivan.app.util.Purchase;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This fragment computes WN8 values from TanksSession data and fills the home-screen widgets from
 * stat_history.
 * <p>
 * Fragment that turns the loaded player totals (StatName) and per-tank rows (TankArray) into the
 * WN6, WN8 and efficiency ratings, off the UI thread.
 */
public class StatMainValue extends Fragment {
    /**
     * Player id of the active main_player row, copied in onCreateView and passed by the session
     * spinner as the history key. It is static, so every instance of this fragment sees the last
     * value written.
     */
    public static String MainPlayer;
    /**
     * True makes doLoadAllStatistics treat fetched data as new. onActivityCreated sets it before
     * the first fetch. PrefetchDataCurrency clears it when the server's battle count equals the
     * newest stored snapshot and tank_stat_last already holds rows for the player, and sets it
     * back to true when the counts differ or those tank rows are missing. When false,
     * doLoadAllStatistics redraws from stored history.
     */
    public boolean mStatUpdate;
    public boolean mTanksUpdate;
    public String[] StatTank;
    /**
     * StatName carries fetched account values by index, not labels: 0 battles, 1 wins, 2 losses, 3
     * damage dealt, 4 frags, 5 spotted, 6 capture points, 7 dropped capture points, 8 xp, 9 global
     * rating, 10 last battle time in seconds, 11 the constant "0", 12 player id, 13 player name.
     * The totals are cumulative, and doLoadAllStatistics divides them by index 0 to get per-battle
     * averages.
     */
    public String[] StatName, StatValue;
    String AppId;
    private String PlayerName;
    ListView StatListView;
    private ListView mStatListView;
    Tanks Tank;
    /**
     * Per-tank cumulative statistics from the latest tank fetch, all kept as strings.
     * refresh_player_tanks_new sets it. It becomes null on a parse error there and after
     * doLoadAllStatistics has written a snapshot, so null here means no unsaved tank data is
     * pending.
     */
    Tanks[] TankArray;
    Tanks[] TankArrayAll;
    DatabaseHelper dbHelper;
    SQLiteDatabase sdb;
    /**
     * One map per displayed row with keys textStatName, textStatValue and textDelta, rebuilt in
     * card order by refreshPlayerStatView. MyArrayAdapter reads it by position and colors
     * positions 3, 11, 12 and 13. Inserting or removing a row before those positions shifts which
     * value gets which color scale.
     */
    private ArrayList<HashMap<String, Object>> statList;

    /**
     * The spinner calls onItemSelected for its initial entry once it is laid out. This flag makes
     * that first call do nothing, so the session computation runs only for later selections.
     */
    boolean isFirstSpinnerSelect = true;

    /**
     * Set in onAttach when the context is an Activity. addStatValueToCard inflates through it and
     * falls back to getActivity while it is null.
     */
    Activity mActivity;
    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;
    IabHelper mHelper;
    static final String SKU_ADS_DISABLE = "com.ads.disable";

    /**
     * These equal the map keys written as literals in refreshPlayerStatView and read in
     * MyArrayAdapter. A key changed in one place must still match the other.
     */
    private static final String STATNAME = "textStatName";
    private static final String STATVALUE = "textStatValue";
    private static final String STATDELTA = "textDelta";

    ProgressDialog progressDialog;

    // URL
    private static final String URL_SITE = "http://api.worldoftanks.";
    /**
     * URL_SITE ends at the dot, so the zone string from ServersChangeHelper completes the host.
     * Each path ends with an open query parameter: the caller appends the account id, then
     * &application_id= and the app id. The fetches in PrefetchDataCurrency write the same host and
     * paths as literals.
     */
    private static final String URL_STAT_PLAYER = "/wot/account/info/?account_id=";
    private static final String URL_BATTLES_PLAYER = "/wot/account/info/?fields=statistics.all.battles&account_id=";
    private static final String URL_TANKS_STAT = "/wot/account/tanks/?account_id=";
    private static final String URL_TANKS_LIST = "/wot/encyclopedia/tanks/?application_id=";
    private static final String URL_TANKS_STAT_LIST = "/wot/tanks/stats/?fields=all,account_id,max_xp,max_frags,mark_of_mastery,tank_id&account_id=";

    /**
     * Threshold-to-suffix table for formatStringToK. floorEntry picks the largest threshold not
     * above the value, so 999,999 maps to 1000 "k" and 1,000,000 maps to "M". TreeMap keeps its
     * keys sorted, which floorEntry relies on.
     */
    private final static NavigableMap<Long, String> suffixes = new TreeMap<Long, String>();

    static
    {
        suffixes.put(1000L, "k");
        suffixes.put(1000000L, "M");
        suffixes.put(1000000000L, "G");
        suffixes.put(1000000000000L, "T");
        suffixes.put(1000000000000000L, "P");
        suffixes.put(1000000000000000000L, "E");
    }

    /**
     * Result of a session computation, written on the worker thread and read on the UI thread.
     * Averages hold per-battle values over the session window, counts hold differences between its
     * newest and oldest snapshot, and dblBattlesAll is the number of battles the window spans.
     */
    private class AvgSessionVal{
        double dblFragsVal = 0;
        double dblDamageVal = 0;
        double dblSpotVal = 0;
        double dblWinrateVal = 0;
        double dblDefVal = 0;
        double dblCapVal = 0;
        double dblBattlesVal = 0;
        double dblXPVal = 0;
        double dblWinVal = 0;
        double dblNoWinVal = 0;
        double dblNoNVal = 0;
        double dblWN8ValNew = 0;
        double dblWN8Val = 0;
        double dblWN6Val = 0;
        double dblREVal = 0;

        double dblBattlesAll = 0;
    }

    /**
     * Handed from the session worker thread to the UI runnable. refreshStatisticsBySession sets it
     * to null before computing, so null after the computation means the query found no history
     * rows and the cards stay as they were.
     */
    AvgSessionVal avgSessionVal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

//действия с базой данных		открыть бд или создать если её нет
        dbHelper = new DatabaseHelper(getActivity(),
                "database.db", null,
                DatabaseHelper.DATABASE_VERSION);

        mFace = Typeface.createFromAsset(getActivity().getAssets(),
                "Roboto-Light.ttf");

    }

    @Override
    public void onResume() {
        // Scrolls the statistics page to its top after the next layout pass, when the content
        // height is known. The whole step sits in a try with an empty catch, so a failed query or
        // view lookup does not stop the resume.
        super.onResume();

        try {
            sdb = dbHelper.getReadableDatabase();
            String selectQuery = "SELECT * FROM "
                    + "main_player" + " WHERE active = 1";

            Cursor c = sdb.rawQuery(selectQuery, null);
            // Only an active player gets the layout that contains scrollViewMain; without one,
            // onCreateView inflated the intro layout.
            if (c.getCount() > 0) {

                final ScrollView scr = (ScrollView) mviewHierarchy
                        .findViewById(R.id.scrollViewMain);
                scr.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                final ScrollView scr = (ScrollView) mviewHierarchy
                                        .findViewById(R.id.scrollViewMain);
                                // fullScroll with FOCUS_UP moves the view to the top edge of its
                                // content.
                                scr.fullScroll(ScrollView.FOCUS_UP);
                                // once per resume, so that listeners do not pile up
                                scr.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
            }
            c.close();
        } catch (Exception e) {
        }
    }

    /**
     * isAdded guards the task, whose onPreExecute builds a dialog from mviewHierarchy's context
     * and calls getString. Both need the fragment attached.
     */
    public void refreshPlayerStats() {
        if (isAdded()) {
            new PrefetchDataCurrency().execute();
        }
    }

    Typeface mFace;



    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Starts the first network refresh once the activity exists, but only for an active player.
     * mStatUpdate is set to true first, so the fetch counts as new data unless
     * PrefetchDataCurrency shows no battles were played since the newest stored snapshot.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        String selectQuery1;
        sdb = dbHelper.getReadableDatabase();
        selectQuery1 = "SELECT * FROM " + "main_player"
                + " WHERE active = 1";
        Cursor c = sdb.rawQuery(selectQuery1, null);
        mStatUpdate = true;
        if (c.getCount() > 0) {
            refreshPlayerStats();
        }
        c.close();
        super.onActivityCreated(savedInstanceState);

    }

    private View mviewHierarchy;
    SharedPreferences mSettings;
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_SORT = "sort_field";
    String ServerZone;
    public static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
    private static final String TAG = "purchasefordisablingadvertising";

    /**
     * Inflates the statistics layout when main_player has an active row and the intro layout
     * otherwise. In the first case it wires the name tap to a network refresh and the session
     * spinner to a local recomputation. It then fills the cards from stored history before any
     * fetch returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        String selectQuery1;
        // sdb is assigned here and later read by getMainPlayer, so this assignment must happen
        // before refreshPlayerStatView runs below.
        sdb = dbHelper.getReadableDatabase();
        selectQuery1 = "SELECT * FROM " + "main_player"
                + " WHERE active = 1";
        Cursor c = sdb.rawQuery(selectQuery1, null);
        if (c.getCount() > 0) {
            c.moveToFirst();

            View view = inflater.inflate(R.layout.fragment_stat_main_new,
                    container, false);
            mviewHierarchy = view;

            // Cached in the static MainPlayer for the spinner handler, which passes it as the
            // player id to the session query.
            MainPlayer = c.getString(c
                    .getColumnIndex("player_id"));
            mTanksUpdate= false;

            final TextView textView = (TextView) mviewHierarchy
                    .findViewById(R.id.textViewMainPlayer);
            // A tap on the player's name starts a fresh download of account and tank statistics.
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    refreshPlayerStats();
                }
            });
                mSettings = mviewHierarchy.getContext().getSharedPreferences(APP_PREFERENCES_SORT, Context.MODE_PRIVATE);

            ((Spinner) mviewHierarchy.findViewById(R.id.spinnerSession)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // the spinner reports its first entry by itself once it is laid out
                    if (isFirstSpinnerSelect) {
                        isFirstSpinnerSelect = false;
                        return;
                    }
                    // The spinner position indexes the session_counts string array. The chosen
                    // string becomes the LIMIT of the history query, and an empty entry means all
                    // stored snapshots.
                    refreshStatisticsBySession(getResources().getStringArray(R.array.session_counts)[position], MainPlayer);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            c.close();

            // Shows stored history at once. The network refresh started in onActivityCreated
            // redraws the cards when it finishes.
            refreshPlayerStatView();
            return view;
        }
        else
        {
            // Without an active player the intro layout is used and no listeners are installed.
            // mviewHierarchy still points to this layout, which is why onResume checks the table
            // before looking for scrollViewMain.
            View view = inflater.inflate(R.layout.intraduse,
                    container, false);
            mviewHierarchy = view;
            c.close();
            return view;
        }

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // onAttach receives a Context that may not be an Activity. In that case mActivity stays
        // null and addStatValueToCard uses getActivity.
        if (activity instanceof Activity){
            mActivity=(Activity) activity;
        }
    }

    /** Reads the developer payload of a purchase and accepts every purchase. */
    boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();

        return true;
    }



    /**
     * Inflates one card with a main name/value/delta triple and an optional second triple; in this
     * class the second triple is passed only for the draws figure next to losses. A delta of
     * "NO_DATA" blanks both delta fields, and any other delta is signed and colored by
     * setLableColor. The value is colored when the name equals the win rate, efficiency, WN6 or
     * WN8 label, or the WN8 label with its suffix, so the label text doubles as the type selector.
     */
    void addStatValueToCard(LinearLayout layoutStatMain, String StatName,
                            String StatValue,String StatDelta, String StatName1,
                            String StatValue1,String StatDelta1) {
        LayoutInflater ltInflater;
        if (mActivity==null){
            ltInflater = this.getActivity().getLayoutInflater();
        } else {
            ltInflater = mActivity.getLayoutInflater();
        }

        View item = ltInflater.inflate(
                R.layout.material_main_stat_value_v1, null);
        TextView textViewStatName = (TextView) item
                .findViewById(R.id.textViewStatName);
        TextView textViewStatValue = (TextView) item
                .findViewById(R.id.textViewStatValue);
        TextView textViewStatDelta = (TextView) item
                .findViewById(R.id.textViewStatDelta);

        TextView textViewStatName1 = (TextView) item
                .findViewById(R.id.textViewStatNameDop);
        TextView textViewStatValue1 = (TextView) item
                .findViewById(R.id.textViewStatValueDop);
        TextView textViewStatDelta1 = (TextView) item
                .findViewById(R.id.textViewStatDeltaDop);

        textViewStatName.setText(StatName);
        textViewStatValue.setText(StatValue);
        // A null second name blanks the whole second triple instead of leaving the layout's
        // default text.
        if (StatName1!=null){
            textViewStatName1.setText(StatName1);
            textViewStatValue1.setText(StatValue1);
            textViewStatDelta1.setText(StatDelta1);
        } else {
            textViewStatName1.setText("");
            textViewStatValue1.setText("");
            textViewStatDelta1.setText("");
        }
        // This branch also clears the second delta set just above, so draws show no change
        // whenever the losses delta is missing.
        if  (!StatDelta.equals("NO_DATA")){
            textViewStatDelta.setText(StatDelta);
            setLableColor(textViewStatDelta);
        } else {
            textViewStatDelta.setText("");
            textViewStatDelta1.setText("");
        }

        // Values arrive already formatted and may use a comma decimal separator from the default
        // locale, so commas become dots before parsing. For example, "52,35" parses to 52.35,
        // which getColorByWins places in the 49–52.5 band. A value that does not parse throws
        // NumberFormatException here.
        if (StatName.equals(mviewHierarchy.getResources().getString(
                R.string.ttl_stat_name4))) {
            // The percent sign is stripped as well, so a win rate passed as "52.35%" also parses.
            String myString = StatValue.toString().replace("%", "")
                    .replace(",", ".");

            float winRate = Float.parseFloat(myString);
            textViewStatValue.setTextColor(getColorByWins(winRate));
        } else if (StatName.equals(mviewHierarchy.getResources().getString(
                R.string.ttl_stat_name13))) {
            String myString = StatValue.toString().replace(",", ".");
            float winRate = Float.parseFloat(myString);

            textViewStatValue.setTextColor(getColorByEFF(winRate));
        } else if (StatName.equals(mviewHierarchy.getResources().getString(
                R.string.ttl_stat_name14))) {
            String myString = StatValue.toString().replace(",", ".");
            float winRate = Float.parseFloat(myString);
            textViewStatValue.setTextColor(getColorByWN6(winRate));

        } else if (StatName.equals(mviewHierarchy.getResources().getString(
                R.string.ttl_stat_name15))) {
            String myString = StatValue.toString().replace(",", ".");
            float winRate = Float.parseFloat(myString);

            textViewStatValue.setTextColor(getColorByWN8(winRate));
        }
        else if (StatName.equals(mviewHierarchy.getResources().getString(
                R.string.ttl_stat_name15)+ " XVM")) {
            // Uses the same WN8 color scale for the value computed against the alternative
            // expected-values table.
            String myString = StatValue.toString().replace(",", ".");
            float winRate = Float.parseFloat(myString);

            textViewStatValue.setTextColor(getColorByWN8(winRate));
        }

        layoutStatMain.addView(item);
    }

    /**
     * Shortens a count to at most one decimal plus a magnitude suffix. For 1234, the floor key is
     * 1000 "k"; 1234 / 100 = 12, which is below 100 and has a nonzero tenth, so the result is
     * "1.2k". For 15,000 the division gives 150, which is not below 100, so the result is "15k".
     * For 1000 it gives 10, whose tenth is whole, so "1k". Negative values get a minus sign
     * followed by the positive formatting.
     */
    public static String formatStringToK(long value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return formatStringToK(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + formatStringToK(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        long truncated = value / (divideBy / 10); //the number part of the output times 10
        // The decimal is kept only below 10 units and only when it is nonzero. For example,
        // 1,500,000 gives truncated 15 and "1.5M", while 1,000,000 gives 10 and "1M".
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    /**
     * Tells the ViewPager adapter that its data changed, so the other pages rebuild from the tank
     * tables just written. The context of mviewHierarchy is cast to Activity to find the pager.
     */
    void refreshPlayerTanksView(){

            Activity mActivity = (Activity) mviewHierarchy.getContext();
            ViewPager pager = (ViewPager) mActivity.findViewById(R.id.pager);
            pager.getAdapter().notifyDataSetChanged();
    };

    /**
     * Redraws the cards from stat_history only, without network access. Rows are ordered by
     * battles descending, so the first row is the newest snapshot and the second, if present, is
     * the one each delta is taken against. Each figure is added to statList and drawn as a card in
     * the same order, and then the player's home-screen widgets are updated from the same data.
     */
    void refreshPlayerStatView() {
    //обновляет представление статистики по игроку на основе сохраненной истории

        //получаем значение игрока

        String player_id;
        String player_name;

        // getMainPlayer returns player_id first and the cat_name column second; cat_name is what
        // is shown as the player name.
        String[] MainPlayerData = getMainPlayer();

        if (MainPlayerData!=null) {
            player_id = MainPlayerData[0];
            player_name = MainPlayerData[1];

            SQLiteDatabase fdb = dbHelper.getReadableDatabase();
            Cursor cursor = fdb.rawQuery("select *  from stat_history where player_id = ? order by battles DESC",
                    new String[]{String.valueOf(player_id)});

            // On an empty cursor moveToFirst returns false, and the count check below then skips
            // all reads.
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {

                // A second cursor on the identical query keeps the first one on the newest row
                // while this one points at the previous snapshot. Because the queries match,
                // column indexes taken from the first cursor are valid for this one, which the
                // delta lines below rely on.
                Cursor cursor_delta = fdb.rawQuery("select *  from stat_history where player_id = ? order by battles DESC",
                        new String[]{String.valueOf(player_id)});

                // предыдущая запись истории - вторая по количеству боев
                if (cursor_delta.getCount() > 1) {
                    // With a single row this cursor stays before the first row. Each delta block
                    // below checks the count before reading from it.
                    cursor_delta.moveToFirst();
                    cursor_delta.moveToNext();
                }

                ((TextView) (mviewHierarchy.findViewById(R.id.textViewMainPlayer))).setText(player_name);
                ((TextView) (mviewHierarchy.findViewById(R.id.textViewMainBattless))).setText(formatStringToK(cursor.getLong(cursor.getColumnIndex("battles"))) + " / " + String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("winrate"))) + " / " + String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("wn8"))));

                // All cards are rebuilt from scratch on each call, so repeated refreshes do not
                // stack duplicate views.
                LinearLayout viewGroup = (LinearLayout) this.mviewHierarchy.findViewById(R.id.layoutStatMain);

                viewGroup.removeAllViews(); //очищаем предыдущие значения

                StatListView = (ListView) mviewHierarchy.findViewById(R.id.listViewStatistic);

                HashMap<String, Object> hm;

                List<String> StatListKey = new ArrayList<>();
                statList = new ArrayList<>();
                double dsval;
                double dsprevval;
                double dsdelta;
                String stringdelta;

                //[0]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name1));
                hm.put("textStatValue", cursor.getString(cursor.getColumnIndex("battles")));
                StatListKey.add("battles");
                // The battle count delta is shown as a whole number. For example, newest 10,500
                // and previous 10,480 give "20", which setLableColor shows in the plus color as
                // "+20".
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("battles")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("battles")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%d", (long) dsdelta);
                    hm.put("textDelta", stringdelta);
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                // The map goes into statList and the card into the layout, so the two stay
                // parallel, one row each, in the same order.
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name1), cursor.getString(cursor.getColumnIndex("battles")), stringdelta, null, null, null);

                //[1]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name2));
                hm.put("textStatValue", String.format("%d", cursor.getLong(cursor.getColumnIndex("wins"))));
                StatListKey.add("wins");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("wins")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("wins")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%d", (long) dsdelta);
                    hm.put("textDelta", String.format("%d", (long) dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name2), cursor.getString(cursor.getColumnIndex("wins")), stringdelta, null, null, null);

                //[2]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name3));
                hm.put("textStatValue", String.format("%d", cursor.getLong(cursor.getColumnIndex("loss"))));
                StatListKey.add("loss");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("loss")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("loss")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%d", (long) dsdelta);
                    hm.put("textDelta", String.format("%d", (long) dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                // The losses card is drawn further down, after draws are known, so stringdelta
                // must keep the losses delta until then.
                statList.add(hm);

                // ничьи: бои - победы - поражения, и их прирост с прошлой записи
                long loss_delta = 0;
                // Computes the change in draws between the two snapshots, each draw count being
                // battles minus wins minus losses. For example, newest 1000/520/470 has 10 draws
                // and previous 980/510/462 has 8, so loss_delta is 2.
                if (cursor_delta.getCount() > 1) {
                    loss_delta = (Long.parseLong(cursor.getString(cursor.getColumnIndex("battles"))) - Long.parseLong(cursor.getString(cursor.getColumnIndex("wins"))) - Long.parseLong(cursor.getString(cursor.getColumnIndex("loss")))) - (Long.parseLong(cursor_delta.getString(cursor.getColumnIndex("battles"))) - Long.parseLong(cursor_delta.getString(cursor.getColumnIndex("wins"))) - Long.parseLong(cursor_delta.getString(cursor.getColumnIndex("loss"))));
                }

                // A negative result is clamped to zero just below, so the card shows no negative
                // draw count or draw change.
                long draw = (Long.parseLong(cursor.getString(cursor.getColumnIndex("battles"))) - Long.parseLong(cursor.getString(cursor.getColumnIndex("wins"))) - Long.parseLong(cursor.getString(cursor.getColumnIndex("loss"))));
                if (draw < 0) draw = 0;
                if (loss_delta < 0) loss_delta = 0;
                // Adds the losses card with draws as the second triple, both draw figures in
                // parentheses, for example "(10)" and "(2)". When the losses delta is NO_DATA,
                // addStatValueToCard blanks the draws delta as well.
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name3), cursor.getString(cursor.getColumnIndex("loss")), stringdelta, mviewHierarchy.getResources().getString(R.string.ttl_stat_name3Dop), "(" + String.format("%d", draw) + ")", "(" + String.format("%d", loss_delta) + ")");

                //[3]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name4));
                hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("winrate"))));
                StatListKey.add("winrate");
                // Win rate is stored as a percentage. Its delta keeps three decimals, so a change
                // of 0.004 points shows as 0.004 rather than 0.00.
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("winrate")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("winrate")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.3f", dsdelta);
                    hm.put("textDelta", String.format("%.3f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name4), String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("winrate"))), stringdelta, null, null, null);

                //[4]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name5));
                hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("demage"))));
                StatListKey.add("demage");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("demage")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("demage")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.2f", dsdelta);
                    hm.put("textDelta", String.format("%.2f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name5), String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("demage"))), stringdelta, null, null, null);

                //[5]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name6));
                hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("kills"))));
                StatListKey.add("kills");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("kills")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("kills")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.3f", dsdelta);
                    hm.put("textDelta", String.format("%.3f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name6), String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("kills"))), stringdelta, null, null, null);

                //[6]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name7));
                hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("spot"))));
                StatListKey.add("obn");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("spot")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("spot")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.3f", dsdelta);
                    hm.put("textDelta", String.format("%.3f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name7), String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("spot"))), stringdelta, null, null, null);

                //[7]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name8));
                hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("cap"))));
                StatListKey.add("cap");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("cap")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("cap")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.3f", dsdelta);
                    hm.put("textDelta", String.format("%.3f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name8), String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("cap"))), stringdelta, null, null, null);

                //[8]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name9));
                hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("def"))));
                StatListKey.add("defcap");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("def")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("def")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.3f", dsdelta);
                    hm.put("textDelta", String.format("%.3f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name9), String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("def"))), stringdelta, null, null, null);

                //[9]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name10));
                hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("exp"))));
                StatListKey.add("exp");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("exp")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("exp")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.2f", dsdelta);
                    hm.put("textDelta", String.format("%.2f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name10), String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("exp"))), stringdelta, null, null, null);

                //[11]
                hm = new HashMap<>();
                // From this entry on, the list index is one less than the bracketed marker: level
                // is index 10, reff 11, wn6 12 and wn8 13, which are the positions MyArrayAdapter
                // colors.
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name12));
                hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("level"))));
                StatListKey.add("tanks_level");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("level")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("level")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.2f", dsdelta);
                    hm.put("textDelta", String.format("%.2f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name12), String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("level"))), stringdelta, null, null, null);

                //[12]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name13));
                hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("reff"))));
                StatListKey.add("RE");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("reff")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("reff")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.2f", dsdelta);
                    hm.put("textDelta", String.format("%.2f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name13), String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("reff"))), stringdelta, null, null, null);

                //[13]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name14));
                hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("wn6"))));
                StatListKey.add("WN6");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("wn6")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("wn6")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.2f", dsdelta);
                    hm.put("textDelta", String.format("%.2f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name14), String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("wn6"))), stringdelta, null, null, null);

                //[14]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name15));
                hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("wn8"))));
                StatListKey.add("WN8");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("wn8")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("wn8")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.2f", dsdelta);
                    hm.put("textDelta", String.format("%.2f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name15), String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("wn8"))), stringdelta, null, null, null);

                //[14]
                if (cursor.getString(cursor.getColumnIndex("wn8xvm")) != null) {
                    // This row exists only when the newest snapshot has a wn8xvm value. When
                    // present it sits at index 14 and moves wg and the last battle down by one
                    // position.
                    hm = new HashMap<>();
                    hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name15) + " XVM");
                    hm.put("textStatValue", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("wn8xvm"))));
                    StatListKey.add("WN8 XVM");
                    if (cursor_delta.getCount() > 1) {
                        // A missing value in either snapshot is parsed as 0, so the subtraction
                        // does not throw.
                        dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("wn8xvm")) == null ? "0" : cursor.getString(cursor.getColumnIndex("wn8xvm")));
                        dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("wn8xvm")) == null ? "0" : cursor_delta.getString(cursor.getColumnIndex("wn8xvm")));
                        dsdelta = dsval - dsprevval;
                        stringdelta = String.format("%.2f", dsdelta);
                        // If the previous snapshot has no wn8xvm, the difference would equal the
                        // whole current value, so the delta is reported as NO_DATA instead.
                        if (cursor_delta.getString(cursor.getColumnIndex("wn8xvm")) == null) {
                            stringdelta = "NO_DATA";
                            hm.put("textDelta", stringdelta);
                        } else {
                            hm.put("textDelta", String.format("%.2f", dsdelta));
                        }
                    } else {
                        stringdelta = "NO_DATA";
                        hm.put("textDelta", stringdelta);
                    } // расчет разницы
                    statList.add(hm);
                    addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name15) + " XVM", String.format("%.2f", cursor.getDouble(cursor.getColumnIndex("wn8xvm"))), stringdelta, null, null, null);
                }

                //[15]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name16));
                // The wg value is shown as stored. Its delta needs both snapshots to hold a
                // number, since Double.parseDouble throws on null or non-numeric text.
                hm.put("textStatValue", cursor.getString(cursor.getColumnIndex("wg")));
                StatListKey.add("WG");
                if (cursor_delta.getCount() > 1) {
                    dsval = Double.parseDouble(cursor.getString(cursor.getColumnIndex("wg")));
                    dsprevval = Double.parseDouble(cursor_delta.getString(cursor.getColumnIndex("wg")));
                    dsdelta = dsval - dsprevval;
                    stringdelta = String.format("%.2f", dsdelta);
                    hm.put("textDelta", String.format("%.2f", dsdelta));
                } else {
                    stringdelta = "NO_DATA";
                    hm.put("textDelta", stringdelta);
                } // расчет разницы
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name16), cursor.getString(cursor.getColumnIndex("wg")), stringdelta, null, null, null);

                //[16]
                hm = new HashMap<>();
                hm.put("textStatName", mviewHierarchy.getResources().getString(R.string.ttl_stat_name17));
                // Last battle time is stored as preformatted text by doLoadAllStatistics, so it is
                // shown as is and has no delta.
                hm.put("textStatValue", "" + cursor.getString(cursor.getColumnIndex("last_battle")));
                StatListKey.add("lastbattles");
                hm.put("textDelta", "NO_DATA");
                stringdelta = "NO_DATA";
                statList.add(hm);
                addStatValueToCard(viewGroup, mviewHierarchy.getResources().getString(R.string.ttl_stat_name17), "" + cursor.getString(cursor.getColumnIndex("last_battle")), stringdelta, null, null, null);

                // Widgets are refreshed each time the cards are, from the same newest snapshot.
                updateWidgetData(player_id, player_name);
                // Only this branch opens cursor_delta, so only this branch closes it; the outer
                // cursor is closed in both branches.
                cursor_delta.close();
            }
            cursor.close();
        }
    }

    /**
     * Shows a non-cancelable progress dialog, computes session averages on a plain thread, then
     * rebuilds the cards on the UI thread. avgSessionVal is set to null first, so a run with no
     * history leaves it null and the cards unchanged; the dialog is dismissed in either case.
     * Deltas are passed as NO_DATA, so no change figures appear in session mode.
     */
    void refreshStatisticsBySession(final String sessionCount, final String playerID) {
        final ProgressDialog progressDialog=new ProgressDialog(mviewHierarchy.getContext());
        progressDialog.setMessage(getString(R.string.msg_wait1));
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Thread() {
            public void run() {
                avgSessionVal = null;
                refreshStatisticsBySessionInThread(sessionCount, playerID);
                // getActivity returns null once the fragment is detached. The resulting exception
                // is caught here and logged.
                try {getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (avgSessionVal != null) {
                            LinearLayout layoutStatMain = (LinearLayout) mviewHierarchy.findViewById(R.id.layoutStatMain);
                            layoutStatMain.removeAllViews();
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
                            // WN8 derived from the stored overall wn8 values of the snapshots.
                            addStatValueToCard(layoutStatMain, mviewHierarchy.getResources().getString(R.string.ttl_stat_name15),
                                    String.format("%.2f", avgSessionVal.dblWN8Val), "NO_DATA", null, null, null);   //WN8
                            // Second card with the same WN8 label: the session WN8 computed from
                            // per-tank differences in tank_stat, or from the stored wn8 where no
                            // tank data exists for an interval.
                            addStatValueToCard(layoutStatMain, mviewHierarchy.getResources().getString(R.string.ttl_stat_name15),
                                    String.format("%.2f", avgSessionVal.dblWN8ValNew), "NO_DATA", null, null, null); //WN8New

                        }
                        // Dismissed inside the UI runnable after the cards are rebuilt, so the
                        // dialog covers the whole computation.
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
     * Loads the newest N snapshots, with index 0 as the newest. For each adjacent pair it recovers
     * the average over only the battles played between them from the two cumulative averages, and
     * weights that average by the interval's share of all battles in the window. Win, loss and
     * draw counts are summed differences. Session WN8, WN6 and efficiency come per interval from
     * updateWN8_rating_new and are only weighted, and the result is published in avgSessionVal at
     * the end.
     */
    void refreshStatisticsBySessionInThread(String sessionCount,String playerID){
        double[] dblFrags,dblDamage,dblSpot,dblWinrate,dblDef,dblCap,dblBattles,dblXP,
                dblWin,dblNoWin,dblNoN,dblWN8new,dblWN8,dblWN6,dblRE;
        SQLiteDatabase db=this.dbHelper.getReadableDatabase();

        double dblFragsVal=0,dblDamageVal=0,dblSpotVal=0,dblWinrateVal=0,dblDefVal=0,dblCapVal=0,dblBattlesVal=0,
                dblXPVal=0,dblWinVal=0,dblNoWinVal=0,dblNoNVal=0,dblWN8ValNew=0,dblWN8Val=0,dblWN6Val=0,dblREVal=0;
        // For example, "5" becomes "LIMIT 5", which reads five snapshots and so four intervals. An
        // empty string adds no limit.
        sessionCount=(sessionCount.equals(""))?sessionCount:"LIMIT "+sessionCount;
        Cursor con2 = db.rawQuery("select *  from " + "stat_history" +
                " where "+"player_id"+" = ? order by "+"battles"+" DESC "+sessionCount , new String[]{playerID});
        // No rows means no session: the method returns with avgSessionVal still null.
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
                // Draws for each snapshot: battles minus wins minus losses.
                dblNoN[i] = con2.getDouble(con2.getColumnIndex("battles")) - dblWin[i] - dblNoWin[i];
                // Slot 0 of updateWN8_rating_new is -1 when no tank_stat rows exist for the
                // interval, and the snapshot's stored wn8 is then used. Interval i is counted
                // among the player's distinct tank_stat battle counts from the newest, in the same
                // order as the history rows here, since doLoadAllStatistics writes both with the
                // same account battle count.
                dblWN8new[i] = updateWN8_rating_new(playerID,i)[0];
                if (dblWN8new[i]==-1){
                    dblWN8new[i] = con2.getDouble(con2.getColumnIndex("wn8"));
                }
                dblWN8[i] = con2.getDouble(con2.getColumnIndex("wn8"));
                // Slot 1 holds the session WN6, and a -1 there selects the stored wn6. The call
                // repeats with the same arguments and reruns both of its queries each time.
                dblWN6[i] = updateWN8_rating_new(playerID,i)[1];
                if (dblWN6[i]==-1){
                    dblWN6[i] = con2.getDouble(con2.getColumnIndex("wn6"));
                }
                // Slot 2 holds the session efficiency value, and a -1 there selects the stored
                // reff.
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
        // Number of battles the window covers. For example, snapshots at 1100 and 1000 battles
        // give 100. With one snapshot it is 0, the loop below does not run, and every result stays
        // 0.
        double dblBattlesAll=dblBattles[0]-dblBattles[dblBattles.length-1];

        double t=0;
        // The loop runs over adjacent pairs only, so the last and oldest snapshot serves only as a
        // base.
        for (int i = 0; i < dblBattles.length - 1; i++) {

            // For cumulative averages v over B battles, with t = B[i+1]/B[i], (v[i] − v[i+1]·t) /
            // ((B[i] − B[i+1]) / B[i]) equals (v[i]·B[i] − v[i+1]·B[i+1]) / (B[i] − B[i+1]), the
            // average over the battles in between. For example, 1100 battles at 1000 damage and
            // 1000 battles at 980 give (1,100,000 − 980,000) / 100 = 1200.
            t=dblBattles[i+1]/dblBattles[i];
            dblFragsVal = dblFragsVal + ((dblFrags[i] - dblFrags[i + 1]*t) /
                    (((dblBattles[i])-(dblBattles[i+1]))/dblBattles[i]))*(dblBattles[i] - dblBattles[i + 1])/dblBattlesAll;

            // The weight (B[i] − B[i+1]) / dblBattlesAll turns the sum into a battle-weighted
            // mean. For example, intervals of 60 and 40 battles averaging 1200 and 900 damage give
            // 0.6·1200 + 0.4·900 = 1080.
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

            // Plain differences, which add up over the loop to newest minus oldest wins.
            dblWinVal = dblWinVal+dblWin[i]-dblWin[i + 1];

            dblNoWinVal = dblNoWinVal+dblNoWin[i]-dblNoWin[i + 1];

            dblNoNVal = dblNoNVal+dblNoN[i]-dblNoN[i + 1];

            // dblWN8new already holds the value for the interval, so it is only weighted here, not
            // derived back from cumulative values.
            dblWN8ValNew = dblWN8ValNew+dblWN8new[i]*(dblBattles[i] - dblBattles[i + 1])/dblBattlesAll;

            // The stored overall wn8 values go through the same back-derivation as the averages
            // above.
            dblWN8Val = dblWN8Val+((dblWN8[i] - dblWN8[i + 1]*t) /
                    (((dblBattles[i])-(dblBattles[i+1]))/dblBattles[i]))*(dblBattles[i] - dblBattles[i + 1])/dblBattlesAll;

            dblWN6Val = dblWN6Val+dblWN6[i]*(dblBattles[i] - dblBattles[i + 1])/dblBattlesAll;


            dblREVal = dblREVal+dblRE[i]*(dblBattles[i] - dblBattles[i + 1])/dblBattlesAll;

        }

        // The UI runnable is posted only after this method returns, so it reads the fully filled
        // object.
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


	// Recomputes WN8 from the stored per-tank statistics and expected values; returns it when it
	// differs from the stored WN8, otherwise -1.
	public double updateWN8_rating(String battles, String player)
	{
		// Opens its own helper, separate from the fragment's dbHelper, and closes it in the
		// finally block below.
		DatabaseHelper dbHelper = new DatabaseHelper(getActivity(), "database.db", null, DatabaseHelper.DATABASE_VERSION);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String where = "player_id = ? AND battles = ?";
		
		String orderBy = "player_id, battles";

		// Selects the history rows with exactly this player and battle count. doLoadAllStatistics
		// inserts such a row only when none exists yet.
		Cursor cursor = db.rawQuery("select * from stat_history" +
				" where "+ where +" order by " + orderBy,
				new String[] { String.valueOf(player), String.valueOf(battles) });
				
		try
		{
			long countWn8 = 1;
			if(cursor.getCount() > 0)
			{		
				cursor.moveToFirst();
				// For each matching snapshot, expected and actual tank values are summed with tank
				// battles as weights, and WN8 is recomputed from the sums.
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
					
					// Tank rows written with the same account battle count belong to the same
					// fetch as this snapshot.
					Cursor cursorTanks = db.rawQuery("select * from tank_stat" +
							" where player_id = " +
							cursor.getString(cursor.getColumnIndex("player_id")) +
							" AND battles_all = "+
							cursor.getString(cursor.getColumnIndex("battles"))
							,null);
					
					try
					{
						// continue inside a do-while jumps to the moveToNext condition; the
						// finally block still closes cursorTanks first.
						if(cursorTanks.getCount() <= 0)
						{
							continue;
						}
							
						cursorTanks.moveToFirst();
						
						do
						{
							Cursor cursorWN8  = db.rawQuery("select tank_id, name, level, norm_damage, exp_damage, win, spot, frag, def" +
									" from tanks_exp where tank_id = '"+
									cursorTanks.getString(cursorTanks.getColumnIndex("tanks_id"))+ "'", null);
							
							cursorWN8.moveToFirst();
							
							if(cursorWN8.getCount() > 0)
							{
								// Expected values are multiplied by the tank's battles, so
								// dividing by the summed battles later gives a battle-weighted
								// expectation.
								exp_damage_course+=Double.parseDouble(cursorWN8.getString(cursorWN8.getColumnIndex("exp_damage")))*cursorTanks.getDouble(cursorTanks.getColumnIndex("battles"));
								norm_damage_course+=Double.parseDouble(cursorWN8.getString(cursorWN8.getColumnIndex("norm_damage")))*cursorTanks.getDouble(cursorTanks.getColumnIndex("battles"));
								spot_course+=Double.parseDouble(cursorWN8.getString(cursorWN8.getColumnIndex("spot")))*cursorTanks.getDouble(cursorTanks.getColumnIndex("battles"));
								frag_course+=Double.parseDouble(cursorWN8.getString(cursorWN8.getColumnIndex("frag")))*cursorTanks.getDouble(cursorTanks.getColumnIndex("battles"));
								def_course+=Double.parseDouble(cursorWN8.getString(cursorWN8.getColumnIndex("def")))*cursorTanks.getDouble(cursorTanks.getColumnIndex("battles"));
								// The expected win rate is weighted by the same battles, parsed
								// here as a whole number.
								winrate_course+=Double.parseDouble(cursorWN8.getString(cursorWN8.getColumnIndex("win")))*Long.parseLong(cursorTanks.getString(cursorTanks.getColumnIndex("battles")));
								
								// tank_stat holds per-battle averages, so multiplying by battles
								// turns them back into totals. Its wins column holds the tank's
								// win percentage, so that sum divided by battles is the weighted
								// player win rate.
								wn8_player_frag+=cursorTanks.getDouble(cursorTanks.getColumnIndex("kills"))*cursorTanks.getDouble(cursorTanks.getColumnIndex("battles"));
								WN8_player_damage+=cursorTanks.getDouble(cursorTanks.getColumnIndex("damage"))*cursorTanks.getDouble(cursorTanks.getColumnIndex("battles"));
								wn8_player_spot+=cursorTanks.getDouble(cursorTanks.getColumnIndex("spots"))*cursorTanks.getDouble(cursorTanks.getColumnIndex("battles"));
								wn8_player_winrate+=cursorTanks.getDouble(cursorTanks.getColumnIndex("wins"))*cursorTanks.getDouble(cursorTanks.getColumnIndex("battles"));
								wn8_player_def+=cursorTanks.getDouble(cursorTanks.getColumnIndex("drop_caps"))*cursorTanks.getDouble(cursorTanks.getColumnIndex("battles"));
								battles_course+=cursorTanks.getDouble(cursorTanks.getColumnIndex("battles"));
							}
							cursorWN8.close();
						}
						while(cursorTanks.moveToNext());
						// Weighted expected win rate over tanks that have expected values. Tanks
						// without a tanks_exp row contribute to neither side.
						winrate_course /= battles_course;
						
						// Dividing by battles_course and multiplying back cancels out, so rDAMAGE
						// is total damage over total expected damage. For example, 1,200,000 dealt
						// against 1,000,000 expected gives 1.2.
						double rDAMAGE = WN8_player_damage/battles_course * battles_course / exp_damage_course;
						double rSPOT = wn8_player_spot/battles_course * battles_course / spot_course;
						double rFRAG = wn8_player_frag/battles_course * battles_course / frag_course;
						double rDEF = wn8_player_def/battles_course * battles_course / def_course;	
						
						// Each normalization maps a ratio at the lower constant to 0 and a ratio
						// of 1 to 1. For example, rDAMAGE 1.2 gives (1.2 − 0.22)/0.78 ≈ 1.256. The
						// frag, spot and defence terms are capped relative to rDAMAGEc, so they
						// exceed it by at most 0.2 or 0.1.
						double rWINc = Math.max(0,                          (wn8_player_winrate/battles_course/winrate_course - 0.71)/(1 - 0.71));
						double rDAMAGEc = Math.max(0,                    (rDAMAGE - 0.22)/(1 - 0.22));
						double rFRAGc = Math.max(0, Math.min(rDAMAGEc + 0.2,    (rFRAG - 0.12)/(1 - 0.12)));
						double rSPOTc = Math.max(0, Math.min(rDAMAGEc + 0.1,    (rSPOT - 0.38)/(1 - 0.38)));
						double rDEFc = Math.max(0, Math.min(rDAMAGEc + 0.1,     (rDEF - 0.10)/(1 - 0.10)));
						// With all ratios exactly 1, each normalized term is 1 and the result is
						// 980 + 210 + 155 + 75 + 145 = 1565. The win term is capped at 1.8.
						double wn8 = 980*rDAMAGEc + 210*rDAMAGEc*rFRAGc + 155*rFRAGc*rSPOTc + 75*rDEFc*rFRAGc + 145*Math.min(1.8, rWINc);
						
						// A zero result is reported as -1, the same value that means no difference
						// or no data.
						if(wn8 == 0) return -1;
						// Returns on the first snapshot whose recomputed value differs from the
						// stored wn8 by more than 0.01.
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
			// Closes the helper opened at the top of this method.
			dbHelper.close();
		}
		return -1;
	}



	/**
	 * Computes session WN8, WN6 and efficiency for one interval between two consecutive tank_stat
	 * fetches of the player. Only tanks whose battle count changed, or that are absent from the
	 * older fetch, take part. Each tank's interval value is recovered from its two cumulative
	 * values and weighted by its share of the interval's battles. Returns {WN8, WN6, efficiency};
	 * when no tank rows are found, slot 0 stays -1 and slots 1 and 2 are 0.
	 */
	public double[] updateWN8_rating_new(String player_id, int id_session){

		TanksSession[] tankSession = null;
		TanksSession[] tankSessionBase = null;
		long battlesCountAll = 0;
		long battlesCountBase = 0;
		long battles = 0;
		double WN8_2 = -1, WN6_2 = 0, ER_2 = 0;
		
		double[] rez = new double[3];
		
		rez[0] = -1;
		rez[1] = -1;
		rez[2] = -1;

		
		SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Distinct battles_all values, newest first; each value is one stored fetch of the tank
        // list.
        Cursor sessionMax = db.rawQuery("select " + "battles_all" + " from " + "tank_stat" + " where " +
                "player_id" + " = ? " +
                " group by " + "battles_all" + " order by " + "battles_all" + " DESC", new String[]{String.valueOf(player_id)});

        try
        {
            // An older fetch must follow the one at id_session. For example, with three fetches
            // only ids 0 and 1 are computed, and id 2 returns -1 in slot 0.
            if (id_session < sessionMax.getCount() - 1)
            {
                if (sessionMax.moveToFirst()) {
                    // After the iteration for id_session, battlesCountAll holds the fetch at that
                    // index and battlesCountBase the next older one. For example, values 1100,
                    // 1050 and 1000 with id 1 give 1050 and 1000.
                    for (int i = 0; i <= id_session; i++) {
                        battlesCountAll = sessionMax.getLong(sessionMax.getColumnIndex("battles_all"));
                        sessionMax.moveToNext();
                        battlesCountBase = sessionMax.getLong(sessionMax.getColumnIndex("battles_all"));
                    }
                }

                // t1 is the newer fetch, t2 the same tank in the older fetch through the LEFT
                // JOIN, and t5 its expected values. The WHERE clause keeps tanks whose battles
                // changed or that have no older row, so tanks not played in the interval drop out.
                // Rows come highest tier first.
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
                        // Two parallel arrays in which index i is the same tank in both: the newer
                        // values and the older base.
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

                            // Expected values come from tanks_exp; a tank without a row there has
                            // NULL in these columns.
                            tankSession[i].exp_winrate = c.getDouble(c.getColumnIndex("T5_" + "win"));
                            tankSession[i].exp_damage = c.getDouble(c.getColumnIndex("T5_" + "exp_damage"));
                            tankSession[i].exp_kills = c.getDouble(c.getColumnIndex("T5_" + "frag"));
                            tankSession[i].exp_spots = c.getDouble(c.getColumnIndex("T5_" + "spot"));
                            tankSession[i].exp_dropp = c.getDouble(c.getColumnIndex("T5_" + "def"));

                            // The stored per-tank wn8 is not used; WN8 is recomputed from the
                            // averages of this fetch.
                            tankSession[i].wn8 = getCalcWn8(tankSession[i]);

                            //рассчет ростов показателей сессии дял корректного рассчета средневзвешенных значений рейтингов сессии
                            tankSessionBase[i] = new TanksSession();

                            // Base values of the same tank from the older fetch. For a tank that
                            // is new since then, these columns are NULL.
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

                            // WN8 over only the battles between the two fetches, as computed by
                            // getCalcWn8Session.
                            tankSession[i].wn8_session = getCalcWn8Session(tankSession[i], tankSessionBase[i]);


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

		// battlesCount2 is the interval's total battles over all included tanks; each tank's
		// weight is its own battle difference divided by this total.
		if (tankSession != null) {
			for (int i = 0; i < tankSession.length; i++) {
				battlesCount2 += tankSession[i].battles - tankSessionBase[i].battles;
			}

			for (int i = 0; i < tankSession.length; i++) {

					// Example: a base of 80 battles at WN6 1000 and a newer 100 battles at WN6
					// 1100 give AllKo = 0.8 and Ko = 0.2, so (1100 − 800) / 0.2 = 1500, the WN6
					// over those 20 battles. This equals (1100·100 − 1000·80) / 20.
					double battlesCountAllKo = (double) tankSessionBase[i].battles / tankSession[i].battles;
					double battlesCountKo = (double) (tankSession[i].battles - tankSessionBase[i].battles) / tankSession[i].battles;
					double battlesCountKo2 = (double) (tankSession[i].battles - tankSessionBase[i].battles) / battlesCount2;

				double calcLocalWN6 = (tankSession[i].wn6 - tankSessionBase[i].wn6*battlesCountAllKo)/battlesCountKo;
				double calcLocalER = (tankSession[i].er - tankSessionBase[i].er*battlesCountAllKo)/battlesCountKo;

				// The weighted sum over tanks gives the interval's values. For example, 20 and 60
				// battles at 1500 and 1100 give 0.25·1500 + 0.75·1100 = 1200.
				WN6_2 += calcLocalWN6*battlesCountKo2;
				ER_2 += calcLocalER*battlesCountKo2;

				if (tankSession[i].exp_winrate != 0) {
					WN8_2 += tankSession[i].wn8_session*battlesCountKo2;
				}

			}

			// WN8 is recomputed from scratch below, with weights over only the tanks that have
			// expected values, so the sum above is discarded.
			battlesCount2 = 0;
			WN8_2 = 0;

			// WN8 weighted only over tanks that have expected values
			for (int i = 0; i < tankSession.length; i++) {

				// An exp_winrate of 0 marks a tank without an expected-values row, and its battles
				// are left out of the WN8 weights.
				if (tankSession[i].exp_winrate != 0) {
					battlesCount2 += tankSession[i].battles - tankSessionBase[i].battles;
				}
			}

			// With no such tanks the WN8 slot is 0, not -1, so the caller keeps it instead of
			// falling back to the stored wn8.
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
				WN8_2 = 0;
			}


		}


	// The order of slots matters to refreshStatisticsBySessionInThread: 0 is WN8, 1 is WN6, 2 is
	// efficiency.
	rez[0] = WN8_2;
	rez[1] = WN6_2;
	rez[2] = ER_2;

	return rez;

	}

    //Считаем WN8 танка
    double getCalcWn8(TanksSession tank) {
        double
                rDAMAGE,
                rSPOT,
                rFRAG,
                rDEF,
                rWIN,
                rDAMAGEc,
                rFRAGc,
                rSPOTc,
                rDEFc,
                rWINc;
        double dblWN8 = 0.0d;
        // Dropped capture points per battle are capped at 2.2 before the ratio is taken.
        double dblDef = tank.dropped_capture_points;
        if (dblDef > 2.2d) dblDef = 2.2d;

        // An exp_damage of 0 means no expected row, and the method then returns 0.
        if (tank.exp_damage != 0) {
            rDAMAGE = tank.damage_dealt / tank.exp_damage;
            rSPOT = tank.spotted / tank.exp_spots;
            rFRAG = tank.frags / tank.exp_kills;
            rDEF = dblDef / tank.exp_dropp;
            // tank_stat stores the win percentage in wins, so this is the tank's percentage over
            // its expected win rate.
            rWIN = tank.wins / tank.exp_winrate;

            rWINc = Math.max(0, (rWIN - 0.71) / (1 - 0.71));
            rDAMAGEc = Math.max(0, (rDAMAGE - 0.22) / (1 - 0.22));
            rFRAGc = Math.max(0, Math.min(rDAMAGEc + 0.2, (rFRAG - 0.12) / (1 - 0.12)));
            rSPOTc = Math.max(0, Math.min(rDAMAGEc + 0.1, (rSPOT - 0.38) / (1 - 0.38)));
            rDEFc = Math.max(0, Math.min(rDAMAGEc + 0.1, (rDEF - 0.10) / (1 - 0.10)));
            // Example: damage, spots, frags, defence and win rate exactly at expected give
            // normalized ratios of 1 and a WN8 of 1565. Damage at half of expected gives rDAMAGEc
            // = (0.5 − 0.22)/0.78 ≈ 0.36, which also caps frags at 0.56 and spots and defence at
            // 0.46.
            dblWN8 = 980 * rDAMAGEc + 210 * rDAMAGEc * rFRAGc + 155 * rFRAGc * rSPOTc + 75 * rDEFc * rFRAGc + 145 * Math.min(1.8, rWINc);
        }

        return dblWN8;
    }

    //Считаем WN8 сессии по разнице двух срезов статистики
    public static double getCalcWn8Session(TanksSession tankFirst, TanksSession tankSecond) {
        double
                rDAMAGE,
                rSPOT,
                rFRAG,
                rDEF,
                rWIN,
                rDAMAGEc,
                rFRAGc,
                rSPOTc,
                rDEFc,
                rWINc;

        // Each stat becomes its average over the battles between the two fetches, computed from
        // cumulative averages weighted by battle counts. For example, 120 battles at 1500 damage
        // and 100 battles at 1450 give (180,000 − 145,000) / 20 = 1750.
        Double dblFrags = (tankFirst.frags * tankFirst.battles - tankSecond.frags * tankSecond.battles) /
                (tankFirst.battles - tankSecond.battles);

        Double dblDamage = (tankFirst.damage_dealt * tankFirst.battles - tankSecond.damage_dealt * tankSecond.battles) /
                (tankFirst.battles - tankSecond.battles);

        Double dblSpot = (tankFirst.spotted * tankFirst.battles - tankSecond.spotted * tankSecond.battles) /
                (tankFirst.battles - tankSecond.battles);

        Double dblWinrate = (tankFirst.wins * tankFirst.battles - tankSecond.wins * tankSecond.battles) /
                (tankFirst.battles - tankSecond.battles);

        Double dblDef = (tankFirst.dropped_capture_points * tankFirst.battles - tankSecond.dropped_capture_points * tankSecond.battles) /
                (tankFirst.battles - tankSecond.battles);
        // The cap applies to the interval average, not to the cumulative values.
        if (dblDef > 2.2d) dblDef = 2.2d;
        double dblWN8 = 0.0d;

        // Expected values are taken from tankFirst; both objects were filled from the same
        // tanks_exp row.
        if (tankFirst.exp_damage != 0) {
            rDAMAGE = dblDamage / tankFirst.exp_damage;
            rSPOT = dblSpot / tankFirst.exp_spots;
            rFRAG = dblFrags / tankFirst.exp_kills;
            rDEF = dblDef / tankFirst.exp_dropp;
            rWIN = dblWinrate / tankFirst.exp_winrate;

            rWINc = Math.max(0, (rWIN - 0.71) / (1 - 0.71));
            rDAMAGEc = Math.max(0, (rDAMAGE - 0.22) / (1 - 0.22));
            rFRAGc = Math.max(0, Math.min(rDAMAGEc + 0.2, (rFRAG - 0.12) / (1 - 0.12)));
            rSPOTc = Math.max(0, Math.min(rDAMAGEc + 0.1, (rSPOT - 0.38) / (1 - 0.38)));
            rDEFc = Math.max(0, Math.min(rDAMAGEc + 0.1, (rDEF - 0.10) / (1 - 0.10)));
            dblWN8 = 980 * rDAMAGEc + 210 * rDAMAGEc * rFRAGc + 155 * rFRAGc * rSPOTc + 75 * rDEFc * rFRAGc + 145 * Math.min(1.8, rWINc);
        }

        return dblWN8;
    }

    /**
     * Returns {player_id, cat_name} of the active main_player row, or null when there is none. The
     * query runs on the sdb field, so sdb must already be open; the database returned by the call
     * just below is not kept.
     */
    String[] getMainPlayer() {
        dbHelper.getReadableDatabase();
        Cursor main_player_cursor = sdb.query("main_player",
                new String[]{
                        "cat_name",
                        "player_id",
                        "active"
                },
                "active= ?",
                new String[]{"1"},
                null,
                null,
                null);

        String[] player;
        // Only the first active row is read.
        if (main_player_cursor.moveToFirst()) {
            player = new String[]{
                    main_player_cursor.getString(1),
                    main_player_cursor.getString(0)
            };

            main_player_cursor.close();
        } else {
            player = null;
            main_player_cursor.close();
        }
        return player;

    }

    //Обновляем все виджеты игрока
    void updateWidgetData(String player_id, String player_name) {

        // Each widget bound to this player id is rebuilt from the newest snapshot.
        Cursor cursor = sdb.rawQuery("select widget_id, player_id, player_name, server" +
                "  from table_widget" +
                " where player_id = ?", new String[]{String.valueOf(player_id)});
        //если есть виджеты
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                // Each widget is handled inside its own try, so a widget whose info lookup or
                // update fails is skipped and the rest are still updated.
                try {
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getActivity().getApplicationContext());
                    RemoteViews views;
                    //второй тип виджета имеет свою разметку
                    if(appWidgetManager.getAppWidgetInfo(cursor.getInt(cursor.getColumnIndex("widget_id"))).provider.flattenToString().equals("com.dalvivan.app/com.dalvivan.app.WotMainWidgetSecond")){
                        // Widgets of the second provider class use their own layout and show only
                        // the name, WN8 and win rate.
                        views = new RemoteViews(getActivity().getApplicationContext().getPackageName(), R.layout.wot_main_widget_second);
                        updateWidgetViewSecond(
                                views,
                                player_id,
                                player_name);
                    }else{
                        views = new RemoteViews(getActivity().getApplicationContext().getPackageName(), R.layout.wot_main_widget);
                        updateWidgetView(
                                views,
                                player_id,
                                player_name);
                    }


                    // updateAppWidget replaces the widget's whole RemoteViews with the one just
                    // filled.
                    appWidgetManager.updateAppWidget(
                            cursor.getInt(cursor.getColumnIndex("widget_id")),
                            views);
                } catch (Exception e) {
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Fills a widget with the newest snapshot and, when a second snapshot exists, shows battle,
     * WN8 and win-rate changes against it. It needs at least one stat_history row for the player;
     * the caller here runs after refreshPlayerStatView has found one.
     */
    public void updateWidgetView(RemoteViews views, String playerId, String playerName) {
        // Reassigns the shared sdb field to a writable database, which later users of sdb keep.
        this.sdb = dbHelper.getWritableDatabase();
        Cursor cursor = sdb.rawQuery("select " +
                        "*" +
                        "  from stat_history" +
                        " where player_id = ?" +
                        " order by battles DESC"
                , new String[]{String.valueOf(playerId)});

        String it_battles1;
        String it_wins1;
        String it_wn81;
        cursor.moveToFirst();
        it_battles1 = cursor.getString(cursor.getColumnIndex("battles"));
        it_wins1 = cursor.getString(cursor.getColumnIndex("winrate"));
        it_wn81 = cursor.getString(cursor.getColumnIndex("wn8"));

        //Тут запоняем данные в наш оброанчик

        views.setTextViewText(R.id.textView_w_nickname, playerName);

        // Values are read as strings, so they are parsed again and shown with two decimals.
        views.setTextViewText(R.id.textView_w_WN8All, String.format("%.2f", Double.parseDouble(it_wn81)));
        views.setTextViewText(R.id.textView_w_WinsAll, String.format("%.2f", Double.parseDouble(it_wins1)) + "%");
        views.setTextViewText(R.id.textView_w_BattlesAll, it_battles1);
        // Устанавливаем цвета заголовков
        int textColor;
        //WN8
        textColor = getColorByWN8(Float.parseFloat(it_wn81));
        views.setTextColor(R.id.textView_w_WN8All, textColor);

        //Wins
        textColor = getColorByWins(Float.parseFloat(it_wins1));
        views.setTextColor(R.id.textView_w_WinsAll, textColor);

        // The second row is the previous snapshot, the same one refreshPlayerStatView uses for
        // deltas.
        if (cursor.moveToNext()) {

            String it_battles2 = cursor.getString(cursor.getColumnIndex("battles"));
            String it_wins2 = cursor.getString(cursor.getColumnIndex("winrate"));
            String it_wn82 = cursor.getString(cursor.getColumnIndex("wn8"));

            // The battles delta is always shown with a plus sign, since query order puts the
            // highest count first.
            it_battles2 = Long.toString(Long.parseLong(it_battles1) - Long.parseLong(it_battles2));

            views.setTextViewText(R.id.textView_w_BattlesDelta, "  +" + it_battles2);
            //установка дельты WN8
            double temp_d = Double.parseDouble(it_wn81) - Double.parseDouble(it_wn82);
            // Example: 1512.345 − 1500 gives "12.35", shown as "  +12.35" in 0xFF009E26. A
            // negative result keeps its own minus and uses 0xFFEA0D03, and zero counts as
            // positive.
            it_wn82 = String.format("%.2f", temp_d);
            if (temp_d >= 0) {
                views.setTextViewText(R.id.textView_w_WN8Delta, "  +" + it_wn82);
                //зелёный
                views.setTextColor(R.id.textView_w_WN8Delta, 0xFF009E26);
            } else {
                views.setTextViewText(R.id.textView_w_WN8Delta, "  " + it_wn82);
                //красный
                views.setTextColor(R.id.textView_w_WN8Delta, 0xFFEA0D03);
            }
            //установка дельты Побед
            temp_d = Double.parseDouble(it_wins1) - Double.parseDouble(it_wins2);
            it_wins2 = String.format("%.2f", temp_d);
            if (temp_d >= 0) {
                views.setTextViewText(R.id.textView_w_WinsDelta, "  +" + it_wins2);
                views.setTextColor(R.id.textView_w_WinsDelta, 0xFF009E26);
            } else {
                views.setTextViewText(R.id.textView_w_WinsDelta, "  " + it_wins2);
                views.setTextColor(R.id.textView_w_WinsDelta, 0xFFEA0D03);
            }
        }
        cursor.close();
    }

    /**
     * Does the same as updateWidgetView for the second widget layout, without deltas or a battle
     * count.
     */
    public void updateWidgetViewSecond(RemoteViews views, String playerId, String playerName) {
        this.sdb = dbHelper.getWritableDatabase();
        Cursor cursor = sdb.rawQuery("select " +
                        "*" +
                        "  from stat_history" +
                        " where player_id = ?" +
                        " order by battles DESC"
                , new String[]{String.valueOf(playerId)});

        String it_wins1;
        String it_wn81;
        cursor.moveToFirst();
        it_wins1 = cursor.getString(cursor.getColumnIndex("winrate"));
        it_wn81 = cursor.getString(cursor.getColumnIndex("wn8"));

        //Тут запоняем данные в наш оброанчик
        views.setTextViewText(R.id.textViewPlayerName, playerName);

        views.setTextViewText(R.id.textViewWN8, String.format("%.2f", Double.parseDouble(it_wn81)));
        views.setTextViewText(R.id.textViewWins, String.format("%.2f", Double.parseDouble(it_wins1)) + "%");
        // Устанавливаем цвета заголовков
        int textColor;
        //WN8
        textColor = getColorByWN8(Float.parseFloat(it_wn81));
        views.setTextColor(R.id.textViewWN8, textColor);

        //Wins
        textColor = getColorByWins(Float.parseFloat(it_wins1));
        views.setTextColor(R.id.textViewWins, textColor);
        cursor.close();
    }

    //Отображаем цвет винрата
    private int getColorByWins(float value) {
        Resources res = mviewHierarchy.getResources();
        // Win percentage bands are below 47, 47–49, 49–52.5, 52.5–58, 58–65, and 65 or more, from
        // olen_red to olen_purple. NaN matches no branch and leaves color 0.
        int color = 0;

        if (value < 47)
            color = res.getColor(R.color.olen_red);
        else if (value >= 47 && value < 49)
            color = res.getColor(R.color.olen_orange);
        else if (value >= 49 && value < 52.5)
            color = res.getColor(R.color.olen_yellow);
        else if (value >= 52.5 && value < 58)
            color = res.getColor(R.color.olen_green);
        else if (value >= 58 && value < 65)
            color = res.getColor(R.color.olen_purpure);
        else if (value >= 65)
            color = res.getColor(R.color.olen_purple);
        return color;
    }

    //Отображаем цвет EFF
    private int getColorByEFF(float value) {
        Resources res = mviewHierarchy.getResources();
        int color = 0;

        // Efficiency bands start at 610, 875, 1175, 1540 and 1880, each lower bound inclusive. For
        // example, 1200 falls in 1175–1540 and gets olen_green.
        if (value < 610)
            color = res.getColor(R.color.olen_red);
        else if (value >= 610 && value < 875)
            color = res.getColor(R.color.olen_orange);
        else if (value >= 875 && value < 1175)
            color = res.getColor(R.color.olen_yellow);
        else if (value >= 1175 && value < 1540)
            color = res.getColor(R.color.olen_green);
        else if (value >= 1540 && value < 1880)
            color = res.getColor(R.color.olen_purpure);
        else if (value >= 1880)
            color = res.getColor(R.color.olen_purple);
        return color;
    }

    //Отображаем цвет WN6
    private int getColorByWN6(float value) {
        Resources res = mviewHierarchy.getResources();
        int color = 0;
        // WN6 bands start at 470, 860, 1225, 1635 and 1990. For example, 1200 is below 1225 and
        // gets olen_yellow.
        if (value < 470)
            color = res.getColor(R.color.olen_red);
        else if (value >= 470 && value < 860)
            color = res.getColor(R.color.olen_orange);
        else if (value >= 860 && value < 1225)
            color = res.getColor(R.color.olen_yellow);
        else if (value >= 1225 && value < 1635)
            color = res.getColor(R.color.olen_green);
        else if (value >= 1635 && value < 1990)
            color = res.getColor(R.color.olen_purpure);
        else if (value >= 1990)
            color = res.getColor(R.color.olen_purple);
        return color;
    }

    //Отображаем цвет WN8
    private int getColorByWN8(float value) {
        Resources res = mviewHierarchy.getResources();
        int color = 0;

        // WN8 bands start at 400, 900, 1470, 2180 and 2880. For example, the 1565 of a player
        // exactly at expected values gets olen_green.
        if (value < 400) color = res.getColor(R.color.olen_red);
        else if (value >= 400 && value <900) color = res.getColor(R.color.olen_orange);
        else if (value >=900 && value <1470) color = res.getColor(R.color.olen_yellow);
        else if (value >=1470 && value <2180) color = res.getColor(R.color.olen_green);
        else if (value >=2180 && value <2880) color = res.getColor(R.color.olen_purpure);
        else if (value >=2880) color = res.getColor(R.color.olen_purple);
        return color;
    }

    /**
     * Any text without a minus sign counts as a gain and gets the plus color and a "+" prefix, so
     * "0.00" becomes "+0.00". Text with a minus keeps its sign and gets the minus color. It must
     * be called after setText, since it reads the current text.
     */
    private void setLableColor(TextView textView) {
        Resources res = mviewHierarchy.getResources();
        if (textView.getText().toString().lastIndexOf("-") == -1) {
            textView.setTextColor(res.getColor(R.color.plus));
            textView.setText("+" + textView.getText());
        } else {
            textView.setTextColor(res.getColor(R.color.minus));
        }
    }


    /**
     * List adapter that draws statList rows by position. The list passed to the constructor only
     * supplies the row count to ArrayAdapter, so it needs as many entries as statList.
     */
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

        /**
         * A new row view is inflated on each call; convertView is not reused.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = null;

            final int pos = position;
            rowView = inflater.inflate(R.layout.simple_list_stat_item, parent, false);
            valueEditText = (TextView) rowView.findViewById(R.id.textStatValue);
            nameEditText = (TextView) rowView.findViewById(R.id.textStatName);
            deltaEditText = (TextView) rowView.findViewById(R.id.textStatDelta);
            // The order in TextArray is value, name, delta.
            Object[] TextArray = {statList.get(pos).get("textStatValue"), statList.get(pos).get("textStatName"), statList.get(pos).get("textDelta")};

            nameEditText.setText(TextArray[1].toString());

            // A row whose value is null shows only its name.
            if (TextArray[0] != null) {
                valueEditText.setText(TextArray[0].toString());
                // NO_DATA leaves the delta view as inflated.
                if(!TextArray[2].toString().equals("NO_DATA")) {
                    deltaEditText.setText(TextArray[2].toString());
                    setLableColor(deltaEditText);
                }
            }

            // Rows holding win rate and ratings get a color by their value
            switch (position) {
                // The switch positions are statList indexes: 3 win rate, 11 reff, 12 wn6, 13 wn8.
                // These are the same rows addStatValueToCard colors by label.
                case 3:
                    float pct = Float.parseFloat(TextArray[0].toString().replace("%", "").replace(",", "."));
                    valueEditText.setTextColor(getColorByWins(pct));
                    break;
                case 11:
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
     * Downloads the active player's account totals and per-tank statistics off the UI thread, then
     * stores and shows them in onPostExecute. The background step writes StatName, TankArray,
     * ServerZone, AppId and mStatUpdate on the fragment, and onPostExecute reads them.
     */
    private class PrefetchDataCurrency extends AsyncTask<Void, Void, Void>
    {
        private ProgressDialog progressDialog;
        private String dataname="data";
        /**
         * Makes a short request for the battle count only first. If the count matches the newest
         * stored snapshot and tank rows exist, nothing else is downloaded; otherwise the full
         * account record and the tank list are fetched. Without an active player the whole step is
         * skipped.
         */
        @Override
        protected Void doInBackground(Void... voids) {

            sdb=dbHelper.getWritableDatabase();
            // Column 3 is the server name, which is mapped to a host zone and an application id.
            Cursor cursor=sdb.query("main_player", new String[]{"cat_name", "player_id", "active", "server"}, "active" + "= ?", new String[]{"1"}, null, null, null);
            if(cursor.getCount()>0)
            {
                cursor.moveToFirst();

                ServersChangeHelper sch = new ServersChangeHelper();
                ServerZone = sch.GetZomeByServerName(cursor.getString(3));
                AppId = sch.GetAppIdByServerName(cursor.getString(3));

                // Newest stored battle count for the player. With no history the comparison is
                // skipped and the full fetch follows.
                Cursor c_stat_history =sdb.rawQuery("SELECT battles from stat_history where player_id = ? order by battles DESC", new String[]{cursor.getString(1)});
                if(c_stat_history.getCount()>0)
                {
                    c_stat_history.moveToFirst();
                    long MainPlayerBattlesInStat = Long.parseLong(c_stat_history.getString(0));

                    JSONParser jParser = new JSONParser();
                    // Requests only statistics.all.battles; the response nests it as data, then
                    // player id, then statistics, then all.
                    JSONObject jarrayObj = jParser.getJSONObjFromUrl("http://api.worldoftanks."+ServerZone+"/wot/account/info/?fields=statistics.all.battles&account_id="+cursor.getString(1)+"&application_id="+AppId);
                    // A null response skips the comparison, leaves mStatUpdate as it was, and lets
                    // the full fetch follow.
                    if(jarrayObj!=null)
                    {
                        try
                        {
                            JSONObject jobjdata=jarrayObj.getJSONObject("data");
                            JSONObject jobjidplayer=jobjdata.getJSONObject(cursor.getString(1));
                            JSONObject jobjstatictic=jobjidplayer.getJSONObject("statistics");
                            JSONObject jobjstaticticall=jobjstatictic.getJSONObject("all");

                            // Equal counts mean no battles since the newest snapshot.
                            if(MainPlayerBattlesInStat == Long.parseLong(jobjstaticticall.getString("battles"))) {
                                mStatUpdate = false;

                                Cursor cursor_check_tanks_stat=sdb.rawQuery("SELECT player_id from tank_stat_last where player_id = ?", new String[]{cursor.getString(1)});
                                // If tank_stat_last has no rows for the player, a full fetch runs
                                // anyway, so the tank tables get filled at least once.
                                if (cursor_check_tanks_stat.getCount() == 0){
                                    mStatUpdate = true;
                                } else {
                                    // This early return leaves StatName, StatValue and TankArray
                                    // as they were. onPostExecute still runs doLoadAllStatistics.
                                    cursor_check_tanks_stat.close();
                                    c_stat_history.close();
                                    cursor.close();
                                    return null;
                                }
                                cursor_check_tanks_stat.close();


                            } else{
                                // A different count marks the data about to be fetched as new.
                                mStatUpdate = true;
                            }

                        }
                        catch(JSONException jsone)
                        {

                        }
                    }
                }
                c_stat_history.close();

                // Full account record; its response uses the same data and player id nesting.
                JSONParser jParser = new JSONParser();
                JSONObject jarrayObj = jParser.getJSONObjFromUrl("http://api.worldoftanks."+ServerZone+"/wot/account/info/?account_id="+cursor.getString(1)+"&application_id="+AppId);
                if(jarrayObj!=null)
                {
                    // Both arrays are replaced only when the response is non-null. If a field
                    // below is missing, the JSONException drops StatName, so that no partly
                    // filled statistics are stored.
                    StatName=new String[14];
                    StatValue=new String[14];


                    try
                    {
                        JSONObject jobjdata=jarrayObj.getJSONObject("data");
                        JSONObject jobjidplayer=jobjdata.getJSONObject(cursor.getString(1));
                        JSONObject jobjstatictic=jobjidplayer.getJSONObject("statistics");
                        JSONObject jobjstaticticall=jobjstatictic.getJSONObject("all");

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
                        // Stored unchanged as max_exp by doLoadAllStatistics.
                        StatName[11]="0";
                        // Indexes 12 and 13 come from the main_player row, not from the response.
                        StatName[12]=cursor.getString(1);
                        StatName[13]=cursor.getString(0);
                    }
                    catch(JSONException jsone)
                    {
                        StatName=null;
                    }
                }

                // The tank fetch runs even when the account fetch failed; doLoadAllStatistics then
                // sees StatName as null and only redraws.
                refresh_player_tanks_new(cursor.getString(1), ServerZone, AppId);
            }
            cursor.close();

            return null;
        }


        /**
         * Fetches per-tank cumulative statistics. Each array entry has an "all" object with the
         * battle figures and top-level max_xp, max_frags, mark_of_mastery and tank_id. All values
         * are kept as strings and parsed later by updateTanksTable and the WN8 helpers, and a null
         * response leaves TankArray unchanged.
         */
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

                    // The array is sized to the response. If an entry fails to parse, the array
                    // is dropped, so that no partly filled list is stored.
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
                    TankArray=null;
                }
            }
        }

        /**
         * Runs on the UI thread, so the database writes and view updates in doLoadAllStatistics
         * happen there; the dialog closes afterwards.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            doLoadAllStatistics();
            if(progressDialog!=null)
                progressDialog.dismiss();
        }
    	   /**
    	    * Turns the fetched StatName and TankArray into a stat_history row and tank rows, or
    	    * redraws from history when there is nothing new. With either array missing or
    	    * mStatUpdate false, the cards are first redrawn from storage.
    	    */
    	   void doLoadAllStatistics()
    	   {
    		   SQLiteDatabase fdb = dbHelper.getReadableDatabase();
    			
    			Cursor main_player_cursor = sdb.query("main_player", 
    					new String[]{"cat_name", 
    					"player_id",
    					"active"}, "active" + "= ?", 
    					new String [] {"1"}, null, null, null);
    			
    			// With no active row there is nothing to read.
    			if(main_player_cursor.moveToFirst())
    			{
    				main_player_cursor.getString(1);
    				main_player_cursor.getString(0);
    			}
    			main_player_cursor.close();
    		   
    		   // Redraws from stored history when the fetch failed or found no new battles. When
    		   // the data is new, the redraw happens after the insert below instead.
    		   if(StatName == null || TankArray == null || !mStatUpdate)
    		   {
    			   refreshPlayerStatView();  

    		   }
    		 
    		   if(StatName != null && TankArray != null)
    		   {
    			   // Tank rows are written before the history row and are tagged with the same
    			   // account battle count, StatName[0].
    			   updateTanksTable(StatName[0]);
    		   
    			   // An account with zero battles skips all averages, since they divide by
    			   // StatName[0].
    			   if(!StatName[0].equals("0"))
    			   {
    				   Double level_sum = 0.0;
    					
    				   // battle-weighted sum of tank tiers
    				   for(int i=0; i<TankArray.length; i++)
    				   	{
    				      	// Average tier weighted by battles. For example, 300 battles at tier 8
    				      	// and 100 at tier 6 give 3000, and divided by 400 total battles that
    				      	// is 7.5. The divisor is the account total, so tanks missing from the
    				      	// tanks table add nothing to the sum while their battles still count.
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
    				level_sum = level_sum/all_battles;
    				
    				// Per-battle averages from the account totals; the win rate is a percentage.
    				Double dblFrags 	= Double.parseDouble(StatName[4])/Double.parseDouble(StatName[0]); //kills
    				Double dblDamage 	= Double.parseDouble(StatName[3])/Double.parseDouble(StatName[0]); //demage
    				Double dblSpot 		= Double.parseDouble(StatName[5])/Double.parseDouble(StatName[0]); //spot
    				Double dblWinrate 	= Double.parseDouble(StatName[1])/Double.parseDouble(StatName[0])*100;	//winrate
    				Double dblDef 		= Double.parseDouble(StatName[7])/Double.parseDouble(StatName[0]); //def
    				Double dblCap 		= Double.parseDouble(StatName[6])/Double.parseDouble(StatName[0]); //cap
    				Double dblExp 		= Double.parseDouble(StatName[8])/Double.parseDouble(StatName[0]); //exp
    				
    				// The WN6 tier term caps the average tier at 6, so the −60·(6 − tier) penalty
    				// vanishes at an average tier of 6 or above.
    				Double r_mintier = level_sum;
    				if(r_mintier > 6)
    				{
    					r_mintier = 6D;
    				}
    				
    				// Dropped capture points per battle are capped at 2.2 for the ratings and for
    				// the stored def column.
    				if(dblDef > 2.2)
    				{
    					dblDef = 2.2;
    				}
    				
    				// Win-rate term of WN6. For example, 50 % gives exp(−0.134·15) ≈ 0.134, then
    				// 185 / 0.304 ≈ 608.6, minus 500 ≈ 108.6, and about 48.9 after the 0.45 weight
    				// below.
    				Double wn6_winrate_wer = (185/(0.17 + Math.exp(-0.134*(dblWinrate - 35) )) - 500);
    				
    				// The frag weight grows with the capped tier, while the damage weight shrinks
    				// with the uncapped average tier.
    				Double wn6 =  (1240 - 1040 / (Math.pow(r_mintier, 0.164)))*dblFrags 	//kills
    							+ 530/(184*Math.exp(0.24*level_sum) + 130)*dblDamage 						//demage
    							+ 125*dblSpot 																//spot
    							+ 100*dblDef 																//def
    							+ (wn6_winrate_wer)*0.45									//winrate   						
    							+ (-60*(6 - r_mintier))																//level
    							;
    				
    				
    				// Efficiency combines damage weighted by tier, fixed weights for frags, spots
    				// and defence, and a logarithmic capture term. For example, 1.0 capture point
    				// per battle gives ln 2 / ln 1.732 ≈ 1.262, times 150 ≈ 189.3.
    				Double ref =  dblDamage * (10/(level_sum + 2)) * (0.23 + 2 * level_sum / 100) +	//demage
    							  dblFrags * 250 + 																//kills
    			    			  dblSpot * 150 + 																//spot
    			    			  Math.log(dblCap + 1)/Math.log(1.732)*150 + 									//cap
    			    			  dblDef * 150;																	//def
    				
    				Double Value = 0.0;
    				Double AddValue = 0.0;
    				
    				Double battles = Double.parseDouble(StatName[0]);
    				
    				// Account WN8 against two expected-value tables; the second result is stored
    				// as wn8xvm.
    				Double wn8 = recalcWn8(fdb, "tanks_exp");
    				Double wn8xvm = recalcWn8(fdb, "tanks_exp_xvm");
    				
    				// The API time is in seconds and Date takes milliseconds. The text uses the
    				// device's default time zone.
    				Date LastDate = new Date(new Long(StatName[10])*1000);
    				
    				 String str = "dd.MM.yyyy HH:mm";
    				SimpleDateFormat sdf = new SimpleDateFormat(str);
    				
    				
    				String player_n_id = StatName[12];
    				String nick = StatName[13];				
    				String query3 = "select player_id, battles from stat_history" +
    									" where player_id = ? and battles = ?";
    			    // One history row per battle count, so a repeated fetch with an unchanged
    			    // count adds no row.
    			    Cursor cursor3 = fdb.rawQuery(query3, new String[]{String.valueOf(player_n_id), StatName[0]});
    				
    				cursor3.moveToFirst();
    				
    				// store a history row only once per battle count
    				if(cursor3.getCount() == 0)
    				{
    					// battles, wins and loss are totals; the other stat columns are the
    					// per-battle averages and ratings computed above.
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
    				// Redraws from the row just stored, refreshes the pager pages built from the
    				// tank tables, then sets TankArray to null so the same tank data is not
    				// written again.
    				refreshPlayerStatView();
    				refreshPlayerTanksView();   
    				TankArray = null;
    			}
	    	}
    	}
    	  
    	
    	/**
    	 * Computes account WN8 from the whole tank list against the expected values in the named
    	 * table. Expected values are summed weighted by each tank's battles, and player results
    	 * are summed as totals, so each ratio is total achieved over total expected. Only tanks
    	 * with a row in the table count on either side, and with none the result is 0.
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
			
			// Needs TankArray to be non-null; the caller reaches this method only inside a check
			// for that.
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
					// Expected values are per battle, so multiplying by battles gives the tank's
					// expected total.
					exp_damage  += Double.parseDouble(cursor.getString(cursor.getColumnIndex("exp_damage"))) * Double.parseDouble(TankArray[k].battles);
					norm_damage += Double.parseDouble(cursor.getString(cursor.getColumnIndex("norm_damage"))) * Double.parseDouble(TankArray[k].battles);
					spot += Double.parseDouble(cursor.getString(cursor.getColumnIndex("spot"))) * Double.parseDouble(TankArray[k].battles);
					frag += Double.parseDouble(cursor.getString(cursor.getColumnIndex("frag"))) * Double.parseDouble(TankArray[k].battles);
					def  += Double.parseDouble(cursor.getString(cursor.getColumnIndex("def"))) * Double.parseDouble(TankArray[k].battles);
					win	 += Double.parseDouble(cursor.getString(cursor.getColumnIndex("win"))) * Long.parseLong(TankArray[k].battles.toString());
					
					// Player values from the API are cumulative totals, so they are summed without
					// weights.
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
			   	if(battle != 0)
			   	{	 
			   		// Turns the weighted sum into the battle-weighted expected win rate.
			   		win = win/battle;
			   		Double rDAMAGE 	= damage/exp_damage;
					Double rSPOT 	= spots/spot;
					Double rFRAG 	= kills/frag;
					Double rDEF 	= defs/def;
					// The player's win rate is scaled by 100 before the division, as in
					// recalcTankWn8. For example, 55 against an expected 50 gives 1.1 and a
					// normalized (1.1 − 0.71)/0.29 ≈ 1.345.
					Double rWINc 	= Math.max(0.0, (wins/battle*100/win - 0.71)/(1.0-0.71));
					Double rDAMAGEc = Math.max(0.0, (rDAMAGE - 0.22)/0.78);
					Double rFRAGc	= Math.max(0.0, Math.min(rDAMAGEc + 0.2, (rFRAG - 0.12)/0.88));
					Double rSPOTc	= Math.max(0.0, Math.min(rDAMAGEc + 0.1, (rSPOT - 0.38)/0.62));
					Double rDEFc	= Math.max(0.0, Math.min(rDAMAGEc + 0.1, (rDEF - 0.1)/0.9));
					// Uses the same combination as getCalcWn8; the win term is capped at 1.8.
					Value =  980*rDAMAGEc + 210*rDAMAGEc*rFRAGc + 155*rFRAGc*rSPOTc + 75*rDEFc*rFRAGc + 145*Math.min(1.8,rWINc);
			   	}
			   	else Value = 0.0;
    		
    		return Value;
    	}

        /**
         * Update stat table
         */

        void updateTanksTable(String allBattles) {
            //UPDATE STAT TABLE
            if (TankArray != null) {
                // Recomputes per-tank averages and ratings from TankArray and writes them.
                // tank_stat_last is cleared and refilled with each tank found in the catalog
                // table, while tank_stat gets a row only if none exists yet for that tank, player
                // and account battle count. Tanks missing from the catalog table are skipped.
                Cursor cursor;
                SQLiteDatabase fdb = dbHelper.getWritableDatabase();
                String[] columns = new String[] { "cat_name", "player_id", "active", "server"};
                // Requires an active main_player row, since the result of moveToFirst is not
                // checked.
                Cursor main_player_cursor = fdb.query("main_player", columns, "active" + "= ?", new String[]{"1"}, null, null, null);
                main_player_cursor.moveToFirst();
                String player_id = main_player_cursor.getString(1);
                main_player_cursor.getString(0);
                String server_name = main_player_cursor.getString(3);
                main_player_cursor.close();

                // Account battle count that tags each row written below. For example, all tanks of
                // a fetch at 10,500 battles get battles_all 10,500.
                long BattleAll = Long.parseLong(allBattles);
                // Clearing first makes tank_stat_last hold only this fetch.
                fdb.delete("tank_stat_last", "player_id" + " = ?", new String[]{player_id});
                for (int i = 0; i < TankArray.length; i++) {
                    // The RU server reads the tanks catalog; any other server reads tanks_en.
                    if (server_name.equals("RU")) {
                        cursor = fdb.rawQuery("select * from tanks where tank_id = ?",
                                new String[]{TankArray[i].tank_id.toString()});
                    } else {
                        cursor = fdb.rawQuery("select * from tanks_en where tank_id = ?",
                                new String[]{TankArray[i].tank_id.toString()});
                    }

                        cursor.moveToFirst();
                    // Tanks absent from the catalog are neither written nor rated.
                    if (cursor.getCount() > 0) {
                        // Checks whether this fetch's row already exists, so a repeated fetch at
                        // the same account count does not duplicate tank_stat rows.
                        Cursor cursor_stat_tanks_prov = fdb.rawQuery("select battles  " +
                                "from tank_stat " +
                                "where tanks_id = ? " +
                                "AND player_id = ? " +
                                "AND battles_all = ?",
                                new String[]{TankArray[i].tank_id.toString(), player_id, String.valueOf(BattleAll)});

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
                        // The capped tier is used in the frag and tier terms of WN6; the damage
                        // term reads the uncapped level directly from the cursor.
                        if (tierr > 6.0) {
                            tierr = 6.0;
                        }

                        // The defence cap at 2.2 also applies to the stored drop_caps column.
                        if (defence > 2.2) {
                            defence = 2.2;
                        }

                        wn6 = (1240 - (1040 / Math.pow(tierr, 0.164))) * kills;
                        wn6 = wn6 + ((530 * damage) / ((184 * Math.exp(0.24 * cursor.getDouble(cursor.getColumnIndex("level")))) + 130));
                        wn6 = wn6 + 125 * spots;
                        wn6 = wn6 + 100 * defence;
                        // Same win-rate term as the account WN6 in doLoadAllStatistics.
                        wn6 = wn6 + 0.45 * (((185 / (0.17 + Math.exp((winrate - 35) * -0.134))) - 500));
                        wn6 = wn6 + ((6.0 - tierr) * -60);
                        // Rating Engine
                        double er;
                        Double wn8;
                        Double wn8xvm;

                        // Per-tank efficiency uses the same formula as the account value, with the
                        // tank's own level in place of the average tier.
                        er = (damage * (10 / (cursor.getDouble(cursor.getColumnIndex("level")) + 2))) * (0.23 + 2 * cursor.getDouble(cursor.getColumnIndex("level")) / 100);
                        er = er + kills * 250;
                        er = er + spots * 150;
                        er = er + (Math.log(capture + 1.0) / Math.log(1.732)) * 150;
                        er = er + defence * 150;

                        // WN8 from the tank's averages against each expected-values table; 0 when
                        // the table has no row for the tank.
                        wn8=recalcTankWn8(fdb, "tanks_exp", i);
                        wn8xvm=recalcTankWn8(fdb, "tanks_exp_xvm", i);

                        // History row, written only for a new account battle count.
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
                            // The wins column receives the win percentage, not the win count;
                            // getCalcWn8 and updateWN8_rating read it as a percentage.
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

                        // The same values again for tank_stat_last, written whether or not the
                        // history row already existed.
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
                // Without tank data nothing is written and a short error toast is shown.
                Toast toast = Toast.makeText(getActivity(),getString(R.string.err_load_data_msg), Toast.LENGTH_SHORT);
                toast.show();
            }
        }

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
			  
			  // Per-battle averages of tank i, with the win rate in percent.
			  dblFrags = Double.parseDouble(TankArray[i].frags.toString())/Double.parseDouble(TankArray[i].battles.toString());
			  dblDamage = Double.parseDouble(TankArray[i].damage_dealt.toString())/Double.parseDouble(TankArray[i].battles.toString());
			  dblSpot = Double.parseDouble(TankArray[i].spotted.toString())/Double.parseDouble(TankArray[i].battles.toString());
			  dblWinrate = Double.parseDouble(TankArray[i].wins.toString())/Double.parseDouble(TankArray[i].battles.toString())*100.0;
			  dblDef = Double.parseDouble(TankArray[i].dropped_capture_points.toString())/Double.parseDouble(TankArray[i].battles.toString());

			  String sql = "select " + "tank_id"+", "+"name"+", "+"level"+", "+"norm_damage"+", "+"exp_damage"+", "+"win"+", "+"spot"+", "+"frag"+", "+"def"+
						" from " + wn8TableName + " where " + "tank_id" + " = ?";
			  
			  Cursor cursor_wn8 = fdb.rawQuery(sql, new String[] { TankArray[i].tank_id.toString() });
			  cursor_wn8.moveToFirst();
			  // Without a row in the table, the tank's WN8 is 0.
			  if (cursor_wn8.getCount()>0) {
				  
				  wn8_exp_damage = Double.parseDouble(cursor_wn8.getString(cursor_wn8.getColumnIndex("exp_damage")));
				  wn8_exp_spot = Double.parseDouble(cursor_wn8.getString(cursor_wn8.getColumnIndex("spot")));
				  wn8_exp_frag = Double.parseDouble(cursor_wn8.getString(cursor_wn8.getColumnIndex("frag")));
				  wn8_exp_def = Double.parseDouble(cursor_wn8.getString(cursor_wn8.getColumnIndex("def")));
				  // Only one row is read, so += on the zero start acts as a plain assignment.
				  wn8_exp_winrate += Double.parseDouble(cursor_wn8.getString(cursor_wn8.getColumnIndex("win")));
				  
				  rDAMAGE = dblDamage/wn8_exp_damage;
				  rSPOT = dblSpot/wn8_exp_spot;
				  rFRAG = dblFrags/wn8_exp_frag;
				  rDEF = dblDef/wn8_exp_def;
				  // Example: 55 % against an expected 50 % gives 1.1 and (1.1 − 0.71)/0.29 ≈
				  // 1.345, before the 1.8 cap below.
				  rWINc = Math.max(0.0,(Double.valueOf(dblWinrate/wn8_exp_winrate)-0.71)/(1.0-0.71) );
				  rDAMAGEc = Math.max(0.0, (rDAMAGE-0.22)/(1-0.22) );
				  rFRAGc = Math.max(0.0, Math.min(rDAMAGEc + 0.2, (rFRAG-0.12)/(1.0-0.12)) );
				  rSPOTc = Math.max(0.0, Math.min(rDAMAGEc + 0.1, (rSPOT-0.38)/(1.0-0.38)) );
				  rDEFc = Math.max(0.0, Math.min(rDAMAGEc + 0.1, (rDEF-0.10)/(1.0-0.10)) );
				  
				  // Example: frags, damage, spots and defence at expected plus a 55 % win rate
				  // against 50 % give 980 + 210 + 155 + 75 + 145·1.345 ≈ 1615.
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
		   // The dialog is built on the UI thread before the background step, from
		   // mviewHierarchy's context; onPostExecute dismisses it.
		   progressDialog = new ProgressDialog(mviewHierarchy.getContext());
		   progressDialog.setMessage(getString(R.string.msg_wait1)+"\n"+getString(R.string.msg_wait2));
		   progressDialog.setCancelable(false);
		   progressDialog.show();
		   super.onPreExecute();
		  }
    }
}
