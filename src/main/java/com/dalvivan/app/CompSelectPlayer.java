/*
 * Lets the user build a list of up to five players from the active player's server and start
 * comparing them. onCreateView reads the active row from the main_player table; with none, it
 * shows a toast and returns no view. Otherwise it fills ListSearchPlayer from a saved
 * comma-separated list, or from the active player alone, and shows the names. The add icon opens
 * SelectPlayer, whose result onActivityResult puts in the first free slot; row delete buttons free
 * a slot and shift later slots left. Occupied slots are thus always packed from index 0, matching
 * list positions. The two buttons join those slots, save them, and open a comparison screen.
 */
package com.dalvivan.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompSelectPlayer extends Fragment {
	  private View mviewHierarchy; 
	  ViewGroup mContainer;
	  ListView listView;
	  /**
	   * Same value as Activity.RESULT_OK.
	   */
	  static final int RESULT_OK = -1; 
	  private static final int CHOOSE_THIEF=0;
	  /**
	   * Bounds the slot array and the add, scan and shift loops below.
	   */
	  private static Integer MAX_PLAYER = 5;
	  PlayerList[] ListSearchPlayer;
	  PlayerListStat[] PlayerList;
	  PlayerList[] PlayerListWT;
	  private ArrayList<String> playerList;
	  private ArrayList<String> playerListStat;
	  private ArrayList<String> ListStatGroup;
	  private String PlayerName;
	  public String[] StatName;
	  public String[] StatValue;
	  MyArrayAdapter myArrayAdapter;
	  String AppId;
	  String ServerName;
	  String ServerZone;
	  SharedPreferences mSettings;
	  public static final String APP_PREFERENCES = "mysettings";
	  String mPlayerList;
	  String mPlayerListName;
	  Integer maxplayer;
	  
	  ListView StatListView;
	  private static final String URL_SITE = "http://api.worldoftanks.";
	  private static final String URL_STAT_PLAYER_LIST = "/wot/account/info/?fields=global_rating,nickname,account_id,statistics.max_xp,statistics.all&account_id=";
	  private static final String URL_TANKS_STAT_LIST = "/wot/account/tanks/?account_id=";
	  
	  private ArrayList<HashMap<String, Object>> statList;
	  private static final String TITLE = "textPlayerName";
	  private static final String STATNAME = "textStatName";
	  private static final String STATVALUE = "textStatValue";
	  private static final String STATDELTA = "textDelta";
	  private static final String ICON = "imageDelete";
	  
	  public static final String APP_PREFERENCES_COMP_LIST_ID = "comp_list_id";
	  public static final String APP_PREFERENCES_COMP_LIST_NAME = "comp_list_name";
	  public static final String APP_PREFERENCES_COMP_LIST_SERVER = "comp_list_server";
	  Tanks Tank;
	  Tanks[] TankArray;
	  PlayerTank[] arrayPT;
	  private DrawerLayout mDrawerLayout;
	  private ListView mStatListView;
	  private View mFragmentContainerView;
	  
	  DatabaseHelper dbHelper;
	  SQLiteDatabase sdb;
	  
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			// The helper is created once per fragment and opened for reading on each onCreateView.
			dbHelper = new DatabaseHelper(this.getActivity(), "database.db", null,
					DatabaseHelper.DATABASE_VERSION);
			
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
		
	   public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    							Bundle savedInstanceState) {
	    	    
			View viewHierarchy = inflater.inflate(R.layout.comp_select, container,
					false);
			
			mviewHierarchy = viewHierarchy;
			mContainer = container;
			listView = (ListView) viewHierarchy.findViewById(R.id.listViewPlayerComp);
			
			playerList = new ArrayList<String>();
			playerListStat = new ArrayList<String>();
			 
			SQLiteDatabase fdb = dbHelper.getReadableDatabase();
			
			// The column order fixes the getString indexes used below: 0 name, 1 id, 3 server.
			Cursor main_player_cursor = fdb.query("main_player",
					new String[] { "cat_name", 
									"player_id", 
									"active",
									"server" }, 
					"active" + "= ?", new String[] { "1" }, null, null, null);
			
			if (main_player_cursor.moveToFirst()==true) {
				  // Kept in a field because the button listeners write the chosen list back
				  // through it.
				  mSettings = mviewHierarchy.getContext().getSharedPreferences(
							APP_PREFERENCES, Context.MODE_PRIVATE);
				  ListSearchPlayer = new PlayerList[MAX_PLAYER];
				  
				  // Every slot starts as an empty PlayerList; throughout this class a slot whose
				  // PlayerID is null counts as free.
				  for(int i=0; i<MAX_PLAYER; i++) ListSearchPlayer[i] = new PlayerList();
				  
				  main_player_cursor.moveToFirst();
				  String player_id = main_player_cursor.getString(1);
				  String player_name = main_player_cursor.getString(0); 
				  ServersChangeHelper sch = new ServersChangeHelper();
				  // The raw server name is kept both to look up the zone and app id and to compare
				  // against saved lists and picked players.
				  ServerZone = sch.GetZomeByServerName(main_player_cursor.getString(3)); 
				  ServerName = main_player_cursor.getString(3); 
				  AppId = sch.GetAppIdByServerName(main_player_cursor.getString(3));
				  // The saved list is reused only when it is non-empty and was saved under the
				  // same server; otherwise slot 0 holds just the active player.
				  if (!mSettings.getString(APP_PREFERENCES_COMP_LIST_ID, "").equals("") && mSettings.getString(APP_PREFERENCES_COMP_LIST_SERVER, "").equals(ServerName)) { 
					  // Ids and names are parallel lists; the buttons write both from the same
					  // slots, so they have equal counts of at most MAX_PLAYER. For example,
					  // "11,22" fills slots 0 and 1.
					  String[] param_id = mSettings.getString(APP_PREFERENCES_COMP_LIST_ID, "").split("\\," ); 
					  String[] param_name = mSettings.getString(APP_PREFERENCES_COMP_LIST_NAME, "").split("\\," );
					  for(int j=0; j< param_id.length; j++) {
						  ListSearchPlayer[j].PlayerID = param_id[j];
						  ListSearchPlayer[j].PlayerName = param_name[j];
					  }
				  } else { 
					  ListSearchPlayer[0].PlayerName = player_name; 
					  ListSearchPlayer[0].PlayerID = player_id;
				  }
				  
				  // only occupied slots are listed
				  for(int i=0; i<ListSearchPlayer.length; i++) 
						if (!(ListSearchPlayer[i].PlayerID == null))
									playerList.add(ListSearchPlayer[i].PlayerName);
			
				  
				  // Because occupied slots are packed from index 0, adapter position i is also
				  // slot index i.
				  myArrayAdapter = new MyArrayAdapter(getActivity(), listView, playerList); 
				  listView.setAdapter(myArrayAdapter); 
			
		    final ImageView AddPlayer = (ImageView) viewHierarchy.findViewById(R.id.imageViewAdd);
			View.OnClickListener listener = new View.OnClickListener() { 
    		           @Override
    		           public void onClick(View view) {
    		        	   	// Counts occupied slots; with all five taken, a toast reports the
    		        	   	// limit instead of opening the picker.
    		        	   	int k=0;
    		        	   	for(int i=0; i< MAX_PLAYER; i++) {
    		        	   		if (!(ListSearchPlayer[i].PlayerID == null)) {
    		        	   			k = k+1;
    		        	   		}
    		        	   	}
    		        	   	if (k< MAX_PLAYER) {
    		        	   		Intent intent = new Intent(getActivity(), SelectPlayer.class);
    		        	   		// The request code is matched in onActivityResult to accept the
    		        	   		// picked player.
    		        	   		startActivityForResult(intent, CHOOSE_THIEF);
    		        	   	} else {
    		        	   		Toast.makeText( getActivity(), getString(R.string.player_max_msg1) + " " + String.valueOf(MAX_PLAYER) + " " + getString(R.string.player_max_msg2),
    		        	   				Toast.LENGTH_LONG).show();
    		        	   	}
    		        	   	
    		        	  
    		           }
    		       }; 
            AddPlayer.setOnClickListener(listener);
            
            Button CompPlayer = (Button) viewHierarchy.findViewById(R.id.buttonComp);
        	View.OnClickListener listener2 = new View.OnClickListener() { 
 		           @Override
 		           public void onClick(View view) {
 		        	   // Slot 0 starts both strings with no leading comma. For example, ids 11, 22
 		        	   // and 33 in slots 0 to 2 give "11,22,33" and maxplayer 3.
 		        	   mPlayerList = ListSearchPlayer[0].PlayerID; 
 		        	   mPlayerListName = ListSearchPlayer[0].PlayerName;
 		        	   maxplayer=1;
 		        	   for(int i=1; i< MAX_PLAYER; i++) {
 		        		   if (!(ListSearchPlayer[i].PlayerID == null)) {
 		        			   mPlayerList = mPlayerList + "," + ListSearchPlayer[i].PlayerID;
 		        			   mPlayerListName = mPlayerListName + "," + ListSearchPlayer[i].PlayerName;
 		        			   maxplayer = maxplayer + 1;
 		        		   }
 		        	   }
 		        	   PlayerList = new PlayerListStat[maxplayer];
 		        	   // At least two players are needed to compare; with one, only a toast is
 		        	   // shown.
 		        	   if (maxplayer>1) {
 			        	// These three keys are what onCreateView reads back to restore the list
 			        	// next time.
 			        	SharedPreferences.Editor editor = mSettings.edit();
 			   			editor.putString(APP_PREFERENCES_COMP_LIST_ID, mPlayerList);
 			   			editor.putString(APP_PREFERENCES_COMP_LIST_NAME, mPlayerListName);
 			   			editor.putString(APP_PREFERENCES_COMP_LIST_SERVER, ServerName);
 			   			editor.apply();
 			   			
 	    		        Intent intent = new Intent(mviewHierarchy.getContext(),
 	    		        							CompStatMain.class);
		        	   	// Only the ids are passed to the stats screen.
		        	   	intent.putExtra("player_list", mPlayerList);
		        	   	
		        	    startActivity(intent);
 		        	   } else {
 		        		   Toast.makeText( getActivity(), getString(R.string.player_min_msg1),
 		        	   				Toast.LENGTH_LONG).show();
 		        	   }
 		        	   } 
 		        	   
 		           
 		       }; 
        	   CompPlayer.setOnClickListener(listener2);
        	   
               Button CompPlayerTanks = (Button) viewHierarchy.findViewById(R.id.buttonCompTanks);
           	View.OnClickListener listener3 = new View.OnClickListener() { 
    		           @Override
    		           public void onClick(View view) {
    		        	   // Same joining and saving as the compare button, but opens the tanks
    		        	   // screen and also passes the names.
    		        	   mPlayerList = ListSearchPlayer[0].PlayerID; 
    		        	   mPlayerListName = ListSearchPlayer[0].PlayerName;
    		        	   maxplayer=1;
    		        	   for(int i=1; i< MAX_PLAYER; i++) {
    		        		   if (!(ListSearchPlayer[i].PlayerID == null)) {
    		        			   mPlayerList = mPlayerList + "," + ListSearchPlayer[i].PlayerID;
    		        			   mPlayerListName = mPlayerListName + "," + ListSearchPlayer[i].PlayerName;
    		        			   maxplayer = maxplayer + 1;
    		        		   }
    		        	   }
    		        	   PlayerList = new PlayerListStat[maxplayer];
    		        	   if (maxplayer>1) {
    			        	SharedPreferences.Editor editor = mSettings.edit();
    			   			editor.putString(APP_PREFERENCES_COMP_LIST_ID, mPlayerList);
    			   			editor.putString(APP_PREFERENCES_COMP_LIST_NAME, mPlayerListName);
    			   			editor.putString(APP_PREFERENCES_COMP_LIST_SERVER, ServerName);
    			   			editor.apply();
    			   			
    	    		        Intent intent = new Intent(mviewHierarchy.getContext(),
    	    		        							CompTanksActivity.class);
    		        	   	intent.putExtra("player_list", mPlayerList);
    		        	   	intent.putExtra("player_list_name", mPlayerListName);
 	
    		        	   	
    		        	    startActivity(intent);
    		        	    
    		        	   } else {
    		        		   Toast.makeText( getActivity(), getString(R.string.player_min_msg1),
    		        	   				Toast.LENGTH_LONG).show();
    		        	   }
    		        	   } 
    		        	   
    		           
    		       }; 
           	   CompPlayerTanks.setOnClickListener(listener3);
			} else { 	Toast.makeText( this.getActivity(), getString(R.string.no_select),
						Toast.LENGTH_SHORT).show();
						// Returning a null view leaves the fragment without UI; the cursor is
						// still closed below.
						viewHierarchy = null;
						
			}
           	   
	    	   // Reached on both branches, so the cursor is closed whether or not an active player
	    	   // was found.
	    	   main_player_cursor.close();
	    	   return viewHierarchy;
	    	  }

	   public boolean isDrawerOpen() {
			// True only when a drawer is set and its panel is open.
			return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
		}
	   
	   @Override
	   public void startActivityForResult(Intent intent, int requestCode) {
			    super.startActivityForResult(intent, requestCode);
	   }

	   @Override
	   public void onActivityResult(int requestCode, int resultCode, Intent data) {
		   super.onActivityResult(requestCode, resultCode, data);
		   // Only a successful result from the add icon's picker is handled.
		   if (requestCode==CHOOSE_THIEF && resultCode==RESULT_OK) {
				String intentData = data.getStringExtra("com.example.app");
				// The result has the form name$id$server, for example "nick$42$srv", split into
				// three fields by position.
				String[] param_array = intentData.split("\\$");
				String MainPlayer = param_array[0]; 
				String MainIdPlayer = param_array[1];
				String server = param_array[2]; 
				// Players from a server other than the active one are rejected with a toast.
				if (param_array[2].equals(ServerName)) {
					int k=0;
					// Slots are packed, so the scan stops at the first free slot after checking
					// every occupied one for the same id. The add icon opens the picker only while
					// a slot is free, so k stays below MAX_PLAYER.
					for(k=0; k< MAX_PLAYER; k++) {
		        	   		if (ListSearchPlayer[k].PlayerID == null) {
		        	   			break;
		        	   		} else if (ListSearchPlayer[k].PlayerID.equals(MainIdPlayer)) { 
		        	   				Toast.makeText( getActivity(), getString(R.string.player_err_msg1),
				        	   				Toast.LENGTH_LONG).show();
		        	   				return; 
		        	   		}
					}
					ListSearchPlayer[k].PlayerID = MainIdPlayer;
					ListSearchPlayer[k].PlayerName = MainPlayer;
					// The list and adapter are rebuilt from the slots, so the new name appears in
					// slot order.
					playerList = new ArrayList<String>();
	        	   	 
					for(int i=0; i< MAX_PLAYER; i++) {
		        	   		if (!(ListSearchPlayer[i].PlayerID == null)) {
		        	   			playerList.add(ListSearchPlayer[i].PlayerName);
		        	   		}
		        	   }
	        	   	
	        	   	myArrayAdapter = new MyArrayAdapter(getActivity() , listView, playerList); 
	        	   	listView.setAdapter(myArrayAdapter); 
				} else { 
					Toast.makeText( getActivity(), getString(R.string.player_err_msg2),
	        	   			Toast.LENGTH_LONG).show();
				}
		   }
	   }

	   public class MyArrayAdapter extends ArrayAdapter<String> {

		   /**
		    * Holds the adapter itself so the row's click listener can call remove on it.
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
		     this.mListView = listView;
		   }
		 
		   @Override
		   public View getView(int position, View convertView, ViewGroup parent) {
		     LayoutInflater inflater = (LayoutInflater) context
		         .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		     // A fresh row is inflated each time and convertView is not reused, so each row gets
		     // its own delete listener.
		     View rowView = inflater.inflate(R.layout.simple_list_comp_item, parent, false);
		     tipoEditText = (TextView) rowView.findViewById(R.id.textPlayerName);
		     deleteButton = (ImageView) rowView.findViewById(R.id.imageViewDelete);
		     String s = getItem(position);
		     // Reads the outer list, which is the same list the adapter wraps, so text and item
		     // stay in step.
		     tipoEditText.setText(playerList.get(position));
		    
		     deleteButton.setOnClickListener(
		    		 new View.OnClickListener() {
		    			 @Override
		    			 public void onClick(View v) {

		    				 // The position is looked up at click time from the row, since earlier
		    				 // deletes shift rows after this one was built.
		    				 int position = mListView.getPositionForView((View) v.getParent());
		    				
		    				 // Clearing here matters only for the last slot, where the shift loop
		    				 // does not run; for other positions the loop overwrites it.
		    				 ListSearchPlayer[position] = new PlayerList();
		    				 
		    				 // Removing from the adapter also removes from its backing list and
		    				 // refreshes the ListView.
		    				 playerArrayAdapter.remove(playerArrayAdapter.getItem(position));
								
		    				 // Shifts later slots left to keep occupied slots packed. For example,
		    				 // deleting position 1 from A, B, C leaves A, C, then three free
		    				 // slots.
		    				 for(int i = (position); i<MAX_PLAYER-1; i++) {
		    					 	ListSearchPlayer[i] = ListSearchPlayer[i+1];
		    					 	ListSearchPlayer[i+1] = new PlayerList();
		    				 }
		    				 
		    				
		    			 } 
		    		 });
		     
		     return rowView;
		   }
	
		}
	    }
