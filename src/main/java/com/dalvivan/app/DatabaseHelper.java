package com.dalvivan.app;

import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

/**
 * Database schema: creation scripts, database name and version, and the table and column name constants.
 */
public class DatabaseHelper extends SQLiteOpenHelper implements BaseColumns {

    // Database Info
    public static final String DATABASE_NAME = "database.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file. A higher value
     * makes it call onUpgrade, and a lower one calls onDowngrade, which throws by default. Raise
     * it whenever a create script below changes, because devices that already have the file never
     * run the create scripts again.
     */
    public static final int DATABASE_VERSION = 69;

    // Table Names
    public static final String DATABASE_TABLE_INFO = "main_info";
    /**
     * These strings are the real table names in the file. Renaming a constant changes what the
     * code queries, not the table already on a device.
     */
    public static final String DATABASE_TABLE_LIST_PLAYER = "list_player";
    public static final String DATABASE_TABLE_MAIN_PLAYER = "main_player";
    public static final String DATABASE_TABLE_SH = "stat_history";
    public static final String DATABASE_TABLE_COMP = "stat_comp";
    public static final String DATABASE_TABLE_STAT_LIST = "stat_list";
    public static final String DATABASE_TABLE_TANKS_EXP = "tanks_exp";
    public static final String DATABASE_TABLE_TANKS_EXP_XVM = "tanks_exp_xvm";
    /**
     * tank_stat and tank_stat_last are built from identical column lists. Only the table name
     * differs.
     */
    public static final String DATABASE_TABLE_TANK_STAT = "tank_stat";
    public static final String DATABASE_TABLE_TANK_STAT_LAST = "tank_stat_last";
    public static final String DATABASE_TABLE_TANK_INFO = "tank_info";
    /**
     * tanks and tanks_en use the same column constants in the same order, so a change to one
     * script needs the same change in the other.
     */
    public static final String DATABASE_TABLE_TANKS = "tanks";
    public static final String DATABASE_TABLE_TANKS_EN = "tanks_en";
    public static final String DATABASE_TABLE_TH = "stat_tanks";
    public static final String DATABASE_TABLE_WIDGET = "table_widget";

    // Table Columns
    public static final String PLAYER_ID_COLUMN = "player_id";
    /**
     * The stored column is "cat_name", not "player_name". Cursor lookups in list_player and
     * main_player must go through this constant.
     */
    public static final String PLAYER_NAME_COLUMN = "cat_name";
    public static final String ACTIVE = "active";
    public static final String TABLE_INFO_APPVERSION = "app_version";
    /**
     * This column name is also used in table_widget, through the same constant.
     */
    public static final String TABLE_INFO_SERVER = "server";
    public static final String TABLE_INFO_BASEVERSION = "base_version";
    public static final String TABLE_INFO_WIDGET = "widget";
    /**
     * Several constants share one string, such as "player_id" here, in PLAYER_ID_COLUMN and in the
     * COMP and TH groups. Changing one value renames the column only in the scripts that use that
     * constant.
     */
    public static final String TABLE_SH_PLAYER_ID = "player_id";
    public static final String TABLE_SH_PLAYER_NAME = "player_name";
    public static final String TABLE_SH_REFRESH_DATE = "refresh_date";
    public static final String TABLE_SH_BATTLES = "battles";
    public static final String TABLE_SH_WINS = "wins";
    public static final String TABLE_SH_LOSS = "loss";
    public static final String TABLE_SH_WINRATE = "winrate";
    public static final String TABLE_SH_SPOT = "spot";
    public static final String TABLE_SH_DEF = "def";
    public static final String TABLE_SH_CAP = "cap";
    public static final String TABLE_SH_KILLS = "kills";
    /**
     * The stored column is spelled "demage". tank_stat uses the literal "damage" instead, so the
     * two tables cannot share one lookup name for this value.
     */
    public static final String TABLE_SH_DEMAGE = "demage";
    public static final String TABLE_SH_EXP = "exp";
    public static final String TABLE_SH_REFF = "reff";
    public static final String TABLE_SH_MAX_EXP = "max_exp";
    public static final String TABLE_SH_BRONE = "brone";
    public static final String TABLE_SH_WN6 = "wn6";
    public static final String TABLE_SH_WN8 = "wn8";
    public static final String TABLE_SH_WN8_XVM = "wn8xvm";
    public static final String TABLE_SH_LEVEL = "level";
    public static final String TABLE_SH_LAST_BATTLE = "last_battle";
    public static final String TABLE_SH_WG = "wg";
    public static final String TABLE_COMP_REFRESH_DATE = "refresh_date";
    public static final String TABLE_COMP_PLAYER_ID = "player_id";
    public static final String TABLE_COMP_PLAYER_NAME = "player_name";
    public static final String TABLE_COMP_BATTLES = "battles";
    public static final String TABLE_COMP_WINS = "wins";
    public static final String TABLE_COMP_LOSS = "loss";
    public static final String TABLE_COMP_WINRATE = "winrate";
    public static final String TABLE_COMP_SPOT = "spot";
    public static final String TABLE_COMP_DEF = "def";
    public static final String TABLE_COMP_CAP = "cap";
    public static final String TABLE_COMP_KILLS = "kills";
    public static final String TABLE_COMP_DEMAGE = "demage";
    public static final String TABLE_COMP_EXP = "exp";
    public static final String TABLE_COMP_REFF = "reff";
    public static final String TABLE_COMP_WN6 = "wn6";
    public static final String TABLE_COMP_WG = "wg";
    public static final String TABLE_COMP_WN8 = "wn8";
    public static final String TABLE_COMP_WN8XVM = "wn8xvm";
    public static final String TABLE_COMP_LEVEL = "level";
    public static final String TABLE_STAT_LIST_CODE = "code";
    public static final String TABLE_STAT_LIST_NAME = "name";
    public static final String TABLE_STAT_LIST_ORDER = "order_num";
    public static final String TABLE_STAT_LIST_CALC = "calc";
    /**
     * tanks_exp and tanks_exp_xvm are created from these same constants, so both tables always
     * have identical column names.
     */
    public static final String TABLE_TANKS_EXP_ID = "tank_id";
    public static final String TABLE_TANKS_EXP_NAME = "name";
    public static final String TABLE_TANKS_EXP_LEVEL = "level";
    public static final String TABLE_TANKS_EXP_NORM_DAMAGE = "norm_damage";
    public static final String TABLE_TANKS_EXP_EXP_DAMAGE = "exp_damage";
    public static final String TABLE_TANKS_EXP_WIN = "win";
    public static final String TABLE_TANKS_EXP_SPOT = "spot";
    public static final String TABLE_TANKS_EXP_FRAG = "frag";
    public static final String TABLE_TANKS_EXP_DEF = "def";
    public static final String TABLE_TANKS_ID = "tank_id";
    public static final String TABLE_TANKS_NATION = "nation";
    public static final String TABLE_TANKS_NATION_I18N = "nation_i18n";
    public static final String TABLE_TANKS_NAME = "name";
    public static final String TABLE_TANKS_LEVEL = "level";
    public static final String TABLE_TANKS_PREMIUM = "is_premium";
    public static final String TABLE_TANKS_NAME_I18N = "name_i18n";
    public static final String TABLE_TANKS_TYPE = "type";
    public static final String TABLE_TH_PLAYER_ID = "player_id";
    public static final String TABLE_TH_TANK_ID = "tank_id";
    public static final String TABLE_TH_PLAYER_NAME = "player_name";
    public static final String TABLE_TH_TANK_NAME = "tank_name";
    public static final String TABLE_TH_TANK_LEVEL = "tank_level";
    public static final String TABLE_TH_TANK_TYPE = "tank_type";
    public static final String TABLE_TH_TANK_NATION = "tank_nation";
    public static final String TABLE_TH_IN_GAR = "in_garage";
    public static final String TABLE_TH_MARK_OF_MASTER = "mark_of_mastery";
    public static final String TABLE_TH_MAX_XP = "max_xp";
    public static final String TABLE_TH_MAX_FRAG = "max_frags";
    public static final String TABLE_TH_SPOTTED = "spotted";
    public static final String TABLE_TH_HITS = "hits";
    public static final String TABLE_TH_BATTLES = "battles";
    public static final String TABLE_TH_WINS = "wins";
    public static final String TABLE_TH_LOSSES = "losses";
    public static final String TABLE_TH_CAPTURE_POINTS = "capture_points";
    public static final String TABLE_TH_BATTLES_AVG_XP = "battle_avg_xp";
    public static final String TABLE_TH_DRAWS = "draws";
    public static final String TABLE_TH_DAMAGE_DEALT = "damage_dealt";
    public static final String TABLE_TH_HITS_PERSENT = "hits_percents";
    public static final String TABLE_TH_DAMAGE_RECEIVED = "damage_received";
    public static final String TABLE_TH_SHOTS = "shots";
    public static final String TABLE_TH_FRAGS = "frags";
    public static final String TABLE_TH_SURVIVED_BATTLES = "survived_battles";
    public static final String TABLE_TH_DROP_CAP = "dropped_capture_points";

    // Create Queries
    private static final String DATABASE_CREATE_TABLE_SH = "create table " + DATABASE_TABLE_SH + " (" +
            _ID + " integer primary key autoincrement, " +
            TABLE_SH_PLAYER_ID + " numeric not null, " +
            TABLE_SH_PLAYER_NAME + " numeric not null, " +
            TABLE_SH_REFRESH_DATE + " numeric, " +
            TABLE_SH_BATTLES + " numeric not null, " +
            TABLE_SH_WINS + " numeric not null, " +
            TABLE_SH_LOSS + " numeric not null, " +
            TABLE_SH_WINRATE + " real not null, " +
            TABLE_SH_DEMAGE + " real not null, " +
            TABLE_SH_KILLS + " real not null, " +
            TABLE_SH_SPOT + " real not null, " +
            TABLE_SH_CAP + " real not null, " +
            TABLE_SH_DEF + " real not null, " +
            TABLE_SH_EXP + " real not null, " +
            TABLE_SH_LEVEL + " real not null, " +
            TABLE_SH_REFF + " real not null, " +
            TABLE_SH_WN6 + " real not null, " +
            TABLE_SH_WN8 + " real not null);";
    private static final String DATABASE_CREATE_TABLE_COMP = "create table " + DATABASE_TABLE_SH + " (" +
            _ID + " integer primary key autoincrement, " +
            TABLE_COMP_PLAYER_ID + " numeric not null, " +
            TABLE_COMP_PLAYER_NAME + " numeric not null, " +
            TABLE_COMP_REFRESH_DATE + " numeric, " +
            TABLE_COMP_BATTLES + " numeric not null, " +
            TABLE_COMP_WINS + " numeric not null, " +
            TABLE_COMP_LOSS + " numeric not null, " +
            TABLE_COMP_WINRATE + " real not null, " +
            TABLE_COMP_DEMAGE + " real not null, " +
            TABLE_COMP_KILLS + " real not null, " +
            TABLE_COMP_SPOT + " real not null, " +
            TABLE_COMP_CAP + " real not null, " +
            TABLE_COMP_DEF + " real not null, " +
            TABLE_COMP_EXP + " real not null, " +
            TABLE_COMP_LEVEL + " real not null, " +
            TABLE_COMP_REFF + " real not null, " +
            TABLE_COMP_WN6 + " real not null, " +
            TABLE_COMP_WG + " real not null, " +
            TABLE_COMP_WN8 + " real not null);";
    /**
     * _ID comes from BaseColumns and is "_id". Every table here declares it as an autoincrement
     * primary key, which CursorAdapter and similar classes require. Autoincrement keeps SQLite
     * from reusing the ids of deleted rows.
     */
    private static final String DATABASE_CREATE_SCRIPT_STAT_LIST = "create table " + DATABASE_TABLE_STAT_LIST + " (" +
            _ID + " integer primary key autoincrement, " +
            TABLE_STAT_LIST_CODE + " text not null, " +
            TABLE_STAT_LIST_NAME + " text not null, " +
            TABLE_STAT_LIST_ORDER + " integer, " +
            TABLE_STAT_LIST_CALC + " boolean);";
    /**
     * base_version is declared with no type, so it has no affinity. Each value keeps whatever
     * storage class it was inserted with, and no conversion is applied.
     */
    private static final String DATABASE_CREATE_SCRIPT_INFO = "create table " + DATABASE_TABLE_INFO + " (" +
            _ID + " integer primary key autoincrement, " +
            TABLE_INFO_APPVERSION + " text not null, " +
            TABLE_INFO_BASEVERSION + ");";
    /**
     * list_player and main_player have the same layout. Only cat_name is required, so a row may be
     * inserted before the player id is known. player_id is text here but numeric in the statistics
     * tables.
     */
    private static final String DATABASE_CREATE_SCRIPT_LIST_PLAYER = "create table " + DATABASE_TABLE_LIST_PLAYER + " (" +
            _ID + " integer primary key autoincrement, " +
            PLAYER_NAME_COLUMN + " text not null, " +
            PLAYER_ID_COLUMN + " text, " +
            ACTIVE + " boolean);";
    private static final String DATABASE_CREATE_SCRIPT_MAIN_PLAYER = "create table " + DATABASE_TABLE_MAIN_PLAYER + " (" +
            _ID + " integer primary key autoincrement, " +
            PLAYER_NAME_COLUMN + " text not null, " +
            PLAYER_ID_COLUMN + " text, " +
            ACTIVE + " boolean);";
    /**
     * Every column except _ID is "not null". An insert that leaves any of them out fails with a
     * constraint error instead of storing a null.
     */
    private static final String DATABASE_CREATE_TABLE_TANKS_EXP = "create table " + DATABASE_TABLE_TANKS_EXP + " (" +
            _ID + " integer primary key autoincrement, " +
            TABLE_TANKS_EXP_ID + " real not null, " +
            TABLE_TANKS_EXP_NAME + " real not null, " +
            TABLE_TANKS_EXP_LEVEL + " text not null, " +
            TABLE_TANKS_EXP_NORM_DAMAGE + " real not null, " +
            TABLE_TANKS_EXP_EXP_DAMAGE + " real not null, " +
            TABLE_TANKS_EXP_WIN + " real not null, " +
            TABLE_TANKS_EXP_SPOT + " real not null, " +
            TABLE_TANKS_EXP_FRAG + " real not null, " +
            TABLE_TANKS_EXP_DEF + " real not null);";
    /**
     * Same columns and constraints as tanks_exp. Only the table name differs.
     */
    private static final String DATABASE_CREATE_TABLE_TANKS_EXP_XVM = "create table " + DATABASE_TABLE_TANKS_EXP_XVM + " (" +
            _ID + " integer primary key autoincrement, " +
            TABLE_TANKS_EXP_ID + " real not null, " +
            TABLE_TANKS_EXP_NAME + " real not null, " +
            TABLE_TANKS_EXP_LEVEL + " text not null, " +
            TABLE_TANKS_EXP_NORM_DAMAGE + " real not null, " +
            TABLE_TANKS_EXP_EXP_DAMAGE + " real not null, " +
            TABLE_TANKS_EXP_WIN + " real not null, " +
            TABLE_TANKS_EXP_SPOT + " real not null, " +
            TABLE_TANKS_EXP_FRAG + " real not null, " +
            TABLE_TANKS_EXP_DEF + " real not null);";
    /**
     * The quoted names such as "tanks_id", "name_ru", "damage", "spots", "caps", "drop_caps", "er"
     * and "battles_all" have no constants. Queries must repeat these exact strings. tanks_id,
     * player_id and the two names may be null, but every statistic must be supplied.
     */
    private static final String DATABASE_CREATE_TABLE_TANK_STAT = "create table " + DATABASE_TABLE_TANK_STAT + " (" +
            _ID + " integer primary key autoincrement, " +
            "tanks_id" + " numeric, " +
            TABLE_SH_PLAYER_ID + " numeric, " +
            "name_ru" + " text, " +
            "name_eu" + " text, " +
            TABLE_TH_TANK_LEVEL + " numeric not null, " +
            TABLE_TH_TANK_TYPE + " text not null, " +
            TABLE_TH_TANK_NATION + " text not null, " +
            TABLE_TH_MAX_XP + " numeric not null, " +
            TABLE_TH_MAX_FRAG + " numeric not null, " +
            TABLE_TH_MARK_OF_MASTER + " numeric not null, " +
            TABLE_TH_IN_GAR + " boolean not null, " +
            TABLE_TH_BATTLES + " numeric not null, " +
            TABLE_TH_WINS + " real not null, " +
            "damage" + " real not null, " +
            TABLE_SH_KILLS + " real not null, " +
            "spots" + " real not null, " +
            "caps" + " real not null, " +
            "drop_caps" + " real not null, " +
            TABLE_SH_EXP + " real not null, " +
            TABLE_SH_WN6 + " real not null, " +
            "er" + " real not null, " +
            TABLE_SH_WN8 + " real not null, " +
            "battles_all" + " numeric not null);";
    /**
     * This must stay column-for-column identical to tank_stat. Only the table name differs.
     */
    private static final String DATABASE_CREATE_TABLE_TANK_STAT_LAST = "create table " + DATABASE_TABLE_TANK_STAT_LAST + " (" +
            _ID + " integer primary key autoincrement, " +
            "tanks_id" + " numeric, " +
            TABLE_SH_PLAYER_ID + " numeric, " +
            "name_ru" + " text, " +
            "name_eu" + " text, " +
            TABLE_TH_TANK_LEVEL + " numeric not null, " +
            TABLE_TH_TANK_TYPE + " text not null, " +
            TABLE_TH_TANK_NATION + " text not null, " +
            TABLE_TH_MAX_XP + " numeric not null, " +
            TABLE_TH_MAX_FRAG + " numeric not null, " +
            TABLE_TH_MARK_OF_MASTER + " numeric not null, " +
            TABLE_TH_IN_GAR + " boolean not null, " +
            TABLE_TH_BATTLES + " numeric not null, " +
            TABLE_TH_WINS + " real not null, " +
            "damage" + " real not null, " +
            TABLE_SH_KILLS + " real not null, " +
            "spots" + " real not null, " +
            "caps" + " real not null, " +
            "drop_caps" + " real not null, " +
            TABLE_SH_EXP + " real not null, " +
            TABLE_SH_WN6 + " real not null, " +
            "er" + " real not null, " +
            TABLE_SH_WN8 + " real not null, " +
            "battles_all" + " numeric not null);";
    /**
     * Only tanks_nom and the last four columns may be null. All names, the level, the nation and
     * the class must be present on insert.
     */
    private static final String DATABASE_CREATE_TABLE_TANK_INFO = "create table " + DATABASE_TABLE_TANK_INFO + " (" +
            _ID + " integer primary key autoincrement, " +
            "tanks_nom" + " numeric, " +
            "name_ru" + " text not null, " +
            "name_eu" + " text not null, " +
            TABLE_TANKS_LEVEL + " numeric not null, " +
            "nation_ru" + " text not null, " +
            "nation_eu" + " text not null, " +
            "class_ru" + " text not null, " +
            "class_eu" + " text not null, " +
            "obzor" + " numeric, " +
            "mask_stop" + " real, " +
            "mask_run" + " real, " +
            "mask_shot" + " real);";
    /**
     * tank_id and level are declared text here although they hold numbers elsewhere. Comparisons
     * against them follow SQLite text affinity unless the other operand is a numeric column.
     */
    private static final String DATABASE_CREATE_TABLE_TANKS = "create table " + DATABASE_TABLE_TANKS + " (" +
            _ID + " integer primary key autoincrement, " +
            TABLE_TANKS_ID + " text not null, " +
            TABLE_TANKS_NATION + " text not null, " +
            TABLE_TANKS_NATION_I18N + " text not null, " +
            TABLE_TANKS_NAME + " text not null, " +
            TABLE_TANKS_LEVEL + " text not null, " +
            TABLE_TANKS_PREMIUM + " boolean not null, " +
            TABLE_TANKS_NAME_I18N + " text not null, " +
            TABLE_TANKS_TYPE + " text not null);";
    private static final String DATABASE_CREATE_TABLE_TANKS_EN = "create table " + DATABASE_TABLE_TANKS_EN + " (" +
            _ID + " integer primary key autoincrement, " +
            TABLE_TANKS_ID + " text not null, " +
            TABLE_TANKS_NATION + " text not null, " +
            TABLE_TANKS_NATION_I18N + " text not null, " +
            TABLE_TANKS_NAME + " text not null, " +
            TABLE_TANKS_LEVEL + " text not null, " +
            TABLE_TANKS_PREMIUM + " boolean not null, " +
            TABLE_TANKS_NAME_I18N + " text not null, " +
            TABLE_TANKS_TYPE + " text not null);";
    /**
     * One row per player and tank. All 27 data columns are "not null", so an insert must supply
     * every statistic, including the literal "xp" column, which has no constant.
     */
    private static final String DATABASE_CREATE_TABLE_TH = "create table " + DATABASE_TABLE_TH + " (" +
            _ID + " integer primary key autoincrement, " +
            TABLE_TH_PLAYER_ID + " numeric not null, " +
            TABLE_TH_PLAYER_NAME + " text not null, " +
            TABLE_TH_TANK_NAME + " text not null, " +
            TABLE_TH_TANK_LEVEL + " numeric not null, " +
            TABLE_TH_TANK_TYPE + " text not null, " +
            TABLE_TH_TANK_NATION + " text not null, " +
            TABLE_TH_MAX_XP + " numeric not null, " +
            TABLE_TH_MAX_FRAG + " numeric not null, " +
            TABLE_TH_MARK_OF_MASTER + " numeric not null, " +
            TABLE_TH_IN_GAR + " boolean not null, " +
            TABLE_TH_TANK_ID + " numeric not null, " +
            TABLE_TH_SPOTTED + " numeric not null, " +
            TABLE_TH_HITS + " numeric not null, " +
            TABLE_TH_BATTLES_AVG_XP + " numeric not null, " +
            TABLE_TH_DRAWS + " numeric not null, " +
            TABLE_TH_WINS + " numeric not null, " +
            TABLE_TH_LOSSES + " numeric not null, " +
            TABLE_TH_CAPTURE_POINTS + " numeric not null, " +
            TABLE_TH_BATTLES + " numeric not null, " +
            TABLE_TH_DAMAGE_DEALT + " numeric not null, " +
            TABLE_TH_HITS_PERSENT + " numeric not null, " +
            TABLE_TH_DAMAGE_RECEIVED + " numeric not null, " +
            TABLE_TH_SHOTS + " numeric not null, " +
            "xp" + " numeric not null, " +
            TABLE_TH_FRAGS + " numeric not null, " +
            TABLE_TH_SURVIVED_BATTLES + " numeric not null, " +
            TABLE_TH_DROP_CAP + " numeric not null);";
    /**
     * Every column except _ID is nullable text. widget_id and player_id are stored as strings, so
     * lookups should bind them as strings to match exactly.
     */
    private static final String DATABASE_CREATE_TABLE_WIDGET = "create table " + DATABASE_TABLE_WIDGET + " (" +
            _ID + " integer primary key autoincrement, " +
            "widget_id" + " text, " +
            TABLE_TH_PLAYER_ID + " text, " +
            TABLE_TH_PLAYER_NAME + " text, " +
            TABLE_INFO_SERVER + " text);";
}
