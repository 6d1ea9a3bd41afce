/*
 * Shows one page of a paged test flow, where each instance holds a title, frequency, pattern,
 * model and device type and asks the user whether that entry works. newInstance packs these values
 * into the arguments bundle, onCreate reads them back, and onCreateView parses the frequency and
 * wires the working and notworking buttons; the Camera device type also gets a shutter button. A
 * working click looks for the title in the fragment_menu_name table. If the title is new it
 * inserts a row and empties the power table, otherwise it replaces the existing row, and in both
 * cases it opens FragmentLoadTempleteActivity behind a progress dialog that onStart dismisses. A
 * notworking click hands control to the host LocalPowerActivity and, on the last page, opens
 * FragmentMyActivity. The database helpers share the db and cursor fields, so the click handler
 * closes whatever the last helper left in them.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.database.DatabaseReference;

import java.util.Objects;

public class LocalPowerFragment extends Fragment {
    /**
     * Position of this page among the host's pages; the last page is the one where page equals
     * mTotalSize - 1.
     */
    public int page = 0;
    public DbHelper mDbHelper;
    /**
     * Parsed from the frequancy argument in onCreateView, so it stays 0 until then; the shutter
     * listeners read it at click time.
     */
    public int mFreq = 0;
    /**
     * Handed, together with mFreq, to NewOnClickListener when the shutter is tapped.
     */
    public String pattern = "";
    /**
     * Number of pages in the flow, used only to recognise the last page in the notworking
     * handlers.
     */
    int mTotalSize = 0;
    String device = "";
    String model = "";
    /**
     * Set by whichever helper ran last; each helper reassigns cursor and db, and the click
     * handlers close them after the helpers return.
     */
    Cursor cursor;
    SQLiteDatabase db;
    DatabaseReference myRef;
    private String frequancy = "";
    private String title = "";
    /**
     * Created by a working click and dismissed in onStart; it is null until the first such click.
     */
    private ProgressDialog progressDialog;

    /**
     * Stores the values as fragment arguments rather than in fields, so Android can recreate the
     * fragment with the same values; these keys must match the ones read in onCreate.
     */
    public static LocalPowerFragment newInstance(int count, String title, String freq, String pat, String model, String device, int totalSize) {
        LocalPowerFragment fragment = new LocalPowerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("someInt", count);
        bundle.putString("someTitle", title);
        bundle.putString("someFreq", freq);
        bundle.putString("somePat", pat);
        bundle.putString("someModel", model);
        bundle.putString("someDevice", device);
        bundle.putInt("someTotalSize", totalSize);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        assert getArguments() != null;
        // The fragment must come from newInstance, because without arguments getArguments() is
        // null and these reads throw. A missing int key reads as 0 and a missing string key reads
        // as null.
        page = getArguments().getInt("someInt");
        title = getArguments().getString("someTitle");
        frequancy = getArguments().getString("someFreq");
        pattern = getArguments().getString("somePat");
        model = getArguments().getString("someModel");

        // device chooses the button wiring in onCreateView and is stored alongside the title in
        // fragment_menu_name.
        device = getArguments().getString("someDevice");
        mTotalSize = getArguments().getInt("someTotalSize");

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated once, and every handler below captures this view to find its
        // buttons.
        final View inflate = inflater.inflate(R.layout.fragment_power, container, false);
        final FragmentActivity activity = getActivity();
        Log.v("Current Page &  TN", page + ">>>>" + mTotalSize);
        // Integer.parseInt throws NumberFormatException if the frequency argument is null or not a
        // decimal integer; for example, "38000" becomes 38000.
        mFreq = Integer.parseInt(frequancy);
        // Switching on a String throws NullPointerException when device is null. Each of the four
        // named cases wires its own handlers and returns, so the code after the switch runs only
        // for other device types.
        switch (device) {
            case "SoundBar":
                inflate.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recolours the pressed button at once, before the database work starts.
                        inflate.findViewById(R.id.working).setBackgroundColor(Color.parseColor("#FF66729B"));
                        // The duplicate check runs before any write, so its result decides between
                        // adding a new row and replacing the row that has the same title.
                        boolean data = CheckDuplicateData();


                        // Objects.requireNonNull throws if the fragment is no longer attached to
                        // an activity when the click arrives.
                        SharedPreferences.Editor editor = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE).edit();
                        if (!data) {
                            // InsertDataDb must run before DeletePowerDb, because DeletePowerDb
                            // closes the cursor field that InsertDataDb leaves open.
                            InsertDataDb();
                            // Only a newly stored title empties the power table; the replace
                            // branch below leaves that table untouched.
                            DeletePowerDb();
                            editor.putString("", "0");
                            editor.apply();


                            // STRING_I_NEED is "0" on both branches, so the next screen gets the
                            // same extra whether the title was new or replaced.
                            Intent i = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            // Closes the db and cursor fields in whatever state the last helper
                            // left them, before leaving for the next screen.
                            db.close();
                            cursor.close();
                            i.putExtra("STRING_I_NEED", "0");

                            startActivity(i);
                        } else {
                            editor.putString("", "0");
                            editor.apply();
                            // Replaces the existing row, so the table keeps one entry for this
                            // title, now paired with the current device value.
                            InsertDuplicateData();

                            Intent i = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            Toast.makeText(activity, " Already Stored In Device", Toast.LENGTH_LONG).show();
                            db.close();
                            cursor.close();
                            i.putExtra("STRING_I_NEED", "0");
                            startActivity(i);
                        }
                        // The dialog is indeterminate; it stays up until the activity started
                        // above covers it, and onStart dismisses it when the user comes back.
                        progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);


                    }
                });


                // Rejecting an entry calls setCurrentItem(true) on the host; the host must be a
                // LocalPowerActivity, or the cast throws ClassCastException.
                inflate.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((LocalPowerActivity) activity).setCurrentItem(true);
                        Log.v("Current Page &  TN", page + ">>>>" + mTotalSize);

                        // Only on the final page does rejecting also open FragmentMyActivity with
                        // the model and device. For example, with mTotalSize 5, page 4 opens it,
                        // while pages 0 to 3 only call setCurrentItem.
                        if (page == mTotalSize - 1) {
                            Intent i = new Intent(getActivity(), FragmentMyActivity.class);
                            i.putExtra("STRING_I_NEED", model);
                            i.putExtra("STRING_I_NEED_FOR_DEVICES", device);
                            startActivity(i);
                        }
                    }
                });
                return inflate;
            // Set-top-box gets handlers identical to the SoundBar case; the device field, not the
            // case, carries the type into the stored row.
            case "Set-top-box":
                inflate.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inflate.findViewById(R.id.working).setBackgroundColor(Color.parseColor("#FF66729B"));
                        boolean data = CheckDuplicateData();


                        SharedPreferences.Editor editor = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE).edit();
                        if (!data) {
                            InsertDataDb();
                            DeletePowerDb();
                            editor.putString("", "0");
                            editor.apply();


                            Intent i = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            db.close();
                            cursor.close();
                            i.putExtra("STRING_I_NEED", "0");
                            startActivity(i);
                        } else {
                            editor.putString("", "0");
                            editor.apply();
                            InsertDuplicateData();

                            Intent i = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            Toast.makeText(activity, " Already Stored In Device", Toast.LENGTH_LONG).show();
                            db.close();
                            cursor.close();
                            i.putExtra("STRING_I_NEED", "0");
                            startActivity(i);
                        }
                        progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                    }
                });


                inflate.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((LocalPowerActivity) activity).setCurrentItem(true);
                        Log.v("Current Page &  TN", page + ">>>>" + mTotalSize);

                        if (page == mTotalSize - 1) {
                            Intent i = new Intent(getActivity(), FragmentMyActivity.class);
                            i.putExtra("STRING_I_NEED", model);
                            i.putExtra("STRING_I_NEED_FOR_DEVICES", device);
                            startActivity(i);
                        }
                    }
                });
                return inflate;
            // HDMISwitch is wired exactly like the two cases above.
            case "HDMISwitch":
                inflate.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inflate.findViewById(R.id.working).setBackgroundColor(Color.parseColor("#FF66729B"));
                        boolean data = CheckDuplicateData();


                        SharedPreferences.Editor editor = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE).edit();
                        if (!data) {
                            InsertDataDb();
                            DeletePowerDb();
                            editor.putString("", "0");
                            editor.apply();


                            Intent i = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            db.close();
                            cursor.close();
                            i.putExtra("STRING_I_NEED", "0");
                            startActivity(i);
                        } else {
                            editor.putString("", "0");
                            editor.apply();
                            InsertDuplicateData();

                            Intent i = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            Toast.makeText(activity, " Already Stored In Device", Toast.LENGTH_LONG).show();
                            db.close();
                            cursor.close();
                            i.putExtra("STRING_I_NEED", "0");
                            startActivity(i);
                        }
                        progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                    }
                });

                inflate.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((LocalPowerActivity) activity).setCurrentItem(true);
                        Log.v("Current Page &  TN", page + ">>>>" + mTotalSize);

                        if (page == mTotalSize - 1) {
                            Intent i = new Intent(getActivity(), FragmentMyActivity.class);
                            i.putExtra("STRING_I_NEED", model);
                            i.putExtra("STRING_I_NEED_FOR_DEVICES", device);
                            startActivity(i);
                        }
                    }
                });
                return inflate;
            // Camera hides the power view and shows a shutter button with its own instruction
            // text, then wires working and notworking like the other cases.
            case "Camera":
                inflate.findViewById(R.id.power).setVisibility(View.INVISIBLE);
                final ImageView shutter = inflate.findViewById(R.id.shutter);
                final TextView instruction = inflate.findViewById(R.id.chechpower);
                instruction.setText("Tap the Shutter Button to test your Camera");
                shutter.setVisibility(View.VISIBLE);
                shutter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new NewOnClickListener is built on each tap from the current activity,
                        // mFreq and pattern, so every tap uses the values those fields hold at
                        // that moment.
                        NewOnClickListener listener = new NewOnClickListener(getActivity(), mFreq, pattern, inflate);
                        listener.action();


                    }
                });


                inflate.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inflate.findViewById(R.id.working).setBackgroundColor(Color.parseColor("#FF66729B"));
                        // Follows the same check-then-insert-or-replace sequence as the other
                        // device types.
                        boolean data = CheckDuplicateData();


                        SharedPreferences.Editor editor = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE).edit();
                        if (!data) {
                            InsertDataDb();
                            DeletePowerDb();
                            editor.putString("", "0");
                            editor.apply();


                            Intent i = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            db.close();
                            cursor.close();
                            i.putExtra("STRING_I_NEED", "0");

                            startActivity(i);
                        } else {
                            editor.putString("", "0");
                            editor.apply();
                            InsertDuplicateData();

                            Intent i = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            Toast.makeText(activity, " Already Stored In Device", Toast.LENGTH_LONG).show();
                            db.close();
                            cursor.close();
                            i.putExtra("STRING_I_NEED", "0");
                            startActivity(i);
                        }
                        progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);


                    }
                });


                // Rejecting on the Camera page follows the same last-page rule as the other cases.
                inflate.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((LocalPowerActivity) activity).setCurrentItem(true);
                        Log.v("Current Page &  TN", page + ">>>>" + mTotalSize);

                        if (page == mTotalSize - 1) {
                            Intent i = new Intent(getActivity(), FragmentMyActivity.class);
                            i.putExtra("STRING_I_NEED", model);
                            i.putExtra("STRING_I_NEED_FOR_DEVICES", device);
                            startActivity(i);
                        }
                    }
                });
                return inflate;


        }


        // Reached only for device types that match none of the four cases; these handlers behave
        // the same as theirs.
        inflate.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inflate.findViewById(R.id.working).setBackgroundColor(Color.parseColor("#FF66729B"));
                boolean data = CheckDuplicateData();


                SharedPreferences.Editor editor = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE).edit();
                if (!data) {
                    InsertDataDb();
                    DeletePowerDb();
                    editor.putString("", "0");
                    editor.apply();


                    Intent i = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                    db.close();
                    cursor.close();
                    i.putExtra("STRING_I_NEED", "0");
                    startActivity(i);
                } else {
                    editor.putString("", "0");
                    editor.apply();
                    InsertDuplicateData();

                    Intent i = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                    Toast.makeText(activity, " Already Stored In Device", Toast.LENGTH_LONG).show();
                    db.close();
                    cursor.close();
                    i.putExtra("STRING_I_NEED", "0");

                    startActivity(i);
                }
                progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);


            }
        });


        inflate.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LocalPowerActivity) activity).setCurrentItem(true);
                Log.v("Current Page &  TN", page + ">>>>" + mTotalSize);

                if (page == mTotalSize - 1) {
                    Intent i = new Intent(getActivity(), FragmentMyActivity.class);
                    i.putExtra("STRING_I_NEED", model);
                    i.putExtra("STRING_I_NEED_FOR_DEVICES", device);
                    startActivity(i);
                }
            }
        });

        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Opens a new writable database and runs a query on fragment_menu_name whose cursor stays open
     * in the cursor field. It then inserts one row with this page's title and device. It does not
     * check for an existing title, which is why the click handler calls CheckDuplicateData first.
     */
    public void InsertDataDb() {
        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getWritableDatabase();
        cursor = db.query("fragment_menu_name", new String[]{"_id", "remote_fragment", "device"}, "_ID", null,
                null, null, null);
        ContentValues values = new ContentValues();
        values.put("remote_fragment", title);
        values.put("device", device);
        db.insert("fragment_menu_name", null, values);
        db.close();

    }

    /**
     * This returns true if any stored remote_fragment equals this page's title. The comparison is
     * exact and case-sensitive, as is the match used when deleting.
     */
    public boolean CheckDuplicateData() {
        // Points db and cursor at a fresh readable connection; both are closed before the method
        // returns.
        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getReadableDatabase();
        cursor = db.query("fragment_menu_name", new String[]{"_id", "remote_fragment", "device"}, "_ID", null,
                null, null, null);
        boolean check = false;
        // Stop scanning as soon as a stored remote with the same title is found
        while (cursor.moveToNext() && !check) {
            // getColumnIndex looks the column up by name, so the order of the projection does not
            // affect this read.
            String compare = cursor.getString(cursor.getColumnIndex("remote_fragment"));

            if (compare.equals(title)) {
                check = true;

            }
        }
        db.close();
        cursor.close();
        return check;
    }

    /**
     * Writes the preference, then deletes every row of the power table. It closes the cursor field
     * without opening one, so a helper that set cursor must have run first; in the click handler,
     * InsertDataDb does this.
     */
    public void DeletePowerDb() {
        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getWritableDatabase();
        SharedPreferences.Editor editor = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE).edit();
        editor.putString("", "0");
        editor.apply();
        db.execSQL("delete from power");
        cursor.close();
        db.close();
    }

    /**
     * Deletes the rows named exactly as the title, the match CheckDuplicateData found, then writes
     * one fresh row.
     */
    public void InsertDuplicateData() {
        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getWritableDatabase();
        // The title is passed as a bound argument, so quotes or other SQL characters in it are
        // matched literally.
        db.delete("fragment_menu_name", "remote_fragment = ?", new String[]{title});
        // This cursor is never read; it is kept in the cursor field and closed at the end of the
        // method.
        cursor = db.query("fragment_menu_name", new String[]{"_id", "remote_fragment", "device"}, "_ID", null,
                null, null, null);
        ContentValues values = new ContentValues();
        values.put("remote_fragment", title);
        values.put("device", device);
        db.insert("fragment_menu_name", null, values);

        db.close();
        cursor.close();
    }

    /**
     * The null check covers every start that comes before the first working click, when no dialog
     * exists yet.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
