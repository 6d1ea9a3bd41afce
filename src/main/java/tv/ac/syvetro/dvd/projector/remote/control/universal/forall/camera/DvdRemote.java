/*
 * Shows the start screen as a grid of three entries, each pairing a label and icon with the
 * activity class it opens. onCreate first touches the local databases, then fills listItem and
 * hands it to WordAdapter. A tap reads the class from the tapped Word, starts that activity and
 * finishes this one. Back must be pressed twice to leave: the first press only shows a toast and
 * sets a flag.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class DvdRemote extends AppCompatActivity {

    Intent intent;
    int restoredText;
    Fragment mFragment;
    SQLiteDatabase db;
    DatabaseReference myRef;
    FirebaseDatabase database;
    String userId;
    int adNumber;
    DbHelper mDbHelper;
    Cursor cursor;
    ArrayList<FireBaseDataBaseInformation> remote;

    ArrayList<Word> listItem = new ArrayList<Word>();

    @Override

    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.dvd_remote);


        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        databaseAccess.close();

        // Runs before the grid is built. It logs the stored tab entry and queries the remote
        // table, closing the database and cursor before returning.
        checkAndSendLastFragmentString();
        /*
         * Creating the adapter
         * with listItem
         * */
        WordAdapter adapter = new WordAdapter(this, listItem, R.layout.grade_dvd);

        /*
         * Find the Gridview with id
         * */

        GridView gridView = findViewById(R.id.gridview);
        /*
         * Adding Elements into ArrayList
         * then set the adapter
         * */

        listItem.add(new Word("Saved Remotes", R.drawable.save, FragmentLoadTempleteActivity.class));


        // Grid positions follow insertion order: 0 is Saved Remotes, 1 is Camera and 2 is How to
        // Use. The click handlers index listItem with the tapped position.
        listItem.add(new Word("Camera", R.drawable.ic_photo_camera_black_24dp, RemoteCameraList.class));


        listItem.add(new Word("How to Use    ", R.drawable.ic_directions_black_24dp, Howtouse.class));


        // The adapter was built around this same listItem list, so the items added above show once
        // the adapter is set. notifyDataSetChanged asks the grid to redraw from that list.
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        /*
         * Setting Click listener
         * with intent
         * */
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /*
             * click code for the item
             * */
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // For example, tapping position 1 builds an intent for RemoteCameraList.
                intent = new Intent(DvdRemote.this,
                        listItem.get(position).retrieveClassName());
                startActivity(intent);
                // Finishing removes this activity from the back stack after the new screen is
                // started.
                finish();
            }

            /*
             * ........end click code
             * */
        });

        // A GridView holds one item click listener, so this registration replaces the identical
        // one above and is the one that runs.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /*
             * click code for the item
             * */
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                intent = new Intent(DvdRemote.this,
                        listItem.get(position).retrieveClassName());
                startActivity(intent);
                finish();
            }

            /*
             * ........end click code
             * */
        });
    }

    /**
     * Logs the value stored in the Activity preferences, in the same file and under the same key
     * that FragmentLoadTempleteActivity writes its selected tab to. It then queries the remote
     * table for _id, frequency and main_frame.
     */
    public void checkAndSendLastFragmentString() {
        SharedPreferences pref = getSharedPreferences("Activity", MODE_PRIVATE);

        Log.v("DvdRemote", "This is the Activity " + pref.getString("", null));


        mDbHelper = new DbHelper(this);
        db = mDbHelper.getReadableDatabase();
        // Which columns from database you want in query.
        String[] projection = {"_id", "frequency", "main_frame",};
        // Passed as the WHERE clause, so SQLite keeps only rows whose _ID is non-zero and
        // non-null.
        String selection = "_ID";
        Cursor cursor = db.query("remote", projection, selection, null, null, null, null);
        // The database is closed before the cursor, and both are released before the method
        // returns.
        db.close();

        cursor.close();
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Once set, this flag is never cleared, so after the first press every later back press in
     * this activity's life exits.
     */
    private boolean isFirstBackPressed = false;

    @Override
    public void onBackPressed() {

        if (isFirstBackPressed) {
            // The task goes to the background on the second back press only.
            moveTaskToBack(true);
            finish(); // finish if BACK is pressed second time in a row
        } else {
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            isFirstBackPressed = true;
        }

    }


}
