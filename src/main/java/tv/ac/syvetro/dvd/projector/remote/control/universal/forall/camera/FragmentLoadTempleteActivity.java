package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class FragmentLoadTempleteActivity extends AppCompatActivity {

    int pagerPostion;
    SharedPreferences.Editor editor;
    TextView title;
    ImageView back, gift;
    MyFragmentPagerLoaderAdapter adapterViewPager;
    ViewPager vpPager;
    TabLayout tabLayout;
    ArrayList<String> device = new ArrayList<>();
    boolean doubleBackToExitPressedOnce = false;
    Intent intent;
    AppRater appRater;
    SQLiteDatabase db;
    public DbHelper mDbHelper;
   private AdView adView;
   ArrayList<String> fragment = new ArrayList<>();
   ArrayList<String> frequancy = new ArrayList<>();
   ArrayList<String> mainFrame = new ArrayList<>();
   String newString="0";
   int saved=0;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.power_activity_fragment);

        appRater = new AppRater(this);

        // A fresh launch reads STRING_I_NEED from the intent and falls back to "0" when there are
        // no extras at all. A recreated activity takes the value onSaveInstanceState stored, so
        // the title and starting tab survive recreation. If extras exist but lack the key,
        // newString becomes null, and moveToNextPosition later falls back to 0.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                newString = "0";
            } else {
                newString = extras.getString("STRING_I_NEED");
            }
        } else {
            newString = (String) savedInstanceState.getSerializable("STRING_I_NEED");
        }

        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);
        title = findViewById(R.id.title);
        // For example, newString "2" gives the title Remote Control (2).
        title.setText("Remote Control (" + newString + ")");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the on-screen back button through the same onBackPressed as the system
                // Back.
                onBackPressed();
            }
        });

        /*
         * Show saved remotes if any, otherwise go back to the main screen
         * */

        if (CheckDuplicateData() > 0) {
            // Builds the pager and registers the tab listener, which writes through editor. editor
            // is assigned just below, before any user tab selection can reach the listener.
            GetFragmentByDatabase();

            SharedPreferences pref = getSharedPreferences("Activity", MODE_PRIVATE);
            editor = pref.edit();
            // Resets the stored tab index to "0" each time saved remotes load. The tab listener
            // overwrites it as the user moves between tabs.
            editor.putString("", "0");
            editor.apply();
            // With a 10000 ms total and a 20000 ms interval, onFinish runs once after ten seconds.
            // The isFinishing check skips the rating prompt if the activity is already closing.
            CountDownTimer timer = new CountDownTimer(10000, 20000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }
                @Override
                public void onFinish() {
                    if (!FragmentLoadTempleteActivity.this.isFinishing()) {
                        appRater.app_launched(FragmentLoadTempleteActivity.this);
                    }
                }
            }.start();

        } else {
            // This activity is not finished here, so it stays beneath MainActivity in the back
            // stack.
            Intent inten = new Intent(FragmentLoadTempleteActivity.this, MainActivity.class);
            startActivity(inten);
        }
    }


    /**
     * Fills fragment, frequancy, mainFrame and device in step, so index i in each list describes
     * the same tab. It then wires the pager and the tab layout to those lists.
     */
    private void GetFragmentByDatabase() {
        String getFragments,getDevice,power_on_frequncy,power_on_mainframe;
        /*
         * Read the saved remotes from the database, newest first
         * */
        mDbHelper = new DbHelper(this);
        db = mDbHelper.getWritableDatabase();
        String[] projection = {
                "_id",
                "remote_fragment",
                "device"
        };
        // The "_ID" selection keeps rows whose _ID is non-zero and non-null, the same filter
        // CheckDuplicateData counts with.
        Cursor cursor = db.query("fragment_menu_name", projection, "_ID", null, null, null, null);
        if (cursor.getCount() > 0) {
            // Reading starts at the last row and walks back, so the lists hold rows in reverse
            // query order. For example, rows A, B, C become tabs C, B, A.
            cursor.moveToLast();
            getFragments = cursor.getString(cursor.getColumnIndex("remote_fragment"));
            // Every row gets the same fixed frequency and frame strings. Only remote_fragment and
            // device come from the table.
            power_on_frequncy="34000";
            power_on_mainframe ="127 63 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 48 16 2714";
            getDevice=cursor.getString(cursor.getColumnIndex("device"));

           fragment.add(getFragments);
           frequancy.add(power_on_frequncy);
           mainFrame.add(power_on_mainframe);
           device.add(getDevice);
            // moveToPrevious returns false once the first row has been read, which ends the loop.
            while (cursor.moveToPrevious()) {
                getFragments = cursor.getString(cursor.getColumnIndex("remote_fragment"));
                power_on_frequncy="34000";
                power_on_mainframe ="127 63 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 16 16 16 16 48 16 16 16 16 16 16 16 16 16 16 16 48 16 2714";
                getDevice=cursor.getString(cursor.getColumnIndex("device"));

                fragment.add(getFragments);
                frequancy.add(power_on_frequncy);
                mainFrame.add(power_on_mainframe);
                device.add(getDevice);

            }
            cursor.close();
        }
        /*
         * Hand all collected data
         * to the pager fragments
         * */
        vpPager = findViewById(R.id.vpPager);
        // Keeps up to ten pages on each side of the current one alive instead of recreating them
        // on each swipe.
        vpPager.setOffscreenPageLimit(10);
        /*
         * create tab layout
         * */
        tabLayout = findViewById(R.id.pager_header);

        pagerPostion = vpPager.getCurrentItem();
        adapterViewPager = new MyFragmentPagerLoaderAdapter(
                getSupportFragmentManager(), fragment, frequancy, mainFrame, "test", device);
        vpPager.setCurrentItem(moveToNextPosition());
        vpPager.setAdapter(adapterViewPager);
        tabLayout.setupWithViewPager(vpPager);
        // Runs after the adapter and tabs are attached, so the position from newString applies to
        // the built pages. For "2" the third tab opens, and a value that fails to parse opens the
        // first.
        vpPager.setCurrentItem(moveToNextPosition());
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int currentPage = tab.getPosition();
                // Stores the index as a string through the editor set in onCreate; for example,
                // tab 3 is saved as "3".
                editor.putString("", currentPage + "");
                editor.apply();
                Log.v("tessssst", ">>>>>>" + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting writes the same index again, so a tap on the tab already shown is
                // also recorded.
                int currentPage = tab.getPosition();
                editor.putString("", currentPage + "");
                editor.apply();
            }
        });

    }

    /**
     * Clears the stored tab entry. It is called when leaving for MainActivity through the
     * Add_new_remote menu item or the up button.
     */
    public void ActivityNull() {
        SharedPreferences pref = getSharedPreferences("Activity", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("", null);
        editor.apply();

    }

    /**
     * Parses newString into the starting tab: "3" gives 3, while null or non-numeric text throws,
     * is caught, and gives 0. The result is also kept in saved.
     */
    public int moveToNextPosition() {
        try {

             saved = Integer.parseInt(newString);

        } catch (Exception e) {
              saved = 0;

        }
        return saved;
    }

    /**
     * Returns the number of rows in fragment_menu_name under the same "_ID" filter
     * GetFragmentByDatabase reads. onCreate treats any count above zero as having saved remotes.
     */
    public int CheckDuplicateData() {
        int allData;
        /*
         * Number of saved remotes in the database
         * */
        mDbHelper = new DbHelper(this);
        db = mDbHelper.getReadableDatabase();
        String[] projection = {
                "_id",
                "remote_fragment",
                "device",
        };
        String selection = "_ID";

        Cursor c = db.query("fragment_menu_name", projection, selection, null, null, null, null);
        allData = c.getCount();
        c.close();
        db.close();
        return allData;

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the savedInstanceState branch in onCreate, which reads the same key back with
        // getSerializable.
        outState.putSerializable("STRING_I_NEED", newString);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chekable_menu, menu);
        return true;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Clears the stored tab entry, then starts MainActivity without finishing this
            // activity.
            case (R.id.Add_new_remote):
                Intent inten = new Intent(FragmentLoadTempleteActivity.this, MainActivity.class);
                ActivityNull();
                startActivity(inten);
                return super.onOptionsItemSelected(item);

            case (R.id.Vibration):
                // Flips the item's checked state here, then saves the new state under checkbox in
                // the Vibration preferences.
                item.setChecked(!item.isChecked());
                SharedPreferences pref = getSharedPreferences("Vibration", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putBoolean("checkbox", item.isChecked());
                editor.apply();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }
    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onPause() {
        super.onPause();

    }



    /**
     * Clears the stored tab entry and starts MainActivity without finishing this activity, then
     * returns true without calling super.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public boolean onSupportNavigateUp() {
        intent = new Intent(FragmentLoadTempleteActivity.this, MainActivity.class);
        ActivityNull();
        startActivity(intent);
        return true;
    }




    /**
     * Back opens MainActivity, finishes this one and leaves the saved tab index in place.
     */
    @Override
    public void onBackPressed() {

        Intent inten = new Intent(FragmentLoadTempleteActivity.this, MainActivity.class);
        startActivity(inten);
        finish();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    }
