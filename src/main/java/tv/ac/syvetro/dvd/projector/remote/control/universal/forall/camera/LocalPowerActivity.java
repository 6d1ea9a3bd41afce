/*
 * Queries the local remote table for rows whose brand and device match the names it was started
 * with, then passes the same names on to FragmentMyActivity and finishes. The normal path in
 * loadLocalCodes and the exception path in onCreate both forward the names under the same extra
 * keys. It also builds a LocalPagerAdapter over three lists, clears the local power table on every
 * stop, and returns to MainActivity on back.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;

public class LocalPowerActivity extends AppCompatActivity {
    public DbHelper mDbHelper;
    SQLiteDatabase db;
    ViewPager vpPager;
    LocalPagerAdapter adapterViewPager;
    /**
     * The empty-string defaults hold only until onCreate; Bundle.getString returns null for a
     * missing key, so either name can end up null.
     */
    String device = "";
    int pagerPostion;
    ArrayList<String> fragment = new ArrayList<>();
    ArrayList<String> frequancy = new ArrayList<>();
    ArrayList<String> mainFrame = new ArrayList<>();
    DatabaseReference myRef;
    ImageView back, gift;
    TextView title;
    TabLayout tabLayout;
    String model = "";
    Cursor cursor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.power_activity_fragment);
        // A fresh start takes the names from the intent, while a recreation reads them from saved
        // state under the same keys.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                model = "";
                device = "";
            } else {
                model = extras.getString("STRING_I_NEED");
                device = extras.getString("STRING_I_NEED_FOR_DEVICES");
            }
        } else {
            model = (String) savedInstanceState.getSerializable("STRING_I_NEED");
            device = (String) savedInstanceState.getSerializable("STRING_I_NEED_FOR_DEVICES");
        }
        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);

        title = findViewById(R.id.title);
        title.setText(model + " " + device);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });

        // Any exception from loadLocalCodes ends the same way as success: FragmentMyActivity opens
        // with the same names and this activity finishes.
        try {
            loadLocalCodes();
        } catch (Exception e) {
            Log.e("catch: ", "local power");
            Intent toFragmentActivity = new Intent(LocalPowerActivity.this, FragmentMyActivity.class);
            toFragmentActivity.putExtra("STRING_I_NEED", model);
            toFragmentActivity.putExtra("STRING_I_NEED_FOR_DEVICES", device);
            startActivity(toFragmentActivity);
            finish();
        }

    }

    @SuppressWarnings("WeakerAccess")
    public void setCurrentItem(boolean smoothScroll) {
        // Always advances exactly one page, so from page 3 it moves to page 4.
        vpPager.setCurrentItem(vpPager.getCurrentItem() + 1, smoothScroll);
    }


    public void ActivityNull() {
        SharedPreferences sharedPref = getSharedPreferences("Activity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("", null);
        editor.apply();
    }


    private void loadLocalCodes() {


        mDbHelper = new DbHelper(this);
        db = mDbHelper.getWritableDatabase();
        // LIKE with no % or _ in the argument matches the whole value, ignoring ASCII case in
        // SQLite, so model Sony matches a brand stored as sony; the names are bound as arguments
        // rather than pasted into the SQL.
        String selection = "brand Like ? " + " AND device Like ?";
        String[] selectionArgs = {model, device};
        String[] projection = {
                "_id",
                "fragment",
                "button_fragment",
                "device",
                "brand",
                "frequency",
                "main_frame"
        };

        cursor = db.query(
                "remote",
                projection,
                selection,
                selectionArgs,
                null,
                null,
                null
        );
        cursor.close();
        db.close();

        // These extra keys are the ones FragmentMyActivity reads in onCreate.
        Intent toFragmentActivity = new Intent(LocalPowerActivity.this, FragmentMyActivity.class);
        toFragmentActivity.putExtra("STRING_I_NEED", model);
        toFragmentActivity.putExtra("STRING_I_NEED_FOR_DEVICES", device);
        startActivity(toFragmentActivity);
        finish();

        vpPager = findViewById(R.id.vpPager);
        tabLayout = findViewById(R.id.pager_header);
        pagerPostion = vpPager.getCurrentItem();
        adapterViewPager = new LocalPagerAdapter(getSupportFragmentManager(), fragment, frequancy, mainFrame, model, device);
        // Keeps up to ten pages on each side of the current one alive instead of recreating them
        // while the user swipes.
        vpPager.setOffscreenPageLimit(10);
        vpPager.setAdapter(adapterViewPager);
        tabLayout.setupWithViewPager(vpPager);


    }

    @Override
    public void onStop() {
        super.onStop();
        // Like FragmentMyActivity, every stop opens the database, deletes all rows from the power
        // table and closes it again.
        mDbHelper = new DbHelper(this);
        db = mDbHelper.getWritableDatabase();
        db.execSQL("delete from power");
        db.close();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this activity first; ActivityNull then writes its preference before
        // MainActivity is started.
        Intent main = new Intent(LocalPowerActivity.this, MainActivity.class);
        ActivityNull();
        startActivity(main);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
