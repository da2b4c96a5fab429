package com.dalvivan.app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

/**
 * Open helper for the app database; it implements BaseColumns because every table here uses the
 * "_id" integer primary key.
 */
public class DatabaseHelper extends SQLiteOpenHelper implements BaseColumns {

    /**
     * Column names for table_widget.
     */
    public static final String TABLE_WIDGET_PLAYER_ID = "player_id";
    public static final String TABLE_WIDGET_PLAYER_NAME = "player_name";
    public static final String TABLE_WIDGET_WIDGET_ID = "widget_id";
    public static final String TABLE_WIDGET_SERVER = "server";
    
    /**
     * Column names for tank_info; both tank_info blocks in onCreate build their DDL from these, so
     * a rename changes both.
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

    public static final String TABLE_TH_XP = "xp";

    /**
     * Column names shared by tank_stat and tank_stat_last, whose schemas must stay identical.
     * name_ru and name_eu match the tank_info names.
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
     * Added by ALTER to stat_history, tank_stat and tank_stat_last rather than in any CREATE
     * statement.
     */
    public static final String TABLE_TS_WN8_XVM = "wn8xvm";
	
    SQLiteDatabase sdb;
    DatabaseHelper dbHelper;    
    
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
    {
    	super(context, name, factory, version);
    }
    
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA automatic_index = off;");
        }
    }
    
    // Called when no database exists in disk and the helper class needs
    // to create a new one.
	@Override	
	public void onCreate(SQLiteDatabase db)
		  {
		  String sqlQuery = "";
		  Cursor cur = null;
		  boolean w_create = false;
		  // Existence of main_player marks a database as already built. count(name) comes back as
		  // the text "0" when the table is absent.
		  sqlQuery = "SELECT count(name) FROM sqlite_master where name = 'main_player'";
		  cur = db.rawQuery(sqlQuery, null);
		  cur.moveToFirst();
		  if (cur.getString(0).equals("0"))
		  {
			  w_create = true;
		  }
		  
		  // Every w_create block runs only on a fresh database. Any table or column an existing
		  // database may lack must be added further down behind its own existence check.
		  if (w_create)
		  {
			  db.execSQL( "create table main_player "
		  			  +"(_id integer primary key autoincrement, "
					  +"cat_name text not null, "
					  +"player_id text, "
					  +"active boolean"
		  			  +");"
		  		    );

	  		  db.execSQL( "create table stat_list "
	  			  +"(_id integer primary key autoincrement, "
	  			  +"code text not null, "
	  			  +"name text not null, "
	  			  +"order_num integer, "
	  			  +"calc boolean)"
	  		  	+";");
	  		  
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
	
	  if (w_create)
	  {		  
		  // No type is given, so SQLite adds a column with no declared type.
		  db.execSQL("ALTER TABLE stat_history ADD last_battle");
	  }
	  if (w_create)
	  {		  
		  db.execSQL("ALTER TABLE stat_history ADD brone");
	  }
	  
	  if (w_create)
	  {
		  db.execSQL("ALTER TABLE stat_history ADD max_exp text");
		  db.execSQL("ALTER TABLE stat_history ADD wg text");
	  }
	  
	  if (w_create)
	  {
		  db.execSQL( "create table main_info "
				+"(_id integer primary key autoincrement, "
				+"app_version text not null, "
				+"base_version)"
				+";");
	  }
	  
  	// On a fresh database main_info was just created, so this check finds it. After this block
  	// main_player has 5 columns and main_info has 4.
  	if (w_create)
  	{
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
		  
		  db.execSQL("ALTER TABLE main_info ADD server text");
		  db.execSQL("ALTER TABLE main_player ADD server text");
		  
		  // On a fresh database the tables are empty, so these updates touch no rows.
		  db.execSQL( "UPDATE main_info "
			        +"SET server ='RU'");
		  
		  db.execSQL( "UPDATE main_player "
			        +"SET server ='RU'");		  
		  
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
  	
  	  if (w_create)
  	  {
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
  	  
  	  // From here on each step checks whether its table or column already exists, so onCreate can
  	  // run again against an existing database.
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
	  if (cur.getCount() == 4)
	  {
		  db.execSQL("ALTER TABLE main_player ADD server text");
		  
		  db.execSQL( "UPDATE main_player "
			        +"SET server ='RU'");
	  }

	  // main_info starts with _id, app_version and base_version (3); server makes 4.
	  sqlQuery = "PRAGMA table_info(main_info)";
	  cur = db.rawQuery(sqlQuery, null);
	  cur.moveToFirst();
	  if (cur.getCount() == 3)
	  {
		  db.execSQL("ALTER TABLE main_info ADD server text");
		  
		  db.execSQL( "UPDATE main_info "
			        +"SET server ='RU'");		  
	  }
	  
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

	  // This must stay after the server step. A 4-column table then reaches 5 in the same pass and
	  // gets widget without waiting for another upgrade.
	  sqlQuery = "PRAGMA table_info(main_player)";
	  cur = db.rawQuery(sqlQuery, null);
	  cur.moveToFirst();
	  if (cur.getCount() == 5)
	  {
		  db.execSQL("ALTER TABLE main_player ADD widget text");
	  }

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

	    // IF NOT EXISTS makes these safe to repeat. They need tank_stat, tank_stat_last and
	    // tanks_exp to exist already.
	    db.execSQL("CREATE INDEX IF NOT EXISTS index_tank_stat ON tank_stat("+TABLE_TS_PLAYER_ID+")");
	    db.execSQL("CREATE INDEX IF NOT EXISTS index_tank_stat_last ON tank_stat_last("+TABLE_TS_PLAYER_ID+")");
	    db.execSQL("CREATE INDEX IF NOT EXISTS index_tanks_exp ON tanks_exp(tank_id)");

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
	    
	    // ALTER TABLE ADD fails for a column that is already there, so each table is checked
	    // first.
	    if(!isFieldExist(db,"stat_history",TABLE_TS_WN8_XVM))
	    {
	    	db.execSQL("ALTER TABLE stat_history ADD "+TABLE_TS_WN8_XVM+" real");
	    }

	    if(!isFieldExist(db,"tank_stat",TABLE_TS_WN8_XVM))
	    {
	    	db.execSQL("ALTER TABLE tank_stat ADD "+TABLE_TS_WN8_XVM+" real");
	    }	    

	    if(!isFieldExist(db,"tank_stat_last",TABLE_TS_WN8_XVM))
	    {
	    	db.execSQL("ALTER TABLE tank_stat_last ADD "+TABLE_TS_WN8_XVM+" real");
	    }
	    
	    // These run on every pass, fresh or upgrade, after all the schema steps above.
	    create_tanks(db);
	    create_tanks_view(db);
	    create_wn8_exp_tanks(db);
	    create_wn8_exp_tanks_xvm(db);
	    
	    }

		// Called when there is a database version mismatch, meaning that
		// the version of the database on disk needs to be upgraded to
		// the current version.
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {

		// Both version numbers are ignored. The upgrade reruns onCreate, whose existence checks
		// add only what is missing, so any new schema step must be written to be repeatable.
		onCreate(db);  
			  
		}
		
		/**
		 * Reports whether fieldName is a column of tableName. Column metadata is available even
		 * when the query returns no rows, so an empty table still works. A missing table or any
		 * other error gives false.
		 */
		private boolean isFieldExist(SQLiteDatabase db, String tableName, String fieldName) {
		    boolean isExist = false;
		    Cursor res = null;
		    try {
		        res = db.rawQuery("Select * from " + tableName + " limit 1", null);
		        int colIndex = res.getColumnIndex(fieldName);
		        isExist = (colIndex != -1);
		    } catch (Exception e) {
		        isExist = false;
		    } finally {
		        // Errors while closing are swallowed so they cannot override the result.
		        try {
		            if (res != null) {
		                res.close();
		            }
		        } catch (Exception e) {
		        }
		    }
		    return isExist;
		}

}
