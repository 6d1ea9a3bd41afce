/*
 * Wraps DatabaseOpenHelper: open fetches its writable database and close shuts it, doing nothing
 * if open never ran.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Access to the "visio" database through DatabaseOpenHelper.
 */
public class DatabaseAccess {
    private final DatabaseOpenHelper openHelper;
    private SQLiteDatabase database;

    private DatabaseAccess(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);
    }

    public static DatabaseAccess getInstance(Context context) {
        // Each call returns a new instance; using the application context keeps the helper from
        // holding on to an activity.
        return new DatabaseAccess(context.getApplicationContext());
    }

    public void open() {
        this.database = openHelper.getWritableDatabase();
    }

    public void close() {
        if (database != null) {
            this.database.close();
        }
    }
}
