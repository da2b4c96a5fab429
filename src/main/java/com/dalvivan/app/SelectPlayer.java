package com.dalvivan.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Searches players by nickname through Statistic and returns the tapped one as "name$id$server"
 * in the extra "com.example.app".
 */
public class SelectPlayer extends ActionBarActivity {

	PlayerList[] mPlayers;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_player);
		listView = (ListView) findViewById(R.id.listPlayers);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Statistic searches the RU server
				setResult(RESULT_OK, new Intent().putExtra("com.example.app",
						mPlayers[position].PlayerName + "$" + mPlayers[position].PlayerID + "$RU"));
				finish();
			}
		});
	}

	// The search button
	public void onSearch(View view) {
		new Statistic().getPlayerList(((EditText) findViewById(R.id.editPlayerName)).getText().toString(), this);
	}

	// Statistic hands the players it found here
	void setPlayerList(PlayerList[] players) {
		mPlayers = players;
		ArrayList<String> names = new ArrayList<String>();
		for (PlayerList player : players) names.add(player.PlayerName);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}
}
