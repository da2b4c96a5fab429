/*
 * Shows the active player's recent session history as swipeable tabs. On view creation it opens
 * the local SQLite database, finds the active main player, reads up to ten last_battle values from
 * stat_history with the highest battle counts first, and uses them as tab titles for a ViewPager
 * with sliding tabs. If no player is active it shows a toast and returns no view; with fewer than
 * two history rows it shows a placeholder layout.
 */
package com.dalvivan.app;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public class SessionHistoryRoot extends Fragment {

    DatabaseHelper dbHelper;
    String Titles[];
    int Numboftabs;
    SessionHistoryMainFragment adapter;
    ViewPager pager;
    SlidingTabLayout tabs;

    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(Uri uri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        dbHelper = new DatabaseHelper(getActivity(), "database.db", null, DatabaseHelper.DATABASE_VERSION);
        SQLiteDatabase sdb = dbHelper.getReadableDatabase();

        Cursor main_player_cursor;
        String player_id;

        main_player_cursor = sdb.query("main_player", new String[]{"cat_name", "player_id", "active"}, "active" + "= ?", new String[]{"1"}, null, null, null);
        View rootView;

        // With no active player the cursor is closed, a toast is shown and null is returned, so
        // the fragment has no UI.
        if (!main_player_cursor.moveToFirst()) {
            main_player_cursor.close();
            Toast.makeText(getActivity(), (getString(R.string.no_select)), Toast.LENGTH_SHORT).show();
            return null;
        } else {
            main_player_cursor.moveToFirst();
            // Index 1 is player_id, following the order of the projection above.
            player_id = main_player_cursor.getString(1);
            main_player_cursor.close();
        }

        Cursor cursormax = sdb.rawQuery("select last_battle from stat_history where player_id = ? ORDER BY battles"
                + " DESC LIMIT 10", new String[]{player_id});


        // At least two rows are needed because the last row never becomes a tab.
        if(cursormax.getCount()>1) {

            rootView = inflater.inflate(R.layout.activity_main_tanks_stat, container, false);

            // Tab count is rows minus one: ten rows give nine tabs, titled by the nine entries
            // with the most battles.
            Numboftabs = cursormax.getCount()-1;
            Titles = new String[cursormax.getCount()-1];
            cursormax.moveToFirst();
            for (int i=0;i< cursormax.getCount()-1;i++){
                Titles[i]=cursormax.getString(cursormax.getColumnIndex("last_battle"));
                cursormax.moveToNext();
            }

            // Creating The SessionHistoryMainFragment Adapter
            adapter =  new SessionHistoryMainFragment(getActivity().getSupportFragmentManager(),Titles,Numboftabs);

            // Assigning ViewPager View and setting the adapter
            pager = (ViewPager) rootView.findViewById(R.id.pager);
            pager.setAdapter(adapter);

            // Assiging the Sliding Tab Layout View
            tabs = (SlidingTabLayout) rootView.findViewById(R.id.tabs);
            tabs.setViewPager(pager);



        } else{
            rootView = inflater.inflate(R.layout.graph_start, container, false);
        }
        // Reached from both branches, so the history cursor is closed whichever layout was
        // inflated.
        cursormax.close();

        return rootView;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


}
