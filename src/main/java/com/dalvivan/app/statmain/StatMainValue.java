package com.dalvivan.app.statmain;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvivan.app.DatabaseHelper;
import com.dalvivan.app.R;
import com.dalvivan.app.Tanks;
import com.dalvivan.app.util.IabHelper;
import com.dalvivan.app.util.Purchase;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class StatMainValue extends Fragment {
    public static String MainPlayer;
    public boolean mStatUpdate;
    public boolean mTanksUpdate;
    public String[] StatTank;
    public String[] StatName, StatValue;
    String AppId;
    private String PlayerName;
    ListView StatListView;
    private ListView mStatListView;
    Tanks Tank;
    Tanks[] TankArray;
    Tanks[] TankArrayAll;
    DatabaseHelper dbHelper;
    SQLiteDatabase sdb;
    private ArrayList<HashMap<String, Object>> statList;

    boolean isFirstSpinnerSelect = true;

    Activity mActivity;
    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;
    IabHelper mHelper;
    static final String SKU_ADS_DISABLE = "com.ads.disable";

    private static final String STATNAME = "textStatName";
    private static final String STATVALUE = "textStatValue";
    private static final String STATDELTA = "textDelta";

    ProgressDialog progressDialog;

    // URL
    private static final String URL_SITE = "http://api.worldoftanks.";
    private static final String URL_STAT_PLAYER = "/wot/account/info/?account_id=";
    private static final String URL_BATTLES_PLAYER = "/wot/account/info/?fields=statistics.all.battles&account_id=";
    private static final String URL_TANKS_STAT = "/wot/account/tanks/?account_id=";
    private static final String URL_TANKS_LIST = "/wot/encyclopedia/tanks/?application_id=";
    private static final String URL_TANKS_STAT_LIST = "/wot/tanks/stats/?fields=all,account_id,max_xp,max_frags,mark_of_mastery,tank_id&account_id=";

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

    StatMainValue.AvgSessionVal avgSessionVal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

//действия с базой данных		открыть бд или создать если её нет
        dbHelper = new DatabaseHelper(getActivity(),
                "database.db", null,
                69);

        mFace = Typeface.createFromAsset(getActivity().getAssets(),
                "Roboto-Light.ttf");

    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            sdb = dbHelper.getReadableDatabase();
            String selectQuery = "SELECT * FROM "
                    + "main_player" + " WHERE active = 1";

            Cursor c = sdb.rawQuery(selectQuery, null);
            if (c.getCount() > 0) {

                final ScrollView scr = (ScrollView) mviewHierarchy
                        .findViewById(R.id.scrollViewMain);
                scr.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            @Override
                            public void onGlobalLayout() {
                                final ScrollView scr = (ScrollView) mviewHierarchy
                                        .findViewById(R.id.scrollViewMain);
                                scr.fullScroll(ScrollView.FOCUS_UP);
                            }
                        });
            }
        } catch (Exception e) {
        }
    }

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
        super.onActivityCreated(savedInstanceState);

    }

    private View mviewHierarchy;
    SharedPreferences mSettings;
    public static final String APP_PREFERENCES = "mysettings";
    public static final String APP_PREFERENCES_SORT = "sort_field";
    String ServerZone;
    public static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";
    private static final String TAG = "purchasefordisablingadvertising";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        String selectQuery1;
        sdb = dbHelper.getReadableDatabase();
        selectQuery1 = "SELECT * FROM " + "main_player"
                + " WHERE active = 1";
        Cursor c = sdb.rawQuery(selectQuery1, null);
        if (c.getCount() > 0) {
            c.moveToFirst();

            View view = inflater.inflate(R.layout.fragment_stat_main_new,
                    container, false);
            mviewHierarchy = view;

            MainPlayer = c.getString(c
                    .getColumnIndex("player_id"));
            mTanksUpdate= false;

            final TextView textView = (TextView) mviewHierarchy
                    .findViewById(R.id.textViewMainPlayer);
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    refreshPlayerStats();
                }
            });
                mSettings = mviewHierarchy.getContext().getSharedPreferences(APP_PREFERENCES_SORT, Context.MODE_PRIVATE);

            c.close();

            refreshPlayerStatView();
            return view;
        }
        else
        {
            View view = inflater.inflate(R.layout.intraduse,
                    container, false);
            mviewHierarchy = view;
            return view;
        }

    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        if (activity instanceof Activity){
            mActivity=(Activity) activity;
        }
    }

    /** Reads the developer payload of a purchase and accepts every purchase. */
    boolean verifyDeveloperPayload(Purchase p) {
        p.getDeveloperPayload();

        return true;
    }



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
        if (StatName1!=null){
            textViewStatName1.setText(StatName1);
            textViewStatValue1.setText(StatValue1);
            textViewStatDelta1.setText(StatDelta1);
        } else {
            textViewStatName1.setText("");
            textViewStatValue1.setText("");
            textViewStatDelta1.setText("");
        }
        if  (!StatDelta.equals("NO_DATA")){
            textViewStatDelta.setText(StatDelta);
            setLableColor(textViewStatDelta);
        } else {
            textViewStatDelta.setText("");
            textViewStatDelta1.setText("");
        }

        if (StatName.equals(mviewHierarchy.getResources().getString(
                R.string.ttl_stat_name4))) {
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
            String myString = StatValue.toString().replace(",", ".");
            float winRate = Float.parseFloat(myString);

            textViewStatValue.setTextColor(getColorByWN8(winRate));
        }

        layoutStatMain.addView(item);
    }

    public static String formatStringToK(long value) {
        //Long.MIN_VALUE == -Long.MIN_VALUE so we need an adjustment here
        if (value == Long.MIN_VALUE) return formatStringToK(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + formatStringToK(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        long truncated = value / (divideBy / 10); //the number part of the output times 10
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        return hasDecimal ? (truncated / 10d) + suffix : (truncated / 10) + suffix;
    }

    void refreshPlayerTanksView(){

            Activity mActivity = (Activity) mviewHierarchy.getContext();
            ViewPager pager = (ViewPager) mActivity.findViewById(R.id.pager);
            pager.getAdapter().notifyDataSetChanged();
    };
}
