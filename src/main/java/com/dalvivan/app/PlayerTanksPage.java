package com.dalvivan.app;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's second page: the active player's tanks of the last refresh (tank_stat_last);
 * a tap opens the tank's details.
 */
public class PlayerTanksPage extends TablePage {

    private final List<String> mTankIds = new ArrayList<String>();

    @Override
    int header() {
        return R.array.player_tanks;
    }

    @Override
    List<String[]> rows(SQLiteDatabase db, String playerId) {
        List<String[]> rows = new ArrayList<String[]>();
        Cursor c = db.rawQuery("select tanks_id, name_ru, tank_level, battles, wn8 from tank_stat_last where player_id = ?"
                + " order by battles desc", new String[]{playerId});
        while (c.moveToNext()) {
            mTankIds.add(c.getString(0));
            rows.add(new String[]{c.getString(1), c.getString(2), c.getString(3), String.format("%.2f", c.getDouble(4))});
        }
        c.close();
        return rows;
    }

    @Override
    void onRowClick(int position) {
        startActivity(new Intent(getActivity(), TanksDetalActivity.class).putExtra("tank_id", mTankIds.get(position)));
    }
}
