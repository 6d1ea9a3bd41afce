/*
 * Shows a grid of device types, each prefixed with the brand string resource, plus a Saved Remote
 * entry. A tap opens the item's activity with two extras: the brand and the device word, which is
 * the last space-separated part of the label. Back sends the task to the background, and any later
 * back press finishes the activity.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class ModelsDevice extends AppCompatActivity {

    Intent intent;
    ArrayList<Word> listItem;
    Boolean checkError = false;
    int restoredText;
    int adNumber = 1;
    int random = 2;



    Boolean haveIR;
    private boolean isFirstBackPressed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SharedPreferences prefs = getSharedPreferences("IrC", MODE_PRIVATE);
        // Reads from the IrC preferences and falls back to false when the key is missing.
        haveIR = prefs.getBoolean("nmmber", false);


        listItem = new ArrayList<>();
        listItem.add(new Word(getString(R.string.brand) + " TV", R.drawable.ic_tv, LocalPowerActivity.class));
        listItem.add(new Word(getString(R.string.brand) + " DVDPlayers", R.drawable.ic_dvd, LocalPowerActivity.class));
        listItem.add(new Word(getString(R.string.brand) + " Projectors", R.drawable.projector, LocalPowerActivity.class));
        listItem.add(new Word(getString(R.string.brand) + " SoundBar", R.drawable.soundbar, LocalPowerActivity.class));
        listItem.add(new Word(getString(R.string.brand) + " BluRayPlayers", R.drawable.blueray, LocalPowerActivity.class));
        listItem.add(new Word(getString(R.string.brand) + " HomeTheater", R.drawable.hometheater, LocalPowerActivity.class));
        listItem.add(new Word(getString(R.string.brand) + " Set-top-box", R.drawable.settopbox, LocalPowerActivity.class));
        listItem.add(new Word(getString(R.string.brand) + " AC", R.drawable.ic_ac, LocalPowerActivity.class));
        listItem.add(new Word(getString(R.string.brand) + " AVReceivers", R.drawable.avreciver, LocalPowerActivity.class));
        // The saved entry goes through the same click path, so it also gets brand and device
        // extras; its device word is "Remote".
        listItem.add(new Word("Saved Remote", R.drawable.save, FragmentLoadTempleteActivity.class));
        WordAdapter adapter = new WordAdapter(this, listItem, R.layout.grade_dvd);
        GridView gridView = findViewById(R.id.gridview);
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                checkError = true;
                Class className = listItem.get(position).retrieveClassName();

                String identify = listItem.get(position).getmText();
                // Only the last token is kept, so a brand string with spaces still yields the
                // right device; for example, a two-word brand plus " Set-top-box" gives
                // "Set-top-box", since the device words contain no spaces.
                String[] split = identify.split(" ");
                String brand = getString(R.string.brand);
                String device = split[split.length - 1];
                Intent intent = new Intent(ModelsDevice.this, className);
                intent.putExtra("STRING_I_NEED", brand);
                intent.putExtra("STRING_I_NEED_FOR_DEVICES", device);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // The first press only moves the task back, because the flag is set after the check; each
        // press after that also finishes the activity, and the flag is never reset.
        moveTaskToBack(true);

        if (isFirstBackPressed) {
            finish();
        }

        isFirstBackPressed = true;
    }
}
