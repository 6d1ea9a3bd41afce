/*
 * Table and column name constants for fragment_menu_name; the private constructor blocks
 * instantiation, and PetEntry inherits _ID from BaseColumns.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.provider.BaseColumns;

public final class DbContract {
    private DbContract() {}

    public static final class PetEntry implements BaseColumns {
        public final static String TABLE_NAME = "fragment_menu_name";
        public final static String COLUMN_FRAGMENT_NAME = "remote_fragment";

    }
}
