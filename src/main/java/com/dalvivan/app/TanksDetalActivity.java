package com.dalvivan.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Shows one vehicle's details in four swipeable tabs; the vehicle id comes from the "tank_id"
 * intent extra.
 */
public class TanksDetalActivity extends ActionBarActivity {

    Toolbar toolbar;
    ViewPager pager;
    ViewPagerAdapter adapter;
    SlidingTabLayout tabs;
    /**
     * Must match the length of Titles and the cases in getItem. A larger count makes getItem
     * return null for the extra pages.
     */
    int Numboftabs = 4;
	/**
	 * Static, so it holds the id from the most recently created instance, and each new instance
	 * overwrites it.
	 */
	public static String mTankId;
    String Titles[];
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tanks_detal);

    // Creating The Toolbar and setting it as the Toolbar for the activity

        Titles = new String[4];
        Titles[0] = getString(R.string.tanks_avg1);
        Titles[1] = getString(R.string.tanks_avg2);
        Titles[2] = getString(R.string.tanks_avg3);
        Titles[3] = getString(R.string.tanks_avg4);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarTanksDet);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);

        // Creating The ViewPagerAdapter and Passing Fragment Manager, Titles fot the Tabs and Number Of Tabs.
        adapter = new ViewPagerAdapter(getSupportFragmentManager(),Titles,Numboftabs);

        // Assigning ViewPager View and setting the adapter
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);

        // Assiging the Sliding Tab Layout View
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        mTankId = getIntent().getStringExtra("tank_id");

        // Подключаем БД
        DatabaseHelper dbHelper = new DatabaseHelper(this, "database.db", null, DatabaseHelper.DATABASE_VERSION);
        SQLiteDatabase sdb = dbHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            // Locales with country RU read names from tanks; all others read from tanks_en. Both
            // tables are keyed by tank_id.
            if (getResources().getConfiguration().locale.getCountry().equals("RU")){
                // String.valueOf turns a missing extra into the text "null", which is bound as an
                // ordinary string.
                cursor = sdb.rawQuery("select name_i18n from tanks where tank_id = ?", new String[]{String.valueOf(mTankId)});
            }
            else{
                cursor = sdb.rawQuery("select name_i18n from tanks_en where tank_id = ?", new String[]{String.valueOf(mTankId)});
            }

            // When no row matches, the activity keeps its default title.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                setTitle(cursor.getString(cursor.getColumnIndex("name_i18n")));
            }
        } finally {
            cursor.close();
            dbHelper.close();
        }
        // Setting the ViewPager For the SlidingTabsLayout
        tabs.setViewPager(pager);
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu has no items.
        return true;
    }

    /**
     * Supplies one fragment per tab, in the same order as Titles.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {

        CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter is created
        int NumbOfTabs; // Store the number of tabs, this will also be passed when the ViewPagerAdapter is created

        // Build a Constructor and assign the passed Values to appropriate values in the class
        public ViewPagerAdapter(FragmentManager fm,CharSequence mTitles[], int mNumbOfTabsumb) {
            super(fm);

            this.Titles = mTitles;
            this.NumbOfTabs = mNumbOfTabsumb;

        }

        // This method return the fragment for the every position in the View Pager
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Positions outside 0-3 fall through and return null.
            switch(position) {
                case 0:
                    fragment = new TanksDetalWn8();
                    break;
                case 1:
                    fragment = new TanksDetalWins();
                    break;
                case 2:
                    fragment = new TanksDetalDmg();
                    break;
                case 3:
                    fragment = new TanksDetalAvg();
                    break;
            }
            return fragment;
        }

        // This method return the titles for the Tabs in the Tab Strip
        @Override
        public CharSequence getPageTitle(int position) {
            return Titles[position];
        }

        // This method return the Number of tabs for the tabs Strip
        @Override
        public int getCount() {
            return NumbOfTabs;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
         if (id == R.id.action_settings) {
            return true;
        }
         else if (id == android.R.id.home){
            // Up closes this activity and returns to whatever launched it.
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
