package com.dalvivan.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of TanksDetalActivity: the figures of its tank over the active player's stored snapshots,
 * oldest first: the account's battles, the tank's battles, then the given tank_stat columns.
 */
public class TanksDetalPage extends TablePage {

    private final int mHeader;
    private final String[] mColumns;

    TanksDetalPage(int header, String... columns) {
        mHeader = header;
        mColumns = columns;
    }

    @Override
    int header() {
        return mHeader;
    }

    @Override
    List<String[]> rows(SQLiteDatabase db, String playerId) {
        List<String[]> rows = new ArrayList<String[]>();
        Cursor c = db.rawQuery("select battles_all, battles, " + TextUtils.join(", ", mColumns)
                + " from tank_stat where tanks_id = ? and player_id = ? order by battles_all", new String[]{TanksDetalActivity.mTankId, playerId});
        while (c.moveToNext()) {
            String[] row = new String[c.getColumnCount()];
            row[0] = c.getString(0);
            row[1] = c.getString(1);
            for (int i = 2; i < row.length; i++) row[i] = String.format("%.2f", c.getDouble(i));
            rows.add(row);
        }
        c.close();
        return rows;
    }
}
