/*
 * Keeps the game's persistent state in a local SQLite database: one saved-game row with its
 * towers, ten rank scores and a single progress value. A shared instance from getDataBase exposes
 * public fields that callers fill or read. open must run first, with a Context, to build the
 * helper and a writable handle. After that, the load methods copy rows into the fields and the
 * save methods write the fields back as updates. Creating the database, or any version change,
 * rebuilds all four tables and seeds them with zero rows, so the later updates find rows to
 * change.
 */
package norlelor.CityDefenseDemoReload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBase {
	/**
	 * Any change to this number makes onUpgrade drop and reseed every table, so saved games, ranks
	 * and progress are reset to zero.
	 */
	public static final int CURRENT_VERSION = 3;
	private static final String DATABASENAME = "CityDefenseReloadedData";
	/**
	 * Created lazily by getDataBase. The constructor is public too, so other instances can exist;
	 * they share the static helper but each has its own db field.
	 */
	private static DataBase instance;
	
	public final String DATA_SAVE = "save";
	public final String DATA_TOWER = "tower";
	public final String DATA_RANK = "rank";
	public final String DATA_PROGRESS = "progress";
	public final String KEY_ID = "id";
	/**
	 * Column names of the save table; they must match the DATABASE_CREATE_SAVE statement.
	 */
	private final String SAVE_TYPE = "gamemode", SAVE_MAP = "map", SAVE_POINTS = "points"; 
	private final String SAVE_LIFE = "life", SAVE_WAVE = "wave", SAVE_NUMTOWER = "numtower"; 
	private final String SAVE_MINSOLDIER = "minsoldier", SAVE_START = "startat", 
	SAVE_CHANCEVALUE_A1 = "chancevaluea1", SAVE_CHANCEVALUE_B1 = "chancevalueb1", 
	SAVE_CHANCEVALUE_C1 = "chancevaluec1", SAVE_CHANCEVALUE_D1 = "chancevalued1", 
	SAVE_CHANCEVALUE_E1 = "chancevaluee1",
	SAVE_CHANCEVALUE_A2 = "chancevaluea2", SAVE_CHANCEVALUE_B2 = "chancevalueb2", 
	SAVE_CHANCEVALUE_C2 = "chancevaluec2", SAVE_CHANCEVALUE_D2 = "chancevalued2", 
	SAVE_CHANCEVALUE_E2 = "chancevaluee2",
	SAVE_CHANCEVALUE_A3 = "chancevaluea3", SAVE_CHANCEVALUE_B3 = "chancevalueb3", 
	SAVE_CHANCEVALUE_C3 = "chancevaluec3", SAVE_CHANCEVALUE_D3 = "chancevalued3", 
	SAVE_CHANCEVALUE_E3 = "chancevaluee3";
	private final String TOWER_X = "positionx", TOWER_Y = "positiony", TOWER_UPGRADE = "upgrade", TOWER_TYPE = "type", TOWER_SAVEDGAME = "save";
	private final String RANK_VALUE = "value";
	private final String PROGRESS_VALUES = "mapscleared";
	public final static int MAX_RANK = 10;
	/**
	 * Indexes into the second dimension of tower_info; for example, tower_info[2][T_UPGRADE] is
	 * the upgrade value of the third tower.
	 */
	public final static int T_X = 0, T_Y = 1, T_TYPE = 2, T_UPGRADE = 3;
	
	/**
	 * Static, so each call to open replaces the helper used by every instance for later reopening.
	 */
	private static SQLiteOpenHelper dataBaseOpenHelper;
	
	// Daten vom laufenden Spiel 
	public int save_id;
	/**
	 * Each field mirrors one column of the single save row; save_numtower also tells saveTowers
	 * how many tower_info entries to write.
	 */
	public int save_map, save_points, save_type, save_life, save_wave, save_numtower, save_minsoldier, save_start; 
	/**
	 * Groups of five follow the column suffixes: indexes 0-4 are a1..e1, 5-9 are a2..e2, and 10-14
	 * are a3..e3. For example, index 7 holds chancevaluec2.
	 */
	public int[] save_chancevalue = new int[15];
	
	// Progress des Spieler
	public int game_progress;
	
	// Pro Tower: X, Y, Towertyp und Upgradestatus
	public int[][] tower_info = new int[15][4];
	
	/**
	 * rank[i] is stored in the rank row whose id is i, for i from 0 to MAX_RANK-1.
	 */
	public int rank[] = new int[MAX_RANK]; 
	private SQLiteDatabase db;
	
	private final String DATABASE_CREATE_SAVE = "CREATE TABLE IF NOT EXISTS save ( id integer primary key autoincrement, map integer not null, points integer not null, gamemode integer not null, life integer not null, startat integer not null, wave integer not null, numtower integer not null, minsoldier integer not null, chancevaluea1 integer, chancevalueb1 integer, chancevaluec1 integer, chancevalued1 integer, chancevaluee1 integer, chancevaluea2 integer, chancevalueb2 integer, chancevaluec2 integer, chancevalued2 integer, chancevaluee2 integer, chancevaluea3 integer, chancevalueb3 integer, chancevaluec3 integer, chancevalued3 integer, chancevaluee3 integer );";
	private final String DATABASE_CREATE_TOWER = "CREATE TABLE IF NOT EXISTS tower ( id integer primary key autoincrement, save integer not null, type integer not null, upgrade integer not null, positionx integer not null, positiony integer not null);";
	/**
	 * No primary key here; rows are told apart only by the id values 0..9 that insertEmptyValues
	 * writes.
	 */
	private final String DATABASE_CREATE_RANK = "CREATE TABLE IF NOT EXISTS rank ( id integer not null, value integer not null);";
	/**
	 * A single-column table that holds the one row seeded at creation.
	 */
	private final String DATABASE_CREATE_PROGRESS = "CREATE TABLE IF NOT EXISTS progress ( mapscleared integer not null);";
	
	/**
	 * Returns the shared instance; open must still be called on it before any load or save.
	 */
	public static DataBase getDataBase(){
		if (instance == null){
			instance = new DataBase();
		}
		return instance;
	}
	
	public DataBase(){
		
	}
	
	/**
	 * getWritableDatabase is what runs onCreate or onUpgrade when they are needed, so the tables
	 * and seed rows exist before db is assigned.
	 */
	public void open(Context context){
		dataBaseOpenHelper = new SQLiteOpenHelper(context, DATABASENAME, null, CURRENT_VERSION) {
			
			
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				// The old and new versions are ignored: every upgrade discards all data and
				// rebuilds from scratch.
				dropTables(db);
				db.execSQL(DATABASE_CREATE_SAVE);
				db.execSQL(DATABASE_CREATE_TOWER);
				db.execSQL(DATABASE_CREATE_RANK);
				db.execSQL(DATABASE_CREATE_PROGRESS);
				insertEmptyValues(db);
			}
			
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL(DATABASE_CREATE_SAVE);
				db.execSQL(DATABASE_CREATE_TOWER);
				db.execSQL(DATABASE_CREATE_RANK);
				db.execSQL(DATABASE_CREATE_PROGRESS);
				insertEmptyValues(db);
			}
		};
		db = dataBaseOpenHelper.getWritableDatabase();
	}
	
	/**
	 * Seeds one all-zero save row, MAX_RANK rank rows with ids 0..9, and one progress row. The
	 * update-only save methods depend on these rows being present.
	 */
	private void insertEmptyValues(SQLiteDatabase db) {
		// Einsetzen der NullDaten beim Aufbau
		
		ContentValues cv = new ContentValues();
		cv.put(SAVE_LIFE, 0);
		cv.put(SAVE_MAP, 0);
		cv.put(SAVE_MINSOLDIER, 0);
		cv.put(SAVE_NUMTOWER, 0);
		cv.put(SAVE_POINTS, 0);
		cv.put(SAVE_TYPE, 0);		
		cv.put(SAVE_START, 0);
		cv.put(SAVE_WAVE, 0);
		cv.put(SAVE_CHANCEVALUE_A1, 0);
		cv.put(SAVE_CHANCEVALUE_B1, 0);
		cv.put(SAVE_CHANCEVALUE_C1, 0);
		cv.put(SAVE_CHANCEVALUE_D1, 0);
		cv.put(SAVE_CHANCEVALUE_E1, 0);
		cv.put(SAVE_CHANCEVALUE_A2, 0);
		cv.put(SAVE_CHANCEVALUE_B2, 0);
		cv.put(SAVE_CHANCEVALUE_C2, 0);
		cv.put(SAVE_CHANCEVALUE_D2, 0);
		cv.put(SAVE_CHANCEVALUE_E2, 0);
		cv.put(SAVE_CHANCEVALUE_A3, 0);
		cv.put(SAVE_CHANCEVALUE_B3, 0);
		cv.put(SAVE_CHANCEVALUE_C3, 0);
		cv.put(SAVE_CHANCEVALUE_D3, 0);
		cv.put(SAVE_CHANCEVALUE_E3, 0);
		// insertOrThrow raises an exception on failure, which aborts onCreate or onUpgrade instead
		// of leaving tables without their seed rows.
		db.insertOrThrow(DATA_SAVE, null, cv);
		
		
		for (int i = 0; i < MAX_RANK; i ++){
			ContentValues cv1 = new ContentValues();
			cv1.put(KEY_ID, i);
			cv1.put(RANK_VALUE, 0);
			db.insertOrThrow(DATA_RANK, null, cv1);			
		}
		ContentValues cv1 = new ContentValues();
		cv1.put(PROGRESS_VALUES, 0);
		db.insertOrThrow(DATA_PROGRESS, null, cv1);
	}

	/**
	 * The helper closes its database, but the db field keeps the closed handle; the save methods
	 * see !isOpen() and reopen through the helper.
	 */
	public void close(){
		if (dataBaseOpenHelper != null){
			dataBaseOpenHelper.close();
		}
	}

	/**
	 * Takes the database as a parameter because onUpgrade calls it before the db field is
	 * assigned.
	 */
	public void dropTables(SQLiteDatabase db){
		dropTable(DATA_SAVE, db);
		dropTable(DATA_TOWER, db);
		dropTable(DATA_RANK, db);
		dropTable(DATA_PROGRESS, db);
	}
	
	private void dropTable(String name, SQLiteDatabase db){
		if (db != null){
			// The name is concatenated into the SQL; only the DATA_ constants are passed here.
			db.execSQL("drop table if exists " + name);
		}
	}
	
	/**
	 * A null argument falls back to the db field. Reads exactly MAX_RANK rows in the order the
	 * query returns them, with no ORDER BY; fewer rows would leave the cursor past the end and
	 * make getInt fail.
	 */
	public void loadRank(SQLiteDatabase mdb){
		if (mdb == null){
			mdb = db;
		}
		if (mdb != null){
			String[] columns = new String[]{RANK_VALUE};
			Cursor c = mdb.query(false, DATA_RANK, columns, null, null, null, null, null, null);
			if (c != null){
				c.moveToFirst();
				for(int i = 0; i < MAX_RANK; i++){
					rank[i] = c.getInt(c.getColumnIndexOrThrow(RANK_VALUE));
					c.moveToNext();
				}
				c.close();
			}
		}
	}

	
	/**
	 * Copies the first row of the save table into the save_ fields, then loads the towers that
	 * belong to that row's id.
	 */
	public void loadSavedGame(SQLiteDatabase mdb){
		if (mdb == null){
			mdb = db;
		}
		if (mdb != null) {
			String[] columns = {KEY_ID, SAVE_START, SAVE_TYPE, SAVE_WAVE, SAVE_POINTS, SAVE_LIFE, SAVE_MAP, SAVE_MINSOLDIER, SAVE_NUMTOWER, 
					SAVE_CHANCEVALUE_A1, SAVE_CHANCEVALUE_B1, SAVE_CHANCEVALUE_C1, SAVE_CHANCEVALUE_D1, 
					SAVE_CHANCEVALUE_E1, SAVE_CHANCEVALUE_A2, SAVE_CHANCEVALUE_B2, SAVE_CHANCEVALUE_C2, 
					SAVE_CHANCEVALUE_D2, SAVE_CHANCEVALUE_E2, SAVE_CHANCEVALUE_A3, SAVE_CHANCEVALUE_B3, 
					SAVE_CHANCEVALUE_C3, SAVE_CHANCEVALUE_D3, SAVE_CHANCEVALUE_E3 };
			Cursor c = mdb.query(true, DATA_SAVE, columns, null, null, null, null, null, null);
			if (c != null){
				// No emptiness check here: the seeded row is expected to exist.
				c.moveToFirst();
				save_id = c.getInt(c.getColumnIndexOrThrow(KEY_ID));
				save_life = c.getInt(c.getColumnIndexOrThrow(SAVE_LIFE));
				save_map = c.getInt(c.getColumnIndexOrThrow(SAVE_MAP));
				save_minsoldier = c.getInt(c.getColumnIndexOrThrow(SAVE_MINSOLDIER));
				save_wave = c.getInt(c.getColumnIndexOrThrow(SAVE_WAVE));
				save_numtower = c.getInt(c.getColumnIndexOrThrow(SAVE_NUMTOWER));
				save_type = c.getInt(c.getColumnIndexOrThrow(SAVE_TYPE));
				save_points = c.getInt(c.getColumnIndexOrThrow(SAVE_POINTS));
				save_chancevalue[0] = c.getInt(c.getColumnIndexOrThrow(SAVE_CHANCEVALUE_A1));
				save_chancevalue[1] = c.getInt(c.getColumnIndexOrThrow(SAVE_CHANCEVALUE_B1));
				save_chancevalue[2] = c.getInt(c.getColumnIndexOrThrow(SAVE_CHANCEVALUE_C1));
				save_chancevalue[3] = c.getInt(c.getColumnIndexOrThrow(SAVE_CHANCEVALUE_D1));
				save_chancevalue[4] = c.getInt(c.getColumnIndexOrThrow(SAVE_CHANCEVALUE_E1));
				save_chancevalue[5] = c.getInt(c.getColumnIndexOrThrow(SAVE_CHANCEVALUE_A2));
				save_chancevalue[6] = c.getInt(c.getColumnIndexOrThrow(SAVE_CHANCEVALUE_B2));
				save_chancevalue[7] = c.getInt(c.getColumnIndexOrThrow(SAVE_CHANCEVALUE_C2));
				save_chancevalue[8] = c.getInt(c.getColumnIndexOrThrow(SAVE_CHANCEVALUE_D2));
				save_chancevalue[9] = c.getInt(c.getColumnIndexOrThrow(SAVE_CHANCEVALUE_E2));
				save_chancevalue[10] = c.getInt(c.getColumnIndexOrThrow(SAVE_CHANCEVALUE_A3));
				save_chancevalue[11] = c.getInt(c.getColumnIndexOrThrow(SAVE_CHANCEVALUE_B3));
				save_chancevalue[12] = c.getInt(c.getColumnIndexOrThrow(SAVE_CHANCEVALUE_C3));
				save_chancevalue[13] = c.getInt(c.getColumnIndexOrThrow(SAVE_CHANCEVALUE_D3));
				save_chancevalue[14] = c.getInt(c.getColumnIndexOrThrow(SAVE_CHANCEVALUE_E3));
				save_start = c.getInt(c.getColumnIndexOrThrow(SAVE_START));
				// loadSavedTower queries through the db field, not mdb, so db must already be open
				// even when a handle is passed in.
				loadSavedTower(save_id);
				c.close();

			}
		}
	}
	
	/**
	 * Fills tower_info from index 0 in cursor order. Entries beyond the rows read keep their old
	 * values, and more than 15 rows would overflow the array.
	 */
	private void loadSavedTower(int id){
		String[] columns = {TOWER_TYPE, TOWER_UPGRADE, TOWER_X, TOWER_Y};
		// The id is quoted, but the save column's integer affinity converts '5' to 5 for the
		// comparison, so the rows still match.
		String selection = TOWER_SAVEDGAME + " = '" + id + "'";
		Cursor c = db.query(false, DATA_TOWER, columns, selection, null, null, null, null, null);
		if (c!= null){
			c.moveToFirst();
			int counter = 0;
			while (!c.isAfterLast()){
				tower_info[counter][T_TYPE] = c.getInt(c.getColumnIndexOrThrow(TOWER_TYPE));
				tower_info[counter][T_UPGRADE] = c.getInt(c.getColumnIndexOrThrow(TOWER_UPGRADE));
				tower_info[counter][T_X] = c.getInt(c.getColumnIndexOrThrow(TOWER_X));
				tower_info[counter][T_Y] = c.getInt(c.getColumnIndexOrThrow(TOWER_Y));
				counter ++;
				c.moveToNext();
			}
			c.close();
		}
	}
	
	
	public void loadProgress(SQLiteDatabase mdb){
		if (mdb == null){
			mdb = db;
		}
		if (mdb != null) {
			String[] columns = {PROGRESS_VALUES};
			Cursor c = mdb.query(true, DATA_PROGRESS, columns, null, null, null, null, null, null);
			if (c != null){
				// When the table is empty, game_progress keeps its current value.
				if (c.getCount() > 0){
					c.moveToFirst();
					game_progress = c.getInt(c.getColumnIndexOrThrow(PROGRESS_VALUES));
				}
				c.close();
			}
		}
	}
	
	/**
	 * Updates only; a rank row with a missing id is silently skipped rather than inserted. The
	 * handle is checked each pass and reopened if close was called.
	 */
	public void saveRank(){
		if (db != null) {
			for (int i = 0; i < MAX_RANK; i++){
				ContentValues cv = new ContentValues();
				cv.put(KEY_ID, i);
				cv.put(RANK_VALUE, rank[i]);
				if (!db.isOpen() || db.isReadOnly()){
					db = dataBaseOpenHelper.getWritableDatabase(); 
				}
				db.update(DATA_RANK, cv, KEY_ID + "= '" + i + "'", null);
			}
		}
		
	}
	
	
	/**
	 * Overwrites the first save row found, then replaces that row's towers.
	 */
	public void saveGame(){
		if (db != null){
			if (!db.isOpen() || db.isReadOnly()){
				db = dataBaseOpenHelper.getWritableDatabase(); 
			}
			Cursor c = db.query(true, DATA_SAVE, new String[]{KEY_ID}, null, null, null, null, null, null);
			// If the save table were empty, moveToFirst would fail and getInt would throw; the
			// seeding keeps a row there.
			c.moveToFirst();
			save_id = c.getInt(c.getColumnIndexOrThrow(KEY_ID));
			ContentValues cv = new ContentValues();
			cv.put(SAVE_CHANCEVALUE_A1, save_chancevalue[0]);
			cv.put(SAVE_CHANCEVALUE_B1, save_chancevalue[1]);
			cv.put(SAVE_CHANCEVALUE_C1, save_chancevalue[2]);
			cv.put(SAVE_CHANCEVALUE_D1, save_chancevalue[3]);
			cv.put(SAVE_CHANCEVALUE_E1, save_chancevalue[4]);
			cv.put(SAVE_CHANCEVALUE_A2, save_chancevalue[5]);
			cv.put(SAVE_CHANCEVALUE_B2, save_chancevalue[6]);
			cv.put(SAVE_CHANCEVALUE_C2, save_chancevalue[7]);
			cv.put(SAVE_CHANCEVALUE_D2, save_chancevalue[8]);
			cv.put(SAVE_CHANCEVALUE_E2, save_chancevalue[9]);
			cv.put(SAVE_CHANCEVALUE_A3, save_chancevalue[10]);
			cv.put(SAVE_CHANCEVALUE_B3, save_chancevalue[11]);
			cv.put(SAVE_CHANCEVALUE_C3, save_chancevalue[12]);
			cv.put(SAVE_CHANCEVALUE_D3, save_chancevalue[13]);
			cv.put(SAVE_CHANCEVALUE_E3, save_chancevalue[14]);
			cv.put(SAVE_LIFE, save_life);
			cv.put(SAVE_MAP, save_map);
			cv.put(SAVE_MINSOLDIER, save_minsoldier);
			cv.put(SAVE_NUMTOWER, save_numtower);
			cv.put(SAVE_POINTS, save_points);
			cv.put(SAVE_TYPE, save_type);
			cv.put(SAVE_WAVE, save_wave);
			cv.put(SAVE_START, save_start);
			db.update(DATA_SAVE, cv, KEY_ID + " = '" + save_id + "'", null);
			saveTowers(save_id);
			c.close();

		}
	}
	
	/**
	 * Deletes the old towers for this save before inserting, so calling saveGame again does not
	 * duplicate them. It writes save_numtower entries, so that value must not exceed the 15 rows
	 * of tower_info.
	 */
	private void saveTowers(int id){
		removeTowers(id);
		for (int i = 0; i < save_numtower; i++){
			ContentValues cv = new ContentValues();
			cv.put(TOWER_SAVEDGAME, id);
			cv.put(TOWER_TYPE, tower_info[i][T_TYPE]);
			cv.put(TOWER_UPGRADE, tower_info[i][T_UPGRADE]);
			cv.put(TOWER_X, tower_info[i][T_X]);
			cv.put(TOWER_Y, tower_info[i][T_Y]);
			if (!db.isOpen() || db.isReadOnly()){
				db = dataBaseOpenHelper.getWritableDatabase(); 
			}
			db.insertOrThrow(DATA_TOWER, null, cv);
		}
		
	}
	
	private void removeTowers(int id){
		String where = TOWER_SAVEDGAME + "= '" + id + "'";
		db.delete(DATA_TOWER, where, null);
	}
	
	
	public void saveProgress(){
		if (db != null) {
			ContentValues cv = new ContentValues();
			cv.put(PROGRESS_VALUES, game_progress);
			if (!db.isOpen() || db.isReadOnly()){
				db = dataBaseOpenHelper.getWritableDatabase(); 
			}
			// A null where clause updates every row; the table holds only the one seeded row.
			db.update(DATA_PROGRESS, cv, null, null);
		}
	}
}
