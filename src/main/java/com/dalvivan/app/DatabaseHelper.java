package com.dalvivan.app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

/**
 * Database schema: creation scripts, database name and version, and the table and column name constants.
 * <p>
 * Open helper for the app database; it implements BaseColumns because every table here uses the
 * "_id" integer primary key.
 */
public class DatabaseHelper extends SQLiteOpenHelper implements BaseColumns {

    // Database Info
    public static final String DATABASE_NAME = "database.db";
    /**
     * SQLiteOpenHelper uses this value only if callers pass it to the constructor. The helper
     * compares it with the version stored in the file: a file at version 0 gets onCreate, and a
     * file with a lower stored version gets onUpgrade. Because onUpgrade here reruns onCreate,
     * raising this number is what makes an installed database gain new tables and columns and
     * reload its built-in rows.
     */
    public static final int DATABASE_VERSION = 69;

    // Table Names
    public static final String DATABASE_TABLE_INFO = "main_info";
    /**
     * Its create string, DATABASE_CREATE_SCRIPT_LIST_PLAYER, declares the same four columns that
     * main_player starts with: _id, cat_name, player_id and active. Code that writes to both
     * tables can therefore share the same column constants.
     */
    public static final String DATABASE_TABLE_LIST_PLAYER = "list_player";
    /**
     * onCreate creates main_player with four columns and later appends server and then widget. It
     * decides which of those steps a file still needs by counting the table's columns. Adding any
     * other column to main_player ahead of those checks would change the count and so change which
     * ALTER steps run.
     */
    public static final String DATABASE_TABLE_MAIN_PLAYER = "main_player";
    /**
     * Holds per-refresh account statistics rows. Besides the columns in its create statement,
     * onCreate appends last_battle, brone, max_exp, wg and wn8xvm with ALTER TABLE. In a file
     * built by onCreate, those five therefore sit after the original columns.
     */
    public static final String DATABASE_TABLE_SH = "stat_history";
    /**
     * The create string DATABASE_CREATE_TABLE_COMP gives this table the same statistic columns as
     * the stat_history create statement, plus wg. The TABLE_COMP_* constants name its columns.
     */
    public static final String DATABASE_TABLE_COMP = "stat_comp";
    public static final String DATABASE_TABLE_STAT_LIST = "stat_list";
    /**
     * Holds expected per-tank values, one row per tank listed in create_wn8_exp_tanks, and is
     * cleared and reloaded on every onCreate run. tanks_exp_xvm has the same layout and is
     * reloaded by create_wn8_exp_tanks_xvm, so code reading either table can use the
     * TABLE_TANKS_EXP_* column names.
     */
    public static final String DATABASE_TABLE_TANKS_EXP = "tanks_exp";
    public static final String DATABASE_TABLE_TANKS_EXP_XVM = "tanks_exp_xvm";
    /**
     * Per-player, per-tank statistics. onCreate creates it when missing, indexes player_id and
     * appends wn8xvm. tank_stat_last gets exactly the same columns, index and extra column, so a
     * row can be copied between the two column for column.
     */
    public static final String DATABASE_TABLE_TANK_STAT = "tank_stat";
    public static final String DATABASE_TABLE_TANK_STAT_LAST = "tank_stat_last";
    /**
     * Reference table of tank parameters with Russian and English text columns. create_tanks_view
     * deletes every row and refills it on each onCreate run, so rows added by other code do not
     * survive a version upgrade.
     */
    public static final String DATABASE_TABLE_TANK_INFO = "tank_info";
    /**
     * tanks and tanks_en share one layout. create_tanks fills tanks with Russian names and
     * tanks_en with English ones from a single array, so after a reload both hold the same tank_id
     * values.
     */
    public static final String DATABASE_TABLE_TANKS = "tanks";
    public static final String DATABASE_TABLE_TANKS_EN = "tanks_en";
    /**
     * Per-player, per-tank raw counters, with columns named by the TABLE_TH_* constants. onCreate
     * creates it only in the branch taken when main_player did not exist at the start of the call.
     */
    public static final String DATABASE_TABLE_TH = "stat_tanks";
    /**
     * Links a widget_id to a player and server. All four of its data columns are declared text, so
     * TEXT affinity stores a numeric widget id written to it as text, for example 42 becomes '42'.
     */
    public static final String DATABASE_TABLE_WIDGET = "table_widget";

    // Table Columns
    public static final String PLAYER_ID_COLUMN = "player_id";
    /**
     * The constant is called PLAYER_NAME_COLUMN, but the column string in main_player and
     * list_player is cat_name. SQL must use this constant or that exact literal; player_name is
     * the name column of other tables.
     */
    public static final String PLAYER_NAME_COLUMN = "cat_name";
    /**
     * Declared boolean, which SQLite gives NUMERIC affinity. Values are stored as integers such as
     * 0 and 1, and a text value like 'true' would stay text because it does not read as a number.
     */
    public static final String ACTIVE = "active";
    /**
     * app_version is text not null, so every insert into main_info must supply it. base_version is
     * created with no declared type and keeps values exactly as written. server is added later by
     * ALTER TABLE, and onCreate sets it to 'RU' only on rows present at that moment.
     */
    public static final String TABLE_INFO_APPVERSION = "app_version";
    public static final String TABLE_INFO_SERVER = "server";
    public static final String TABLE_INFO_BASEVERSION = "base_version";
    /**
     * The only column named widget in the SQL shown here is the text column onCreate adds to
     * main_player, not a column of main_info.
     */
    public static final String TABLE_INFO_WIDGET = "widget";
    /**
     * Several of these strings repeat those of stat_comp, stat_tanks and tank_stat, for example
     * player_id, battles, wins, exp, wn6 and wn8. Renaming one constant here changes only SQL
     * built from that constant, not the other tables.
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
     * Queries against stat_history and stat_comp must use this exact string. The per-tank tables
     * use damage and damage_dealt instead, so one column name does not work across both groups.
     */
    public static final String TABLE_SH_DEMAGE = "demage";
    public static final String TABLE_SH_EXP = "exp";
    public static final String TABLE_SH_REFF = "reff";
    /**
     * max_exp and wg are not in the stat_history create statement; onCreate adds both as text, so
     * a number written to them is stored in its text form. brone and last_battle are added with no
     * type and keep values unconverted.
     */
    public static final String TABLE_SH_MAX_EXP = "max_exp";
    public static final String TABLE_SH_BRONE = "brone";
    public static final String TABLE_SH_WN6 = "wn6";
    public static final String TABLE_SH_WN8 = "wn8";
    /**
     * Same string as TABLE_TS_WN8_XVM. onCreate adds this column as real to stat_history,
     * tank_stat and tank_stat_last after an isFieldExist check, so older files gain it on upgrade
     * and their existing rows read NULL for it.
     */
    public static final String TABLE_SH_WN8_XVM = "wn8xvm";
    public static final String TABLE_SH_LEVEL = "level";
    public static final String TABLE_SH_LAST_BATTLE = "last_battle";
    public static final String TABLE_SH_WG = "wg";
    /**
     * Column names of stat_comp. They match the stat_history strings one for one, so one set of
     * statistic values can be written to either table under the same names, apart from the columns
     * only stat_history receives by ALTER.
     */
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
    /**
     * In stat_comp, wg is declared real not null inside the create string. In stat_history,
     * onCreate adds wg later as a text column, so the same name has different affinities in the
     * two tables.
     */
    public static final String TABLE_COMP_WG = "wg";
    public static final String TABLE_COMP_WN8 = "wn8";
    public static final String TABLE_COMP_WN8XVM = "wn8xvm";
    public static final String TABLE_COMP_LEVEL = "level";
    /**
     * In stat_list, code and name are text not null, so an insert lacking either fails. order_num
     * is integer and calc is a boolean column with NUMERIC affinity.
     */
    public static final String TABLE_STAT_LIST_CODE = "code";
    public static final String TABLE_STAT_LIST_NAME = "name";
    public static final String TABLE_STAT_LIST_ORDER = "order_num";
    public static final String TABLE_STAT_LIST_CALC = "calc";
    /**
     * In both expected-value tables, tank_id and name are declared real and level is text.
     * create_exp_rows binds a long id, which REAL affinity returns as a floating value such as
     * 101.0. It also copies the tank's name from tanks, which stays text because it does not read
     * as a number.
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
    /**
     * Every column of tanks except is_premium is declared text, so tank_id and level compare as
     * text. ORDER BY level puts '10' before '9', and a lookup by tank_id must use a string such as
     * '101', as create_exp_rows does.
     */
    public static final String TABLE_TANKS_ID = "tank_id";
    public static final String TABLE_TANKS_NATION = "nation";
    public static final String TABLE_TANKS_NATION_I18N = "nation_i18n";
    public static final String TABLE_TANKS_NAME = "name";
    public static final String TABLE_TANKS_LEVEL = "level";
    /**
     * Declared boolean not null, so an insert must give a value. create_tanks writes 0 for every
     * row it loads.
     */
    public static final String TABLE_TANKS_PREMIUM = "is_premium";
    public static final String TABLE_TANKS_NAME_I18N = "name_i18n";
    public static final String TABLE_TANKS_TYPE = "type";
    /**
     * Column names of stat_tanks. The tank_stat and tank_stat_last create strings also use
     * TABLE_TH_TANK_LEVEL, TABLE_TH_IN_GAR and others from this group, so these strings are shared
     * by three tables.
     */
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
    /**
     * The column string is hits_percents; SQL must use it exactly as written, whatever the
     * constant's spelling.
     */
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
    /**
     * Builds CREATE TABLE stat_comp with an autoincrement _id and player_id, player_name and the
     * counts as numeric. refresh_date is the only nullable data column, so every other column must
     * be given on insert. A player_name that does not read as a number stays text under NUMERIC
     * affinity.
     */
    private static final String DATABASE_CREATE_TABLE_COMP = "create table " + DATABASE_TABLE_COMP + " (" +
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
     * Declares the same stat_list columns, in the same order and with the same types, as the
     * statement onCreate executes.
     */
    private static final String DATABASE_CREATE_SCRIPT_STAT_LIST = "create table " + DATABASE_TABLE_STAT_LIST + " (" +
            _ID + " integer primary key autoincrement, " +
            TABLE_STAT_LIST_CODE + " text not null, " +
            TABLE_STAT_LIST_NAME + " text not null, " +
            TABLE_STAT_LIST_ORDER + " integer, " +
            TABLE_STAT_LIST_CALC + " boolean);";
    /**
     * base_version has no declared type, which gives it no type affinity, so values are kept as
     * written. The server column is not part of this string; onCreate appends it with ALTER TABLE.
     */
    private static final String DATABASE_CREATE_SCRIPT_INFO = "create table " + DATABASE_TABLE_INFO + " (" +
            _ID + " integer primary key autoincrement, " +
            TABLE_INFO_APPVERSION + " text not null, " +
            TABLE_INFO_BASEVERSION + ");";
    /**
     * Same four columns as the original main_player: autoincrement _id, cat_name text not null,
     * player_id text and active boolean.
     */
    private static final String DATABASE_CREATE_SCRIPT_LIST_PLAYER = "create table " + DATABASE_TABLE_LIST_PLAYER + " (" +
            _ID + " integer primary key autoincrement, " +
            PLAYER_NAME_COLUMN + " text not null, " +
            PLAYER_ID_COLUMN + " text, " +
            ACTIVE + " boolean);";
    /**
     * Declares only the original four main_player columns. onCreate appends server and then widget
     * to the table it builds, which ends up with six columns.
     */
    private static final String DATABASE_CREATE_SCRIPT_MAIN_PLAYER = "create table " + DATABASE_TABLE_MAIN_PLAYER + " (" +
            _ID + " integer primary key autoincrement, " +
            PLAYER_NAME_COLUMN + " text not null, " +
            PLAYER_ID_COLUMN + " text, " +
            ACTIVE + " boolean);";
    /**
     * Column for column, matches the tanks_exp statement in onCreate, including name declared real
     * and level declared text.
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
     * Identical to the tanks_exp string apart from the table name, so rows built for one table fit
     * the other.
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
     * Mixes constants from several groups with quoted literals, but yields the same column names
     * and types as the TABLE_TS_* statement onCreate runs for tank_stat. Neither version includes
     * wn8xvm, which onCreate appends afterwards.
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
     * Identical to the tank_stat string except for the table name, so both tables share columns,
     * types and not-null rules.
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
     * Matches the tank_info statement in onCreate. tanks_nom and the three mask columns are
     * nullable, while the name, nation, class and level columns are not null.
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
     * Every column except is_premium is text, and all data columns are not null, so an insert must
     * give all eight values, as create_tanks does.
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
    /**
     * Same column list as the tanks string, so create_tanks can insert into both tables with one
     * column order.
     */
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
     * Uses the literal xp for one column; TABLE_TH_XP further down names it. All data columns are
     * not null, so an insert must give every counter.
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
     * Uses TABLE_TH_PLAYER_ID, TABLE_TH_PLAYER_NAME and TABLE_INFO_SERVER, whose strings equal the
     * TABLE_WIDGET_* constants below. It therefore describes the same four data columns onCreate
     * creates for table_widget.
     */
    private static final String DATABASE_CREATE_TABLE_WIDGET = "create table " + DATABASE_TABLE_WIDGET + " (" +
            _ID + " integer primary key autoincrement, " +
            "widget_id" + " text, " +
            TABLE_TH_PLAYER_ID + " text, " +
            TABLE_TH_PLAYER_NAME + " text, " +
            TABLE_INFO_SERVER + " text);";


    /**
     * Column names of table_widget as onCreate creates it. Here player_id is text, while
     * stat_history and stat_tanks declare player_id numeric, so a comparison across these tables
     * has text on one side and a number on the other.
     */
    public static final String TABLE_WIDGET_PLAYER_ID = "player_id";
    public static final String TABLE_WIDGET_PLAYER_NAME = "player_name";
    public static final String TABLE_WIDGET_WIDGET_ID = "widget_id";
    public static final String TABLE_WIDGET_SERVER = "server";
    
    /**
     * Column names of tank_info. Name, nation and class are each stored as a Russian and an
     * English column side by side, so a reader picks the _ru or _eu column. level and obzor are
     * numeric and the three mask columns are real.
     */
    public static final String TABLE_TI_TANK_NOM = "tanks_nom";
    public static final String TABLE_TI_NAME_RU = "name_ru";
    public static final String TABLE_TI_NATION_RU = "nation_ru";
    public static final String TABLE_TI_CLASS_RU = "class_ru";
    public static final String TABLE_TI_CLASS_EU = "class_eu";
    public static final String TABLE_TI_LEVEL = "level";
    public static final String TABLE_TI_NAME_EU = "name_eu";
    public static final String TABLE_TI_NATION_EU = "nation_eu";
    public static final String TABLE_TI_OBZOR = "obzor";
    public static final String TABLE_TI_MASK_STOP = "mask_stop";
    public static final String TABLE_TI_MASK_RUN = "mask_run";
    public static final String TABLE_TI_MASK_SHOT = "mask_shot";

    /**
     * Names the xp column of stat_tanks, which both create statements write as a literal.
     */
    public static final String TABLE_TH_XP = "xp";

    /**
     * Column names of tank_stat and tank_stat_last as onCreate creates them. tanks_id and
     * player_id are numeric and nullable, and onCreate indexes player_id in both tables.
     */
    public static final String TABLE_TS_NAME_RU = "name_ru";
    public static final String TABLE_TS_NAME_EU = "name_eu";
    public static final String TABLE_TS_PLAYER_ID = "player_id";
    public static final String TABLE_TS_TANK_ID = "tanks_id";
    public static final String TABLE_TS_DROP_CAPS = "drop_caps";
    public static final String TABLE_TS_CAPS = "caps";
    public static final String TABLE_TS_SPOTS = "spots";
    public static final String TABLE_TS_KILLS = "kills";
    public static final String TABLE_TS_EXP = "exp";
    public static final String TABLE_TS_ER = "er";
    public static final String TABLE_TS_BATTLES = "battles";
    public static final String TABLE_TS_BATTLES_ALL = "battles_all";
    public static final String TABLE_TS_DAMAGE = "damage";
    public static final String TABLE_TS_WINS = "wins";
    public static final String TABLE_TS_WN6 = "wn6";
    public static final String TABLE_TS_WN8 = "wn8";
    /**
     * onCreate passes this name to isFieldExist and to ALTER TABLE for the three tables that
     * receive the column.
     */
    public static final String TABLE_TS_WN8_XVM = "wn8xvm";
	
    SQLiteDatabase sdb;
    DatabaseHelper dbHelper;    
    
    /**
     * Passes all arguments to SQLiteOpenHelper unchanged. The file name and version come from the
     * caller, so DATABASE_NAME and DATABASE_VERSION take effect only when passed here. The helper
     * opens nothing yet; onCreate or onUpgrade runs on the first getWritableDatabase or
     * getReadableDatabase call.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
    {
    	super(context, name, factory, version);
    }
    
    /**
     * Runs on each open, after SQLiteOpenHelper has finished any onCreate or onUpgrade for this
     * connection.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // automatic_index is a per-connection setting, so it is set again on every open. A
        // read-only connection keeps SQLite's default.
        if (!db.isReadOnly()) {
            // Stops SQLite from building temporary indexes while it plans queries. Lookups then
            // use only declared indexes, such as those onCreate makes on player_id of tank_stat
            // and tank_stat_last and on tank_id of tanks_exp.
            db.execSQL("PRAGMA automatic_index = off;");
        }
    }
    
    // Called when no database exists in disk and the helper class needs
    // to create a new one.
	@Override	
	public void onCreate(SQLiteDatabase db)
		  {
		  // sqlQuery and cur are reused for every check in this method, each of which reassigns
		  // cur. w_create is set once from the first check and read by several later blocks.
		  String sqlQuery = "";
		  Cursor cur = null;
		  boolean w_create = false;
		  // sqlite_master lists every table, index, view and trigger, so this counts any schema
		  // object named main_player. count(name) always returns exactly one row, holding 0 or 1
		  // here.
		  sqlQuery = "SELECT count(name) FROM sqlite_master where name = 'main_player'";
		  cur = db.rawQuery(sqlQuery, null);
		  // Moves to that single row so getString(0) can read the count.
		  cur.moveToFirst();
		  // getString reads the integer count as text, so the test compares with "0". A result of
		  // 0 marks a file with no main_player, treated as new. A result of 1, the usual case when
		  // onUpgrade calls in, leaves only the later existence and column checks to act.
		  if (cur.getString(0).equals("0"))
		  {
			  w_create = true;
		  }
		  
		  // On a new file this block and the following w_create blocks run in order: base tables,
		  // stat_history columns, main_info, server columns, tanks_en, then tank_info. Later
		  // blocks depend on earlier ones; for instance, the server ALTER on main_player needs the
		  // table created here.
		  if (w_create)
		  {
			  // main_player starts with four columns. The column-count checks further down treat
			  // exactly four as the state before server was added.
			  db.execSQL( "create table main_player "
		  			  +"(_id integer primary key autoincrement, "
					  +"cat_name text not null, "
					  +"player_id text, "
					  +"active boolean"
		  			  +");"
		  		    );

	  		  // Same stat_list columns as DATABASE_CREATE_SCRIPT_STAT_LIST: code and name are
	  		  // required text, order_num an integer and calc a boolean.
	  		  db.execSQL( "create table stat_list "
	  			  +"(_id integer primary key autoincrement, "
	  			  +"code text not null, "
	  			  +"name text not null, "
	  			  +"order_num integer, "
	  			  +"calc boolean)"
	  		  	+";");
	  		  
	  		  // In this method tanks is created only here. create_tanks at the end deletes from
	  		  // this table and inserts into it, so on a new file it must exist before that call.
	  		  db.execSQL( "create table tanks "
	  			  +"(_id integer primary key autoincrement, "
	  			  +"tank_id text not null, "
	  			  +"nation text not null, "
	  			  +"nation_i18n text not null, "
	  			  +"name text not null, "
	  			  +"level text not null, "
	  			  +"is_premium boolean not null, "
	  			  +"name_i18n text not null, "
	  			  +"type text not null"
	  			  +")"
	  		  	+";");
	  		  
	  		  // create_wn8_exp_tanks clears and refills this table at the end of onCreate. Its
	  		  // DELETE needs the table, or execSQL throws SQLException and the whole onCreate run
	  		  // is rolled back.
	  		  db.execSQL("create table tanks_exp " 
	  	              + "(_id integer primary key autoincrement, " 
	  				  + "tank_id real not null, "
	  	              + "name real not null, "
	  	              + "level text not null, "
	  	              + "norm_damage real not null, "
	  	              + "exp_damage real not null, "
	  				  + "win real not null, "
	  				  + "spot real not null, "
	  				  + "frag real not null, "
	  				  + "def real not null"
	  	              +");"
			  		);
		  		  
	  		  // Created without last_battle, brone, max_exp, wg and wn8xvm. The statements that
	  		  // follow add them, so the final column order is this list followed by those five.
	  		  db.execSQL( "create table stat_history "
	  		  			+"(_id integer primary key autoincrement, "
	  		  			+"player_id numeric not null, "
	  		  			+"player_name numeric not null, "
						+"refresh_date numeric, "
	  		  			+"battles numeric not null, "
	  		  			+"wins numeric not null, "
	  		  			+"loss numeric not null, "
	  		  			+"winrate real not null, "
	  		  			+"demage real not null, " 
	  		  			+"kills real not null, "
	  		  			+"spot real not null, "
	  		  			+"cap real not null, "
	  		  			+"def real not null, "
	  		  			+"exp real not null, "
	  		  			+"level real not null, "
	  		  			+"reff real not null, "
	  		  			+"wn6 real not null, "
	  		  			+"wn8 real not null"
	  		  			+")"
	  		  			+";");
	  		  
	  		// Every data column is not null, so any insert into stat_tanks must supply all of
	  		// them, down to dropped_capture_points.
	  		db.execSQL("create table stat_tanks " 
		              + "(_id integer primary key autoincrement, " 
		              + "player_id numeric not null, " 
					  + "player_name text not null, "
		              + "tank_name text not null, " 
		              + "tank_level numeric not null, "
		              + "tank_type text not null, " 
		              + "tank_nation text not null, " 
		              + "max_xp numeric not null, "
		              + "max_frags numeric not null, " 
		              + "mark_of_mastery numeric not null, "               
		              + "in_garage boolean not null, " 
		              + "tank_id numeric not null, " 
		              + "spotted numeric not null, "
		              + "hits numeric not null, "
		              + "battle_avg_xp numeric not null, "
		              + "draws numeric not null, " 
		              + "wins numeric not null, "
		              + "losses numeric not null, "
		              + "capture_points numeric not null, "
		              + "battles numeric not null, "
		              + "damage_dealt numeric not null, " 
		              + "hits_percents numeric not null, "
		              + "damage_received numeric not null, " 
		              + "shots numeric not null, "
		              + "xp numeric not null, " 
		              + "frags numeric not null, "
		              + "survived_battles numeric not null, "
		              + "dropped_capture_points numeric not null"
		              +");");
			  
		  }
	
	  // This block and the next two ALTER stat_history, which was created just above in the same
	  // branch, so none of these columns can exist yet. Outside the new-file branch none of these
	  // statements runs.
	  if (w_create)
	  {		  
		  // ADD with no type gives last_battle no type affinity, so it keeps values exactly as
		  // written; rows already present read NULL for it.
		  db.execSQL("ALTER TABLE stat_history ADD last_battle");
	  }
	  if (w_create)
	  {		  
		  // Like last_battle, brone is added without a type and defaults to NULL in existing rows.
		  db.execSQL("ALTER TABLE stat_history ADD brone");
	  }
	  
	  if (w_create)
	  {
		  // max_exp and wg are declared text, so a number written to them later is stored as text,
		  // for example 1500 becomes '1500'.
		  db.execSQL("ALTER TABLE stat_history ADD max_exp text");
		  db.execSQL("ALTER TABLE stat_history ADD wg text");
	  }
	  
	  if (w_create)
	  {
		  // Creates main_info with three columns. The next block checks sqlite_master for it
		  // again, finds it and only adds server.
		  db.execSQL( "create table main_info "
				+"(_id integer primary key autoincrement, "
				+"app_version text not null, "
				+"base_version)"
				+";");
	  }
	  
  	// On a new file every table this block alters already exists from the blocks above. The
  	// UPDATEs change no rows, because nothing has been inserted yet.
  	if (w_create)
  	{
		  sqlQuery = "SELECT count(name) FROM sqlite_master where name = 'main_info'";
		  cur = db.rawQuery(sqlQuery, null);
		  cur.moveToFirst();
		  // Within this branch the check always finds main_info, which was created unconditionally
		  // just above, so the inner CREATE is skipped.
		  if (cur.getString(0).equals("0"))
		  {
			  //Таблица не существует, создаем		  
			  db.execSQL( "create table main_info "
						+"(_id integer primary key autoincrement, "
						+"app_version text not null, "
						+"base_version)"
						+";");
		  }
		  
		  // ALTER TABLE ADD appends server as the last column: main_info goes from three columns
		  // to four and main_player from four to five. The later column-count checks then skip
		  // their own server steps.
		  db.execSQL("ALTER TABLE main_info ADD server text");
		  db.execSQL("ALTER TABLE main_player ADD server text");
		  
		  // Sets server to 'RU' on every row present at this moment. Rows inserted afterwards get
		  // NULL unless the inserting code supplies a server.
		  db.execSQL( "UPDATE main_info "
			        +"SET server ='RU'");
		  
		  db.execSQL( "UPDATE main_player "
			        +"SET server ='RU'");		  
		  
  		  // Same layout as tanks; create_tanks fills both tables from one array, English values
  		  // going here.
  		  db.execSQL( "create table tanks_en "
				+"(_id integer primary key autoincrement, "
				+"tank_id text not null, "
				+"nation text not null, "
				+"nation_i18n text not null, "
				+"name text not null, "
				+"level text not null, "
				+"is_premium boolean not null, "
				+"name_i18n text not null, "
				+"type text not null"
				+")"
			  	+";");
  	}
  	
  	  // tank_info is created here on a new file. create_tanks_view deletes its rows and reloads
  	  // them at the end of the method.
  	  if (w_create)
  	  {
		  // Same columns as DATABASE_CREATE_TABLE_TANK_INFO: tanks_nom and the mask columns are
		  // nullable, names, nations, classes and level are required.
		  db.execSQL( "create table tank_info "
		  			  +"(_id integer primary key autoincrement, "
					  +TABLE_TI_TANK_NOM+" numeric, "
					  +TABLE_TI_NAME_RU+" text not null, "
					  +TABLE_TI_NAME_EU+" text not null, "
					  +TABLE_TI_LEVEL+" numeric not null, "
					  +TABLE_TI_NATION_RU+" text not null, "
					  +TABLE_TI_NATION_EU+" text not null, "
					  +TABLE_TI_CLASS_RU+" text not null, "
					  +TABLE_TI_CLASS_EU+" text not null, "
					  +TABLE_TI_OBZOR+" numeric, "
					  +TABLE_TI_MASK_STOP+" real, "
					  +TABLE_TI_MASK_RUN+" real, "
					  +TABLE_TI_MASK_SHOT+" real"
		  			  +");"		  				
		  		);
  	  }
  	  
  	  // From here on every step runs for new and existing files alike. Each check creates a table
  	  // only when sqlite_master has no object of that name, so repeating onCreate through
  	  // onUpgrade leaves existing tables and their rows in place.
  	  sqlQuery = "SELECT count(name) FROM sqlite_master where name = 'main_info'";
	  cur = db.rawQuery(sqlQuery, null);
	  cur.moveToFirst();
	  if (cur.getString(0).equals("0"))
	  {
		  //Таблица не существует, создаем		  
		  db.execSQL( "create table main_info "
					+"(_id integer primary key autoincrement, "
					+"app_version text not null, "
					+"base_version)"
					+";");
	  }
	  
	  // An existing file without tank_info gets it here, before create_tanks_view deletes from it
	  // and inserts into it at the end.
	  sqlQuery = "SELECT count(name) FROM sqlite_master where name = 'tank_info'";
	  cur = db.rawQuery(sqlQuery, null);
	  cur.moveToFirst();
	  if (cur.getString(0).equals("0"))
	  {
		  //Таблица не существует, создаем		  
		  db.execSQL( "create table tank_info "
				  +"(_id integer primary key autoincrement, "
				  +TABLE_TI_TANK_NOM+" numeric, "
				  +TABLE_TI_NAME_RU+" text not null, "
				  +TABLE_TI_NAME_EU+" text not null, "
				  +TABLE_TI_LEVEL+" numeric not null, "
				  +TABLE_TI_NATION_RU+" text not null, "
				  +TABLE_TI_NATION_EU+" text not null, "
				  +TABLE_TI_CLASS_RU+" text not null, "
				  +TABLE_TI_CLASS_EU+" text not null, "
				  +TABLE_TI_OBZOR+" numeric, "
				  +TABLE_TI_MASK_STOP+" real, "
				  +TABLE_TI_MASK_RUN+" real, "
				  +TABLE_TI_MASK_SHOT+" real"
				  +");"		  				
			);
	  }
	  
	  // tanks_en must exist before create_tanks deletes from it. A file that has tanks but no
	  // tanks_en gets the table here, empty until that reload.
	  sqlQuery = "SELECT count(name) FROM sqlite_master where name = 'tanks_en'";
	  cur = db.rawQuery(sqlQuery, null);
	  cur.moveToFirst();
	  if (cur.getString(0).equals("0"))
	  {
		  //Таблица не существует, создаем		  
		  db.execSQL( "create table tanks_en "
					+"(_id integer primary key autoincrement, "
					+"tank_id text not null, "
					+"nation text not null, "
					+"nation_i18n text not null, "
					+"name text not null, "
					+"level text not null, "
					+"is_premium boolean not null, "
					+"name_i18n text not null, "
					+"type text not null"
					+")"
				  	+";");		  
	  }	 

	  // Old schema without the server column: four columns in main_player
	  sqlQuery = "PRAGMA table_info(main_player)";
	  cur = db.rawQuery(sqlQuery, null);
	  cur.moveToFirst();
	  // Worked case for an old file: a main_player with 4 columns gets server here (5), then the
	  // widget check further down sees 5 and adds widget (6), all in one run. A file already at 6
	  // columns matches neither test.
	  if (cur.getCount() == 4)
	  {
		  db.execSQL("ALTER TABLE main_player ADD server text");
		  
		  // Existing player rows receive 'RU', so rows created before the column existed have a
		  // server value after the upgrade.
		  db.execSQL( "UPDATE main_player "
			        +"SET server ='RU'");
	  }

	  sqlQuery = "PRAGMA table_info(main_info)";
	  cur = db.rawQuery(sqlQuery, null);
	  cur.moveToFirst();
	  // main_info with only _id, app_version and base_version has three columns; after server it
	  // has four, so this step runs at most once per file. On a new file main_info already has
	  // four columns here and nothing changes.
	  if (cur.getCount() == 3)
	  {
		  // The new column is text and appended last; the UPDATE that follows fills it for all
		  // current rows.
		  db.execSQL("ALTER TABLE main_info ADD server text");
		  
		  db.execSQL( "UPDATE main_info "
			        +"SET server ='RU'");		  
	  }
	  
	  // tank_stat uses the TABLE_TS_* names, with nullable tanks_id, player_id and name columns
	  // and every statistic not null.
	  sqlQuery = "SELECT count(name) FROM sqlite_master where name = 'tank_stat'";
	  cur = db.rawQuery(sqlQuery, null);
	  cur.moveToFirst();
	  if (cur.getString(0).equals("0"))
	  {
		  //Таблица не существует, создаем		  
		  db.execSQL( "create table tank_stat "
					+"(_id integer primary key autoincrement, "
					+TABLE_TS_TANK_ID+" numeric, "
					+TABLE_TS_PLAYER_ID+" numeric, "
					+TABLE_TS_NAME_RU+" text, "
					+TABLE_TS_NAME_EU+" text, "
					+"tank_level numeric not null, "
					+"tank_type text not null, "
					+"tank_nation text not null, "
					+"max_xp numeric not null, "
					+"max_frags numeric not null, "
					+"mark_of_mastery numeric not null, "
					+"in_garage boolean not null, "
					+TABLE_TS_BATTLES+" numeric not null, "
					+TABLE_TS_WINS+" real not null, "
					+TABLE_TS_DAMAGE+" real not null, "
					+TABLE_TS_KILLS+" real not null, "
					+TABLE_TS_SPOTS+" real not null, "
					+TABLE_TS_CAPS+" real not null, "
					+TABLE_TS_DROP_CAPS+" real not null, "
					+TABLE_TS_EXP+" real not null, "
					+TABLE_TS_WN6+" real not null, "
					+TABLE_TS_ER+" real not null, "
					+TABLE_TS_WN8+" real not null, "
					+TABLE_TS_BATTLES_ALL+" numeric not null"
					+");"		  				
				);
	  }

	  // Built with the same column list as tank_stat, so the two tables stay interchangeable row
	  // for row.
	  sqlQuery = "SELECT count(name) FROM sqlite_master where name = 'tank_stat_last'";
	  cur = db.rawQuery(sqlQuery, null);
	  cur.moveToFirst();
	  if (cur.getString(0).equals("0"))
	  {
		  //Таблица не существует, создаем		  
		  db.execSQL( "create table tank_stat_last "
					+"(_id integer primary key autoincrement, "
					+TABLE_TS_TANK_ID+" numeric, "
					+TABLE_TS_PLAYER_ID+" numeric, "
					+TABLE_TS_NAME_RU+" text, "
					+TABLE_TS_NAME_EU+" text, "
					+"tank_level numeric not null, "
					+"tank_type text not null, "
					+"tank_nation text not null, "
					+"max_xp numeric not null, "
					+"max_frags numeric not null, "
					+"mark_of_mastery numeric not null, "
					+"in_garage boolean not null, "
					+TABLE_TS_BATTLES+" numeric not null, "
					+TABLE_TS_WINS+" real not null, "
					+TABLE_TS_DAMAGE+" real not null, "
					+TABLE_TS_KILLS+" real not null, "
					+TABLE_TS_SPOTS+" real not null, "
					+TABLE_TS_CAPS+" real not null, "
					+TABLE_TS_DROP_CAPS+" real not null, "
					+TABLE_TS_EXP+" real not null, "
					+TABLE_TS_WN6+" real not null, "
					+TABLE_TS_ER+" real not null, "
					+TABLE_TS_WN8+" real not null, "
					+TABLE_TS_BATTLES_ALL+" numeric not null"
					+");"		  				
				);
	  }    

	  sqlQuery = "PRAGMA table_info(main_player)";
	  cur = db.rawQuery(sqlQuery, null);
	  cur.moveToFirst();
	  // Exactly five columns means server is present and widget is not. This check must stay after
	  // the four-column step, so an old file passes through both in one run.
	  if (cur.getCount() == 5)
	  {
		  // Adds widget as a text column to main_player, not to main_info.
		  db.execSQL("ALTER TABLE main_player ADD widget text");
	  }

	  // table_widget is created only when missing, so widget links saved in an existing file
	  // survive the upgrade.
	  sqlQuery = "SELECT count(name) FROM sqlite_master where name = 'table_widget'";
	  cur = db.rawQuery(sqlQuery, null);
	  cur.moveToFirst();
	  if (cur.getString(0).equals("0"))
	  {
		  //Таблица не существует, создаем		  
		  db.execSQL( "create table table_widget "
					+"(_id integer primary key autoincrement, "
					+TABLE_WIDGET_WIDGET_ID+" text, "
					+TABLE_WIDGET_PLAYER_ID+" text, "
					+TABLE_WIDGET_PLAYER_NAME+" text, "
					+TABLE_WIDGET_SERVER+" text"
					+");"		  				
				);
	  }

	    // IF NOT EXISTS lets these statements repeat on every onCreate run without error. If an
	    // index of the same name already exists, it is kept as it is even if its definition
	    // differs.
	    db.execSQL("CREATE INDEX IF NOT EXISTS index_tank_stat ON tank_stat("+TABLE_TS_PLAYER_ID+")");
	    db.execSQL("CREATE INDEX IF NOT EXISTS index_tank_stat_last ON tank_stat_last("+TABLE_TS_PLAYER_ID+")");
	    // tanks_exp must exist here, or the statement throws. The index covers equality lookups by
	    // tank_id in the expected-value table.
	    db.execSQL("CREATE INDEX IF NOT EXISTS index_tanks_exp ON tanks_exp(tank_id)");

	    // tanks_exp_xvm has the tanks_exp layout. An existing file that lacks it gets it here,
	    // before create_wn8_exp_tanks_xvm clears and reloads it.
	    sqlQuery = "SELECT count(name) FROM sqlite_master where name = 'tanks_exp_xvm'";
		  cur = db.rawQuery(sqlQuery, null);
		  cur.moveToFirst();
		  if (cur.getString(0).equals("0"))
		  {
			  db.execSQL("create table tanks_exp_xvm " 
		              + "(_id integer primary key autoincrement, " 
					  + "tank_id real not null, "
		              + "name real not null, "
		              + "level text not null, "
		              + "norm_damage real not null, "
		              + "exp_damage real not null, "
					  + "win real not null, "
					  + "spot real not null, "
					  + "frag real not null, "
					  + "def real not null"
		              +");"
		  		);
		    }
	    
	    // isFieldExist returns true once the column exists, so each ALTER below runs at most once
	    // per file. Old rows read NULL for wn8xvm, since it is added without a default.
	    if(!isFieldExist(db,"stat_history",TABLE_TS_WN8_XVM))
	    {
	    	db.execSQL("ALTER TABLE stat_history ADD "+TABLE_TS_WN8_XVM+" real");
	    }

	    // tank_stat exists by now, because the check above creates it when missing, so
	    // isFieldExist reads its real column list.
	    if(!isFieldExist(db,"tank_stat",TABLE_TS_WN8_XVM))
	    {
	    	db.execSQL("ALTER TABLE tank_stat ADD "+TABLE_TS_WN8_XVM+" real");
	    }	    

	    // Same step for tank_stat_last, which keeps its columns aligned with tank_stat.
	    if(!isFieldExist(db,"tank_stat_last",TABLE_TS_WN8_XVM))
	    {
	    	db.execSQL("ALTER TABLE tank_stat_last ADD "+TABLE_TS_WN8_XVM+" real");
	    }
	    
	    // These reloads run on every call, for new files and upgrades alike. create_tanks must
	    // come before the two expected-value loaders, because they copy each tank's name from
	    // tanks with INSERT ... SELECT. In the other order, the SELECT would read the previous
	    // tanks rows.
	    create_tanks(db);
	    // tank_info's reload does not depend on tanks, so its place among these calls is free.
	    create_tanks_view(db);
	    // Loads tanks_exp; a tank_id listed there but missing from tanks produces no row.
	    create_wn8_exp_tanks(db);
	    // Loads tanks_exp_xvm under the same rule, using the tanks rows written two calls earlier.
	    create_wn8_exp_tanks_xvm(db);
	    
	    }

		// Called when there is a database version mismatch, meaning that
		// the version of the database on disk needs to be upgraded to
		// the current version.
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {

		// Ignores oldVersion and newVersion and reruns onCreate, whose checks skip existing tables
		// and columns. Since the reload methods delete before inserting, built-in rows are
		// replaced rather than duplicated. SQLiteOpenHelper calls this inside a transaction and
		// stores newVersion only if it returns normally, so an exception leaves the file at its
		// old version.
		onCreate(db);  
			  
		}
		
		/**
		 * Reports whether tableName has a column named fieldName by reading the column names of a
		 * one-row query. A cursor carries column names even when the table is empty, so zero rows
		 * still give a correct answer.
		 */
		private boolean isFieldExist(SQLiteDatabase db, String tableName, String fieldName) {
		    boolean isExist = false;
		    Cursor res = null;
		    try {
		        // The table name is concatenated into the SQL; onCreate passes only fixed table
		        // names and the wn8xvm column name.
		        res = db.rawQuery("Select * from " + tableName + " limit 1", null);
		        // getColumnIndex returns -1 when the cursor has no column of that name.
		        int colIndex = res.getColumnIndex(fieldName);
		        isExist = (colIndex != -1);
		    } catch (Exception e) {
		        // Any exception, for instance from a table that does not exist, makes the result
		        // false.
		        isExist = false;
		    } finally {
		        try {
		            // res is null when rawQuery itself threw. The inner catch stops a failure in
		            // close from replacing the result.
		            if (res != null) {
		                res.close();
		            }
		        } catch (Exception e) {
		        }
		    }
		    // true only when the query ran and the column was found.
		    return isExist;
		}



    /**
     * Holds the tank_info table's built-in list. Implementing BaseColumns only brings in the _ID and
     * _COUNT name constants. None of the inserts below sets an _id value, so any key column is filled
     * by the table's own default or its rowid. Every statement goes through execSQL, which returns no
     * rows and throws SQLException when a statement fails.
     */
    // Заполняет таблицу tank_info встроенным списком танков
    private void create_tanks_view(SQLiteDatabase db){
        // Runs before the inserts, so repeated onCreate calls replace the rows rather than adding
        // a second copy. tank_info has no unique constraint, so without this each upgrade would
        // append the whole list again.
        db.execSQL("DELETE FROM tank_info");

        // Первый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'1','ЛТ','Light','МС-1','MS-1','280','0,149914285714286','0,112857142857143','0,0370288285714286','СССР','USSR'\t)");

        // Второй уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','Тетрарх','Tetrarch','260','0,156742857142857','0,117428571428571','0,0399694285714286','СССР','USSR'\t)");
        // Values map by the listed column names, not by table order: level comes first here
        // although it is the fifth column of tank_info. A new column must be added both to the
        // list and to every VALUES tuple in this method.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','Т-60','T-60','300','0,174457142857143','0,130542857142857','0,0444865714285714','СССР','USSR'\t)");
        // Quoted numerals go into NUMERIC-affinity columns: level '2' and obzor '280' are stored
        // as the integers 2 and 280, so numeric comparisons such as level > 1 work on them.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','БТ-2','BT-2','280','0,149514285714286','0,112285714285714','0,0381261428571428','СССР','USSR'\t)");
        // The mask values are quoted and use a comma as the decimal mark. REAL affinity converts
        // only text that reads as a number, and '0,138114285714286' does not, so it is stored as
        // text exactly as written.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','Т-26','T-26','310','0,138114285714286','0,103742857142857','0,0352191428571428','СССР','USSR'\t)");

        // Третий уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','М3 лёгкий','M3 Light','280','0,1522','0,1522','0,04566','СССР','USSR'\t)");
        // The tabs written as \t sit outside the quotes in the VALUES list, where SQL treats them
        // as whitespace, so they never reach a stored value.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','Т-127','T-127','320','0,1796','0,1345','0,052084','СССР','USSR'\t)");
        // name_ru and name_eu are separate columns, so a query must search the column of its
        // language. This row is found by 'БТ-СВ' in name_ru and by 'SB-SV' in name_eu, not by
        // either value in the other column.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','БТ-СВ','SB-SV','280','0,1687','0,1265','0,048923','СССР','USSR'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','БТ-7','BT-7','300','0,165314285714286','0,165314285714286','0,0495942857142857','СССР','USSR'\t)");
        // tanks_nom is absent from the column list, so it is NULL in every row this method
        // inserts. Nothing in these rows carries a tank_id that would tie them to tanks by number.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','ЛТП','LTP','310','0,2018','0,151628571428571','0,058522','СССР','USSR'\t)");
        // _id is filled by AUTOINCREMENT, and the DELETE at the top does not reset its counter.
        // After each reload, ids continue above the highest id ever used: if the previous run
        // ended at 500, this run starts at 501.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','Т-46','T-46','310','0,161228571428571','0,1208','0,0444990857142857','СССР','USSR'\t)");
        // class_ru and class_eu form a pair. The pairs written in this method are ЛТ/Light,
        // СТ/Medium, ТТ/Heavy, ПТ/TD and Арта/SPGs.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','Т-70','T-70','310','0,176057142857143','0,131771428571429','0,0485917714285714','СССР','USSR'\t)");

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ЛТ','Light','Валентайн II','Valentine II','350','0,179542857142857','0,179542857142857','0,0520674285714285','СССР','USSR'\t)");
        // These class strings differ from the type codes that create_tanks writes, such as
        // lightTank and AT-SPG, so matching tank_info and tanks by class needs a mapping between
        // the two sets of values.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ЛТ','Light','А-20','A-20','330','0,160571428571429','0,160571428571429','0,0443177142857143','СССР','USSR'\t)");
        // nation_eu holds 'USSR', while create_tanks stores nation 'ussr' and, in tanks_en,
        // nation_i18n 'U.S.S.R.'. Equality between these columns does not hold without conversion.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ЛТ','Light','Т-80','T-80','330','0,182971428571429','0,182971428571429','0,0505001142857143','СССР','USSR'\t)");
        // Each execSQL runs one statement and throws SQLException if it fails. onCreate runs
        // inside the helper's transaction, so a failure here also undoes the DELETE and every
        // earlier insert of the same run.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ЛТ','Light','Т-50','T-50','330','0,177285714285714','0,177285714285714','0,0489308571428572','СССР','USSR'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ЛТ','Light','МТ-25','MT-25','370','0,147257142857143','0,147257142857143','0,0391704','СССР','USSR'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ЛТ','Light','ЛТТБ','LTTB','390','0,153914285714286','0,153914285714286','0,0366316','СССР','USSR'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ЛТ','Light','Т-54 облегчённый','T-54 ltwt','390','0,1596','0,1596','0,035112','СССР','USSR'\t)");

//------------------------------------------------------------------------------------------------------------------------------

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','СТ','Medium','А-32','A-32','320','0,1596','0,119714285714286','0,041496','СССР','USSR'\t)");
        // Level 4 mediums follow the light tanks; rows are grouped by class and then level, but
        // the table keeps no order beyond rowid.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','СТ','Medium','Т-28','T-28','340','0,116285714285714','0,0872','0,030932','СССР','USSR'\t)");

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','СТ','Medium','Матильда IV','Matilda IV','350','0,151057142857143','0,113428571428571','0,0392748571428571','СССР','USSR'\t)");
        // name_eu 'T-34' equals the English name_i18n that create_tanks gives tank_id 102.
        // tank_info has no tank_id, so a name match is how a row here can be paired with a
        // tanks_en row.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','СТ','Medium','Т-34','T-34','350','0,144457142857143','0,108342857142857','0,0384256','СССР','USSR'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','СТ','Medium','Т-34-85М','T-34-85M','350','0,1408','0,105457142857143','0,0352','СССР','USSR'\t)");
        // obzor '360' and level '6' become integers, while the three mask strings stay text, so
        // one row mixes integer and text storage classes.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','СТ','Medium','Т-34-85','T-34-85','360','0,139657142857143','0,104885714285714','0,0332384','СССР','USSR'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','СТ','Medium','А-43','A-43','360','0,121371428571429','0,0912571428571429','0,0322848','СССР','USSR'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','СТ','Medium','Т-44-122','Т-44-122','370','0,156771428571429','0,117428571428571','0,0297865714285714','СССР','USSR'\t)");
        // The row before this one stores Т-44-122 in Cyrillic letters in both name columns, so it
        // matches only a search string written in the same Cyrillic letters.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','СТ','Medium','Т-43','T-43','370','0,147085714285714','0,110714285714286','0,0350064','СССР','USSR'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','СТ','Medium','КВ-13','KV-13','360','0,152057142857143','0,114057142857143','0,0361896','СССР','USSR'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','СТ','Medium','А-44','A-44','370','0,1254','0,0940571428571429','0,027588','СССР','USSR'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','СТ','Medium','Т-54 первый образец','T-54 first','360','0,167','0,125428571428571','0,03674','СССР','USSR'\t)");
        // The Т-44 name_ru uses Cyrillic letters while name_eu 'T-44' uses Latin ones, so the two
        // columns differ byte for byte even where they look alike.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','СТ','Medium','Т-44','T-44','380','0,160257142857143','0,120457142857143','0,0334937428571428','СССР','USSR'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','СТ','Medium','Объект 416','Object 416','380','0,241942857142857','0,145514285714286','0,0479046857142857','СССР','USSR'\t)");

        // Деветь уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','СТ','Medium','Т-54','T-54','390','0,155942857142857','0,116971428571429','0,0325920571428571','СССР','USSR'\t)");
        // SQLite puts no length limit on TEXT columns, so long names such as 'Объект 430 Вариант
        // II' are stored in full.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','СТ','Medium','Объект 430 Вариант II','Object 430 Version II','390','0,165942857142857','0,1242','0,0255552','СССР','USSR'\t)");

        // Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','СТ','Medium','Объект 907','Object 907','400','0,172142857142857','0,1294','0,0340842857142857','СССР','USSR'\t)");
        // level '10' becomes the integer 10, so ORDER BY level puts level 10 after level 9. In the
        // text level column of tanks, '10' sorts before '9'.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','СТ','Medium','Объект 140','Object 140','400','0,161514285714286','0,120857142857143','0,0319798285714286','СССР','USSR'\t)");
        // name_ru 'Объект 430 ' ends in a space while name_eu does not. An exact match on name_ru
        // must include that space.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','СТ','Medium','Объект 430 ','Object 430','400','0,178428571428571','0,133942857142857','0,0353288571428571','СССР','USSR'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','СТ','Medium','Т-62А','T-62A','400','0,152771428571429','0,114571428571429','0,0302487428571429','СССР','USSR'\t)");

//-----------------------------------------------------------------------------------------------------------------------------------

        //Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ТТ','Heavy','КВ-220','KV-220','310','0,0712571428571429','0,0359428571428571','0,0185268571428571','СССР','USSR'\t)");
        // Names with Cyrillic letters in name_ru and Latin letters in name_eu, such as Черчилль
        // III and Churchill III, share only the numeral, so a search must use the full string for
        // its language.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ТТ','Heavy','Черчилль III','Churchill III','350','0,0803714285714286','0,0404857142857143','0,022504','СССР','USSR'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ТТ','Heavy','КВ-1','KV-1','310','0,0729714285714286','0,0364857142857142','0,0182428571428572','СССР','USSR'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ТТ','Heavy','КВ-1С','KV-1S','340','0,0786571428571428','0,0393428571428571','0,0196642857142857','СССР','USSR'\t)");

        //Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ТТ','Heavy','Т-150','T-150','330','0,0651428571428572','0,0328285714285715','0,0143314285714286','СССР','USSR'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ТТ','Heavy','КВ-85','KV-85','340','0,0689714285714285','0,0347714285714286','0,0151737142857143','СССР','USSR'\t)");
        // Very small values such as '0,00606857142857144' are kept with every written digit,
        // because the text is stored unchanged rather than parsed.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ТТ','Heavy','КВ-2','KV-2','330','0,0404571428571429','0,0202285714285714','0,00606857142857144','СССР','USSR'\t)");

        //Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ТТ','Heavy','КВ-3','KV-3','340','0,0586857142857143','0,0293428571428571','0,0111502857142857','СССР','USSR'\t)");
        // A one-word name like 'ИС' is stored as written. An equality test with the default BINARY
        // collation compares bytes, so 'ис' would not match.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ТТ','Heavy','ИС','IS','350','0,0792285714285715','0,0399142857142858','0,0150534285714286','СССР','USSR'\t)");

        //Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ТТ','Heavy','КВ-5','KV-5','350','0,0307714285714285','0,0154','0,00676971428571427','СССР','USSR'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ТТ','Heavy','ИС-6','IS-6','350','0,0695714285714286','0,0347714285714286','0,0132185714285714','СССР','USSR'\t)");
        // mask_run '0,00888571428571432' carries fourteen decimals; since these columns keep the
        // text as given, no rounding happens anywhere in this method.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ТТ','Heavy','КВ-4','KV-4','350','0,0177714285714286','0,00888571428571432','0,00371422857142859','СССР','USSR'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ТТ','Heavy','ИС-3','IS-3','350','0,0674571428571429','0,0337428571428572','0,0121422857142857','СССР','USSR'\t)");

        //Девятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','ТТ','Heavy','ИС-8','IS-8','400','0,0607142857142857','0,0303714285714286','0,0109285714285714','СССР','USSR'\t)");
        // name_ru uses a Roman numeral, 'СТ-I', while name_eu uses the digit, 'ST-1'. The two
        // columns of one row need not spell the suffix the same way.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','ТТ','Heavy','СТ-I','ST-1','380','0,0610285714285715','0,0307714285714285','0,0109851428571429','СССР','USSR'\t)");

        //Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','ТТ','Heavy','Объект 260','Object 260','400','0,0581428571428572','0,0290571428571429','0,0104657142857143','СССР','USSR'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','ТТ','Heavy','ИС-7','IS-7','400','0,0661428571428571','0,0330857142857142','0,0101198571428571','СССР','USSR'\t)");
        // Level 10 heavies close the USSR heavy group; the rows that follow start the USSR TD
        // section at level 2.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','ТТ','Heavy','ИС-4','IS-4','400','0,0666857142857142','0,0336285714285714','0,0120034285714286','СССР','USSR'\t)");

//-------------------------------------------------------------------------------------------------------------------------------

        // Второй уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ПТ','TD','АТ-1','AT-1','250','0,212057142857143','0,127114285714286','0,0504696','СССР','USSR'\t)");

        // Третий уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ПТ','TD','СУ-76И','SU-76I','300','0,206342857142857','0,123828571428571','0,0751088','СССР','USSR'\t)");
        // TD rows use class_ru 'ПТ' with class_eu 'TD', the pair a filter by class must use for
        // this group.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ПТ','TD','СУ-76','SU-76','290','0,225142857142857','0,135085714285714','0,06304','СССР','USSR'\t)");

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ПТ','TD','СУ-85Б','SU-85B','310','0,226285714285714','0,135657142857143','0,053856','СССР','USSR'\t)");

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ПТ','TD','СУ-85И','SU-85I','330','0,204057142857143','0,122571428571429','0,07142','СССР','USSR'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ПТ','TD','СУ-85','SU-85','280','0,222857142857143','0,133942857142857','0,05304','СССР','USSR'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ПТ','TD','СУ-100Y','SU-100Y','350','0,0666857142857142','0,0399142857142858','0,0153377142857143','СССР','USSR'\t)");
        // obzor '350' repeats across many rows; there is no uniqueness rule on any column, so
        // equal values are allowed anywhere.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ПТ','TD','СУ-100','SU-100','350','0,2206','0,132228571428571','0,041914','СССР','USSR'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ПТ','TD','СУ-122-44','SU-122-44','330','0,215485714285714','0,1294','0,0581811428571429','СССР','USSR'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ПТ','TD','СУ-152','SU-152','330','0,164742857142857','0,0986','0,0235714285714286','СССР','USSR'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ПТ','TD','СУ-100М1','SU-100M1','360','0,2018','0,120857142857143','0,0421714285714286','СССР','USSR'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ПТ','TD','ИСУ-152','ISU-152','350','0,150485714285714','0,0906285714285715','0,0203155714285714','СССР','USSR'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ПТ','TD','СУ-101','SU-101','380','0,202914285714286','0,122','0,0312488','СССР','USSR'\t)");

        // Деветь уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','ПТ','TD','СУ-122-54','SU-122-54','390','0,217742857142857','0,130542857142857','0,0391937142857143','СССР','USSR'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','ПТ','TD','Объект 704','Object 704','360','0,176142857142857','0,105457142857143','0,0237792857142857','СССР','USSR'\t)");

        // Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','ПТ','TD','Объект 263','Object 263','390','0,141371428571429','0,0849428571428572','0,0216298285714286','СССР','USSR'\t)");
        // obzor for this row is '370', lower than the '390' of the row before at the same level.
        // Nothing in this method ties obzor to level.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','ПТ','TD','Объект 268','Object 268','370','0,1636','0,0980285714285714','0,0233948','СССР','USSR'\t)");

//-------------------------------------------------------------------------------------------------------------------------------

        // Второй уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','Арта','SPGs','СУ-18','SU-18','260','0,132257142857143','0,0661142857142857','0,0275094857142857','СССР','USSR'\t)");

        // Третий уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','Арта','SPGs','СУ-26','SU-26','280','0,132828571428571','0,0666857142857142','0,0345354285714286','СССР','USSR'\t)");

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','Арта','SPGs','СУ-5','SU-5','290','0,149914285714286','0,0746857142857142','0,0224871428571429','СССР','USSR'\t)");

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','Арта','SPGs','СУ-122А','SU-122A','300','0,160742857142857','0,0803714285714286','0,0229862285714286','СССР','USSR'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','Арта','SPGs','СУ-8','SU-8','320','0,0820857142857143','0,0410571428571429','0,0110815714285714','СССР','USSR'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','Арта','SPGs','СУ-14-1','SU-14-1','330','0,0706857142857143','0,0353428571428572','0,00607897142857143','СССР','USSR'\t)");
        // name_ru 'С-51' and name_eu 'SU-51' differ in form, so a lookup translating one to the
        // other must read this row instead of deriving one from the other.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','Арта','SPGs','С-51','SU-51','330','0,0467428571428572','0,0233714285714286','0,00401988571428572','СССР','USSR'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','Арта','SPGs','СУ-14-2','SU-14-2','310','0,0347714285714286','0,0171142857142857','0,00299034285714286','СССР','USSR'\t)");

        // Деветь уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','Арта','SPGs','212А','212A','320','0,0347714285714286','0,0171142857142857','0,00299034285714286','СССР','USSR'\t)");

        // Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','Арта','SPGs','Объект 261','Object 261','350','0,0615714285714286','0,0307999999999999','0,00701914285714286','СССР','USSR'\t)");

//-------------------------------------------------------------------------------------------------------------------------------

        // Первый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'1','ЛТ','Light','Leichttraktor','Leichttraktor','310','0,134314285714286','0,100742857142857','0,0342501428571429','Германия','Germany'\t)");

        // Второй уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','Pz.Kpfw. 38H 735 (f)','Pz.Kpfw. 38H 735 (f)','330','0,157314285714286','0,118','0,0401151428571429','Германия','Germany'\t)");
        // Among the German rows, name_ru and name_eu mostly carry the same Latin string, so for
        // these rows either column finds the row.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','Pz.Kpfw. II Ausf. D','Pz.Kpfw. II Ausf. D','320','0,157342857142857','0,118','0,0374476','Германия','Germany'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','Pz.Kpfw. II','Pz.Kpfw. II','320','0,151057142857143','0,113428571428571','0,0338368','Германия','Germany'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','Pz.Kpfw. I','Pz.Kpfw. I','320','0,161628571428571','0,121228571428571','0,0384676','Германия','Germany'\t)");
        // Names containing parentheses and periods, such as 'Pz.Kpfw. 35 (t)', are plain text
        // inside quotes and need no escaping; only a single quote would.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','Pz.Kpfw. 35 (t)','Pz.Kpfw. 35 (t)','320','0,151628571428571','0,114028571428572','0,0386652857142857','Германия','Germany'\t)");

        // Третий уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','T-15','T-15','350','0,192657142857143','0,192657142857143','0,0577971428571429','Германия','Germany'\t)");
        // The Pz.Kpfw. II variants differ only after 'Ausf.'. A LIKE 'Pz.Kpfw. II%' pattern also
        // matches 'Pz.Kpfw. II' alone and the Luchs row.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','Pz.Kpfw. II Ausf. J','Pz.Kpfw. II Ausf. J','320','0,173857142857143','0,130542857142857','0,04868','Германия','Germany'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','Pz.Kpfw. 38 (t)','Pz.Kpfw. 38 (t)','330','0,179942857142857','0,135114285714286','0,0521834285714286','Германия','Germany'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','Pz.Kpfw. III Ausf. A','Pz.Kpfw. III Ausf. A','320','0,180142857142857','0,180142857142857','0,0522414285714286','Германия','Germany'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','Pz.Kpfw. II Ausf. G','Pz.Kpfw. II Ausf. G','330','0,1862','0,1862','0,039102','Германия','Germany'\t)");
        // Nation pairs are 'Германия' and 'Germany' for these rows, with the same split between
        // Russian and English columns as the class pair.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','Pz.Kpfw. I Ausf. C','Pz.Kpfw. I Ausf. C','340','0,190342857142857','0,190342857142857','0,053296','Германия','Germany'\t)");

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ЛТ','Light','Pz.Kpfw. 38 (t) n.A.','Pz.Kpfw. 38 (t) n.A.','370','0,175828571428572','0,175828571428572','0,0458912571428572','Германия','Germany'\t)");
        // 'Pz.Kpfw. II Luchs' is a level 4 light; its mask_stop equals its mask_run, which the
        // table permits since the columns are independent.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ЛТ','Light','Pz.Kpfw. II Luchs','Pz.Kpfw. II Luchs','360','0,170685714285714','0,170685714285714','0,035844','Германия','Germany'\t)");

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ЛТ','Light','VK 16.02 Leopard','VK 16.02 Leopard','380','0,165857142857143','0,165857142857143','0,03483','Германия','Germany'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ЛТ','Light','VK 28.01','VK 28.01','390','0,142514285714286','0,142514285714286','0,0297854857142857','Германия','Germany'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ЛТ','Light','Aufklärungspanzer Panther','Aufklärungspanzer Panther','400','0,104342857142857','0,104342857142857','0,0271291428571428','Германия','Germany'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ЛТ','Light','Spähpanzer Ru 251','Spähpanzer Ru 251','400','0,173857142857143','0,173857142857143','0,041378','Германия','Germany'\t)");

//-------------------------------------------------------------------------------------------------------------------------------

        // Третий уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','СТ','Medium','Pz.Kpfw. S35 739 (f)','Pz.Kpfw. S35 739 (f)','330','0,142514285714286','0,107171428571429','0,0413291428571428','Германия','Germany'\t)");
        // Non-ASCII letters such as ß are written in the Java string and stored as text. The
        // default BINARY collation compares bytes, so a lookup must use the same characters.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','СТ','Medium','Großtraktor - Krupp','Großtraktor - Krupp','330','0,147057142857143','0,1106','0,0382348571428572','Германия','Germany'\t)");
        // Two spaces separate IV and Ausf. in this and the other Pz.Kpfw. IV rows, just as in the
        // name create_tanks stores for tank 105. An exact name match between the two lists holds
        // only if the double space is kept.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','СТ','Medium','Pz.Kpfw. IV  Ausf. A','Pz.Kpfw. IV  Ausf. A','330','0,145342857142857','0,108885714285714','0,0377891428571429','Германия','Germany'\t)");

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','СТ','Medium','Pz.Kpfw. III','Pz.Kpfw. III','330','0,163428571428571','0,122714285714286','0,0451062857142857','Германия','Germany'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','СТ','Medium','VK 20.01 (D)','VK 20.01 (D)','330','0,158457142857143','0,119142857142857','0,0437341714285714','Германия','Germany'\t)");
        // Also written with two spaces before 'Ausf. D'; trimming or collapsing spaces in a search
        // string would make it miss this row.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','СТ','Medium','Pz.Kpfw. IV  Ausf. D','Pz.Kpfw. IV  Ausf. D','340','0,1482','0,111142857142857','0,0366054','Германия','Germany'\t)");

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','СТ','Medium','Pz.Kpfw. IV hydrostat.','Pz.Kpfw. IV hydrostat.','330','0,147057142857143','0,110571428571429','0,0363231142857143','Германия','Germany'\t)");
        // 'T-25' here is a German medium; name_eu values are not unique per nation or class, so a
        // lookup can add class_eu or nation_eu to tell rows apart.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','СТ','Medium','T-25','T-25','320','0,128828571428571','0,0963428571428572','0,0334954285714286','Германия','Germany'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','СТ','Medium','Pz.Kpfw. III/IV','Pz.Kpfw. III/IV','320','0,139657142857143','0,104885714285714','0,0344953142857143','Германия','Germany'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','СТ','Medium','Pz.Kpfw. IV  Ausf. H','Pz.Kpfw. IV  Ausf. H','350','0,147057142857143','0,110571428571429','0,0307349428571429','Германия','Germany'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','СТ','Medium','Pz.Kpfw. V/IV','Pz.Kpfw. V/IV','350','0,1055','0,0792','0,0260585','Германия','Germany'\t)");
        // 'Pz.Kpfw. IV Schmalturm' has a single space after IV, unlike the Ausf. rows, so the
        // spacing varies from row to row.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','СТ','Medium','Pz.Kpfw. IV Schmalturm','Pz.Kpfw. IV Schmalturm','370','0,1294','0,0974857142857143','0,0319618','Германия','Germany'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','СТ','Medium','VK 30.01 (D)','VK 30.01 (D)','370','0,137714285714286','0,1034','0,0322251428571428','Германия','Germany'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','СТ','Medium','VK 30.01 (P)','VK 30.01 (P)','370','0,104914285714286','0,0785142857142858','0,0249696','Германия','Germany'\t)");
        // Level 6 German mediums end here; a LIKE 'VK 30%' pattern matches this row and the other
        // VK 30 rows at levels 5, 6 and 7 across classes.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','СТ','Medium','VK 30.02 (M)','VK 30.02 (M)','370','0,0958285714285715','0,0717428571428572','0,0224238857142857','Германия','Germany'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','СТ','Medium','Panther/M10','Panther/M10','350','0,0923428571428571','0,0689714285714285','0,0228086857142857','Германия','Germany'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','СТ','Medium','VK 30.02 (D)','VK 30.02 (D)','380','0,1264','0,0949428571428572','0,0300832','Германия','Germany'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','СТ','Medium','Panther','Panther','380','0,0915142857142856','0,0683714285714286','0,0214143428571428','Германия','Germany'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','СТ','Medium','Panther mit 8,8 cm L/71','Panther mit 8,8 cm L/71','390','0,0903428571428572','0,0678285714285715','0,0215016','Германия','Germany'\t)");
        // The row before this one holds 'Panther mit 8,8 cm L/71'. Its comma sits inside the
        // quotes, so it is part of the name, not a separator in the VALUES list.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','СТ','Medium','Panther II','Panther II','390','0,0933714285714286','0,0697142857142856','0,0222224','Германия','Germany'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','СТ','Medium','Indien-Panzer','Indien-Panzer','380','0,118571428571429','0,0889428571428571','0,0266785714285714','Германия','Germany'\t)");

        // Деветь уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','СТ','Medium','T 55A','T 55A','395','0,1556','0,116857142857143','0,0325204','Германия','Germany'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','СТ','Medium','Leopard prototyp A','Leopard prototyp A','400','0,145342857142857','0,108857142857143','0,0303766571428571','Германия','Germany'\t)");
        // 'E 50' and 'E 50 Ausf. M' both start with 'E 50', so a prefix search returns both; an
        // equality search returns one.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','СТ','Medium','E 50','E 50','400','0,0906285714285715','0,0678285714285715','0,0189413714285714','Германия','Germany'\t)");

        // Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','СТ','Medium','Leopard 1','Leopard 1','410','0,1408','0,105457142857143','0,0294272','Германия','Germany'\t)");
        // mask_run '0,0741142857142857' is written the same way as in other rows. The comma form
        // is used for every mask value in this method.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','СТ','Medium','E 50 Ausf. M','E 50 Ausf. M','400','0,0986285714285714','0,0741142857142857','0,0206133714285714','Германия','Germany'\t)");
//-------------------------------------------------------------------------------------------------------------------------------

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ТТ','Heavy','Pz.Kpfw. B2 740 (f)','Pz.Kpfw. B2 740 (f)','330','0,0752285714285714','0,0376285714285715','0,0218162857142857','Германия','Germany'\t)");
        // Heavy rows for Germany start at level 4; levels are stored per row, so gaps between
        // sections need no placeholder rows.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ТТ','Heavy','Durchbruchswagen 2','Durchbruchswagen 2','330','0,0752','0,0373142857142857','0,019552','Германия','Germany'\t)");

        // Пятый ровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ТТ','Heavy','VK 30.01 (H)','VK 30.01 (H)','360','0,0733428571428572','0,0366571428571428','0,0190691428571429','Германия','Germany'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ТТ','Heavy','VK 36.01 (H)','VK 36.01 (H)','370','0,0646857142857142','0,0320857142857143','0,0153952','Германия','Germany'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ТТ','Heavy','Tiger','Tiger','380','0,0654857142857143','0,0333714285714286','0,0147342857142857','Германия','Germany'\t)");
        // 'Tiger' and 'Tiger (P)' differ only by the suffix, so LIKE 'Tiger%' matches both here
        // and also 'Tiger II'.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ТТ','Heavy','Tiger (P)','Tiger (P)','380','0,0666857142857142','0,0336285714285714','0,0150042857142857','Германия','Germany'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ТТ','Heavy','Löwe','Löwe','400','0,0382','0,0194000000000001','0,0075636','Германия','Germany'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ТТ','Heavy','VK 45.02 (P) Ausf. A','VK 45.02 (P) Ausf. A','390','0,0412285714285714','0,0206285714285715','0,00861677142857143','Германия','Germany'\t)");
        // 'Tiger II' sits at level 8, while 'Tiger' is at level 7; a level filter separates the
        // two.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ТТ','Heavy','Tiger II','Tiger II','390','0,0427428571428571','0,0216571428571428','0,0084630857142857','Германия','Germany'\t)");

        // Деветь уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','ТТ','Heavy','E 75','E 75','400','0,0400571428571428','0,0200285714285714','0,00612874285714285','Германия','Germany'\t)");
        // 'VK 45.02 (P) Ausf. B' is level 9 and 'Ausf. A' is level 8; only the last letter and the
        // level tell the two rows apart.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','ТТ','Heavy','VK 45.02 (P) Ausf. B','VK 45.02 (P) Ausf. B','400','0,0477714285714287','0,0238857142857143','0,00730902857142858','Германия','Germany'\t)");

        // Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','ТТ','Heavy','VK\u00a072.01 (K) ','VK\u00a072.01 (K) ','400','0,0376285714285715','0,0188285714285714','0,00507985714285715','Германия','Germany'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','ТТ','Heavy','E 100','E 100','400','0,0290571428571429','0,0148285714285714','0,00392271428571429','Германия','Germany'\t)");
        // Level 10 German heavies end here; their mask strings such as '0,00682857142857139' are
        // stored as the text given.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','ТТ','Heavy','Maus','Maus','400','0,0142571428571429','0,00682857142857139','0,00230965714285715','Германия','Germany'\t)");

//-------------------------------------------------------------------------------------------------------------------------------

        // Второй уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ПТ','TD','Panzerjäger I','Panzerjäger I','300','0,1938','0,116285714285714','0,0478686','Германия','Germany'\t)");

        // Третий уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ПТ','TD','Marder II','Marder II','310','0,214314285714286','0,128828571428571','0,0529356285714286','Германия','Germany'\t)");

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ПТ','TD','Hetzer','Hetzer','260','0,239971428571429','0,144228571428571','0,0501540285714286','Германия','Germany'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ПТ','TD','Marder 38T','Marder 38T','320','0,192685714285714','0,115742857142857','0,0475933714285714','Германия','Germany'\t)");
        // 'StuG III  Ausf. B' has two spaces after III, as 'StuG III  Ausf. G' does below. An
        // exact match needs both spaces.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ПТ','TD','StuG III  Ausf. B','StuG III  Ausf. B','310','0,231428571428571','0,139085714285714','0,0483685714285714','Германия','Germany'\t)");

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ПТ','TD','StuG IV','StuG IV','310','0,208628571428571','0,1254','0,0515312571428571','Германия','Germany'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ПТ','TD','StuG III  Ausf. G','StuG III  Ausf. G','310','0,218914285714286','0,131114285714286','0,0540718285714286','Германия','Germany'\t)");
        // 'Pz.Sfl.IVc ' ends in a space in both name columns, so an equality search must include
        // it.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ПТ','TD','Pz.Sfl.IVc ','Pz.Sfl.IVc ','340','0,127914285714286','0,0766285714285714','0,0304436','Германия','Germany'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ПТ','TD','Dicker Max','Dicker Max','400','0,168714285714286','0,100885714285714','0,0501081428571429','Германия','Germany'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ПТ','TD','JagdPz IV','JagdPz IV','350','0,237685714285714','0,142514285714286','0,0594214285714286','Германия','Germany'\t)");
        // 'Nashorn ' ends in a space as well; a search for Nashorn alone would need LIKE or a
        // trimmed comparison.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ПТ','TD','Nashorn ','Nashorn ','360','0,123685714285714','0,0741142857142857','0,0278292857142857','Германия','Germany'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ПТ','TD','E 25','E 25','360','0,251371428571429','0,150485714285714','0,0882313714285715','Германия','Germany'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ПТ','TD','Jagdpanther','Jagdpanther','350','0,131114285714286','0,0786857142857143','0,0274028857142857','Германия','Germany'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ПТ','TD','Sturer Emil','Sturer Emil','370','0,112857142857143','0,0678285714285715','0,0172671428571429','Германия','Germany'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ПТ','TD','8,8 cm PaK 43 Jagdtiger','8,8 cm PaK 43 Jagdtiger','390','0,1066','0,0638285714285714','0,023985','Германия','Germany'\t)");
        // The row before this one writes '8,8 cm PaK 43 Jagdtiger'. Its comma is inside the quotes
        // and stays part of the name.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ПТ','TD','Jagdpanther II','Jagdpanther II','360','0,102028571428571','0,0610000000000001','0,0165286285714286','Германия','Germany'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ПТ','TD','Ferdinand','Ferdinand','370','0,108885714285714','0,0655428571428571','0,0176394857142857','Германия','Germany'\t)");
        // 'Rhm.-Borsig Waffenträger ' ends in a space and contains ä, so both the trailing space
        // and the exact letter are needed for an equality match.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ПТ','TD','Rhm.-Borsig Waffenträger ','Rhm.-Borsig Waffenträger ','360','0,225142857142857','0,135085714285714','0,0344468571428571','Германия','Germany'\t)");

        // Деветь уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','ПТ','TD','Jagdtiger','Jagdtiger','390','0,1066','0,0638285714285714','0,0172692','Германия','Germany'\t)");
        // 'Waffenträger auf Pz.IV ' also ends in a space, unlike 'JagdPz E 100' below it.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','ПТ','TD','Waffenträger auf Pz.IV ','Waffenträger auf Pz.IV ','370','0,156742857142857','0,0940571428571429','0,0239816571428571','Германия','Germany'\t)");

        // Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','ПТ','TD','JagdPz E 100','JagdPz E 100','390','0,0302','0,0182285714285714','0,0032616','Германия','Germany'\t)");
        // Values such as '0,00399999999999994' are stored with all their digits, because this
        // method writes text and nothing converts or rounds it.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','ПТ','TD','Waffenträger auf E 100 ','Waffenträger auf E 100 ','380','0,00399999999999994','0,00228571428571432','0,00061199999999999','Германия','Germany'\t)");

//-------------------------------------------------------------------------------------------------------------------------------

        // Второй уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','Арта','SPGs','G.Pz. Mk. VI (e)','G.Pz. Mk. VI (e)','280','0,161314285714286','0,0809714285714285','0,0301657714285714','Германия','Germany'\t)");

        // Третий уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','Арта','SPGs','Wespe','Wespe','290','0,161885714285714','0,0809428571428571','0,0338341142857143','Германия','Germany'\t)");
        // Artillery rows use class_ru 'Арта' with class_eu 'SPGs'; create_tanks uses the type code
        // 'SPG' for artillery, a different string.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','Арта','SPGs','Sturmpanzer I Bison','Sturmpanzer I Bison','290','0,0883428571428572','0,0438857142857143','0,0132514285714286','Германия','Germany'\t)");

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','Арта','SPGs','Pz.Sfl. IVb','Pz.Sfl. IVb','300','0,167571428571429','0,0838','0,0350224285714286','Германия','Germany'\t)");
        // mask_run '0,0838' has fewer digits than most; since the text is stored unchanged, the
        // width of each value varies by row.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','Арта','SPGs','Sturmpanzer II','Sturmpanzer II','300','0,173285714285714','0,0866285714285714','0,0259928571428571','Германия','Germany'\t)");

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','Арта','SPGs','Grille','Grille','310','0,153914285714286','0,0769714285714286','0,0230871428571429','Германия','Germany'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','Арта','SPGs','Hummel','Hummel','320','0,121971428571429','0,0610000000000001','0,0174419142857143','Германия','Germany'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','Арта','SPGs','G.W. Panther','G.W. Panther','330','0,0376285714285715','0,0188','0,00507985714285715','Германия','Germany'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','Арта','SPGs','G.W. Tiger (P)','G.W. Tiger (P)','340','0,0319142857142858','0,0159714285714285','0,00274462857142858','Германия','Germany'\t)");

        // Деветь уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','Арта','SPGs','G.W. Tiger','G.W. Tiger','350','0,0490285714285715','0,0245142857142857','0,00421645714285715','Германия','Germany'\t)");

        // Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','Арта','SPGs','G.W. E 100','G.W. E 100','360','0,0159714285714285','0,00797142857142863','0,00137354285714285','Германия','Germany'\t)");

//-------------------------------------------------------------------------------------------------------------------------------

        // Первый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'1','ЛТ','Light','T1 Cunningham','T1 Cunningham','280','0,1276','0,0958571428571429','0,0285824','США','USA'\t)");

        // Второй уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','T2 Light Tank','T2 Light Tank','260','0,149914285714286','0,112857142857143','0,0335808','США','USA'\t)");
        // The USA rows use nation pair 'США' and 'USA'; create_tanks stores nation 'usa' and
        // 'U.S.A.' for the same country.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','T1E6','T1E6','260','0,142514285714286','0,107171428571429','0,0277902857142857','США','USA'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','T7 Combat Car','T7 Combat Car','280','0,135085714285714','0,100914285714286','0,0321504','США','USA'\t)");
        // 'M2 Light Tank' differs from the British row 'M2', so names alone tell the two nations'
        // rows apart only when matched in full.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','M2 Light Tank','M2 Light Tank','320','0,1356','0,101971428571429','0,034578','США','USA'\t)");

        // Третий уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','MTLS-1G14','MTLS-1G14','320','0,1254','0,0940857142857143','0,030096','США','USA'\t)");
        // mask_stop and mask_run hold the same text here; this method writes each column from its
        // own literal, so equality is a property of the data.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','M22 Locust','M22 Locust','330','0,203514285714286','0,203514285714286','0,0610542857142857','США','USA'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','M3 Stuart','M3 Stuart','330','0,153114285714286','0,153114285714286','0,0459342857142857','США','USA'\t)");

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ЛТ','Light','M5 Stuart','M5 Stuart','360','0,161857142857143','0,161857142857143','0,0388457142857143','США','USA'\t)");

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ЛТ','Light','M24 Chaffee','M24 Chaffee','390','0,156771428571429','0,156771428571429','0,0387225428571429','США','USA'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ЛТ','Light','T21','T21','390','0,152771428571429','0,152771428571429','0,0377345428571429','США','USA'\t)");
        // obzor '385' shows the values are not limited to multiples of ten; NUMERIC affinity
        // stores it as the integer 385 like the others.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ЛТ','Light','T37','T37','385','0,136742857142857','0,136742857142857','0,0319978285714286','США','USA'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ЛТ','Light','T71','T71','400','0,1408','0,1408','0,0329472','США','USA'\t)");
        // Level 7 US lights end with two rows. A count grouped by level and class therefore
        // reports 2 for this group.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ЛТ','Light','M41 Walker Bulldog','M41 Walker Bulldog','400','0,142514285714286','0,142514285714286','0,0333483428571429','США','USA'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ЛТ','Light','T49','T49','400','0,152742857142857','0,152742857142857','0,0229114285714286','США','USA'\t)");

//-------------------------------------------------------------------------------------------------------------------------------

        // Второй уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','СТ','Medium','T2 Medium Tank','T2 Medium Tank','320','0,1026','0,0769714285714286','0,026163','США','USA'\t)");

        // Третий уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','СТ','Medium','M2 Medium Tank','M2 Medium Tank','370','0,122171428571429','0,0914857142857142','0,0317645714285714','США','USA'\t)");

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','СТ','Medium','M3 Lee','M3 Lee','320','0,0786571428571428','0,0587142857142857','0,0204508571428571','США','USA'\t)");

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','СТ','Medium','M4A2E4 Sherman','M4A2E4 Sherman','370','0,117428571428571','0,0878000000000001','0,0305314285714286','США','USA'\t)");
        // 'Ram II' shares level 5 and class with the three other US mediums around it; there is no
        // per-level limit on rows.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','СТ','Medium','Ram II','Ram II','330','0,126542857142857','0,0952','0,035432','США','USA'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','СТ','Medium','M4 Sherman','M4 Sherman','370','0,125742857142857','0,0940285714285715','0,0276634285714286','США','USA'\t)");
        // 'M7' here is a medium tank, while the US artillery group has 'M7 Priest'. A prefix
        // search for 'M7' returns both.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','СТ','Medium','M7','M7','380','0,147085714285714','0,1106','0,041184','США','USA'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','СТ','Medium','M4A3E8 Fury','M4A3E8 Fury','370','0,113428571428571','0,0849428571428572','0,0280168571428571','США','USA'\t)");
        // 'M4A3E8 Fury' and 'M4A3E8 Sherman' share a prefix, so LIKE 'M4A3E8%' returns both rows.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','СТ','Medium','M4A3E8 Sherman','M4A3E8 Sherman','370','0,122542857142857','0,0917714285714286','0,0302680857142857','США','USA'\t)");
        // The three level 6 US mediums end here; the next rows are level 7, as the grouping
        // comments mark.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','СТ','Medium','M4A3E2 Sherman Jumbo','M4A3E2 Sherman Jumbo','370','0,115142857142857','0,0866571428571428','0,0253314285714286','США','USA'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','СТ','Medium','T23E3','T23E3','380','0,1442','0,1083','0,037492','США','USA'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','СТ','Medium','T20','T20','390','0,160428571428571','0,120485714285714','0,038182','США','USA'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','СТ','Medium','T95E2','T95E2','390','0,0951914285714286','0,0712514285714285','0,02265556','США','USA'\t)");
        // 'T26E4 SuperPershing' is written without a space between the two words. An exact match
        // must follow that spelling.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','СТ','Medium','T26E4 SuperPershing','T26E4 SuperPershing','390','0,131685714285714','0,0986285714285714','0,0296292857142857','США','USA'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','СТ','Medium','T69','T69','400','0,126542857142857','0,0952','0,0301172','США','USA'\t)");
        // 'M26 Pershing' has obzor '400', stored as the integer 400, the same value as most of the
        // level 10 heavies.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','СТ','Medium','M26 Pershing','M26 Pershing','400','0,129857142857143','0,0971142857142857','0,0292178571428571','США','USA'\t)");

        // Деветь уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','СТ','Medium','M46 Patton','M46 Patton','410','0,133371428571429','0,100314285714286','0,0264075428571429','США','USA'\t)");
        // mask_stop '0,0986' has only four decimals; because the text is kept, it is not padded to
        // match other rows.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','СТ','Medium','T54E1','T54E1','400','0,0986','0,0735428571428572','0,0195228','США','USA'\t)");

        // Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','СТ','Medium','M60','M60','420','0,0695428571428571','0,0518857142857144','0,0145344571428571','США','USA'\t)");
        // Level 10 US mediums end here, with obzor '420' on both rows.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','СТ','Medium','M48A1 Patton','M48A1 Patton','420','0,0826571428571429','0,0621428571428571','0,0172753428571429','США','USA'\t)");

        //-------------------------------------------------------------------------------------------------------------------------------

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ТТ','Heavy','T14','T14','330','0,0775428571428571','0,0387714285714286','0,0201611428571428','США','USA'\t)");
        // 'T1 Heavy Tank' and 'T1 Cunningham' start with the same 'T1 '. A prefix search crosses
        // classes, so adding class_eu narrows it.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ТТ','Heavy','T1 Heavy Tank','T1 Heavy Tank','330','0,0437428571428572','0,0218571428571428','0,0113731428571429','США','USA'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ТТ','Heavy','M6','M6','350','0,0444571428571429','0,0222571428571429','0,0111142857142857','США','USA'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ТТ','Heavy','T29','T29','380','0,0478857142857143','0,0239428571428571','0,0105348571428571','США','USA'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ТТ','Heavy','M6A2E1','M6A2E1','380','0,0102571428571428','0,00514285714285718','0,00214374285714284','США','USA'\t)");
        // 'T34' here is a US heavy, while 'T-34' with a hyphen is a USSR medium; the hyphen alone
        // separates them in an exact match.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ТТ','Heavy','T34','T34','360','0,0393428571428571','0,0194000000000001','0,00708171428571428','США','USA'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ТТ','Heavy','T32','T32','400','0,0581428571428572','0,0290857142857143','0,0121518571428572','США','USA'\t)");

        // Деветь уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','ТТ','Heavy','M103','M103','390','0,0461714285714286','0,0233714285714286','0,00831085714285716','США','USA'\t)");

        // Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','ТТ','Heavy','T110E5','T110E5','400','0,0455999999999999','0,0228285714285715','0,00820799999999999','США','USA'\t)");
        // 'T57 Heavy Tank' differs from the artillery row 'T57' only by the suffix. The two rows
        // carry different class pairs.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','ТТ','Heavy','T57 Heavy Tank','T57 Heavy Tank','400','0,0490285714285715','0,0245142857142857','0,00882514285714287','США','USA'\t)");

//-------------------------------------------------------------------------------------------------------------------------------

        // Второй уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ПТ','TD','T18','T18','240','0,1938','0,1368','0,0428298','США','USA'\t)");

        // Третий уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ПТ','TD','T82','T82','300','0,241114285714286','0,144771428571429','0,0530451428571429','США','USA'\t)");

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ПТ','TD','T40','T40','310','0,209771428571429','0,125971428571429','0,0545405714285714','США','USA'\t)");
        // 'M8A1' is a level 4 TD alongside 'T40'; rows of the same level need no particular order.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ПТ','TD','M8A1','M8A1','320','0,214857142857143','0,128914285714286','0,057152','США','USA'\t)");

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ПТ','TD','T67','T67','340','0,206314285714286','0,1236','0,0536417142857143','США','USA'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ПТ','TD','M10 Wolverine','M10 Wolverine','370','0,177857142857143','0,1066','0,0439307142857143','США','USA'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ПТ','TD','M36 Jackson','M36 Jackson','370','0,152628571428571','0,0916','0,0363256','США','USA'\t)");
        // 'M18 Hellcat' shares obzor '370' with 'M36 Jackson' before it; no column here requires
        // distinct values.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ПТ','TD','M18 Hellcat','M18 Hellcat','370','0,209657142857143','0,125771428571429','0,0524142857142857','США','USA'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ПТ','TD','T28 Concept','T28 Concept','370','0,147628571428571','0,0883428571428572','0,0324782857142857','США','USA'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ПТ','TD','M56 Scorpion','M56 Scorpion','350','0,227428571428571','0,136228571428571','0,054128','США','USA'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ПТ','TD','T25 AT','T25 AT','350','0,196085714285714','0,117428571428571','0,0409819142857143','США','USA'\t)");
        // 'T25/2' contains a slash, which is plain text inside the quotes and needs no escaping.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ПТ','TD','T25/2','T25/2','380','0,151314285714286','0,0909714285714285','0,0340457142857143','США','USA'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ПТ','TD','T28','T28','370','0,181828571428571','0,108885714285714','0,0327291428571428','США','USA'\t)");
        // 'T28 Prototype' and 'T28' are separate rows at level 8, and 'T28 Concept' is at level 7;
        // LIKE 'T28%' returns all three.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ПТ','TD','T28 Prototype','T28 Prototype','380','0,125971428571429','0,0752571428571428','0,0226748571428571','США','USA'\t)");

        // Деветь уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','ПТ','TD','T95','T95','380','0,181828571428571','0,108857142857143','0,0245468571428571','США','USA'\t)");
        // 'T30' is a level 9 TD. 'T95' before it shares the level and obzor '380'.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','ПТ','TD','T30','T30','380','0,0917714285714286','0,0553142857142858','0,0123891428571429','США','USA'\t)");

        // Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','ПТ','TD','T110E4','T110E4','390','0,0906571428571429','0,0541714285714285','0,0122387142857143','США','USA'\t)");
        // Level 10 US TDs end here; the group that follows is US artillery, starting again from
        // level 2.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','ПТ','TD','T110E3','T110E3','390','0,0997428571428572','0,0598571428571428','0,0134652857142857','США','USA'\t)");

//-------------------------------------------------------------------------------------------------------------------------------

        // Второй уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','Арта','SPGs','T57','T57','280','0,158457142857143','0,0792285714285715','0,0350190285714286','США','USA'\t)");

        // Третий уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','Арта','SPGs','M7 Priest','M7 Priest','290','0,1254','0,0627142857142857','0,027588','США','USA'\t)");

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','Арта','SPGs','M37','M37','300','0,143628571428571','0,0718285714285714','0,0315982857142857','США','USA'\t)");

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','Арта','SPGs','M41','M41','310','0,161885714285714','0,0809428571428571','0,0242828571428572','США','USA'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','Арта','SPGs','M44','M44','320','0,0974857142857143','0,0490285714285715','0,0146228571428571','США','USA'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','Арта','SPGs','M12','M12','330','0,116857142857143','0,0581428571428572','0,0167105714285714','США','USA'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','Арта','SPGs','M40/M43','M40/M43','340','0,105457142857143','0,053','0,00906931428571429','США','USA'\t)");

        // Деветь уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','Арта','SPGs','M53/M55','M53/M55','350','0,0610000000000001','0,0307714285714285','0,00524600000000001','США','USA'\t)");

        // Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','Арта','SPGs','T92','T92','360','0,0775142857142857','0,0387714285714286','0,00441831428571429','США','USA'\t)");

//-------------------------------------------------------------------------------------------------------------------------------

        // Первый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'1','ЛТ','Light','Renault FT','Renault FT','280','0,135657142857143','0,102028571428571','0,0398832','Франция','France'\t)");

        // Второй уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','D1','D1','300','0,127542857142857','0,0959142857142857','0,0374976','Франция','France'\t)");
        // The French rows use nation pair 'Франция' and 'France'; create_tanks writes nation
        // 'france' and 'France' for tank 108.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','Hotchkiss H35','Hotchkiss H35','300','0,157314285714286','0,118','0,0462504','Франция','France'\t)");
        // 'FCM 36 ' ends in a space. 'FCM 36 Pak 40' further down starts with the same text, so
        // LIKE 'FCM 36%' returns both.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','FCM 36 ','FCM 36 ','280','0,137942857142857','0,103742857142857','0,0405552','Франция','France'\t)");
        // 'Renault R35 ' also ends in a space; an equality search without it finds nothing.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','Renault R35 ','Renault R35 ','300','0,163028571428571','0,122571428571429','0,0479304','Франция','France'\t)");

        // Третий уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','AMX 38','AMX 38','310','0,159628571428571','0,119714285714286','0,0462922857142857','Франция','France'\t)");

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ЛТ','Light','AMX 40','AMX 40','340','0,131885714285714','0,0989142857142857','0,0342902857142857','Франция','France'\t)");

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ЛТ','Light','ELC AMX','ELC AMX','360','0,218885714285714','0,218885714285714','0,0520948','Франция','France'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ЛТ','Light','AMX 12 t','AMX 12 t','380','0,179571428571429','0,179571428571429','0,0420197142857143','Франция','France'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ЛТ','Light','AMX 13 57 GF','AMX 13 57 GF','390','0,187542857142857','0,187542857142857','0,0498864','Франция','France'\t)");
        // 'AMX 13 75' and 'AMX 13 57 GF' differ in the middle of the name, so a prefix search on
        // 'AMX 13' returns both and more.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ЛТ','Light','AMX 13 75','AMX 13 75','390','0,176714285714286','0,176714285714286','0,0413511428571429','Франция','France'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ЛТ','Light','AMX 13 90','AMX 13 90','400','0,176714285714286','0,176714285714286','0,042058','Франция','France'\t)");

        //-------------------------------------------------------------------------------------------------------------------------------

        // Третий уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','СТ','Medium','D2','D2','320','0,1264','0,0949142857142858','0,036656','Франция','France'\t)");
        // 'Somua S35 ' ends in a space, while 'S35 CA' in the TD group does not.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','СТ','Medium','Somua S35 ','Somua S35 ','330','0,148971428571429','0,112028571428571','0,0432017142857143','Франция','France'\t)");

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','СТ','Medium','SARL 42 ','SARL 42 ','330','0,0983142857142858','0,0738285714285714','0,0255617142857143','Франция','France'\t)");

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','СТ','Medium','Renault G1 ','Renault G1 ','350','0,148971428571429','0,111885714285714','0,0327737142857143','Франция','France'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','СТ','Medium','AMX Chasseur de chars','AMX Chasseur de chars','390','0,111171428571429','0,0832285714285714','0,0250135714285714','Франция','France'\t)");

        // Деветь уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','СТ','Medium','Lorraine 40 t','Lorraine 40 t','400','0,116285714285714','0,0872','0,0230245714285714','Франция','France'\t)");
        // 'AMX 30 1er prototype ' ends in a space; 'AMX 30 B ' at level 10 does too.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','СТ','Medium','AMX 30 1er prototype ','AMX 30 1er prototype ','390','0,149085714285714','0,111828571428571','0,0311589142857143','Франция','France'\t)");

        // Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','СТ','Medium','Bat.-Châtillon 25 t','Bat.-Châtillon 25 t','400','0,168742857142857','0,126542857142857','0,0334110857142857','Франция','France'\t)");
        // Level 10 French mediums end here; both rows store level as the integer 10.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','СТ','Medium','AMX 30 B ','AMX 30 B ','410','0,152771428571429','0,114571428571429','0,0319292285714286','Франция','France'\t)");

        //-------------------------------------------------------------------------------------------------------------------------------

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ТТ','Heavy','B1','B1','330','0,0746285714285714','0,0370571428571429','0,0216422857142857','Франция','France'\t)");

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ТТ','Heavy','BDR G1 B','BDR G1 B','320','0,0628285714285715','0,0314285714285714','0,0157071428571429','Франция','France'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ТТ','Heavy','ARL 44','ARL 44','350','0,0524571428571429','0,0262285714285714','0,0118028571428572','Франция','France'\t)");

        // Седьмой ровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ТТ','Heavy','AMX M4 mle. 45','AMX M4 mle. 45','360','0,0621714285714285','0,0314','0,0139885714285714','Франция','France'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ТТ','Heavy','FCM 50 t','FCM 50 t','400','0,0433142857142858','0,0216857142857142','0,0097457142857143','Франция','France'\t)");
        // 'AMX 50 100' contains digits only after the prefix, and it is stored as text because
        // name_eu has TEXT affinity.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ТТ','Heavy','AMX 50 100','AMX 50 100','380','0,0558857142857143','0,0262285714285714','0,0110653714285714','Франция','France'\t)");

        // Деветь уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','ТТ','Heavy','AMX 50 120','AMX 50 120','390','0,0473142857142857','0,0233714285714286','0,006624','Франция','France'\t)");

        // Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','ТТ','Heavy','AMX 50 B','AMX 50 B','400','0,0382','0,0194000000000001','0,005348','Франция','France'\t)");

        //-------------------------------------------------------------------------------------------------------------------------------

        // Второй уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ПТ','TD','Renault FT AC','Renault FT AC','300','0,147057142857143','0,0883714285714286','0,0363231142857143','Франция','France'\t)");

        // Третий уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ПТ','TD','FCM 36 Pak 40','FCM 36 Pak 40','400','0,182971428571429','0,109457142857143','0,0642229714285714','Франция','France'\t)");
        // 'Renault UE 57' has obzor '320', lower than the '400' of the FCM row before it at the
        // same level.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ПТ','TD','Renault UE 57','Renault UE 57','320','0,268485714285714','0,161314285714286','0,0676584','Франция','France'\t)");

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ПТ','TD','Somua SAu 40','Somua SAu 40','330','0,160742857142857','0,0963428571428572','0,0353714285714286','Франция','France'\t)");

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ПТ','TD','S35 CA','S35 CA','340','0,210914285714286','0,126542857142857','0,0440672127028791','Франция','France'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ПТ','TD','ARL V39','ARL V39','350','0,162457142857143','0,0974571428571429','0,0365528571428572','Франция','France'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ПТ','TD','AMX AC mle. 46','AMX AC mle. 46','350','0,103171428571429','0,0621428571428571','0,0204279428571429','Франция','France'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ПТ','TD','AMX AC mle. 48','AMX AC mle. 48','370','0,132828571428571','0,0798','0,0239091428571429','Франция','France'\t)");

        // Деветь уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','ПТ','TD','AMX 50 Foch','AMX 50 Foch','380','0,138514285714286','0,0832285714285714','0,0249325714285714','Франция','France'\t)");

        // Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','ПТ','TD','AMX 50 Foch (155)','AMX 50 Foch (155)','380','0,138514285714286','0,0832285714285714','0,0186994285714286','Франция','France'\t)");

        //-------------------------------------------------------------------------------------------------------------------------------

        // Второй уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','Арта','SPGs','Renault FT 75 BS','Renault FT 75 BS','260','0,138514285714286','0,0695428571428571','0,0306116571428572','Франция','France'\t)");

        // Третий уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','Арта','SPGs','Lorraine 39L AM','Lorraine 39L AM','280','0,176142857142857','0,0883428571428572','0,0387514285714286','Франция','France'\t)");

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','Арта','SPGs','AMX 105 AM mle. 47','AMX 105 AM mle. 47','290','0,192657142857143','0,0963428571428572','0,0402653428571429','Франция','France'\t)");

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','Арта','SPGs','105 leFH18B2','105 leFH18B2','390','0,0769428571428572','0,0387714285714286','0,0160810571428571','Франция','France'\t)");
        // '105 leFH18B2' and 'AMX 13 105 AM mle. 50' are both level 5 artillery. A name starting
        // with digits is still stored as text.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','Арта','SPGs','AMX 13 105 AM mle. 50','AMX 13 105 AM mle. 50','300','0,144228571428571','0,0723999999999999','0,0301437714285714','Франция','France'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','Арта','SPGs','AMX 13 F3 AM','AMX 13 F3 AM','310','0,177857142857143','0,0889142857142857','0,0240107142857143','Франция','France'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','Арта','SPGs','Lorraine 155 mle. 50','Lorraine 155 mle. 50','320','0,0849428571428572','0,0421714285714285','0,0114672857142857','Франция','France'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','Арта','SPGs','Lorraine 155 mle. 51','Lorraine 155 mle. 51','330','0,110028571428571','0,0552857142857143','0,0157340857142857','Франция','France'\t)");

        // Деветь уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','Арта','SPGs','Bat.-Châtillon 155 55','Bat.-Châtillon 155 55','330','0,0689714285714285','0,0347714285714286','0,00986291428571428','Франция','France'\t)");

        // Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','Арта','SPGs','Bat.-Châtillon 155 58','Bat.-Châtillon 155 58','340','0,116857142857143','0,0581428571428572','0,0167105714285714','Франция','France'\t)");


//-------------------------------------------------------------------------------------------------------------------------------

        // Второй уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','Light Mk. VIC','Light Mk. VIC','300','0,156742857142857','0,117428571428571','0,0373048','Британия','UK'\t)");
        // The British rows use nation pair 'Британия' and 'UK'; create_tanks lists no tank with a
        // British nation.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','Cruiser Mk. I','Cruiser Mk. I','320','0,127114285714286','0,0952','0,0247872857142857','Британия','UK'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','Cruiser Mk. III','Cruiser Mk. III','320','0,1294','0,0969142857142858','0,032997','Британия','UK'\t)");
        // 'M2' here is a British light tank, which only class and nation tell apart from other
        // rows starting with M2.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','M2','M2','320','0,130828571428571','0,0983714285714286','0,0333612857142857','Британия','UK'\t)");

        // Третий уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','Cruiser Mk. II','Cruiser Mk. II','330','0,148428571428571','0,111457142857143','0,0371071428571429','Британия','UK'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','Cruiser Mk. IV','Cruiser Mk. IV','330','0,153914285714286','0,115714285714286','0,0346307142857143','Британия','UK'\t)");
        // 'Stuart I-IV' contains a hyphen between numerals, so it must be matched as the whole
        // string.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','Stuart I-IV','Stuart I-IV','330','0,1504','0,1128','0,04512','Британия','UK'\t)");

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ЛТ','Light','Covenanter','Covenanter','340','0,1676','0,1676','0,03771','Британия','UK'\t)");
        // 'Valentine' differs from the USSR row 'Valentine II' only by the suffix, so LIKE
        // 'Valentine%' returns both.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ЛТ','Light','Valentine','Valentine','340','0,1784','0,133942857142857','0,0474544','Британия','UK'\t)");

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ЛТ','Light','Crusader','Crusader','360','0,167571428571429','0,167571428571429','0,044574','Британия','UK'\t)");

//-------------------------------------------------------------------------------------------------------------------------------

        // Первый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'1','СТ','Medium','Vickers Medium Mk. I','Vickers Medium Mk. I','280','0,0803714285714286','0,0604285714285714','0,0191284','Британия','UK'\t)");

        // Второй уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','СТ','Medium','Vickers Medium Mk. II','Vickers Medium Mk. II','300','0,0924571428571429','0,0697714285714286','0,0220048','Британия','UK'\t)");

        // Третий уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','СТ','Medium','Vickers Medium Mk. III','Vickers Medium Mk. III','330','0,118571428571429','0,0889428571428571','0,0355714285714286','Британия','UK'\t)");

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','СТ','Medium','Matilda','Matilda','340','0,151057142857143','0,113428571428571','0,0430512857142857','Британия','UK'\t)");
        // obzor '325' is stored as the integer 325, one of the values that are not multiples of
        // ten.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','СТ','Medium','Grant','Grant','325','0,0952','0,0712571428571429','0,024752','Британия','UK'\t)");

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','СТ','Medium','Matilda Black Prince','Matilda Black Prince','350','0,141371428571429','0,106028571428571','0,0376048','Британия','UK'\t)");
        // 'Sherman III' is British, and 'M4 Sherman' is American; nation_eu distinguishes them
        // when a search matches on 'Sherman'.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','СТ','Medium','Sherman III','Sherman III','370','0,1098','0,0823428571428571','0,028548','Британия','UK'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','СТ','Medium','Cromwell','Cromwell','360','0,144228571428571','0,108314285714286','0,0356244571428572','Британия','UK'\t)");
        // 'Sherman Firefly' shares level 6 and class with 'Cromwell'; the table needs no order
        // within a level.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','СТ','Medium','Sherman Firefly','Sherman Firefly','370','0,119714285714286','0,0894857142857143','0,0280131428571428','Британия','UK'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','СТ','Medium','Comet','Comet','380','0,148971428571429','0,111885714285714','0,0367959428571428','Британия','UK'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','СТ','Medium','Centurion Mk. I','Centurion Mk. I','400','0,109942857142857','0,0828571428571429','0,0261664','Британия','UK'\t)");

        // Деветь уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','СТ','Medium','Centurion Mk. 7/1','Centurion Mk. 7/1','410','0,115142857142857','0,0866285714285714','0,027404','Британия','UK'\t)");

        // Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','СТ','Medium','FV4202','FV4202','410','0,137371428571429','0,103171428571429','0,0287106285714286','Британия','UK'\t)");

//-------------------------------------------------------------------------------------------------------------------------------

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ТТ','Heavy','Excelsior','Excelsior','350','0,0849428571428572','0,0427714285714286','0,0209808857142857','Британия','UK'\t)");
        // 'Churchill I' and the USSR row 'Churchill III' share a prefix. LIKE 'Churchill I%'
        // returns both, plus 'Churchill VII'.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ТТ','Heavy','Churchill I','Churchill I','350','0,0809428571428571','0,0404857142857143','0,0199928857142857','Британия','UK'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ТТ','Heavy','TOG II*','TOG II*','360','0,0513142857142857','0,0256571428571429','0,0120075428571428','Британия','UK'\t)");
        // 'Churchill VII' is a level 6 heavy; 'Churchill Gun Carrier' in the TD group starts with
        // the same word.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ТТ','Heavy','Churchill VII','Churchill VII','360','0,0746857142857142','0,0370571428571429','0,0184473714285714','Британия','UK'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ТТ','Heavy','Black Prince','Black Prince','370','0,0706857142857143','0,0353428571428572','0,0165404571428572','Британия','UK'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ТТ','Heavy','Caernarvon','Caernarvon','400','0,0501714285714286','0,0248285714285714','0,0119408','Британия','UK'\t)");

        // Деветь уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','ТТ','Heavy','Conqueror','Conqueror','400','0,0480857142857142','0,0240571428571429','0,00913628571428571','Британия','UK'\t)");

        // Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','ТТ','Heavy','FV215b','FV215b','410','0,0478857142857143','0,0239428571428571','0,00909828571428571','Британия','UK'\t)");

//-------------------------------------------------------------------------------------------------------------------------------

        // Второй уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ПТ','TD','Universal Carrier 2-pdr','Universal Carrier 2-pdr','300','0,194942857142857','0,116857142857143','0,0463964','Британия','UK'\t)");

        // Третий уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ПТ','TD','Valentine AT','Valentine AT','320','0,200057142857143','0,120285714285714','0,0504144','Британия','UK'\t)");

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ПТ','TD','Alecto','Alecto','330','0,267342857142857','0,160742857142857','0,0636276','Британия','UK'\t)");

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ПТ','TD','AT 2','AT 2','310','0,170457142857143','0,102028571428571','0,0426142857142857','Британия','UK'\t)");
        // 'Archer' is a level 5 TD next to 'AT 2'. Names alone tell the rows apart here.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','ПТ','TD','Archer','Archer','360','0,204057142857143','0,122542857142857','0,0477493714285714','Британия','UK'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ПТ','TD','AT 8','AT 8','330','0,180142857142857','0,107742857142857','0,0421534285714286','Британия','UK'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ПТ','TD','Churchill Gun Carrier','Churchill Gun Carrier','340','0,153914285714286','0,0923428571428571','0,0346307142857143','Британия','UK'\t)");
        // 'Achilles' closes the level 6 British TDs, with obzor '370'.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ПТ','TD','Achilles','Achilles','370','0,172714285714286','0,103742857142857','0,0404151428571429','Британия','UK'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ПТ','TD','AT 15A','AT 15A','350','0,126571428571429','0,0758285714285715','0,0427811428571429','Британия','UK'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ПТ','TD','AT 7','AT 7','350','0,172142857142857','0,103171428571429','0,04097','Британия','UK'\t)");
        // 'Challenger' is a level 7 TD, stored like every other row through a separate execSQL
        // call.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ПТ','TD','Challenger','Challenger','370','0,133771428571429','0,0799428571428572','0,0313025142857143','Британия','UK'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ПТ','TD','AT 15','AT 15','370','0,119142857142857','0,0712571428571429','0,028356','Британия','UK'\t)");
        // 'Charioteer' has obzor '370', the same as 'AT 15' before it.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ПТ','TD','Charioteer','Charioteer','370','0,174428571428571','0,104885714285714','0,0364555714285714','Британия','UK'\t)");

        // Деветь уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','ПТ','TD','Tortoise','Tortoise','390','0,0872285714285713','0,0524571428571429','0,0165734285714286','Британия','UK'\t)");
        // 'FV4004 Conway' and 'FV4005 Stage II' share the 'FV400' prefix across levels 9 and 10.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','ПТ','TD','FV4004 Conway','FV4004 Conway','380','0,0866571428571428','0,0518857142857144','0,0164648571428571','Британия','UK'\t)");

        // Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','ПТ','TD','FV215b (183)','FV215b (183)','390','0,0997714285714286','0,0598571428571428','0,0113739428571429','Британия','UK'\t)");
        // mask values such as '0,00156017142857144' are kept as written, like all mask text in
        // this method.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','ПТ','TD','FV4005 Stage II','FV4005 Stage II','390','0,0136857142857143','0,00854285714285717','0,00156017142857144','Британия','UK'\t)");

//-------------------------------------------------------------------------------------------------------------------------------

        // Второй уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','Арта','SPGs','Loyd Gun Carriage','Loyd Gun Carriage','320','0,1864','0,0934857142857144','0,0411944','Британия','UK'\t)");

        // Третий уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','Арта','SPGs','Sexton I','Sexton I','330','0,145342857142857','0,0729714285714286','0,0345916','Британия','UK'\t)");
        // This row repeats the figures of 'Sexton I' before it. tank_info has no uniqueness rule
        // on values, so two rows can hold identical figures and differ only in name.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','Арта','SPGs','Sexton II','Sexton II','330','0,145342857142857','0,0729714285714286','0,0345916','Британия','UK'\t)");

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','Арта','SPGs','Birch Gun','Birch Gun','340','0,147628571428571','0,0735428571428572','0,0369071428571429','Британия','UK'\t)");

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','Арта','SPGs','Bishop','Bishop','300','0,114','0,057','0,023826','Британия','UK'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','Арта','SPGs','FV304','FV304','310','0,199514285714286','0,0997428571428572','0,0416984857142857','Британия','UK'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','Арта','SPGs','Crusader 5.5-In. SP','Crusader 5.5-In. SP','330','0,162457142857143','0,0815142857142856','0,0232313714285714','Британия','UK'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','Арта','SPGs','FV207','FV207','330','0,0769428571428572','0,0382','0,0110028285714286','Британия','UK'\t)");

        // Деветь уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','Арта','SPGs','FV3805','FV3805','340','0,0815142857142856','0,0410571428571429','0,00929262857142856','Британия','UK'\t)");

        // Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','Арта','SPGs','Conqueror Gun Carriage','Conqueror Gun Carriage','350','0,0655428571428571','0,0324857142857143','0,00393257142857143','Британия','UK'\t)");

//-------------------------------------------------------------------------------------------------------------------------------

        // Первый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'1','ЛТ','Light','Renault NC-31','Renault NC-31','280','0,125971428571429','0,0946285714285715','0,0321227142857143','Китай','China'\t)");

        // Второй уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','Vickers Mk. E Type B','Vickers Mk. E Type B','310','0,143485714285714','0,107771428571429','0,0279797142857143','Китай','China'\t)");

        // Третий уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','Type 2597 Chi-Ha','Type 2597 Chi-Ha','330','0,164971428571429','0,1236','0,0455321142857143','Китай','China'\t)");

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ЛТ','Light','M5A1 Stuart','M5A1 Stuart','350','0,163028571428571','0,163028571428571','0,0449958857142857','Китай','China'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ЛТ','Light','Type 64','Type 64','390','0,152771428571429','0,152771428571429','0,0377345428571429','Китай','China'\t)");
        // The Chinese rows use nation pair 'Китай' and 'China'; '59-16' is a name made of digits
        // and a hyphen, stored as text.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','ЛТ','Light','59-16','59-16','380','0,173857142857143','0,173857142857143','0,0429427142857143','Китай','China'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ЛТ','Light','Type 62','Type 62','390','0,164171428571429','0,164171428571429','0,0410428571428571','Китай','China'\t)");
        // 'WZ-131' and 'WZ-132' differ by one digit, so a prefix search on 'WZ-13' returns both.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ЛТ','Light','WZ-131','WZ-131','390','0,164457142857143','0,164457142857143','0,0361805714285714','Китай','China'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ЛТ','Light','WZ-132','WZ-132','400','0,167028571428571','0,167028571428571','0,0349089714285714','Китай','China'\t)");

        //-------------------------------------------------------------------------------------------------------------------------------

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','СТ','Medium','Type T-34','Type T-34','350','0,144228571428571','0,108314285714286','0,0383648','Китай','China'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','СТ','Medium','Type 58','Type 58','370','0,139657142857143','0,104885714285714','0,0349142857142857','Китай','China'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','СТ','Medium','T-34-1','T-34-1','370','0,179514285714286','0,134285714285714','0,0394931428571429','Китай','China'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','СТ','Medium','Type 59','Type 59','380','0,156742857142857','0,117428571428571','0,0344834285714286','Китай','China'\t)");
        // 'T-34-3' and 'T-34-2' are separate level 8 rows; a search on 'T-34' also returns the
        // USSR 'T-34' and 'T-34-85' rows.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','СТ','Medium','T-34-3','T-34-3','380','0,149342857142857','0,111742857142857','0,0283751428571428','Китай','China'\t)");
        // Level 8 Chinese mediums end here, with mask_stop '0,170428571428571' stored as text.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','СТ','Medium','T-34-2','T-34-2','380','0,170428571428571','0,127685714285714','0,0340857142857143','Китай','China'\t)");

        // Деветь уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','СТ','Medium','WZ-120','WZ-120','390','0,153914285714286','0,115714285714286','0,0277045714285714','Китай','China'\t)");

        // Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','СТ','Medium','121','121','400','0,149914285714286','0,112857142857143','0,0269845714285714','Китай','China'\t)");

//-------------------------------------------------------------------------------------------------------------------------------

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','ТТ','Heavy','IS-2','IS-2','350','0,078','0,0389999999999999','0,01482','Китай','China'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ТТ','Heavy','112','112','380','0,0661142857142857','0,0330571428571428','0,0125617142857143','Китай','China'\t)");
        // 'WZ-111' and 'WZ-111 model 1-4' share a prefix across levels 8 and 9.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ТТ','Heavy','WZ-111','WZ-111','380','0,0672857142857143','0,0336285714285714','0,0127842857142857','Китай','China'\t)");
        // name '110' stays the text '110' in the TEXT-affinity name columns, so it sorts as text:
        // '110' comes before '112' and '113', and also before '12'.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','ТТ','Heavy','110','110','380','0,0627142857142857','0,0313714285714286','0,0124174285714286','Китай','China'\t)");

        // Деветь уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','ТТ','Heavy','WZ-111 model 1-4','WZ-111 model 1-4','400','0,067','0,0338','0,010251','Китай','China'\t)");

        // Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','ТТ','Heavy','113','113','400','0,065','0,0324857142857143','0,0117','Китай','China'\t)");

//-------------------------------------------------------------------------------------------------------------------------------

        // Первый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'1','ЛТ','Light','Renault Otsu ','Renault Otsu ','280','0,139657142857143','0,104914285714286','0,0356125714285714','Япония','Japan'\t)");

        // Второй уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','Type 97 Te-Ke ','Type 97 Te-Ke ','300','0,168142857142857','0,125971428571429','0,0428764285714286','Япония','Japan'\t)");
        // The Japanese names often end in a space, as 'Type 95 Ha-Go ' does; an exact match must
        // include it.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','ЛТ','Light','Type 95 Ha-Go ','Type 95 Ha-Go ','300','0,153142857142857','0,115142857142857','0,036448','Япония','Japan'\t)");

        // Третий уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','Type 98 Ke-Ni Otsu','Type 98 Ke-Ni Otsu','310','0,196085714285714','0,196085714285714','0,0588257142857143','Япония','Japan'\t)");
        // 'Type 98 Ke-Ni ' ends in a space, and the row before is 'Type 98 Ke-Ni Otsu', so LIKE
        // 'Type 98 Ke-Ni%' returns both.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','ЛТ','Light','Type 98 Ke-Ni ','Type 98 Ke-Ni ','310','0,192771428571429','0,192771428571429','0,0578314285714286','Япония','Japan'\t)");

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','ЛТ','Light','Type 5 Ke-Ho ','Type 5 Ke-Ho ','340','0,192114285714286','0,192114285714286','0,0511024','Япония','Japan'\t)");

        //-------------------------------------------------------------------------------------------------------------------------------

        // Второй уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'2','СТ','Medium','Chi-Ni ','Chi-Ni ','300','0,1596','0,119714285714286','0,0379848','Япония','Japan'\t)");

        // Третий уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'3','СТ','Medium','Type 97 Chi-Ha ','Type 97 Chi-Ha ','330','0,165','0,1236','0,04785','Япония','Japan'\t)");

        // Четвёртый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'4','СТ','Medium','Type 1 Chi-He ','Type 1 Chi-He ','340','0,153714285714286','0,115571428571429','0,0399657142857143','Япония','Japan'\t)");

        // Пятый уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','СТ','Medium','Type 3 Chi-Nu Kai','Type 3 Chi-Nu Kai','350','0,138514285714286','0,103742857142857','0,0360137142857143','Япония','Japan'\t)");
        // 'Type 3 Chi-Nu ' ends in a space, and 'Type 3 Chi-Nu Kai' before it shares the prefix.
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'5','СТ','Medium','Type 3 Chi-Nu ','Type 3 Chi-Nu ','350','0,139771428571429','0,104828571428571','0,0363405714285714','Япония','Japan'\t)");

        // Шестой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'6','СТ','Medium','Type 4 Chi-To ','Type 4 Chi-To ','360','0,125685714285714','0,0944000000000001','0,0310443714285714','Япония','Japan'\t)");

        // Седьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'7','СТ','Medium','Type 5 Chi-Ri ','Type 5 Chi-Ri ','370','0,0994857142857143','0,0746285714285714','0,0245729714285714','Япония','Japan'\t)");

        // Восьмой уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','СТ','Medium','STA-2','STA-2','380','0,136828571428571','0,1026','0,0325652','Япония','Japan'\t)");
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'8','СТ','Medium','STA-1\u00a0 ','STA-1\u00a0 ','390','0,154685714285714','0,116285714285714','0,0368152','Япония','Japan'\t)");

        // Деветь уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'9','СТ','Medium','Type 61','Type 61','400','0,0921142857142858','0,0690857142857143','0,0192518857142857','Япония','Japan'\t)");

        // Десять уровень
        db.execSQL("insert into tank_info (level, class_ru, class_eu, name_ru, name_eu, obzor, mask_stop, mask_run, mask_shot, nation_ru, nation_eu) VALUES (\t'10','СТ','Medium','STB-1','STB-1','410','0,1368','0,1026','0,0285912','Япония','Japan'\t)");

    }

    // Заполняет таблицы tanks и tanks_en встроенным списком танков
    private void create_tanks(SQLiteDatabase db){
        // Both tables are cleared together, so after the loop they hold the same tank_id set. Each
        // table must exist, or execSQL throws and the onCreate run rolls back.
        db.execSQL("DELETE FROM tanks");
        // tanks_en is cleared separately; its rows come from the same array entries as tanks.
        db.execSQL("DELETE FROM tanks_en");

        // tank_id, nation, level, type, name, name_i18n and nation_i18n in Russian, then in English
        String[][] tanks = {
                {"101", "ussr", "1", "lightTank", "ms-1", "МС-1", "СССР", "MS-1", "U.S.S.R."},
                {"102", "ussr", "5", "mediumTank", "t-34", "Т-34", "СССР", "T-34", "U.S.S.R."},
                {"103", "ussr", "5", "heavyTank", "kv-1", "КВ-1", "СССР", "KV-1", "U.S.S.R."},
                {"104", "ussr", "5", "AT-SPG", "su-85", "СУ-85", "СССР", "SU-85", "U.S.S.R."},
                {"105", "germany", "5", "mediumTank", "pz-iv-h", "Pz.Kpfw. IV  Ausf. H", "Германия", "Pz.Kpfw. IV  Ausf. H", "Germany"},
                {"106", "germany", "5", "lightTank", "vk-1602", "VK 16.02 Leopard", "Германия", "VK 16.02 Leopard", "Germany"},
                {"107", "usa", "3", "SPG", "m7-priest", "M7 Priest", "США", "M7 Priest", "U.S.A."},
                {"108", "france", "4", "heavyTank", "b1", "B1", "Франция", "B1", "France"},
                {"109", "japan", "9", "mediumTank", "type-61", "Type 61", "Япония", "Type 61", "Japan"}};
        // The entries map as t[0] tank_id, t[1] nation, t[2] level, t[3] type, t[4] name, t[5] and
        // t[6] the Russian name and nation, t[7] and t[8] the English ones. A row with fewer than
        // nine entries throws ArrayIndexOutOfBoundsException.
        for (String[] t : tanks) {
            // For the first row, tanks receives tank_id '101', nation 'ussr', nation_i18n 'СССР',
            // name 'ms-1', level '1', is_premium 0, name_i18n 'МС-1' and type 'lightTank'. Values
            // are bound as arguments rather than spliced into the SQL, so quotes inside names need
            // no escaping.
            db.execSQL("insert into tanks (tank_id, nation, nation_i18n, name, level, is_premium, name_i18n, type) VALUES (?,?,?,?,?,?,?,?)",
                    new Object[]{t[0], t[1], t[6], t[4], t[2], 0, t[5], t[3]});
            // Same statement for tanks_en, with t[8] and t[7] in place of the Russian fields. The
            // first row gets nation_i18n 'U.S.S.R.' and name_i18n 'MS-1' and keeps the shared
            // tank_id, nation, name, level and type.
            db.execSQL("insert into tanks_en (tank_id, nation, nation_i18n, name, level, is_premium, name_i18n, type) VALUES (?,?,?,?,?,?,?,?)",
                    new Object[]{t[0], t[1], t[8], t[4], t[2], 0, t[7], t[3]});
        }
    }

    // Ожидаемые значения WN8 по танкам
    private void create_wn8_exp_tanks(SQLiteDatabase db){
        // tank_id, level, norm_damage, exp_damage, win, spot, frag, def
        create_exp_rows(db, "tanks_exp", new double[][]{
                {101, 1, 150, 180, 55.0, 1.50, 1.10, 1.20},
                {102, 5, 480, 520, 53.5, 1.30, 0.95, 0.90},
                {103, 5, 560, 600, 53.0, 0.90, 0.95, 1.00},
                {104, 5, 540, 580, 52.5, 1.00, 1.00, 0.80},
                {105, 5, 500, 540, 53.0, 1.20, 0.95, 0.90},
                {106, 5, 370, 400, 52.5, 2.20, 0.80, 0.70},
                {107, 3, 280, 300, 51.5, 0.30, 0.60, 0.20},
                {108, 4, 350, 380, 53.5, 0.80, 0.90, 1.10},
                {109, 9, 1600, 1700, 51.5, 1.30, 0.85, 0.60}});
    }

    // Ожидаемые значения WN8 по танкам в варианте XVM
    private void create_wn8_exp_tanks_xvm(SQLiteDatabase db){
        // Same tank ids and column order as create_wn8_exp_tanks, with different figures. Each row
        // reaches tanks_exp_xvm only if tanks has a row with that tank_id, so a new id must be
        // added to create_tanks before it is listed here.
        create_exp_rows(db, "tanks_exp_xvm", new double[][]{
                {101, 1, 160, 190, 54.5, 1.45, 1.05, 1.15},
                {102, 5, 500, 545, 53.0, 1.25, 0.98, 0.85},
                {103, 5, 580, 630, 52.5, 0.85, 0.98, 0.95},
                {104, 5, 560, 610, 52.0, 0.95, 1.02, 0.75},
                {105, 5, 520, 565, 52.5, 1.15, 0.98, 0.85},
                {106, 5, 380, 420, 52.0, 2.10, 0.82, 0.65},
                {107, 3, 290, 315, 51.0, 0.28, 0.62, 0.18},
                {108, 4, 365, 400, 53.0, 0.75, 0.92, 1.05},
                {109, 9, 1650, 1780, 51.0, 1.25, 0.88, 0.55}});
    }

    // Clears table and inserts one row of expected values per tank; the name is the tanks row's.
    private void create_exp_rows(SQLiteDatabase db, String table, double[][] rows){
        // Clears the target first, so a rerun replaces rows rather than duplicating them. table is
        // concatenated into the SQL; the two loaders pass only the literals tanks_exp and
        // tanks_exp_xvm.
        db.execSQL("DELETE FROM " + table);
        // tank_id and level are stored in the double array and cast to long below. 101.0 becomes
        // 101 and 5.0 becomes 5, so the values must be whole numbers to survive the cast
        // unchanged.
        for (double[] r : rows) {
            // INSERT ... SELECT takes name from the tanks row whose text tank_id equals
            // String.valueOf(101), which is '101'. The first placeholder writes the long 101,
            // which the real tank_id column returns as 101.0, and level is written as the text
            // '1'. If tanks has no matching row, nothing is inserted and no error is raised.
            db.execSQL("insert into " + table + " (tank_id, name, level, norm_damage, exp_damage, win, spot, frag, def)"
                            + " select ?, name, ?, ?, ?, ?, ?, ?, ? from tanks where tank_id = ?",
                    new Object[]{(long) r[0], String.valueOf((long) r[1]), r[2], r[3], r[4], r[5], r[6], r[7], String.valueOf((long) r[0])});
        }
    }

}
