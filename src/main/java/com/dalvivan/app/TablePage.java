package com.dalvivan.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.List;

/**
 * A page of figures for the active player: a header row of column names, then one row per record.
 */
public abstract class TablePage extends Fragment {

    // the string array of column names
    abstract int header();

    abstract List<String[]> rows(SQLiteDatabase db, String playerId);

    // a tap on data row position
    void onRowClick(int position) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SQLiteDatabase db = new DatabaseHelper(getActivity(), "database.db", null, DatabaseHelper.DATABASE_VERSION).getReadableDatabase();
        String playerId = null;
        Cursor player = db.rawQuery("select player_id from main_player where active = 1", null);
        if (player.moveToFirst()) playerId = player.getString(0);
        player.close();

        TableLayout table = new TableLayout(getActivity());
        table.setStretchAllColumns(true);
        table.setShrinkAllColumns(true);
        addRow(table, getResources().getStringArray(header()));
        List<String[]> rows = rows(db, String.valueOf(playerId));
        for (int i = 0; i < rows.size(); i++) {
            final int position = i;
            addRow(table, rows.get(i)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowClick(position);
                }
            });
        }
        ScrollView page = new ScrollView(getActivity());
        page.addView(table);
        return page;
    }

    TableRow addRow(TableLayout table, String[] cells) {
        TableRow row = new TableRow(getActivity());
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        for (String cell : cells) {
            TextView text = new TextView(getActivity());
            text.setText(cell);
            text.setPadding(padding, padding, padding, padding);
            row.addView(text);
        }
        table.addView(row);
        return row;
    }
}
