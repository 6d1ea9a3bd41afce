/*
 * Opens the database named visio, version 1, through SQLiteAssetHelper, which supplies it from a
 * file packaged in the app's assets; DbHelper uses the same name.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

class DatabaseOpenHelper extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "visio";
    private static final int DATABASE_VERSION = 1;
    DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
}
