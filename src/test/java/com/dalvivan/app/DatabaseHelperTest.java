/*
 * Checks the DatabaseHelper schema. A fresh database must hold all thirteen TABLES, and running
 * onCreate a second time must not duplicate the built-in tank rows. A hand-made version-60
 * database opened through the helper is upgraded, gaining the newer tables and columns while
 * keeping its player row. count runs count(*) over whatever text follows "from", so callers pass a
 * table, a filtered table, a join or a subquery.
 */
package com.dalvivan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The database. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * These are the tables the current schema must have; a table missing from sqlite_master fails
     * the check with its own name as the message.
     */
    static final String[] TABLES = {"main_player", "main_info", "stat_list", "stat_history", "stat_tanks", "tanks",
            "tanks_en", "tanks_exp", "tanks_exp_xvm", "tank_info", "tank_stat", "tank_stat_last", "table_widget"};

    @Test
    public void freshDatabaseHasEveryTableAndTheBuiltInRowsOnce() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication(), "database.db", null, DatabaseHelper.DATABASE_VERSION);
        SQLiteDatabase db = helper.getWritableDatabase();
        for (String table : TABLES) assertEquals(table, 1, count(db, "sqlite_master where name = '" + table + "'"));
        int tankInfo = count(db, "tank_info");
        // The built-in tank_info list is long, so only a lower bound is fixed for it.
        assertTrue(tankInfo > 300);

        // Running onCreate again on a filled database must leave every count unchanged.
        helper.onCreate(db);
        assertEquals(tankInfo, count(db, "tank_info"));
        assertEquals(9, count(db, "tanks"));
        assertEquals(9, count(db, "tanks_en"));
        assertEquals(9, count(db, "tanks_exp"));
        assertEquals(9, count(db, "tanks_exp_xvm"));
        // every built-in tank has expected values, in both tables, under its tanks name
        assertEquals(9, count(db, "tanks t join tanks_exp e on e.tank_id = t.tank_id and e.name = t.name"
                + " join tanks_exp_xvm x on x.tank_id = t.tank_id join tanks_en n on n.tank_id = t.tank_id"));
        // All five vehicle classes occur among the built-in tanks.
        assertEquals(5, count(db, "(select distinct type from tanks where type in"
                + " ('lightTank', 'mediumTank', 'heavyTank', 'AT-SPG', 'SPG'))"));
        assertEquals(2, count(db, "tanks_en where nation_i18n = 'Germany'"));
        assertEquals(4, count(db, "tanks where nation_i18n = 'СССР'"));
    }

    @Test
    public void olderDatabaseIsBroughtUpToDate() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("database.db"), null);
        // These statements build a version-60 schema: it has no server, widget or wn8xvm columns,
        // and it lacks six later tables.
        old.execSQL("create table main_player (_id integer primary key autoincrement, cat_name text not null, player_id text, active boolean)");
        old.execSQL("create table main_info (_id integer primary key autoincrement, app_version text not null, base_version)");
        old.execSQL("create table stat_history (_id integer primary key autoincrement, player_id numeric not null, battles numeric not null, wn8 real not null)");
        old.execSQL("create table tanks (_id integer primary key autoincrement, tank_id text not null, nation text not null, nation_i18n text not null,"
                + " name text not null, level text not null, is_premium boolean not null, name_i18n text not null, type text not null)");
        old.execSQL("create table tanks_exp (_id integer primary key autoincrement, tank_id real not null, name real not null, level text not null,"
                + " norm_damage real not null, exp_damage real not null, win real not null, spot real not null, frag real not null, def real not null)");
        old.execSQL("insert into main_player (cat_name, player_id, active) values ('Old', '42', 1)");
        // Marking the file as version 60 makes the helper upgrade it when opened instead of
        // creating it.
        old.setVersion(60);
        old.close();

        SQLiteDatabase db = new DatabaseHelper(context, "database.db", null, DatabaseHelper.DATABASE_VERSION).getWritableDatabase();
        assertEquals(69, db.getVersion());
        for (String table : new String[]{"tank_info", "tanks_en", "tank_stat", "tank_stat_last", "table_widget", "tanks_exp_xvm"})
            assertEquals(table, 1, count(db, "sqlite_master where name = '" + table + "'"));
        // The old player keeps its row and gains server RU and a null widget.
        assertEquals(1, count(db, "main_player where player_id = '42' and server = 'RU' and widget is null"));
        // Both queries would fail without a wn8xvm column, so they also prove that the columns
        // exist.
        assertEquals(0, count(db, "stat_history where wn8xvm is not null"));
        assertEquals(0, count(db, "tank_stat where wn8xvm is not null"));
        assertEquals(9, count(db, "tanks_exp_xvm"));
    }

    static int count(SQLiteDatabase db, String from) {
        // The try-with-resources block closes the cursor, and count(*) yields exactly one row for
        // moveToFirst to land on.
        try (Cursor c = db.rawQuery("select count(*) from " + from, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
