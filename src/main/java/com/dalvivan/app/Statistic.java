/*
 * Looks up players by name on a background thread and delivers the matches to the calling screen.
 * getPlayerList stores the activity and starts getJsonPlayerList, which shows a progress dialog,
 * fetches and parses the search results into ListInWG, then on the UI thread copies them to
 * ListFinal and passes them to the activity or shows an error toast. The activity field and the
 * two arrays are shared between the caller and the task.
 */
package com.dalvivan.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Statistic {

	/**
	 * The search text is appended, encoded, as the last query parameter, directly after "search=".
	 */
	private final static String URL_LIST_PLAYER = "http://api.worldoftanks.ru/wot/account/list/?application_id=YOUR_APPLICATION_ID&search=";
	/**
	 * Ends with "account_id=" so an account id can be appended directly.
	 */
	private final static String URL_STAT_PLAYER = "http://api.worldoftanks.ru/wot/account/info/?application_id=YOUR_APPLICATION_ID&account_id=";
	/**
	 * The fields parameter limits each returned tank entry to wins, battles and tank_id.
	 */
	private final static String URL_TANKS_STAT = "http://api.worldoftanks.ru/wot/account/tanks/?application_id=YOUR_APPLICATION_ID&fields=statistics.all.wins,statistics.all.battles,tank_id&account_id=";
	private final static String URL_TANKS_LIST = "https://api.worldoftanks.ru/wot/encyclopedia/tanks/?application_id=YOUR_APPLICATION_ID";
	
	private final static String nickname = "nickname";
	private final static String account_id = "account_id";

	Activity activityHendler;
	
	PlayerList[] ListInWG;
	PlayerList[] ListFinal;
	
	/**
	 * Always returns null at once; the list reaches the caller only through setPlayerList, so the
	 * activity passed in must be a SelectPlayer.
	 */
	public PlayerList[] getPlayerList(String PlayerName, Activity activity){
		this.activityHendler = activity;
		new getJsonPlayerList().execute(PlayerName);
		return null;
	}
	
	private class getJsonPlayerList extends AsyncTask<String, Void, Void> {
		private ProgressDialog progressDialog;
		
		@Override
		protected Void doInBackground(String... PlayerName) {
			JSONParser jParser = new JSONParser();
			// A failed search must not pass off an earlier one's results as its own.
			ListInWG = null;
			JSONArray json = jParser.getJSONFromUrl(URL_LIST_PLAYER + Uri.encode(PlayerName[0]));
			
			if (json != null){ //не нулл
				// One slot per array element; an element missing nickname or account_id throws, is
				// skipped, and leaves its slot null.
				ListInWG = new PlayerList[json.length()];
				for (int i = 0; i < json.length(); i++) {
					try {
						JSONObject c = json.getJSONObject(i);
						ListInWG[i] = new PlayerList();
						ListInWG[i].PlayerName = c.getString(nickname);
						ListInWG[i].PlayerID = c.getString(account_id);
					} catch (JSONException e) {
					}
				}		
			}
			return null;
		}
			
		@Override
		protected void onPostExecute(Void result) {
			//Если не нулл сработали
			super.onPostExecute(result);
			// ListInWG is null only when this call received no array.
			if (ListInWG != null){
				ListFinal = ListInWG;
				((SelectPlayer) activityHendler).setPlayerList(ListFinal);
			}
			else{
				Toast.makeText(activityHendler, "Ошибка получения данных", Toast.LENGTH_SHORT).show();
			}
			if (progressDialog != null) {
			progressDialog.dismiss();
			}
		}

		@Override
		protected void onPreExecute() {
	       // Runs on the UI thread before doInBackground, so the dialog is up for the whole fetch.
	       progressDialog = ProgressDialog.show(activityHendler, "", "Пожалуйста подождите");
			super.onPreExecute();
		}
	}
}
