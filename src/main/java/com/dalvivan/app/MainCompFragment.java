/*
 * Builds a side-by-side comparison of up to five players from one server, starting from the active
 * main player stored in the local database. More players are added through the SelectPlayer
 * activity and removed from the row list, and ListSearchPlayer holds the chosen names and ids as a
 * left-packed array of slots. Pressing compare joins the filled ids into mPlayerList and runs
 * PrefetchDataCurrency. That task downloads account and per-tank statistics, derives per-battle
 * averages and ratings using the local tanks and tanks_exp tables, and stores them in PlayerList.
 * It then hands them to ListStatGraphAdapter, which draws them as bar graphs in the fragment
 * tagged "frgGraphStat" on page 2 of the pager.
 */
package com.dalvivan.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.echo.holographlibrary.Bar;
import com.echo.holographlibrary.BarGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainCompFragment extends Fragment {
	 /**
	  * Comma-separated account ids of the filled slots, rebuilt on each compare click and inserted
	  * into both request URLs.
	  */
	 String mPlayerList;
	 ViewGroup mContainer;
	 /**
	  * Caps the number of player slots in ListSearchPlayer; the graph adapter's colour table is
	  * sized by it and gets exactly five colours, indices 0 to 4.
	  */
	 private static Integer MAX_PLAYER = 5;
	 /**
	  * Request URLs are built as URL_SITE + ServerZone + one of the paths below + mPlayerList +
	  * "&application_id=" + AppId, so two players with ids 100 and 200 end in
	  * "account_id=100,200&application_id=" plus the id.
	  */
	 private static final String URL_SITE = "http://api.worldoftanks.";
	 private static final String URL_STAT_PLAYER_LIST = "/wot/account/info/?fields=global_rating,nickname,account_id,statistics.max_xp,statistics.all&account_id=";
	 private static final String URL_TANKS_STAT_LIST = "/wot/account/tanks/?account_id=";
	 /**
	  * ServerZone and AppId come from the main player's server name and complete every request
	  * URL; ServerName is kept to reject players picked from another server.
	  */
	 String ServerZone;
	 String ServerName;
	 /**
	  * Computed statistics per compared player, sized to maxplayer on the compare click and filled
	  * in onPostExecute in slot order; the graph adapter reads entries 0 to maxplayer-1.
	  */
	 PlayerListStat[] PlayerList;
	 PlayerTank[] arrayPT;
	 /**
	  * MAX_PLAYER slots whose filled entries sit contiguously from index 0; an empty slot has a
	  * null PlayerID, and several loops stop at the first such slot.
	  */
	 PlayerList[] ListSearchPlayer;
	 /**
	  * Raw string statistics from the API, one entry per compared player; null after a failed or
	  * incomplete download.
	  */
	 PlayerList[] PlayerListWT;
	 Tanks[] TankArray;
	 /**
	  * Number of filled slots at the last compare click; bounds the download loops and the number
	  * of bars per graph.
	  */
	 Integer maxplayer;
	 ListView listView;
	 MyArrayAdapter myArrayAdapter;
	 private ListView mStatListView;
	 Tanks Tank; 
	 ListView StatListView;
	 SQLiteDatabase sdb;
		 private DrawerLayout mDrawerLayout;
		    private View mFragmentContainerView;
	String AppId;
	 private ArrayList<String> playerList;
	 private ArrayList<String> playerListStat;
	 private ArrayList<String> ListStatGroup;
	 DatabaseHelper dbHelper;
		private static final String TITLE = "textPlayerName";
		private static final String ICON = "imageDelete";
		private static final String STATNAME = "textStatName";
		private static final String STATVALUE = "textStatValue";
		private static final String STATDELTA = "textDelta";
		 private ArrayList<HashMap<String,Object>> statList;
		    public String[] StatName;
		    public String[] StatValue;
		    private String PlayerName;
			 /**
			  * Request code used to match the SelectPlayer result in onActivityResult.
			  */
			 private static final int CHOOSE_THIEF = 0;

			 /**
			  * Same value as Activity.RESULT_OK, so it can be compared against the result code
			  * passed in.
			  */
			 static final int RESULT_OK = -1; 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Created in onCreate because onCreateView and onPostExecute both query through this
        // helper.
        this.dbHelper = new DatabaseHelper(getActivity(), "database.db", null, DatabaseHelper.DATABASE_VERSION);

		}
	@Override
	public void onStart() {
		super.onStart();

	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	

	}
	public void myClickHandler(View v)
	{
		
	}
	@Override
	public View onCreateView(LayoutInflater in, ViewGroup container, Bundle savedInstanceState)
	{
		ImageView AddPlayer;
		Button CompPlayer;
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View fragmentLayout = in.inflate(R.layout.fragment_comp_main, container, false);
		mContainer = container;
		// Each time this view is created the activity's pager is moved back to its first page.
		ViewPager viewPager = (ViewPager) getActivity().findViewById(R.id.viewpager);
	       viewPager.setCurrentItem(0);

		listView = (ListView) fragmentLayout.findViewById(R.id.listViewPlayerComp);
	       playerList = new ArrayList<String>();
	       playerListStat = new ArrayList<String>();
	       SQLiteDatabase fdb = dbHelper.getReadableDatabase();
	       // Only rows flagged active = "1" are read, and only the first such row becomes slot 0.
	       Cursor main_player_cursor = fdb.query("main_player",
	      			new String[] { "cat_name", "player_id", "active", "server" },
	      			"active" + "= ?", new String[]{"1"}, null, null, null);    
	       // With no active main player, no slots are created and no click handlers are set; the
	       // else branch below returns a null view.
	       if (main_player_cursor.moveToFirst()){
	    	   
	    	   ListSearchPlayer = new PlayerList[MAX_PLAYER];
	    	   for (int i = 0; i < MAX_PLAYER; i++)
	    	   {
	    		   ListSearchPlayer[i] = new PlayerList();
	    	   }
	    	    main_player_cursor.moveToFirst();
				String player_id = main_player_cursor.getString(1);
				String player_name = main_player_cursor.getString(0);
				ServersChangeHelper sch = new ServersChangeHelper();
				// Column 3 is the server name; both the zone and the application id are looked up
				// from it through ServersChangeHelper.
				ServerZone = sch.GetZomeByServerName(main_player_cursor.getString(3));
				ServerName = main_player_cursor.getString(3);
				AppId = sch.GetAppIdByServerName(main_player_cursor.getString(3));
				ListSearchPlayer[0].PlayerName = player_name;
				ListSearchPlayer[0].PlayerID = player_id;
	    	   int i = 0;
	    	      // Copies names up to the first empty slot; right after creation only slot 0 is
	    	      // filled, so the list starts with just the main player.
	    	      while(ListSearchPlayer[i].PlayerID != null)
	    	      {
	    	    	  playerList.add(ListSearchPlayer[i].PlayerName);
	    	    	  i++;
	    	      }
	    	  myArrayAdapter = new MyArrayAdapter(getActivity(), listView, playerList);
	           listView.setAdapter(myArrayAdapter);   
		       AddPlayer = (ImageView) fragmentLayout.findViewById(R.id.imageViewAdd);
		           /* к кнопке добавления присоединим обработчик нажатий */
		         AddPlayer.setOnClickListener(new View.OnClickListener() {
		           @Override
		           public void onClick(View v) {
		        	   // Counts the filled slots; SelectPlayer is started only while fewer than
		        	   // MAX_PLAYER are filled, so with five players the toast reports the limit
		        	   // of 5 instead.
		        	   int intPlayerAdd = 0;
		        	   for (int i=0; i<MAX_PLAYER; i++)
		        	   {
		        		   if (ListSearchPlayer[i].PlayerID != null)
		        		   {
		        			   intPlayerAdd++;   
		        		   }
		        	   }
		        	   if (intPlayerAdd < MAX_PLAYER)
		        	   {
			        	   Intent intent = new Intent(getActivity(), SelectPlayer.class);
			        	   startActivityForResult(intent, CHOOSE_THIEF);
		        	   }
		        	   else
		        	   {
		        		   Toast.makeText(getActivity(), getString(R.string.player_max_msg1) + " " + String.valueOf(MAX_PLAYER)  + " " +getString(R.string.player_max_msg2), Toast.LENGTH_LONG).show();
		        	   }

		           }
		         });
		       CompPlayer = (Button) fragmentLayout.findViewById(R.id.buttonComp);
		           /* к кнопке сравнения присоединим обработчик нажатий */
		         CompPlayer.setOnClickListener(new View.OnClickListener() {
		           @Override
		           public void onClick(View v) {
		        	   // Joins the filled ids after slot 0 with commas: slots with ids 100 and 200
		        	   // give mPlayerList "100,200" and maxplayer 2.
		        	   mPlayerList = ListSearchPlayer[0].PlayerID;
		        	   maxplayer = 1; 
		        	   for (int i=1; i<MAX_PLAYER; i++)
		        	   {
		        		   if (ListSearchPlayer[i].PlayerID != null)
		        		   {
		        			   mPlayerList = mPlayerList + "," + ListSearchPlayer[i].PlayerID;
		        			   maxplayer = maxplayer + 1;
		        		   }
		        	   }
		        	   // Allocated before the task starts; its entries stay null until
		        	   // onPostExecute fills them.
		        	   PlayerList = new PlayerListStat[maxplayer];
		        	   // A comparison needs at least two players; with only the main player a
		        	   // toast is shown and nothing is downloaded.
		        	   if (maxplayer > 1)
		        	   {
		        		   new PrefetchDataCurrency().execute();   
		        	   }
		        	   else
		        	   {
		        		   Toast.makeText(getActivity(), getString(R.string.player_min_msg1), Toast.LENGTH_LONG).show();
		        	   }
		        	   

		           }
		         });
	      }
	      else
	      {
	    	  // Returning a null layout gives the fragment no view when there is no active main
	    	  // player.
	    	  Toast.makeText(getActivity(), getString(R.string.no_select), Toast.LENGTH_SHORT).show();
	    	  fragmentLayout = null;
	      }
		// The cursor is closed on both branches before the view is returned.
		main_player_cursor.close();
		return fragmentLayout;
	}

	 public boolean isDrawerOpen() {
	        // Reports false whenever mDrawerLayout is null.
	        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	    }

	 @Override
	 public void startActivityForResult(Intent intent, int requestCode) {
		    super.startActivityForResult(intent, requestCode);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		    super.onActivityResult(requestCode, resultCode, data);
		    // The SelectPlayer result extra "com.example.app" carries name, id and server joined
		    // by '$'; the split escapes '$' because it is a regex anchor, so "Name$123$srv" yields
		    // ["Name", "123", "srv"].
		    if (requestCode == CHOOSE_THIEF){
		      if (resultCode == RESULT_OK){
		        //Получаем выбранного игрока и добавляем его в список
		        String[] param_array = data.getStringExtra("com.example.app").split("\\$");
		         String MainPlayer = param_array[0];
		         String MainIdPlayer = param_array[1];
		         String server = param_array[2];
		         int i = 0;
		         // A player is accepted only from the same server as the main player, because all
		         // ids go into one request against that server's zone.
		         if (param_array[2].equals(ServerName))
		         {
		        	 // Walks the filled slots looking for the same id; if none matches, i ends on
		        	 // the first empty slot, which receives the new player.
		        	 while (ListSearchPlayer[i].PlayerID != null)
		        	 {
		        		 if (ListSearchPlayer[i].PlayerID.equals(MainIdPlayer))
		        		 {
		        			 Toast.makeText(getActivity(), getString(R.string.player_err_msg1), Toast.LENGTH_LONG).show();
		        			 return;
		        		 }
		        		 i++;
		        	 }
		        	 ListSearchPlayer[i].PlayerID = MainIdPlayer;
		        	 ListSearchPlayer[i].PlayerName = MainPlayer;
		        	    // The name list is rebuilt from all slots and a new adapter is set, so the
		        	    // rows show the current slot order.
		        	    playerList = new ArrayList<String>();
		        	     for (i=0; i<MAX_PLAYER; i++)
		        	     {
		        	    	  if (ListSearchPlayer[i].PlayerID != null)
		        		      {
		        	    		  playerList.add(ListSearchPlayer[i].PlayerName);
		        	    	 }
		        	    	
		        	     }
		        	     myArrayAdapter = new MyArrayAdapter(getActivity(), listView, playerList);
				           listView.setAdapter(myArrayAdapter); 
				           
		         }
		         else //Если сервер разный - выводим ошибку
		         {
		        	 Toast.makeText(getActivity(), getString(R.string.player_err_msg2), Toast.LENGTH_LONG).show();
		         }
		      }
		    }
		  }

    /**
     * Row adapter for the chosen players: each row shows a name and a delete icon, and a delete
     * also compacts ListSearchPlayer.
     */
    public class MyArrayAdapter extends ArrayAdapter<String>{
    		  /**
    		   * Holds the adapter itself, because inside the anonymous click listener "this"
    		   * refers to the listener.
    		   */
    		  private MyArrayAdapter playerArrayAdapter = null;
    		  private Context context;
  private TextView tipoEditText = null;
  private ImageButton deleteImageView = null;
  private ImageView deleteButton = null;

  protected ListView mListView;

  public MyArrayAdapter(Context context, ListView listView, List<String> values) {
    super(context, R.layout.simple_list_comp_item, values);
    playerArrayAdapter = this;
    this.context = context;
    mListView = listView;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // A new row is inflated on every call; convertView is not reused.
    View rowView = inflater.inflate(R.layout.simple_list_comp_item, parent, false);

    tipoEditText = (TextView) rowView.findViewById(R.id.textPlayerName);
    deleteButton = (ImageView) rowView.findViewById(R.id.imageViewDelete);

    String item = getItem(position);
    // The name comes from the outer playerList field by position; it is the same list the adapter
    // was built with, so both agree while rows are removed.
    tipoEditText.setText(playerList.get(position));

    
    /* к кнопке удаления присоединим обработчик нажатий */
    deleteButton.setOnClickListener(new View.OnClickListener() 
    {
		@Override
		public void onClick(View v) 
		{
			
	          // The row position is looked up at click time from the row view instead of using the
	          // getView argument, because rows shift after earlier deletes.
	          final int position = mListView.getPositionForView((View) v.getParent());
	          ListSearchPlayer[position] = new PlayerList();
	          // ArrayAdapter.remove edits the list passed to the constructor, which is the outer
	          // playerList, so getView's lookups stay in step.
	          playerArrayAdapter.remove(playerArrayAdapter.getItem(position));
	          //При удалении удаляются все данные со смещением влево
		      int i = position;
		      while (i < MAX_PLAYER-1)
		      {
		    	  ListSearchPlayer[i] = ListSearchPlayer[i+1];
		    	  ListSearchPlayer[i+1] = new PlayerList();
		    	  i++;
		      }
		      
		      return;
	        }
	      });
    return rowView;
  }
}
    /**
     * Graph adapter with one row per statistic; the row position picks the statistic and each row
     * holds one bar per compared player, with the colour fixed by the player's index.
     */
    public class ListStatGraphAdapter extends ArrayAdapter<String>{
  		  private ListStatGraphAdapter playerArrayAdapter = null;
  		  private Context context;
  private TextView tipoEditText = null;
  protected ListView mListView;

  public ListStatGraphAdapter(Context context, ListView listView, List<String> values) {
    super(context, R.layout.simple_list_comp_item, values);
    playerArrayAdapter = this;
    this.context = context;
    mListView = listView;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View rowView = inflater.inflate(R.layout.simple_list_comp_stat, parent, false);

    tipoEditText = (TextView) rowView.findViewById(R.id.textViewNameGraph);
     Resources r = getResources();
		

     // Создаем массив баров
    ArrayList<Bar> aBars = new ArrayList<Bar>();
    // Colours are indexed by player slot, so player 0 is always drawn green_light and player 4
    // transparent_blue.
    int[] compList = new int [MAX_PLAYER];

    compList[0] = r.getColor(R.color.green_light);
    compList[1] = r.getColor(R.color.orange);
    compList[2] = r.getColor(R.color.blue);
    compList[3] = r.getColor(R.color.purple);
    compList[4] = r.getColor(R.color.transparent_blue);
    
    // Positions map to statistics: 0 battles, 1 win rate, 2 damage per battle, 3 experience per
    // battle, 4 dblWN6, 5 dblWN8 and 6 dblWG, each titled by the matching ttl_ string.
    switch(position) {
    case 0: // Бои
    	for (int i = 0; i<maxplayer; i++)
    	{
    		tipoEditText.setText(getString(R.string.ttl_1));
    	// Создаем бары
   		Bar d = new Bar();
   		   d.setColor(compList[i]);
   		   d.setLabelColor(compList[i]);
   		   d.setSelectedColor(compList[i]);   
   	       d.setName(PlayerList[i].PlayerName); 
   	       d.setValue((float) PlayerList[i].dblBattles);
   	       // The label truncates through a long cast, so 1234.9 battles displays as "1234".
   	       d.setValueString(""+(long)PlayerList[i].dblBattles);
   	       aBars.add(d); 
    	}
  	break;
    case 1:
    	 for (int i = 0; i<maxplayer; i++)
    	 {
    		 tipoEditText.setText(getString(R.string.ttl_2));
    	        Bar d = new Bar();
    		   d.setColor(compList[i]);
    		   d.setLabelColor(compList[i]);
    		   d.setSelectedColor(compList[i]);   
    	       d.setName(PlayerList[i].PlayerName); 
    	       d.setValue((float) PlayerList[i].dblWinrate);
    	       // Win rate is the only label with decimals: 53.456 shows as "53.46%", with the
    	       // decimal separator of the default locale.
    	       d.setValueString(""+String.format("%.2f", PlayerList[i].dblWinrate)+"%");
    	       aBars.add(d); 
    	 }
    	
       	break;
    case 2:
    	 for (int i = 0; i<maxplayer; i++)
    	 {
    		 tipoEditText.setText(getString(R.string.ttl_3));
    	        Bar d = new Bar();
    		   d.setColor(compList[i]);
    		   d.setLabelColor(compList[i]);
    		   d.setSelectedColor(compList[i]);   
    	       d.setName(PlayerList[i].PlayerName); 
    	       d.setValue((float) PlayerList[i].dblDamage);
    	       d.setValueString(""+(long)PlayerList[i].dblDamage);
    	       aBars.add(d); 
    	 }
    	
       	break;
    	
    case 3:
    	 for (int i = 0; i<maxplayer; i++)
    	 {
    		 tipoEditText.setText(getString(R.string.ttl_4));
    	        Bar d = new Bar();
    		   d.setColor(compList[i]);
    		   d.setLabelColor(compList[i]);
    		   d.setSelectedColor(compList[i]);   
    	       d.setName(PlayerList[i].PlayerName); 
    	       d.setValue((float) PlayerList[i].dblXp);
    	       d.setValueString(""+(long)PlayerList[i].dblXp);
    	       aBars.add(d); 
    	 }
    	
       	break;
    case 4:
    	 for (int i = 0; i<maxplayer; i++)
    	 {
    		 tipoEditText.setText(getString(R.string.ttl_5));
    	        Bar d = new Bar();
    		   d.setColor(compList[i]);
    		   d.setLabelColor(compList[i]);
    		   d.setSelectedColor(compList[i]);   
    	       d.setName(PlayerList[i].PlayerName); 
    	       d.setValue((float) PlayerList[i].dblWN6);
    	       d.setValueString(""+(long)PlayerList[i].dblWN6);
    	       aBars.add(d); 
    	 }
    	
       	break;
    case 5:
    	 for (int i = 0; i<maxplayer; i++)
    	 {
    		 tipoEditText.setText(getString(R.string.ttl_6));
    	        Bar d = new Bar();
    		   d.setColor(compList[i]);
    		   d.setLabelColor(compList[i]);
    		   d.setSelectedColor(compList[i]);   
    	       d.setName(PlayerList[i].PlayerName); 
    	       d.setValue((float) PlayerList[i].dblWN8);
    	       d.setValueString(""+(long)PlayerList[i].dblWN8);
    	       aBars.add(d); 
    	 }
    	
       	break;
    case 6:
    	 for (int i = 0; i<maxplayer; i++)
    	 {
    		 tipoEditText.setText(getString(R.string.ttl_7));
    	        Bar d = new Bar();
    		   d.setColor(compList[i]);
    		   d.setLabelColor(compList[i]);
    		   d.setSelectedColor(compList[i]);   
    	       d.setName(PlayerList[i].PlayerName); 
    	       d.setValue((float) PlayerList[i].dblWG);
    	       d.setValueString(""+(long)PlayerList[i].dblWG);
    	       aBars.add(d); 
    	 }
    	
       	break;
    }
    // The bars built for this row's statistic replace the graph's contents.
    BarGraph g = (BarGraph)rowView.findViewById(R.id.GraphComp);
    g.setBars(aBars);
    return rowView;
  }
}
    
    /**
     * onPreExecute shows a progress dialog, doInBackground downloads into PlayerListWT on a worker
     * thread, and onPostExecute, back on the UI thread, computes PlayerList and shows the graphs.
     */
    private class PrefetchDataCurrency extends AsyncTask<Void, Void, Void> {
        private String dataname = "data";
        private ProgressDialog progressDialog;
        /**
         * One request fetches the tanks of all compared players; for each slot j it reads
         * data.<id> as an array and stores a new PlayerList with its PT array in PlayerListWT[j].
         * A JSONException ends the loop and leaves the remaining slots null, and a null response
         * leaves them all null, which doInBackground detects.
         */
        protected void refresh_player_tanks()
        {
          	JSONParser jParserT = new JSONParser();
          	JSONObject jobjT = jParserT.getJSONObjFromUrl(URL_SITE + ServerZone + URL_TANKS_STAT_LIST + mPlayerList + "&application_id=" + AppId); // получаем статистику танков игроков
                    if (jobjT != null) {
            		    		
                  try {
            		  	for (int j=0; j<maxplayer; j++)
            		  	{
                    JSONObject jobjPlayerTank = jobjT.getJSONObject(dataname);
                    JSONArray jarrayTank = jobjPlayerTank.getJSONArray(ListSearchPlayer[j].PlayerID);
                    // The field is reassigned for each player, and player.PT below keeps the
                    // reference to that player's array.
                    arrayPT = new PlayerTank[jarrayTank.length()];//Формируем массив для танков игрока
                    PlayerList player = new PlayerList();
                    player.PlayerID = ListSearchPlayer[j].PlayerID; //id игрока
            	    for (int i = 0; i < jarrayTank.length(); i++) {// в цикле заполняем наш масиив
            	    	JSONObject objTanks = jarrayTank.getJSONObject(i);
            	    	PlayerTank TankPlayer = new PlayerTank();
                        // Ids and counts are stored as strings and parsed only in onPostExecute.
                        TankPlayer.pt_tank_id = objTanks.getString("tank_id"); // получаем id tank игрока
                        JSONObject objTStat = objTanks.getJSONObject("statistics");
                        TankPlayer.pt_tank_wins = objTStat.getString("wins"); // получаем количесво тотальных побед на танке
                        TankPlayer.pt_tank_battles = objTStat.getString("battles"); // получаем количесво тотальных боев на танке
                      arrayPT[i] = TankPlayer;  
            	    }	
            	    player.PT = arrayPT;
            	    PlayerListWT[j] = player; // помещаем в массив игроков    
            	    	}
            	}
            		   catch (JSONException e) {
            	                }
            		   }
        }
        @Override
        protected Void doInBackground(Void... voids) {
        	JSONParser jParser = new JSONParser();
			// A failed request leaves no data of an earlier comparison behind.
			PlayerListWT = null;
			// Account statistics for all compared players come back in one response keyed by
			// account id under "data".
			JSONObject jarrayObj = jParser.getJSONObjFromUrl(URL_SITE + ServerZone + URL_STAT_PLAYER_LIST + mPlayerList + "&application_id=" + AppId); // получаем статистику игроков
			if (jarrayObj != null) {
	    	 // The array is allocated only when the account request returned something, and
	    	 // dropped again when a player's data is missing. onPostExecute uses a non-null
	    	 // PlayerListWT to decide between drawing graphs and showing the load error.
	    	 PlayerListWT = new PlayerList[maxplayer];
	    	 // The tank download creates the PlayerListWT entries, so it has to run before the
	    	 // account fields below are written into them.
	    	 refresh_player_tanks();
	    	 //проходим по массиву
	    	 try {
	    		 
	    		 for (int j=0; j<maxplayer; j++){
	    		 // A slot left empty means that player's tanks did not load.
	    		 if (PlayerListWT[j] == null) throw new JSONException("no tanks of " + ListSearchPlayer[j].PlayerID);
	    		 JSONObject jobjdata = jarrayObj.getJSONObject(dataname);
	    		 JSONObject jobjidplayer = jobjdata.getJSONObject(ListSearchPlayer[j].PlayerID);
	    		 JSONObject jobjstatictic = jobjidplayer.getJSONObject("statistics");
	    		 JSONObject jobjstaticticall = jobjstatictic.getJSONObject("all");
                 PlayerListWT[j].battles = jobjstaticticall.getString("battles");
                 PlayerListWT[j].wins = jobjstaticticall.getString("wins");
                 PlayerListWT[j].losses = jobjstaticticall.getString("losses");
                 PlayerListWT[j].damage_dealt = jobjstaticticall.getString("damage_dealt");
                 PlayerListWT[j].frags = jobjstaticticall.getString("frags");
                 PlayerListWT[j].spotted = jobjstaticticall.getString("spotted");
                 PlayerListWT[j].capture_points = jobjstaticticall.getString("capture_points");
                 PlayerListWT[j].dropped_capture_points = jobjstaticticall.getString("dropped_capture_points");
                 PlayerListWT[j].xp = jobjstaticticall.getString("xp");
                 // global_rating is stored twice, and the WG copy is the one parsed into dblWG for
                 // the last graph.
                 PlayerListWT[j].global_rating = jobjidplayer.getString("global_rating");
                 PlayerListWT[j].max_xp = jobjstatictic.getString("max_xp");
                 PlayerListWT[j].PlayerName = jobjidplayer.getString("nickname");
                 PlayerListWT[j].WG = jobjidplayer.getString("global_rating");
	    		 }
	    	 }
	    	 catch (JSONException e) {
	    		 // Any missing field discards the whole result, so onPostExecute shows the load
	    		 // error instead of drawing partial data.
	    		 PlayerListWT = null;
	             }
	    	 }
			
			return null;
        }
       //когда завершается закачка останавливаем прогресс диалог
        @Override
        protected void onPostExecute(Void result) {
        	
        	  
        	super.onPostExecute(result);
        	// Runs on the UI thread, so the database queries below run there as well.
        	if (PlayerListWT != null){
        		for (int j=0; j<maxplayer; j++)
        		{
        	    SQLiteDatabase fdb = dbHelper.getReadableDatabase();
        	     
        	    // Battle-weighted average tank level: tiers 5 and 8 with 100 and 300 battles over
        	    // 400 total battles give (500 + 2400) / 400 = 7.25. Tanks missing from the tanks
        	    // table add nothing to the sum but still count in the total battles.
        	    Double level_sum = (double) 0;
	    		 for (int i=0; i<PlayerListWT[j].PT.length; i++)
	    		 {
	    			 Cursor cursor = fdb.rawQuery("select level from tanks where tank_id = ?", new String[]{PlayerListWT[j].PT[i].pt_tank_id.toString()});
	     			cursor.moveToFirst();
	     			if (cursor.getCount() > 0){
	     				Long levels = new Long(cursor.getString(0));
	     				Long battles = new Long(PlayerListWT[j].PT[i].pt_tank_battles.toString());
	     				level_sum = level_sum + (levels*battles);
	     			}
	     			cursor.close();
	    		 }
	    		 Long all_battles = new Long(PlayerListWT[j].battles);
	    		 level_sum = level_sum/all_battles;
	    		 // Per-battle averages of the account totals: 1200 frags over 1000 battles give
	    		 // 1.2, and 520 wins over 1000 battles give a win rate of 52.0 percent.
	    		 Double dblFrags = Double.parseDouble(PlayerListWT[j].frags)/Double.parseDouble(PlayerListWT[j].battles);
                 Double dblDamage = Double.parseDouble(PlayerListWT[j].damage_dealt)/Double.parseDouble(PlayerListWT[j].battles);
                 Double dblSpot = Double.parseDouble(PlayerListWT[j].spotted)/Double.parseDouble(PlayerListWT[j].battles);
                 Double dblWinrate = (Double.parseDouble(PlayerListWT[j].wins)/ Double.parseDouble(PlayerListWT[j].battles))*100;
                 Double dblDef = Double.parseDouble(PlayerListWT[j].dropped_capture_points)/Double.parseDouble(PlayerListWT[j].battles);
                 Double dblCap = Double.parseDouble(PlayerListWT[j].capture_points)/Double.parseDouble(PlayerListWT[j].battles);
                 Double dblXp = Double.parseDouble(PlayerListWT[j].xp)/Double.parseDouble(PlayerListWT[j].battles);
             	 Double dblMintier = level_sum;
             	 // The caps apply only to dblWN6: an average level of 7.25 becomes 6, which makes
             	 // its (6 - dblMintier) * -60 term zero, while dblRE uses the uncapped level_sum.
             	 if (level_sum > 6) dblMintier = (double) 6;
            	 if (dblDef > 2.2) dblDef = 2.2;
             	 Double dblWN6 = (1240 - 1040 / (Math.pow(dblMintier, 0.164))) * dblFrags + dblDamage * 530 / (184 * Math.exp(0.24 * level_sum) + 130) + dblSpot * 125 + dblDef * 100 + ((185 / (0.17 + Math.exp((dblWinrate - 35) * -0.134))) - 500) * 0.45 + (6-dblMintier) * -60; 
            	 Double dblRE = ((dblDamage * (10/(level_sum + 2)) * (0.23 + 2 * level_sum / 100)) + (dblFrags * 250) + (dblSpot * 150) + (Math.log(dblCap + 1)/(Math.log(1.732))) * 150 + (dblDef * 150)); 
            	 Double dblBattles = Double.parseDouble(PlayerListWT[j].battles);
             	  // Expected totals add each tank's tanks_exp value multiplied by that tank's
             	  // battle count; tanks with no tanks_exp row are skipped.
             	  Double expDamage = (double) 0;
                  Double expNormDamage = (double) 0;
                  Double expWinrate = (double) 0;
                  Double expSpot = (double) 0;
                  Double expFrag = (double) 0;
                  Double expDef = (double) 0;
	    		 for (int i=0; i<PlayerListWT[j].PT.length; i++)
	    		 {
	    			 Cursor cursor = fdb.rawQuery("select norm_damage, exp_damage, win, spot, frag, def from tanks_exp where tank_id = ?", new String[]{PlayerListWT[j].PT[i].pt_tank_id});
	     			cursor.moveToFirst();
	     			
	     			if (cursor.getCount() > 0){
	     				expDamage = expDamage + (Double.parseDouble(cursor.getString(cursor.getColumnIndex("exp_damage"))) * Double.parseDouble(PlayerListWT[j].PT[i].pt_tank_battles));
	     				 expNormDamage = expNormDamage + (Double.parseDouble(cursor.getString(cursor.getColumnIndex("norm_damage"))) * Double.parseDouble(PlayerListWT[j].PT[i].pt_tank_battles));
	     				 expSpot = expSpot + (Double.parseDouble(cursor.getString(cursor.getColumnIndex("spot"))) * Double.parseDouble(PlayerListWT[j].PT[i].pt_tank_battles));
	     				 expFrag = expFrag + (Double.parseDouble(cursor.getString(cursor.getColumnIndex("frag"))) * Double.parseDouble(PlayerListWT[j].PT[i].pt_tank_battles));
	     				 expDef = expDef + (Double.parseDouble(cursor.getString(cursor.getColumnIndex("def"))) * Double.parseDouble(PlayerListWT[j].PT[i].pt_tank_battles));
	     				expWinrate = expWinrate + (Double.parseDouble(cursor.getString(cursor.getColumnIndex("win"))) * Long.parseLong(PlayerListWT[j].PT[i].pt_tank_battles));
	     				}
	     				 
	     			cursor.close();
	     		
	    		 }
	    		 // Dividing by total battles turns the weighted win sum into a battle-weighted
	    		 // expected win rate, which is compared with dblWinrate below.
	    		 expWinrate = (expWinrate/Double.parseDouble(PlayerListWT[j].battles));
	    		 // Each ratio divides the player's actual total by the expected total summed over
	    		 // their tanks.
	    		 Double rDAMAGE = Double.parseDouble(PlayerListWT[j].damage_dealt)/expDamage;
	    		 Double rSPOT = Double.parseDouble(PlayerListWT[j].spotted)/expSpot;  
	    		 Double rFRAG = Double.parseDouble(PlayerListWT[j].frags)/expFrag;  
	    		 Double rDEF = Double.parseDouble(PlayerListWT[j].dropped_capture_points)/expDef;  
	    		 // Each ratio is shifted and rescaled so its threshold maps to 0 and 1 maps to 1,
	    		 // then floored at 0: rDAMAGE 0.61 gives (0.61 - 0.22) / 0.78 = 0.5. Frag, spot
	    		 // and defence values are also capped just above rDAMAGEc.
	    		 Double rWINc = Math.max(0,(Double.valueOf(dblWinrate / expWinrate)-0.71)/(1-0.71));  
	    		 Double rDAMAGEc = Math.max(0,(rDAMAGE-0.22)/(1-0.22));  
	    		 Double rFRAGc = Math.max(0,Math.min(rDAMAGEc+0.2,(rFRAG-0.12)/(1-0.12)));  
	    		 Double rSPOTc = Math.max(0,Math.min(rDAMAGEc+0.1,(rSPOT-0.38)/(1-0.38))); 
	    		 Double rDEFc= Math.max(0,Math.min(rDAMAGEc+0.1,(rDEF-0.10)/(1-0.10))); 
	    		 // rWINc counts at most 1.8 in the final sum.
	    		 Double dblWN8  = 980 * rDAMAGEc + 210 * rDAMAGEc * rFRAGc + 155 * rFRAGc * rSPOTc + 75 * rDEFc * rFRAGc + 145 * Math.min(1.8, rWINc); 
	    		 // Entries are filled by slot index, so index j in PlayerList, the graph bars and
	    		 // the colour table all refer to the same player.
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
	    		 PlayerList[j].dblWG = Double.parseDouble(PlayerListWT[j].WG);
        		}
        		 // The seven strings only give the graph adapter seven rows; their text is not
        		 // shown, since getView picks the statistic by position.
        		 ListStatGroup = new ArrayList<String>();
       	  	  ListStatGroup.add("1");
       	  	  ListStatGroup.add("2");
       	  	  ListStatGroup.add("3");
       	  	  ListStatGroup.add("4");
       	  	  ListStatGroup.add("5");
       	  	  ListStatGroup.add("6");
       	  	  ListStatGroup.add("7");
       			FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
       			// The graph fragment must already exist under the tag "frgGraphStat" with its view
       			// created, because its list is looked up directly.
       			Fragment fragment =  fragmentManager.findFragmentByTag("frgGraphStat");

       			View v = fragment.getView();
       			ListView listViewGraph = (ListView) v.findViewById(R.id.listViewCompStat);
       			
       	  		 ListStatGraphAdapter myGraphAdapter = new ListStatGraphAdapter(getActivity(), listView, ListStatGroup);
    	           listViewGraph.setAdapter(myGraphAdapter);
    	           ((ViewPager) getActivity().findViewById(R.id.viewpager)).setCurrentItem(2);
        		}
        	else Toast.makeText(getActivity(),  getString(R.string.err_load_data_msg), Toast.LENGTH_SHORT).show();
        	// The dialog is dismissed whether the graphs were drawn or the error toast was shown.
        	if (progressDialog != null) {
	            progressDialog.dismiss();
	        }
        }

        /**
         * The dialog is shown on the UI thread before the download starts, and onPostExecute
         * closes it.
         */
        @Override
        protected void onPreExecute() {
        //показываем диалог загрузки перед началом закачки
        progressDialog = ProgressDialog.show(getActivity(),
            "", getString(R.string.plz_wait));
        super.onPreExecute();
        }  
    }
    
}
