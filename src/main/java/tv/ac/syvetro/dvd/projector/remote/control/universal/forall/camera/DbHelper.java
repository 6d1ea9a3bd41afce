/*
 * Creates and opens the local visio SQLite database with three tables, fragment_menu_name, remote
 * and power, whose CREATE statements are built from the column constants below. onCreate runs the
 * three statements when the database does not exist yet, and deleteData removes one
 * fragment_menu_name row by _id.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbHelper extends SQLiteOpenHelper {
    public static final String LOG_tag = "DbHelper";
    private static final String DATABASE_NAME = "visio";
    //change version when performing any changes in tables.
    private static final int DATABASE_VERSION = 1;
    /*
        fragment_menu_name table columns name
         */

    String SQL_CREATE_PETS_TABLE = "CREATE TABLE " + DbContract.PetEntry.TABLE_NAME + " ("
            + DbContract.PetEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + DbContract.PetEntry.COLUMN_FRAGMENT_NAME + " TEXT NOT NULL, "
            + COLUMN_REMOTE_DEVICE + " TEXT NOT NULL);";
    /*
    remote table columns name
     */
    public static final String TABLE_REMOTE = "remote";
    public static final String COLUMN_REMOTE_ID = "_id";
    public static final String COLUMN_REMOTE_FRAGMENT = "fragment";
    public static final String COLUMN_REMOTE_BUTTON_FRAGMENT = "button_fragment";
    public static final String COLUMN_REMOTE_DEVICE = "device";
    public static final String COLUMN_REMOTE_BRAND = "brand";
    /**
     * Like the fragment_menu_name statement, which uses COLUMN_REMOTE_DEVICE, this one uses
     * constants declared further down; as static constants they are already set when this instance
     * field is built. Frequency and main_frame are stored as TEXT.
     */
    String SQL_CREATE_REMOTE_TABLE = "CREATE TABLE " +
            DbHelper.TABLE_REMOTE + " (" + DbHelper.COLUMN_REMOTE_ID +
            " INTEGER PRIMARY KEY AUTOINCREMENT, " + DbHelper.COLUMN_REMOTE_FRAGMENT +
            " TEXT NOT NULL," + DbHelper.COLUMN_REMOTE_BUTTON_FRAGMENT + " TEXT NOT NULL,"
            + DbHelper.COLUMN_REMOTE_DEVICE + " TEXT NOT NULL,"
            + DbHelper.COLUMN_REMOTE_BRAND + " TEXT NOT NULL,"
            + DbHelper.COLUMN_REMOTE_FREQUENCY + " TEXT NOT NULL,"
            + DbHelper.COLUMN_REMOTE_MAIN_FRAME + " TEXT NOT NULL"
            + ");";
    /*
      power table columns name
     */
    public static final String TABLE_POWER = "power";
    public static final String COLUMN_POWER_ID = "_id";
    public static final String COLUMN_POWER_FRAGMENT_NAME = "fragment";
    public static final String COLUMN_POWER_FREQUENCY = "frequency";
    public static final String COLUMN_POWER_MAIN_FRAME = "main_frame";
    /**
     * Every column except _id is NOT NULL, so a power row needs a fragment name, a frequency and a
     * main_frame value.
     */
    String SQL_CREATE_POWER_TABLE = "CREATE TABLE " +
            DbHelper.TABLE_POWER + " (" + DbHelper.COLUMN_POWER_ID +
            " INTEGER PRIMARY KEY AUTOINCREMENT, " + DbHelper.COLUMN_POWER_FRAGMENT_NAME +
            " TEXT NOT NULL," + DbHelper.COLUMN_POWER_FREQUENCY + " TEXT NOT NULL,"
            + DbHelper.COLUMN_POWER_MAIN_FRAME + " TEXT NOT NULL"
            + ");";
    public static final String COLUMN_REMOTE_FREQUENCY = "frequency";
    public static final String COLUMN_REMOTE_MAIN_FRAME = "main_frame";
    public DbHelper(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);


    }

    /**
     * SQLiteOpenHelper calls this only when the database is first created, so edits to these
     * statements do not reach an existing database by themselves.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_PETS_TABLE);
        db.execSQL(SQL_CREATE_REMOTE_TABLE);
        db.execSQL(SQL_CREATE_POWER_TABLE);
    }

    /**
     * Called when DATABASE_VERSION exceeds the stored version; with an empty body, the existing
     * tables are left as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * Deletes from fragment_menu_name where _id equals id, passed as a bound argument, and returns
     * the number of rows removed, which is 0 when no row matches.
     */
    public int deleteData(String id) {
        SQLiteDatabase db = this.getWritableDatabase();


        return db.delete(DbContract.PetEntry.TABLE_NAME, DbContract.PetEntry._ID + " = ?", new String[]{id});
    }
}
