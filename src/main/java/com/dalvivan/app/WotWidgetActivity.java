/*
 * Configuration screen for a home-screen widget: it reads the widget id from the launching intent,
 * lists every row of main_player, and when a name is tapped saves that player's id, name, widget
 * id and server into table_widget. It then builds RemoteViews for whichever of two layouts the
 * widget's provider uses, fills them from that player's stat_history rows, attaches a tap action
 * that opens MainMaterialActivity, pushes the update and returns RESULT_OK. The three parallel
 * arrays filled in onCreate are shared with the adapter and the click handler. dbHelper and sdb
 * are opened in onCreate and reused by the fill methods.
 */
package com.dalvivan.app;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.dalvivan.app.materialmainstat.MainMaterialActivity;

import java.util.ArrayList;
import java.util.List;

public class WotWidgetActivity extends ActionBarActivity {

    /**
     * Parallel arrays: index i in each holds columns 1, 2 and 4 of the same main_player row, which
     * is also list position i.
     */
    public String[] PlayerArray;
    public String[] PlayerIDArray;
    public String[] PlayerServerArray;

    /**
     * Stays INVALID unless the launching intent carries EXTRA_APPWIDGET_ID; this is the id written
     * to table_widget and returned in the result.
     */
    int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    DatabaseHelper dbHelper;
    SQLiteDatabase sdb;

    /**
     * Backs the adapter and so sets the row count; the row text itself comes from PlayerArray and
     * PlayerServerArray.
     */
    private ArrayList<String> ListPlayer;

    private MyArrayAdapter arrayAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Set Result CANCELED
        setResult(RESULT_CANCELED);

        // Find the widget id from the intent.
        Intent intent = getIntent();
        // If the user backs out before tapping a row, the CANCELED result set above is what the
        // widget host receives, and the launcher then drops the widget.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // If they gave us an intent without the widget id, just bail.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // finish() only schedules closing; onCreate keeps running after it, so the layout and
            // query below still execute.
            finish();
        }

        setContentView(R.layout.simple_list_widget);

        dbHelper = new DatabaseHelper(this, "database.db", null, DatabaseHelper.DATABASE_VERSION);
        sdb = dbHelper.getWritableDatabase();
        // Columns are later read by position (1 name, 2 id, 4 server), so the table's column order
        // must stay as it is.
        String selectQuery = "SELECT * FROM " + "main_player";
        Cursor cursor = sdb.rawQuery(selectQuery, null);
        ListPlayer = new ArrayList<String>();

        // With no rows the arrays stay null and no adapter is set, so the list is empty and the
        // user can only back out.
        if (cursor.getCount() > 0) {

            PlayerArray = new String[cursor.getCount()];
            PlayerIDArray = new String[cursor.getCount()];
            PlayerServerArray = new String[cursor.getCount()];
            // set cursor for current (first) position
            cursor.moveToFirst();


            // A fresh cursor sits before the first row, hence moveToFirst above; with 3 rows, i
            // runs 0 to 2, copying each row and then advancing.
            for (int i = 0; i < cursor.getCount(); i++) {
                PlayerArray[i] = cursor.getString(1);
                PlayerIDArray[i] = cursor.getString(2);
                PlayerServerArray[i] = cursor.getString(4);
                ListPlayer.add(cursor.getString(1));
                cursor.moveToNext();
            }
            ListView listView = (ListView) findViewById(R.id.listViewWidget);


            // The list view is handed to the adapter so the click handler can map a tapped view
            // back to its row position.
            arrayAdapter = new MyArrayAdapter(this, listView, ListPlayer);
            listView.setAdapter(arrayAdapter);

        }
        cursor.close();
    }

    /**
     * Inflates one row per player showing name and server; the name TextView carries the handler
     * that finishes configuration.
     */
    public class MyArrayAdapter extends ArrayAdapter<String> {

        private Context context;
        protected ListView mListView;
        private String[] mValues;

        /**
         * Row view fields are overwritten on each getView call; the click handler reads only the
         * clicked view and mListView, not these.
         */
        private MyArrayAdapter playerArrayAdapter = null;
        private TextView tipoEditText = null;
        private TextView tipoEditTextServer = null;
        private ImageView deleteButton = null;
        private ImageView deleteButtonTank = null;

        public MyArrayAdapter(Context context, ListView listView, List<String> values) {
            super(context, R.layout.simple_list_widget_list, values);
            playerArrayAdapter = this;
            this.context = context;
            this.mListView = listView;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call; convertView is not reused.
            final View rowView = inflater.inflate(R.layout.simple_list_widget_list, parent, false);
            tipoEditText = (TextView) rowView.findViewById(R.id.textSelPlayerName);
            tipoEditTextServer = (TextView) rowView.findViewById(R.id.textPlayerServer);

            String s = getItem(position);
            // Text is taken from the activity's arrays by position rather than from getItem, so
            // those arrays must stay aligned with the adapter's list.
            tipoEditText.setText(PlayerArray[position]);
            tipoEditTextServer.setText(PlayerServerArray[position]);

            tipoEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recomputes the row index from the clicked view's parent row through the list
                    // view, shadowing the getView parameter; this index selects from all three
                    // arrays.
                    int position = mListView.getPositionForView((View) v.getParent());

                    Intent intent = getIntent();
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        int appWidgetId = extras.getInt(
                                AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                        // Only a valid widget id leads to saving and updating; otherwise the
                        // activity finishes with the CANCELED result still set.
                        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {

                            sdb = dbHelper.getWritableDatabase();

                            ContentValues Cv = new ContentValues();
                            Cv.put("player_id", PlayerIDArray[position]);
                            Cv.put("player_name", PlayerArray[position]);
                            // Written from the mAppWidgetId field read in onCreate, which comes
                            // from the same intent extra as appWidgetId here.
                            Cv.put("widget_id", Integer.toString(mAppWidgetId));
                            Cv.put("server", PlayerServerArray[position]);
                            // Each tap adds a new row; nothing here removes an earlier row for the
                            // same widget id.
                            sdb.insert("table_widget", null, Cv);

                            //Изменение виджета при получении данных

                            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());

                            RemoteViews views;
                            // The provider's component name picks the layout: the
                            // WotMainWidgetSecond provider gets wot_main_widget_second, any other
                            // gets wot_main_widget. The same test below chooses the fill method,
                            // so the two checks must change together.
                            if (appWidgetManager.getAppWidgetInfo(appWidgetId).provider.flattenToString().equals("com.dalvivan.app/com.dalvivan.app.WotMainWidgetSecond")) {
                                views = new RemoteViews(getApplicationContext().getPackageName(), R.layout.wot_main_widget_second);
                            } else  {
                                views = new RemoteViews(getApplicationContext().getPackageName(), R.layout.wot_main_widget);
                            }

                                 // Create an Intent to launch MainMaterialActivity
                                Intent launchMainActivity = new Intent(context, MainMaterialActivity.class);
                                // The widget id is also the PendingIntent request code, so each
                                // widget gets its own PendingIntent; FLAG_CANCEL_CURRENT replaces
                                // an earlier one with the same code, so the extra always matches
                                // this widget.
                                launchMainActivity.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                                launchMainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                // Create a PendingIntent to launch MainMaterialActivity
                                PendingIntent pendingIntentMain = PendingIntent.getActivity(context, appWidgetId, launchMainActivity, PendingIntent.FLAG_CANCEL_CURRENT);
                                // Attach the on-click intent to the widget layout
                                views.setOnClickPendingIntent(R.id.relativeLayoutWidgetMain, pendingIntentMain);

                                //update the widget with all info
                            if (appWidgetManager.getAppWidgetInfo(appWidgetId).provider.flattenToString().equals("com.dalvivan.app/com.dalvivan.app.WotMainWidgetSecond")) {
                                updateWidgetViewSecond(views, PlayerIDArray[position],
                                        PlayerArray[position]);
                            } else  {

                                updateWidgetView(views, PlayerIDArray[position],
                                        PlayerArray[position]);
                            }
                            // Pushes the built views; any view not set here keeps its layout
                            // default.
                            appWidgetManager.updateAppWidget(appWidgetId, views);

                            // The widget host keeps the new widget only on RESULT_OK carrying the
                            // widget id.
                            Intent resultValue = new Intent();
                            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
                            setResult(RESULT_OK, resultValue);
                        }

                    }

                    // Runs on every tap, whether or not RESULT_OK was set.
                    finish();
                }
            });

            return rowView;

        }
    }


    //Обновление виджета
    public void updateWidgetView(RemoteViews rv, String player_id, String player_name) {


        // Fills the full layout. Rows come with the most battles first, so the first row is the
        // latest total and the second, if any, the previous one used for deltas.
        sdb = dbHelper.getWritableDatabase();

        String SQL_STATISTIC_SELECT_ALL_BY_ID = "select * " +
                " from " + "stat_history" +
                " where " + "player_id" + " = ?" +
                " order by " + "battles" + " DESC";
        // The player id is bound through the ? placeholder rather than concatenated into the SQL.
        Cursor cursor = sdb.rawQuery(SQL_STATISTIC_SELECT_ALL_BY_ID, new String[]{String.valueOf(player_id)});

        // A player with no saved snapshot yet leaves the layout's defaults.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }

        // определяем номера столбцов по имени в выборке
      int clmIndex_Battles = cursor.getColumnIndex("battles");
      // Values are read as text and parsed below, so stored battles, winrate and wn8 must be
      // numeric text or the parse calls throw.
      String it_battles = cursor.getString(clmIndex_Battles);

      int clmIndex_Wins = cursor.getColumnIndex("winrate");
        String it_wins = cursor.getString(clmIndex_Wins);

        int clmIndex_WN8 = cursor.getColumnIndex("wn8");
        String it_wn8 = cursor.getString(clmIndex_WN8);

       rv.setTextViewText(R.id.textView_w_nickname, player_name);

      // "%.2f" follows the device's default locale; e.g. wn8 "1523.456" shows as 1523.46, and
      // winrate "53.2" as 53.20%.
      rv.setTextViewText(R.id.textView_w_WN8All, String.format("%.2f", Double.parseDouble(it_wn8)));
     rv.setTextViewText(R.id.textView_w_WinsAll, String.format("%.2f", Double.parseDouble(it_wins)) + "%");
        rv.setTextViewText(R.id.textView_w_BattlesAll, it_battles);

       // Colors come from the raw values, parsed again as float, not from the rounded text.
       rv.setTextColor(R.id.textView_w_WN8All, getColorByWN8(Float.parseFloat(it_wn8)));
       rv.setTextColor(R.id.textView_w_WinsAll, getColorByWins(Float.parseFloat(it_wins)));

        // Переход на след.позицию
        Boolean a = cursor.moveToNext();
        if (a) {

            Long temp = 0L;
            Double tempDouble;

            // определяем номера столбцов по имени в выборке
            clmIndex_Battles = cursor.getColumnIndex("battles");
            String prev_battles = cursor.getString(clmIndex_Battles);

            clmIndex_Wins = cursor.getColumnIndex("winrate");
            String prev_wins = cursor.getString(clmIndex_Wins);

            clmIndex_WN8 = cursor.getColumnIndex("wn8");
            String prev_wn8 = cursor.getString(clmIndex_WN8);

            // E.g. 5120 - 5100 = 20 shows "  +20"; the plus sign is always added, and with rows
            // ordered by battles descending the difference is never negative.
            temp = Long.parseLong(it_battles) - Long.parseLong(prev_battles);
            it_battles = Long.toString(temp);
            rv.setTextViewText(R.id.textView_w_BattlesDelta, "  "+"+" + it_battles);

            // E.g. 1500.50 - 1510.25 = -9.75 shows "  -9.75" in the negative color; a difference
            // of exactly 0 takes the positive branch and shows "  +0.00".
            tempDouble = Double.parseDouble(it_wn8) - Double.parseDouble(prev_wn8);
            it_wn8 = String.format("%.2f", tempDouble);

            if (tempDouble >= 0) {
                rv.setTextViewText(R.id.textView_w_WN8Delta, "  "+"+" + it_wn8);
                rv.setTextColor(R.id.textView_w_WN8Delta, 0xFF009E26);
            } else {
                rv.setTextViewText(R.id.textView_w_WN8Delta, "  "+it_wn8);
                rv.setTextColor(R.id.textView_w_WN8Delta, 0xFFEA0D03);
            }

            // Same rule as the wn8 delta, but the text gets no % suffix.
            tempDouble = Double.parseDouble(it_wins) - Double.parseDouble(prev_wins);
            it_wins = String.format("%.2f", tempDouble);

            if (tempDouble >= 0) {
                rv.setTextViewText(R.id.textView_w_WinsDelta, "  " + "+" + it_wins);
                rv.setTextColor(R.id.textView_w_WinsDelta, 0xFF009E26);
            } else {
                rv.setTextViewText(R.id.textView_w_WinsDelta, "  "+it_wins);
                rv.setTextColor(R.id.textView_w_WinsDelta, 0xFFEA0D03);
            }

        }
        cursor.close();
    }



    /**
     * Fills the compact layout from the first row only: name, wn8 and winrate with their colors,
     * with no battles count and no deltas.
     */
    public void updateWidgetViewSecond(RemoteViews rv, String player_id, String player_name) {

        sdb = dbHelper.getWritableDatabase();

        String SQL_STATISTIC_SELECT_ALL_BY_ID = "select * " +
                " from " + "stat_history" +
                " where " + "player_id" + " = ?" +
                " order by " + "battles" + " DESC";
        Cursor cursor = sdb.rawQuery(SQL_STATISTIC_SELECT_ALL_BY_ID, new String[]{String.valueOf(player_id)});

        // A player with no saved snapshot yet leaves the layout's defaults.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }

        // определяем номера столбцов по имени в выборке
        int clmIndex_Wins = cursor.getColumnIndex("winrate");
        String it_wins = cursor.getString(clmIndex_Wins);

        int clmIndex_WN8 = cursor.getColumnIndex("wn8");
        String it_wn8 = cursor.getString(clmIndex_WN8);

        rv.setTextViewText(R.id.textViewPlayerName, player_name);

        rv.setTextViewText(R.id.textViewWN8, String.format("%.2f", Double.parseDouble(it_wn8)));
        rv.setTextViewText(R.id.textViewWins, String.format("%.2f", Double.parseDouble(it_wins)) + "%");

        rv.setTextColor(R.id.textViewWN8, getColorByWN8(Float.parseFloat(it_wn8)));
        rv.setTextColor(R.id.textViewWins, getColorByWins(Float.parseFloat(it_wins)));
        cursor.close();
    }

    /**
     * Maps a win rate into six bands, each lower bound inclusive; e.g. 50.3 falls in [49, 52.5)
     * and gets olen_yellow. NaN fails every test and returns 0.
     */
    private int getColorByWins(float i) {
        int color = 0;
        Resources res = getResources();
        if (i < 47) {
            color = res.getColor(R.color.olen_red);
        } else if ((i >= 47) & (i < 49)) {
            color = res.getColor(R.color.olen_orange);
        } else if ((i >= 49) & (i < 52.5)) {
            color = res.getColor(R.color.olen_yellow);
        } else if ((i >= 52.5) & (i < 58)) {
            color = res.getColor(R.color.olen_green);
        } else if ((i >= 58) & (i < 65)) {
            color = res.getColor(R.color.olen_purpure);
        } else if (i >= 65) {
            color = res.getColor(R.color.olen_purple);
        }
        return color;
    }

    /**
     * Same six-band scheme with thresholds 610 to 1880; e.g. 900 lies in [875, 1175) and gets
     * olen_yellow.
     */
    private int getColorByEFF(float i) {
        int color = 0;
        Resources res = getResources();
        if (i < 610) {
            color = res.getColor(R.color.olen_red);
        } else if ((i >= 610) & (i < 875)) {
            color = res.getColor(R.color.olen_orange);
        } else if ((i >= 875) & (i < 1175)) {
            color = res.getColor(R.color.olen_yellow);
        } else if ((i >= 1175) & (i < 1540)) {
            color = res.getColor(R.color.olen_green);
        } else if ((i >= 1540) & (i < 1880)) {
            color = res.getColor(R.color.olen_purpure);
        } else if (i >= 1880) {
            color = res.getColor(R.color.olen_purple);
        }
        return color;
    }

    /**
     * Same scheme with thresholds 470 to 1990; e.g. 1700 lies in [1635, 1990) and gets
     * olen_purpure.
     */
    private int getColorByWN6(float i) {
        int color = 0;
        Resources res = getResources();
        if (i < 470) {
            color = res.getColor(R.color.olen_red);
        } else if ((i >= 470) & (i < 860)) {
            color = res.getColor(R.color.olen_orange);
        } else if ((i >= 860) & (i < 1225)) {
            color = res.getColor(R.color.olen_yellow);
        } else if ((i >= 1225) & (i < 1635)) {
            color = res.getColor(R.color.olen_green);
        } else if ((i >= 1635) & (i < 1990)) {
            color = res.getColor(R.color.olen_purpure);
        } else if (i >= 1990) {
            color = res.getColor(R.color.olen_purple);
        }
        return color;
    }

    /**
     * Colors the wn8 value; e.g. 1500 lies in [1470, 2180) and gets olen_green, while exactly 400
     * gets olen_orange because lower bounds are inclusive.
     */
    private int getColorByWN8(float i) {
        int color = 0;
        Resources res = getResources();
        if (i < 400) {
            color = res.getColor(R.color.olen_red);
        } else if ((i >= 400) & (i < 900)) {
            color = res.getColor(R.color.olen_orange);
        } else if ((i >= 900) & (i < 1470)) {
            color = res.getColor(R.color.olen_yellow);
        } else if ((i >= 1470) & (i < 2180)) {
            color = res.getColor(R.color.olen_green);
        } else if ((i >= 2180) & (i < 2880)) {
            color = res.getColor(R.color.olen_purpure);
        } else if (i >= 2880) {
            color = res.getColor(R.color.olen_purple);
        }
        return color;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the action bar shows no menu items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // action_settings is consumed with no action taken.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
