/*
 * Shows how several players perform on one tank, as a list of twelve horizontal bar charts, one
 * per statistic. The activity only hosts a toolbar and the inner fragment, which does all the
 * work. onCreateView reads the active main_player row to get the server zone and application id.
 * It then reads the comma-separated player ids and names and the tank id from the intent, and
 * builds ListSearchPlayer. Next it starts PrefetchDataCurrencyTanks, which fetches each player's
 * stats for that tank into ListSearchPlayer[j].PlayerTanks. Its onPostExecute calls
 * TanksCompUpdate, which keeps tanks owned by at least two players in tanksCompListRez and asks
 * compBattles for each chart's data, so these steps must run in that order.
 */
package com.dalvivan.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvivan.app.listviewitems.ChartItem;
import com.dalvivan.app.listviewitems.HorizontalBarChartCompItem;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the comparison fragment under a toolbar with an up arrow; all data loading and chart
 * building happens in PlaceholderFragment.
 */
public class CompTanksDetailActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comp_tanks);
		// The fragment is added only on a fresh start; after recreation the fragment manager
		// restores the earlier one, so adding again would stack a second copy in R.id.container.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new PlaceholderFragment()).commit();
		}
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarComp);

		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();

		actionBar.setDisplayShowHomeEnabled(true);
		// DISPLAY_HOME_AS_UP shows the arrow whose clicks arrive below as android.R.id.home.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP
				| ActionBar.DISPLAY_SHOW_TITLE);
	}

	/**
	 * No menu resource is inflated, so the bar carries only the title and the up arrow.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		boolean re = true;
		int id = item.getItemId();

		switch (id) {

		case R.id.action_settings:
			re = true;
			break;

		case android.R.id.home:
			// The up arrow just finishes this activity, returning to whichever screen started it.
			finish();
			break;
		default:
			// Unhandled ids go to the superclass so default handling of other items is kept.
			re = super.onOptionsItemSelected(item);

		}

		return re;
	}

	
	/**
	 * Holds all state for one comparison: the player list from the intent, the stats fetched for
	 * it, and the filtered tank list that the charts read.
	 */
	public static class PlaceholderFragment extends Fragment {

		/**
		 * Root view kept so that TanksCompUpdate, compBattles' chart items and the adapters, which
		 * run after onCreateView returns, can find the list and its context.
		 */
		View mrootView;
		private ArrayList<String> playerListStat;
		DatabaseHelper dbHelper;
		SQLiteDatabase sdb;
		PlayerListStat[] PlayerList;
		/**
		 * One entry per player from the intent, in the same order; the background task fills each
		 * entry's PlayerTanks, and its length sets the slot count in TanksOnPlayer.
		 */
		PlayerList[] ListSearchPlayer;
		PlayerList[] PlayerListWT;
		String mPlayerList;
		String mPlayerListName;
		String ServerZone;
		String ServerName;
		/**
		 * Tank id from the intent; it selects the title row, the tank requested from the API and
		 * the expected-value row for the rating.
		 */
		String mTankId;
		/**
		 * Compacted list of tanks owned by at least two players, in descending level order; set by
		 * TanksCompUpdate before any chart data is built.
		 */
		TanksCompList[] tanksCompListRez;
		String AppId;
		/**
		 * Scratch array for the player currently being parsed in the background task; it is handed
		 * to that player and then reset to null.
		 */
		Tanks[] TankArray;
		PlayerTank[] arrayPT;
		
		
		public PlaceholderFragment() {
		}

		private static Integer MAX_PLAYER = 5;


		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
			View rootView = inflater.inflate(
					R.layout.fragment_comp_stat_main, container, false);
			mrootView = rootView;

			// Opens database.db through DatabaseHelper; the readable handle fdb serves both the
			// main_player and title queries below.
			dbHelper = new DatabaseHelper(getActivity(),
					"database.db", null,
					DatabaseHelper.DATABASE_VERSION);
			SQLiteDatabase fdb;
			fdb = dbHelper.getReadableDatabase();
			// Only rows with active = '1' qualify, and only the first is read; the server column,
			// index 3 in this projection, decides zone, server name and application id.
			Cursor main_player_cursor = fdb.query("main_player", new String[] {
					"cat_name","player_id","active","server"}, "active"
		            + "= ?", new String[] { "1" }, null, null,
		            null);
			// When no row is marked active, only a toast is shown and nothing is loaded.
			if (main_player_cursor.moveToFirst()){
				
			} else {
				main_player_cursor.close();
				Toast.makeText(getActivity(), getString(R.string.no_select),
						Toast.LENGTH_SHORT).show();
				return rootView;
			}
			playerListStat = new ArrayList<String>();
		
			ServersChangeHelper sch = new ServersChangeHelper();
			// The server name is mapped by ServersChangeHelper to the API zone and application id,
			// which later build the request URL in doInBackground.
			ServerZone=sch.GetZomeByServerName(main_player_cursor.getString(3));
			ServerName=main_player_cursor.getString(3);
			AppId=sch.GetAppIdByServerName(main_player_cursor.getString(3));
			main_player_cursor.close();
			
			// player_id_list and player_name_list are comma-separated and matched by position;
			// tank_id picks the one tank being compared.
			mPlayerList = getActivity().getIntent().getStringExtra("player_id_list");
			mPlayerListName = getActivity().getIntent().getStringExtra("player_name_list");

			mTankId = getActivity().getIntent().getStringExtra("tank_id");
			 
			 Cursor cursor = null;
	          try {
		          	
		          	// Country code RU reads the tank name from the tanks table, any other locale
		          	// from tanks_en; when no row matches, the title is left unchanged.
		          	if (getResources().getConfiguration().locale.getCountry().equals("RU")) {
		        	cursor =fdb.rawQuery("select name_i18n from tanks where tank_id = ?", new String[] { String.valueOf(mTankId) });
		        		
		           	} else {
		        		   cursor =fdb.rawQuery("select name_i18n from tanks_en where tank_id = ?", new String[] { String.valueOf(mTankId) });
		        	}
	                if (cursor.getCount()>0){
	                	cursor.moveToFirst();
						getActivity().setTitle(cursor.getString(cursor.getColumnIndex("name_i18n")));
						
				}
			} finally {
	            // Closing in finally releases the cursor even if setTitle throws.
	            cursor.close();
	        }    

			// Example: ids "11,22,33" with names "Ann,Bob,Cid" give three entries, 11/Ann, 22/Bob,
			// 33/Cid; the names string must split into at least as many parts as the ids.
			// maxplayer keeps the count and bounds the per-player loops in compBattles and
			// MyArrayAdapter.
			if (mPlayerList.toString().length() > 0) {
				maxplayer = mPlayerList.split("\\,").length;

				ListSearchPlayer = new PlayerList[maxplayer];

				for (int i = 0; i < maxplayer; i++) {
					ListSearchPlayer[i] = new PlayerList();
					ListSearchPlayer[i].PlayerID = mPlayerList.split("\\,")[i];
					ListSearchPlayer[i].PlayerName = mPlayerListName
							.split("\\,")[i];

				}
			}


				
			// Started only after ListSearchPlayer exists, because doInBackground iterates over it.
			new PrefetchDataCurrencyTanks().execute();
			
			return rootView;
		}

		/**
		 * Number of players parsed from the intent; assigned only when the id list is non-empty.
		 */
		Integer maxplayer;
		
		
		/**
		 * Runs on the UI thread from onPostExecute. It walks every row of the local tanks table
		 * and asks TanksOnPlayer whether at least two players own that tank. Kept entries get
		 * nation, level, class and name from the row; they are compacted into tanksCompListRez,
		 * and then the twelve chart rows are bound to the ListView.
		 */
		private void TanksCompUpdate() {
			 List<String> statListForView = new ArrayList<String>();
			 int CountTanks = 0;
			 
		        SQLiteDatabase fdb;
				fdb = dbHelper.getReadableDatabase();
				
				// Casting level to decimal makes "10" sort above "9"; plain text ordering would
				// put "9" first.
				Cursor dbCursor = fdb.rawQuery("select t.*, CAST(t."+"level"+" as decimal) as T_LEVEL from " + "tanks" + " t ORDER BY T_LEVEL DESC", null);
				
				if (dbCursor.getCount() > 0) {
					
					 // Sized to every row, so slots for tanks with fewer than two owners stay
					 // null; CountTanks counts the filled ones.
					 TanksCompList[] tanksCompList = new TanksCompList[dbCursor.getCount()];
	
					 int i=0;
					
					 dbCursor.moveToFirst();
					
					 do {
						 
						 TanksCompList itemTC = TanksOnPlayer(dbCursor.getString(dbCursor.getColumnIndex("tank_id")));
						 tanksCompList[i]=itemTC;
						 if (tanksCompList[i]!=null){
							 tanksCompList[i].nation=dbCursor.getString(dbCursor.getColumnIndex("nation_i18n"));
							 tanksCompList[i].level=dbCursor.getString(dbCursor.getColumnIndex("level"));
							 tanksCompList[i].tank_class=dbCursor.getString(dbCursor.getColumnIndex("type"));
							 tanksCompList[i].tank_name=dbCursor.getString(dbCursor.getColumnIndex("name_i18n"));
							 CountTanks++;
						 }
						  i++;
				      } while (dbCursor.moveToNext());
					 
					   if (CountTanks>0){
						   
							 // Compaction keeps level order and drops the null slots, e.g. slots
							 // [A, null, B] give tanksCompListRez [A, B] with CountTanks 2.
							 tanksCompListRez = new TanksCompList[CountTanks];
							 int ii = 0;
						   for (int j=0; j < tanksCompList.length; j++) {
							   if (tanksCompList[j]!=null){
								   tanksCompListRez[ii]=tanksCompList[j];
								   ii++;
								   statListForView.add("");
							   }
							   
				 		   }
						   ListView lv = (ListView) mrootView.findViewById(R.id.listViewStat);
							ArrayList<ChartItem> list = new ArrayList<ChartItem>();
							// One chart row per metric index 0 to 11 of compBattles;
							// ChartDataAdapter lets each ChartItem build its own view.
							list.add(new HorizontalBarChartCompItem(compBattles(0), mrootView.getContext()));
							list.add(new HorizontalBarChartCompItem(compBattles(1), mrootView.getContext()));
							list.add(new HorizontalBarChartCompItem(compBattles(2), mrootView.getContext()));
							list.add(new HorizontalBarChartCompItem(compBattles(3), mrootView.getContext()));
							list.add(new HorizontalBarChartCompItem(compBattles(4), mrootView.getContext()));
							list.add(new HorizontalBarChartCompItem(compBattles(5), mrootView.getContext()));
							list.add(new HorizontalBarChartCompItem(compBattles(6), mrootView.getContext()));
							list.add(new HorizontalBarChartCompItem(compBattles(7), mrootView.getContext()));
							list.add(new HorizontalBarChartCompItem(compBattles(8), mrootView.getContext()));
							list.add(new HorizontalBarChartCompItem(compBattles(9), mrootView.getContext()));
							list.add(new HorizontalBarChartCompItem(compBattles(10), mrootView.getContext()));
							list.add(new HorizontalBarChartCompItem(compBattles(11), mrootView.getContext()));

							ChartDataAdapter cda = new ChartDataAdapter(mrootView.getContext(), list);
							lv.setAdapter(cda);
							

					   }
				}
				// Reached on both branches, so the cursor is closed even when the table is empty.
				dbCursor.close();
		 
		}

		/**
		 * Builds the bar data for one metric. It reads the first kept tank, tanksCompListRez[0],
		 * for each player slot below maxplayer, skipping null slots and players whose battles
		 * string is "0", which also keeps every per-battle division away from zero battles. Bar x
		 * positions come from a running count, so skipped players leave no gaps, and each entry
		 * carries the player name as its data.
		 */
		private BarData compBattles(int position){
			
			ArrayList<String> xVals = new ArrayList<String>();
			ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
			 float vals;
			 int count = 0;
			for (int i=0; i < maxplayer; i++){
							
				if (tanksCompListRez[0].tanks[i]!=null){
					
					if (!tanksCompListRez[0].tanks[i].battles.equals("0")){
						xVals.add(tanksCompListRez[0].tanks[i].player_name);
						// Index to metric: 0 battles, 1 win percent (55 wins of 100 battles gives
						// 55.0), 2 damage per battle, 3 xp per battle, 4 rating, 5 frags, 6
						// spotted, 7 capture points and 8 dropped capture points per battle, 9 max
						// frags, 10 max xp, 11 hit percent as delivered; any other index gives 0.
						switch (position){
						case 0:
							vals = Float.parseFloat(tanksCompListRez[0].tanks[i].battles);
							break;
						case 1:
							vals = Float.parseFloat(tanksCompListRez[0].tanks[i].wins)/Float.parseFloat(tanksCompListRez[0].tanks[i].battles)* (float) 100.0;
							break;
						case 2:
							vals = (Float.parseFloat(tanksCompListRez[0].tanks[i].damage_dealt)/Float.parseFloat(tanksCompListRez[0].tanks[i].battles));
							break;
						case 3:
							vals = (Float.parseFloat(tanksCompListRez[0].tanks[i].xp)/Float.parseFloat(tanksCompListRez[0].tanks[i].battles));
							break;
						case 4:
							// Per-battle averages in double precision; the win rate is scaled to a
							// percentage, e.g. 550 wins in 1000 battles gives 55.0.
							Double dblFrags=Double.parseDouble(tanksCompListRez[0].tanks[i].frags)/Double.parseDouble(tanksCompListRez[0].tanks[i].battles);
							Double dblDamage=(Double.parseDouble(tanksCompListRez[0].tanks[i].damage_dealt)/Double.parseDouble(tanksCompListRez[0].tanks[i].battles));
							Double dblSpot=Double.parseDouble(tanksCompListRez[0].tanks[i].spotted)/Double.parseDouble(tanksCompListRez[0].tanks[i].battles);
							Double dblWinrate=Double.parseDouble(tanksCompListRez[0].tanks[i].wins)/Double.parseDouble(tanksCompListRez[0].tanks[i].battles) * 100;
							Double dblDef=Double.parseDouble(tanksCompListRez[0].tanks[i].dropped_capture_points)/Double.parseDouble(tanksCompListRez[0].tanks[i].battles);
							Double dblCap=Double.parseDouble(tanksCompListRez[0].tanks[i].capture_points)/Double.parseDouble(tanksCompListRez[0].tanks[i].battles);
							
							Double expDamage=0.0;
							Double expDamageN=0.0;
							Double expWinrate=0.0;
							Double expSpot=0.0;
							Double expFrag=0.0;
							Double expDef=0.0;
							
							
							
							SQLiteDatabase fdb;
							fdb = dbHelper.getReadableDatabase();
							// Expected values are looked up by mTankId, so every player in the
							// chart is rated against the same tank's row. When no row matches, all
							// expected values stay 0.0 and the tank rates 0.
							Cursor cursor_wn8 = fdb.rawQuery("select tank_id, name, level, norm_damage"+
									", exp_damage, win, spot, frag, def from tanks_exp where tank_id = ?", new String[] { String.valueOf(mTankId) });
							 
							
							 cursor_wn8.moveToFirst();
							 if (cursor_wn8.getCount()>0){
								 	expDamage=Double.parseDouble(cursor_wn8.getString(cursor_wn8.getColumnIndex("exp_damage")));
								 	expDamageN=Double.parseDouble(cursor_wn8.getString(cursor_wn8.getColumnIndex("norm_damage")));
									expSpot=Double.parseDouble(cursor_wn8.getString(cursor_wn8.getColumnIndex("spot")));
									expFrag=Double.parseDouble(cursor_wn8.getString(cursor_wn8.getColumnIndex("frag")));
									expDef=Double.parseDouble(cursor_wn8.getString(cursor_wn8.getColumnIndex("def")));
									// += onto 0.0 yields the same value as a plain assignment
									// here.
									expWinrate+=Double.parseDouble(cursor_wn8.getString(cursor_wn8.getColumnIndex("win")));
							 }
								 	cursor_wn8.close();

									// WN8 rating from the tank's expected values
									Double rDAMAGE = dblDamage / expDamage;
									Double rSPOT = dblSpot / expSpot;
									Double rFRAG = dblFrags / expFrag;
									Double rDEF = dblDef / expDef;
									Double rWIN = (dblWinrate / expWinrate);

									// Each ratio is shifted and rescaled, then floored at 0; e.g.
									// rWIN 0.855 gives (0.855 - 0.71) / 0.29 = 0.5, and rWIN below
									// 0.71 gives 0. The frag, spot and def terms are also capped
									// at rDAMAGEc plus 0.2, 0.1 and 0.1.
									Double rWINc    = Math.max(0,                     (rWIN - 0.71) / (1 - 0.71) );
									Double rDAMAGEc = Math.max(0,                     (rDAMAGE - 0.22) / (1 - 0.22) );
									Double rFRAGc   = Math.max(0,                     Math.min(rDAMAGEc + 0.2, (rFRAG - 0.12) / (1 - 0.12)));
									Double rSPOTc   = Math.max(0,                     Math.min(rDAMAGEc + 0.1, (rSPOT - 0.38) / (1 - 0.38)));
									Double rDEFc    = Math.max(0,                     Math.min(rDAMAGEc + 0.1, (rDEF - 0.10)/ (1 - 0.10)));

									// With every clamped term at 1 the sum is 980 + 210 + 155 + 75
									// + 145 = 1565; the win term is capped at 145 × 1.8 = 261.
									double dblWN8 = 980*rDAMAGEc + 210*rDAMAGEc*rFRAGc + 155*rFRAGc*rSPOTc + 75*rDEFc*rFRAGc + 145*Math.min(1.8,rWINc);
									
								
									
								vals = expDamage > 0 ? (float) dblWN8 : 0;
							break;
						case 5:
							vals = Float.parseFloat(tanksCompListRez[0].tanks[i].frags)/Float.parseFloat(tanksCompListRez[0].tanks[i].battles);
							break;
						case 6:
							vals = Float.parseFloat(tanksCompListRez[0].tanks[i].spotted)/Float.parseFloat(tanksCompListRez[0].tanks[i].battles);
							break;
						case 7:
							vals = Float.parseFloat(tanksCompListRez[0].tanks[i].capture_points)/Float.parseFloat(tanksCompListRez[0].tanks[i].battles);
							break;
						case 8:
							vals = Float.parseFloat(tanksCompListRez[0].tanks[i].dropped_capture_points)/Float.parseFloat(tanksCompListRez[0].tanks[i].battles);
							break;
						case 9:
							vals = Float.parseFloat(tanksCompListRez[0].tanks[i].max_frags);
							break;
						case 10:
							vals = Float.parseFloat(tanksCompListRez[0].tanks[i].max_xp);
							break;
						case 11:
							vals = Float.parseFloat(tanksCompListRez[0].tanks[i].hits_percents);
							break;
	
						default:
							vals = 0;
						}
						
						yVals1.add(new BarEntry(count, vals, tanksCompListRez[0].tanks[i].player_name));
						count++;
					}
				}
			}

  		    // One unlabeled data set, with values drawn on the bars.
  		    BarDataSet d = new BarDataSet(yVals1, "");

  		    setBarColors(d);
  		 
  		    d.setDrawValues(true);
  		    
  		    BarData cd = new BarData(d);
  		    cd.setDrawValues(true);
  		    
			
			return cd;
		}
		
		/**
		 * The first setColors is replaced by the second; the bars cycle through the five templates
		 * in order, then holo blue.
		 */
		private void setBarColors(BarDataSet d){
			
		    d.setColors(ColorTemplate.VORDIPLOM_COLORS);
		    d.setHighLightAlpha(255);
		    
		    ArrayList<Integer> colors = new ArrayList<Integer>();

		    for (int c : ColorTemplate.VORDIPLOM_COLORS) colors.add(c);
		    for (int c : ColorTemplate.JOYFUL_COLORS) colors.add(c);
		    for (int c : ColorTemplate.COLORFUL_COLORS) colors.add(c);
		    for (int c : ColorTemplate.LIBERTY_COLORS) colors.add(c);
		    for (int c : ColorTemplate.PASTEL_COLORS) colors.add(c);

		    colors.add(ColorTemplate.getHoloBlue());

		    d.setColors(colors);
		    
		}
		
		/**
		 * Collects PlayerName from each PlayerList entry in array order.
		 */
		private ArrayList<String> getPlayerName() {

			ArrayList<String> m = new ArrayList<String>();
			for (int i = 0; i < PlayerList.length; i++) {
					m.add(PlayerList[i].PlayerName);
			}


			return m;
		}

		

		/**
		 * Builds one row per entry of tanksCompListRez by position: name, Roman level, tank id, a
		 * detail link, a win-rate bar chart and class and nation icons. A new view is inflated on
		 * each call and convertView is not reused.
		 */
		public class MyArrayAdapter extends ArrayAdapter<String> {
			private MyArrayAdapter playerArrayAdapter = null;
			private Context context = null;
			protected ListView mListView;
			private TextView textViewLevel = null;
			private TextView textViewName = null;
			private TextView textViewTankId = null;
			private TextView textViewDetail = null;
			public MyArrayAdapter(Context context, ListView listView,
					List<String> values) {
				super(context, R.layout.comp_tanks_item, values);
				playerArrayAdapter = this;
				this.context = context;
				mListView = listView;

			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				View view = inflater.inflate(R.layout.comp_tanks_item, parent,
						false);

				textViewLevel = (TextView) view
						.findViewById(R.id.textViewLevel);
				textViewName = (TextView) view.findViewById(R.id.textViewTanks);
				textViewTankId =(TextView) view.findViewById(R.id.textViewTId);
				textViewDetail =(TextView) view.findViewById(R.id.textViewDetail);
				textViewName.setText(tanksCompListRez[position].tank_name);

				textViewLevel.setText(getLevelString(tanksCompListRez[position].level));
				textViewTankId.setText(tanksCompListRez[position].tank_id);
				// The click handler reads the tank id from the TextView in the same LinearLayout
				// as the clicked view, not from position, so textViewTId and textViewDetail must
				// share that parent. It passes that id and the comma-separated player id list to
				// TanksDetalActivity.
				textViewDetail.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						android.content.Intent intent = new Intent(mrootView.getContext(),
								TanksDetalActivity.class);

						intent.putExtra("tank_id",((TextView)((LinearLayout) v.getParent()).findViewById(R.id.textViewTId)).getText());
						intent.putExtra("player_id", mPlayerList);
						startActivity(intent);
						
					}
				});
							
				//Chart 1
				
				HorizontalBarChart mChart = (HorizontalBarChart) view.findViewById(R.id.chartTank1);
			
				

				mChart.setDrawBarShadow(false);
				mChart.setDrawValueAboveBar(true);

				mChart.setMaxVisibleValueCount(60);

				// scaling can now only be done on x- and y-axis separately
				mChart.setPinchZoom(false);

				mChart.setDrawGridBackground(false);

				Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
				
				XAxis xl = mChart.getXAxis();
				xl.setPosition(XAxis.XAxisPosition.BOTTOM);
				xl.setTypeface(tf);
				xl.setDrawAxisLine(true);
				xl.setDrawGridLines(true);
				xl.setGridLineWidth(0.3f);
				// The later call wins, so no vertical grid lines are drawn despite the earlier
				// true.
				xl.setDrawGridLines(false);
				

				YAxis yl = mChart.getAxisLeft();
			
				// The left axis is disabled, so the styling that follows is not drawn; the right
				// axis below is treated the same way.
				yl.setEnabled(false);
				yl.setTypeface(tf);
				yl.setDrawAxisLine(true);
				yl.setDrawGridLines(true);
				yl.setGridLineWidth(0.3f);
				yl.setDrawGridLines(false);
				

				YAxis yr = mChart.getAxisRight();
				yr.setEnabled(false);
				yr.setTypeface(tf);
				yr.setDrawAxisLine(true);
				yr.setDrawGridLines(false);
				yr.setDrawGridLines(false);


				
				
				ArrayList<String> xVals = new ArrayList<String>();

  				
  			    ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
  			    int count = 0;
  			    // Win rate per player owning this row's tank, e.g. 120 wins in 200 battles gives
  			    // 60.0; count tracks how many bars were added.
  			    for (int i=0; i < maxplayer; i++){

  					if (tanksCompListRez[position].tanks[i]!=null){
  						
  						xVals.add(tanksCompListRez[position].tanks[i].player_name);
  						float wins=(Float.parseFloat(tanksCompListRez[position].tanks[i].wins)/Float.parseFloat(tanksCompListRez[position].tanks[i].battles))*100;
  					    yVals1.add(new BarEntry(wins,  count));
  					    count++;
  					}
  			    }
  			    BarDataSet set1 = new BarDataSet(yVals1, "DataSet");

  			    ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
  			    
  			    dataSets.add(set1);
  			    

  			    BarData data = new BarData(dataSets);
  			    data.setValueTextSize(10f);
  			    data.setValueTypeface(tf);
  			    mChart.setData(data);
  			    
  				ViewGroup.LayoutParams lp = mChart.getLayoutParams();
  				// Height grows with the bar count: (count + 1) × densityDpi × 0.2 px, e.g. 3 bars
  				// at 320 dpi give 4 × 320 × 0.2 = 256 px.
  				lp.height = (int) ((count+1)*mrootView.getResources().getDisplayMetrics().densityDpi*0.2);
  				mChart.setLayoutParams(lp);
  				mChart.invalidate();
				Legend l = mChart.getLegend();

				l.setEnabled(false);
				l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
				l.setFormSize(8f);
				l.setXEntrySpace(4f);

				ImageView imageView = (ImageView) view.findViewById(R.id.imageViewClass) ;
				// The class string picks the icon; an unmatched class leaves the layout's default
				// image.
				if (tanksCompListRez[position].tank_class.equals("heavyTank")){
					imageView.setImageResource(R.drawable.tank_ico_tt);
				}
				if (tanksCompListRez[position].tank_class.equals("mediumTank")){
					imageView.setImageResource(R.drawable.tank_ico_st);
				}
				if (tanksCompListRez[position].tank_class.equals("SPG")){
					imageView.setImageResource(R.drawable.tank_ico_ar);
				}
				if (tanksCompListRez[position].tank_class.equals("AT-SPG")){
					imageView.setImageResource(R.drawable.tank_ico_pt);
				}
				if (tanksCompListRez[position].tank_class.equals("lightTank")){
					imageView.setImageResource(R.drawable.tank_ico_lt);
				}
				
				ImageView imageView2 = (ImageView) view.findViewById(R.id.imageViewNat) ;
				// Nation names are compared against both Russian and English spellings; an
				// unmatched nation leaves the default image.
				if (tanksCompListRez[position].nation.equals("СССР")||tanksCompListRez[position].nation.equals("U.S.S.R.")){
					imageView2.setImageResource(R.drawable.nation_ussr);
				}
				if (tanksCompListRez[position].nation.equals("Германия")||tanksCompListRez[position].nation.equals("Germany")){
					imageView2.setImageResource(R.drawable.nation_ger);
				}
				if (tanksCompListRez[position].nation.equals("США")||tanksCompListRez[position].nation.equals("U.S.A.")){
					imageView2.setImageResource(R.drawable.nation_usa);
				}
				if (tanksCompListRez[position].nation.equals("Франция")||tanksCompListRez[position].nation.equals("France")){
					imageView2.setImageResource(R.drawable.nation_franc);
				}
				if (tanksCompListRez[position].nation.equals("Япония")||tanksCompListRez[position].nation.equals("Japan")){
					imageView2.setImageResource(R.drawable.nation_jap);
				}
				if (tanksCompListRez[position].nation.equals("Китай")||tanksCompListRez[position].nation.equals("China")){
					imageView2.setImageResource(R.drawable.nation_china);
				}
				if (tanksCompListRez[position].nation.equals("Великобритания")||tanksCompListRez[position].nation.equals("U.K.")){
					imageView2.setImageResource(R.drawable.nation_eng);
				}
				if (tanksCompListRez[position].nation.equals("Чехословакия")||tanksCompListRez[position].nation.equals("Czechoslovakia")){
					imageView2.setImageResource(R.drawable.nation_czech);
				}
				if (tanksCompListRez[position].nation.equals("Швеция")||tanksCompListRez[position].nation.equals("Sweden")){
					imageView2.setImageResource(R.drawable.nation_sweden);
				}
				return view;

			}


		

		}

		/**
		 * Builds a comparison entry for one tank, with tanks indexed by player slot, so tanks[i]
		 * holds player i's stats or null. Players whose PlayerTanks is still null, because their
		 * fetch failed, are skipped. The matching Tanks object is stored, not copied, and gets the
		 * player's id and name written onto it. Example: three players of whom two own the tank
		 * give a count of 2, so the entry is kept.
		 */
		private TanksCompList TanksOnPlayer(String tank_id){
			int PlayerHaveTankCount=0;
			int i=0;
			int j=0;
			TanksCompList tanksCompList= new TanksCompList();
			tanksCompList.tank_id=tank_id;
			tanksCompList.tanks = new Tanks[ListSearchPlayer.length];
			
			for (i=0;i < ListSearchPlayer.length;i++){
				

				if (ListSearchPlayer[i].PlayerTanks!=null){
					for (j=0;j < ListSearchPlayer[i].PlayerTanks.length;j++){
					
						if (ListSearchPlayer[i].PlayerTanks[j].tank_id.equals(tank_id)){
							
							PlayerHaveTankCount++;
							tanksCompList.tanks[i] = ListSearchPlayer[i].PlayerTanks[j];
							tanksCompList.tanks[i].player_id=ListSearchPlayer[i].PlayerID;
							tanksCompList.tanks[i].player_name=ListSearchPlayer[i].PlayerName;
						}  
				}	
				}
			}

			// a tank is only compared when at least two players own it
			if (PlayerHaveTankCount<=1){
				tanksCompList=null;
			}
			
			return tanksCompList;
			
		}
		
		/**
		 * onPreExecute shows a progress dialog on the UI thread, doInBackground fetches each
		 * player's stats off it, and onPostExecute builds the charts and then dismisses the
		 * dialog.
		 */
		private class PrefetchDataCurrencyTanks extends AsyncTask<Void, Void, Void> {
			private ProgressDialog progressDialog;
			
			private String dataname = "data";
			
			@Override
			protected Void doInBackground(Void... params) {
				if (ListSearchPlayer != null && ListSearchPlayer.length > 0) {
					for (int j = 0; j < ListSearchPlayer.length; j++) {
						JSONParser jParser = new JSONParser();

						// One request per player: URL_SITE, zone, stats path, player id, then
						// application_id and tank_id parameters. The reply's data object is keyed
						// by the player id string and holds an array of tank entries.
						JSONObject jarrayObj = jParser
								.getJSONObjFromUrl(
										URL_SITE+ServerZone+URL_TANKS_STAT_LIST+ListSearchPlayer[j].PlayerID+
										"&application_id=" + AppId +"&tank_id="+mTankId
										);
						
						if (jarrayObj!=null) {

							try {
								JSONObject jobjdata = jarrayObj
										.getJSONObject(dataname);
								JSONArray jobjidplayer = jobjdata
										.getJSONArray(ListSearchPlayer[j].PlayerID);
								TankArray = new Tanks[jobjidplayer.length()];

								for (int i = 0; i < jobjidplayer.length(); i++) {
									JSONObject objTanks = jobjidplayer
											.getJSONObject(i);
									JSONObject objTanksAll = objTanks
											.getJSONObject("all");
									Tanks PlayerTankArray = new Tanks();

									// Record fields sit at the top of each entry and battle totals
									// under "all"; all are kept as strings and parsed only when
									// charts are built.
									PlayerTankArray.max_xp = objTanks
											.getString("max_xp");
									PlayerTankArray.max_frags = objTanks
											.getString("max_frags");
									PlayerTankArray.mark_of_mastery = objTanks
											.getString("mark_of_mastery");
									PlayerTankArray.tank_id = objTanks
											.getString("tank_id");
									PlayerTankArray.spotted = objTanksAll
											.getString("spotted");
									PlayerTankArray.hits = objTanksAll
											.getString("hits");
									PlayerTankArray.battle_avg_xp = objTanksAll
											.getString("battle_avg_xp");
									PlayerTankArray.draws = objTanksAll
											.getString("draws");
									PlayerTankArray.wins = objTanksAll
											.getString("wins");
									PlayerTankArray.losses = objTanksAll
											.getString("losses");
									PlayerTankArray.capture_points = objTanksAll
											.getString("capture_points");
									PlayerTankArray.battles = objTanksAll
											.getString("battles");
									PlayerTankArray.damage_dealt = objTanksAll
											.getString("damage_dealt");
									PlayerTankArray.hits_percents = objTanksAll
											.getString("hits_percents");
									PlayerTankArray.damage_received = objTanksAll
											.getString("damage_received");
									PlayerTankArray.shots = objTanksAll
											.getString("shots");
									PlayerTankArray.xp = objTanksAll
											.getString("xp");
									PlayerTankArray.frags = objTanksAll
											.getString("frags");
									PlayerTankArray.survived_battles = objTanksAll
											.getString("survived_battles");
									PlayerTankArray.dropped_capture_points = objTanksAll
											.getString("dropped_capture_points");
									TankArray[i] = PlayerTankArray;
								}

								// TankArray is handed to the player and then cleared so that the
								// next player starts with a new array.
								ListSearchPlayer[j].PlayerTanks=TankArray;
								TankArray = null;

							} catch (JSONException e) {

							}
						}
					
					}
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {

				super.onPostExecute(result);
				
					// ListSearchPlayer is null only when the intent's id list was empty; that case
					// shows the load-error toast instead of charts.
					if (ListSearchPlayer != null) {

						if (ListSearchPlayer != null) {
							TanksCompUpdate();
						}
					} else {
						Toast.makeText(getActivity(), getString(R.string.err_load_data_msg),
								Toast.LENGTH_SHORT).show();
					}
				
				if (progressDialog != null) {
					progressDialog.dismiss();
				}

			}

			@Override
			protected void onPreExecute() {
				// The dialog text is two string resources joined by a newline; the dialog is shown
				// before any work starts.
				progressDialog = ProgressDialog.show(getActivity(), "", getString(R.string.msg_wait1)+"\n"+getString(R.string.msg_wait3));
				super.onPreExecute();
			}

		}
		/**
		 * Host prefix that ServerZone completes; the path constants follow it.
		 */
		private static final String URL_SITE = "http://api.worldoftanks.";
		private static final String URL_STAT_PLAYER_LIST = "/wot/account/info/?fields=global_rating,nickname,account_id,statistics.max_xp,statistics.all&account_id=";
		private static final String URL_BATTLES_PLAYER = "/wot/account/info/?fields=statistics.all.battles&account_id=";
		private static final String URL_STAT_PLAYER = "/wot/account/info/?account_id=";
		private static final String URL_TANKS_STAT_LIST = "/wot/tanks/stats/?fields=all,account_id,max_xp,max_frags,mark_of_mastery,tank_id&account_id=";//zone server application_id tank_id
		private static final String URL_TANKS_LIST = "/wot/encyclopedia/tanks/?application_id=";//zone server application_id
		
		private static final String URL_TANKS_STAT = "/wot/account/tanks/?account_id=";
		
		/**
		 * Turns a decimal level 1 to 10 into a Roman numeral, e.g. "8" gives "VIII"; other numbers
		 * keep the default "I", and non-numeric text throws NumberFormatException.
		 */
		String getLevelString(String strLevelArab) {
			String strLevelRim = "I";

			Integer i = new Integer(strLevelArab);
			switch (i.intValue()) {
			case 1:
				strLevelRim = "I";
				break;
			case 2:
				strLevelRim = "II";
				break;
			case 3:
				strLevelRim = "III";
				break;
			case 4:
				strLevelRim = "IV";
				break;
			case 5:
				strLevelRim = "V";
				break;
			case 6:
				strLevelRim = "VI";
				break;
			case 7:
				strLevelRim = "VII";
				break;
			case 8:
				strLevelRim = "VIII";
				break;
			case 9:
				strLevelRim = "IX";
				break;
			case 10:
				strLevelRim = "X";
				break;

			}

			return strLevelRim;
		}
		
		/**
		 * Delegates view creation to each ChartItem; getViewTypeCount returns 4, so each item's
		 * getItemType must lie in 0 to 3 for ListView recycling.
		 */
		private class ChartDataAdapter extends ArrayAdapter<ChartItem> {

		    public ChartDataAdapter(Context context, List<ChartItem> objects) {
		        super(context, 0, objects);
		    }

		    @Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		    	return getItem(position).getView(position, convertView, getContext());
		    }

		    @Override
		    public int getItemViewType(int position) {
		        return getItem(position).getItemType();
		    }

		    @Override
		    public int getViewTypeCount() {
		        return 4;
		    }

		}

		
	}

}
