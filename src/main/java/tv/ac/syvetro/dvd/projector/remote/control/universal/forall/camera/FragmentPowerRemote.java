/*
 * Runs one test page in a sequence of remote-code pages: it turns a frequency string and a
 * space-separated pattern string into an int array, and hands both to ClickListener when the user
 * taps the shutter or power image. The "working" and "not working" buttons decide whether to save
 * this code locally before opening FragmentLoadTempleteActivity. A save either downloads every row
 * under device/model/title from Firebase into the SQLite "remote" table with a
 * "fragment_menu_name" entry, or refreshes the menu entry alone when one already exists. All
 * database helpers share the db and cursor fields; each helper reassigns them, and the click
 * handlers close whatever the last helper left there.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * One instance per page; newInstance must be used so that onCreate finds every argument key it
 * reads.
 */
public class FragmentPowerRemote extends Fragment {
    /**
     * Recreated by each database helper before it opens a connection, so it never holds state
     * between calls.
     */
    public DbHelper mDbHelper;
    public int page;
    public String title;
    /**
     * Starts as the arguments' pattern scaled by freqPattern; the Firebase callback in
     * InsertDataDb overwrites it with the array of the last row it stores.
     */
    public int[] mPattern;
    /**
     * Parsed in onCreateView, with 38000 whenever the argument is empty or unparsable.
     */
    public int mFreq;
    /**
     * device picks the layout branch and, with model and title, forms the Firebase path and fills
     * the stored columns; mTrim holds the last formatted pattern string written to "remote".
     */
    String model, device, mTrim;
    /**
     * Shared by every helper method; each one reassigns both fields, so a close call acts on
     * whichever connection and cursor were assigned last.
     */
    SQLiteDatabase db;
    Cursor cursor;
    DatabaseReference myRef;
    /**
     * Page count of the sequence; the page with index mTotalSize - 1 is the last one, where "not
     * working" also saves.
     */
    int mTotalSize;
    /**
     * Raw strings from the arguments; pattern is replaced by a fixed fallback string when
     * splitting it fails.
     */
    private String frequancy, pattern;
    /**
     * Pattern tokens in order, one per array entry built by freqPattern.
     */
    private String[] process;
    /**
     * Set by every confirm path and dismissed in onStart; it stays null until the first confirm.
     */
    private ProgressDialog progressDialog;

    // this method creates an instance of this fragment
    public static FragmentPowerRemote newInstance(int page, String title, String mGetFreq, String mGetPat, String mGetModel,
                                                  String mGetDevice, int mGetTotalsize) {

        // create fragment
        FragmentPowerRemote fragmentFirst = new FragmentPowerRemote();

        // put the page data into the Bundle
        Bundle args = new Bundle();
        // These keys must match the ones onCreate reads; a missing int key reads back as 0 and a
        // missing string as null.
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        args.putString("someFreq", mGetFreq);
        args.putString("somePat", mGetPat);
        args.putString("someModel", mGetModel);
        args.putString("someDevice", mGetDevice);
        args.putInt("someTotalSize", mGetTotalsize);

        // The arguments bundle is kept by the framework, so the values survive when the fragment
        // is recreated.
        fragmentFirst.setArguments(args);
        return fragmentFirst;

    }

    // read the arguments passed to newInstance
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // page index
        page = getArguments().getInt("someInt", 0);
        // title of page
        title = getArguments().getString("someTitle");
        assert getArguments() != null;

        // May be null when the key was never set; onCreateView catches the resulting exception and
        // falls back to 38000.
        frequancy = getArguments().getString("someFreq");
        assert getArguments() != null;
        // A null pattern is handled the same way in onCreateView, by switching to the fixed
        // fallback pattern.
        pattern = getArguments().getString("somePat");
        model = getArguments().getString("someModel");
        device = getArguments().getString("someDevice");
        // Read without a default, so an absent value gives 0, and then no page index equals
        // mTotalSize - 1.
        mTotalSize = getArguments().getInt("someTotalSize");


    }

    @SuppressLint("Range")
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // inflate the fragment_power layout
        final View inflate = inflater.inflate(R.layout.fragment_power, container, false);


        // Captured once so the "not working" handlers can cast it to FragmentMyActivity; a
        // different host type would throw ClassCastException on the first tap.
        final FragmentActivity activity = getActivity();


        // Example: "36000" gives 36000, "" gives 38000, and null or "abc" throw and also give
        // 38000.
        try {
            if (frequancy.length() > 0) {
                mFreq = Integer.parseInt(frequancy);
            } else {
                mFreq = 38000;
            }
        } catch (Exception e) {
            mFreq = 38000;
        }
        // Splits on single spaces; a null pattern throws here and both pattern and process are
        // replaced below, so freqPattern always receives a token array.
        try {
            process = pattern.split(" ");
        } catch (Exception e) {
            pattern = "340 170 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 63 21 63 21 63 21 63 21 63 21 63 21 21 21 63 21 63 21 63 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 63 21 63 21 63 21 63 21 63 21 63 21 1560 340 85 22 3812";
            process = pattern.split(" ");
        }
        // Must run after both mFreq and process are set, since it reads both.
        freqPattern();

        // device must be non-null, as a switch on a null String throws NullPointerException; any
        // name other than the four below takes the default branch.
        switch (device) {
            // Hides the power image, shows the shutter image, and wires the same three buttons
            // that every branch wires.
            case "Set-top-box":
                inflate.findViewById(R.id.power).setVisibility(View.GONE);
                final ImageView shutter = inflate.findViewById(R.id.shutter);
                final TextView power_text = inflate.findViewById(R.id.chechpower);
                power_text.setText("Tap the Shutter Button to test your Set-top-box");
                shutter.setVisibility(View.VISIBLE);
                shutter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mFreq and mPattern are read when the tap happens, not when the listener
                        // is created, so a finished download in InsertDataDb changes the array
                        // sent afterwards.
                        ClickListener clickListener = new ClickListener(mFreq, mPattern, inflate, getActivity());
                        clickListener.action();
                    }
                });

                inflate.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Three outcomes: no menu entry, network up and no stored rows downloads
                        // the code; no menu entry, no network and no stored rows only shows the
                        // network dialog; anything else, such as an entry already saved while
                        // offline, refreshes the menu entry without a download.
                        boolean flagRemote = CheckDuplicateData();
                        // Throws NullPointerException if the fragment is no longer attached when
                        // the tap arrives.
                        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE);
                        @SuppressLint("CommitPrefEdits")
                        SharedPreferences.Editor editor1 = sharedPreferences.edit();

                        // Evaluated left to right with short-circuiting, so LocalDuplicateData
                        // runs only when there is no menu entry and the network is up; each call
                        // reassigns the shared db and cursor.
                        if (!flagRemote && isNetworkAvailable() && LocalDuplicateData() == false) {
                            // InsertDataDb runs first so its menu entry and Firebase request exist
                            // before DeletePowerDb empties the "power" table.
                            InsertDataDb();
                            DeletePowerDb();
                            // Writes the same preference entry DeletePowerDb writes; apply stores
                            // it asynchronously.
                            editor1.putString("", "0");
                            editor1.apply();
                            Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            // Closes the handles last assigned to the shared fields, here by
                            // DeletePowerDb.
                            db.close();
                            cursor.close();
                            startActivity(intent);
                            // Shown on top of the activity being started, and dismissed in
                            // onStart when the user comes back.
                            progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                        } else if (isNetworkAvailable() == false && !flagRemote && LocalDuplicateData() == false) {
                            // Nothing is written on this path, so the same tap can be retried once
                            // the network is back.
                            noConnectionDialog();
                        } else {

                            // The refresh path writes the same preference entry, though
                            // DeletePowerDb is not called here and the "power" table is left
                            // unchanged.
                            editor1.putString("", "0");
                            editor1.apply();

                            // Replaces any menu entries with this title by a single fresh one; the
                            // rows already in "remote" are kept.
                            InsertDuplicateData();

                            Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            // This extra is added on the refresh path only; the download path
                            // starts the activity without it.
                            intent.putExtra("STRING_I_NEED", "0");
                            db.close();
                            cursor.close();
                            startActivity(intent);
                            progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                        }
                    }
                });

                // Every "not working" tap calls setCurrentItem(1, true) on the host first; only on
                // the last page does it then run the same save logic as "working".
                inflate.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        ((FragmentMyActivity) activity).setCurrentItem(1, true);


                        // Example: with mTotalSize 5 the pages are 0 to 4, so only page 4 saves;
                        // pages 0 to 3 only make the setCurrentItem call.
                        if (page == mTotalSize - 1) {
                            boolean flagRemote = CheckDuplicateData();
                            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE);
                            @SuppressLint("CommitPrefEdits")
                            SharedPreferences.Editor editor = sharedPreferences.edit();

                            if (!flagRemote && isNetworkAvailable() && LocalDuplicateData() == false) {
                                InsertDataDb();
                                DeletePowerDb();
                                editor.putString("", "0");
                                editor.apply();
                                Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                                db.close();
                                cursor.close();
                                startActivity(intent);
                                progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                            } else if (isNetworkAvailable() == false && !flagRemote && LocalDuplicateData() == false) {
                                noConnectionDialog();
                            } else {

                                editor.putString("", "0");
                                editor.apply();
                                InsertDuplicateData();
                                Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                                intent.putExtra("STRING_I_NEED", "0");
                                db.close();
                                cursor.close();
                                startActivity(intent);
                                progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                            }
                        }
                    }
                });
                break;

            // Same flow as the Set-top-box branch; only the prompt text differs.
            case "SoundBar":
                inflate.findViewById(R.id.power).setVisibility(View.GONE);
                final ImageView shutter1 = inflate.findViewById(R.id.shutter);
                final TextView power_text1 = inflate.findViewById(R.id.chechpower);
                power_text1.setText("Tap the Shutter Button to test your SoundBar");
                shutter1.setVisibility(View.VISIBLE);
                shutter1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickListener clickListener = new ClickListener(mFreq, mPattern, inflate, getActivity());
                        clickListener.action();
                    }
                });

                inflate.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean flagRemote = CheckDuplicateData();
                        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE);
                        @SuppressLint("CommitPrefEdits")
                        SharedPreferences.Editor editor1 = sharedPreferences.edit();

                        if (!flagRemote && isNetworkAvailable() && LocalDuplicateData() == false) {
                            InsertDataDb();
                            DeletePowerDb();
                            editor1.putString("", "0");
                            editor1.apply();
                            Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            db.close();
                            cursor.close();
                            startActivity(intent);
                            progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                        } else if (isNetworkAvailable() == false && !flagRemote && LocalDuplicateData() == false) {
                            noConnectionDialog();
                        } else {

                            editor1.putString("", "0");
                            editor1.apply();

                            InsertDuplicateData();

                            Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            intent.putExtra("STRING_I_NEED", "0");
                            db.close();
                            cursor.close();
                            startActivity(intent);
                            progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                        }
                    }
                });

                inflate.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        ((FragmentMyActivity) activity).setCurrentItem(1, true);


                        if (page == mTotalSize - 1) {
                            boolean flagRemote = CheckDuplicateData();
                            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE);
                            @SuppressLint("CommitPrefEdits")
                            SharedPreferences.Editor editor = sharedPreferences.edit();

                            if (!flagRemote && isNetworkAvailable() && LocalDuplicateData() == false) {
                                InsertDataDb();
                                DeletePowerDb();
                                editor.putString("", "0");
                                editor.apply();
                                Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                                db.close();
                                cursor.close();
                                startActivity(intent);
                                progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                            } else if (isNetworkAvailable() == false && !flagRemote && LocalDuplicateData() == false) {
                                noConnectionDialog();
                            } else {

                                editor.putString("", "0");
                                editor.apply();
                                InsertDuplicateData();
                                Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                                intent.putExtra("STRING_I_NEED", "0");
                                db.close();
                                cursor.close();
                                startActivity(intent);
                                progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                            }
                        }
                    }
                });
                break;

            // Same flow as the Set-top-box branch; only the prompt text differs.
            case "Camera":
                inflate.findViewById(R.id.power).setVisibility(View.GONE);
                final ImageView shutter2 = inflate.findViewById(R.id.shutter);
                final TextView power_text2 = inflate.findViewById(R.id.chechpower);
                power_text2.setText("Tap the Shutter Button to test your Camera");
                shutter2.setVisibility(View.VISIBLE);
                shutter2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickListener clickListener = new ClickListener(mFreq, mPattern, inflate, getActivity());
                        clickListener.action();
                    }
                });

                inflate.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean flagRemote = CheckDuplicateData();
                        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE);
                        @SuppressLint("CommitPrefEdits")
                        SharedPreferences.Editor editor1 = sharedPreferences.edit();

                        if (!flagRemote && isNetworkAvailable() && LocalDuplicateData() == false) {
                            InsertDataDb();
                            DeletePowerDb();
                            editor1.putString("", "0");
                            editor1.apply();
                            Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            db.close();
                            cursor.close();
                            startActivity(intent);
                            progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                        } else if (isNetworkAvailable() == false && !flagRemote && LocalDuplicateData() == false) {
                            noConnectionDialog();
                        } else {

                            editor1.putString("", "0");
                            editor1.apply();

                            InsertDuplicateData();

                            Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            intent.putExtra("STRING_I_NEED", "0");
                            db.close();
                            cursor.close();
                            startActivity(intent);
                            progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                        }
                    }
                });

                inflate.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        ((FragmentMyActivity) activity).setCurrentItem(1, true);


                        if (page == mTotalSize - 1) {
                            boolean flagRemote = CheckDuplicateData();
                            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE);
                            @SuppressLint("CommitPrefEdits")
                            SharedPreferences.Editor editor = sharedPreferences.edit();

                            if (!flagRemote && isNetworkAvailable() && LocalDuplicateData() == false) {
                                InsertDataDb();
                                DeletePowerDb();
                                editor.putString("", "0");
                                editor.apply();
                                Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                                db.close();
                                cursor.close();
                                startActivity(intent);
                                progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                            } else if (isNetworkAvailable() == false && !flagRemote && LocalDuplicateData() == false) {
                                noConnectionDialog();
                            } else {

                                editor.putString("", "0");
                                editor.apply();
                                InsertDuplicateData();
                                Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                                intent.putExtra("STRING_I_NEED", "0");
                                db.close();
                                cursor.close();
                                startActivity(intent);
                                progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                            }
                        }
                    }
                });
                break;

            // Same flow as the Set-top-box branch; only the prompt text differs.
            case "HDMISwitch":
                inflate.findViewById(R.id.power).setVisibility(View.GONE);
                final ImageView shutter3 = inflate.findViewById(R.id.shutter);
                final TextView power_text3 = inflate.findViewById(R.id.chechpower);
                power_text3.setText("Tap the Shutter Button to test your HDMISwitch");
                shutter3.setVisibility(View.VISIBLE);
                shutter3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickListener clickListener = new ClickListener(mFreq, mPattern, inflate, getActivity());
                        clickListener.action();
                    }
                });

                inflate.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean flagRemote = CheckDuplicateData();
                        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE);
                        @SuppressLint("CommitPrefEdits")
                        SharedPreferences.Editor editor1 = sharedPreferences.edit();

                        if (!flagRemote && isNetworkAvailable() && LocalDuplicateData() == false) {
                            InsertDataDb();
                            DeletePowerDb();
                            editor1.putString("", "0");
                            editor1.apply();
                            Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            db.close();
                            cursor.close();
                            startActivity(intent);
                            progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                        } else if (isNetworkAvailable() == false && !flagRemote && LocalDuplicateData() == false) {
                            noConnectionDialog();
                        } else {

                            editor1.putString("", "0");
                            editor1.apply();

                            InsertDuplicateData();

                            Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            intent.putExtra("STRING_I_NEED", "0");
                            db.close();
                            cursor.close();
                            startActivity(intent);
                            progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                        }
                    }
                });

                inflate.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        ((FragmentMyActivity) activity).setCurrentItem(1, true);


                        if (page == mTotalSize - 1) {
                            boolean flagRemote = CheckDuplicateData();
                            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE);
                            @SuppressLint("CommitPrefEdits")
                            SharedPreferences.Editor editor = sharedPreferences.edit();

                            if (!flagRemote && isNetworkAvailable() && LocalDuplicateData() == false) {
                                InsertDataDb();
                                DeletePowerDb();
                                editor.putString("", "0");
                                editor.apply();
                                Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                                db.close();
                                cursor.close();
                                startActivity(intent);
                                progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                            } else if (isNetworkAvailable() == false && !flagRemote && LocalDuplicateData() == false) {
                                noConnectionDialog();
                            } else {

                                editor.putString("", "0");
                                editor.apply();
                                InsertDuplicateData();
                                Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                                intent.putExtra("STRING_I_NEED", "0");
                                db.close();
                                cursor.close();
                                startActivity(intent);
                                progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                            }
                        }
                    }
                });
                break;

            // Used for every other device name; it shows the power image instead of the shutter
            // image and binds the test tap to it.
            default:
                inflate.findViewById(R.id.shutter).setVisibility(View.GONE);
                final ImageView power = inflate.findViewById(R.id.power);
                final TextView power_text4 = inflate.findViewById(R.id.chechpower);
                power_text4.setText("Tap the Shutter Button to test your Remote");
                power.setVisibility(View.VISIBLE);
                power.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickListener clickListener = new ClickListener(mFreq, mPattern, inflate, getActivity());
                        clickListener.action();
                    }
                });

                inflate.findViewById(R.id.working).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean flagRemote = CheckDuplicateData();
                        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE);
                        @SuppressLint("CommitPrefEdits")
                        SharedPreferences.Editor editor1 = sharedPreferences.edit();

                        if (!flagRemote && isNetworkAvailable() && LocalDuplicateData() == false) {
                            InsertDataDb();
                            DeletePowerDb();
                            editor1.putString("", "0");
                            editor1.apply();
                            Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            db.close();
                            cursor.close();
                            startActivity(intent);
                            progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                        } else if (isNetworkAvailable() == false && !flagRemote && LocalDuplicateData() == false) {
                            noConnectionDialog();
                        } else {

                            editor1.putString("", "0");
                            editor1.apply();

                            InsertDuplicateData();

                            Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                            intent.putExtra("STRING_I_NEED", "0");
                            db.close();
                            cursor.close();
                            startActivity(intent);
                            progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                        }
                    }
                });

                inflate.findViewById(R.id.notworking).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        ((FragmentMyActivity) activity).setCurrentItem(1, true);


                        if (page == mTotalSize - 1) {
                            boolean flagRemote = CheckDuplicateData();
                            SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE);
                            @SuppressLint("CommitPrefEdits")
                            SharedPreferences.Editor editor = sharedPreferences.edit();

                            if (!flagRemote && isNetworkAvailable() && LocalDuplicateData() == false) {
                                InsertDataDb();
                                DeletePowerDb();
                                editor.putString("", "0");
                                editor.apply();
                                Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                                db.close();
                                cursor.close();
                                startActivity(intent);
                                progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                            } else if (isNetworkAvailable() == false && !flagRemote && LocalDuplicateData() == false) {
                                noConnectionDialog();
                            } else {

                                editor.putString("", "0");
                                editor.apply();
                                InsertDuplicateData();
                                Intent intent = new Intent(getActivity(), FragmentLoadTempleteActivity.class);
                                intent.putExtra("STRING_I_NEED", "0");
                                db.close();
                                cursor.close();
                                startActivity(intent);
                                progressDialog = ProgressDialog.show(getActivity(), "", "Setting Up Your Remote...", true);
                            }
                        }
                    }
                });
                break;
        }
        // The listeners capture this view, so each ClickListener receives the inflated layout of
        // this page.
        return inflate;
    }


    /**
     * Only calls super; the db and cursor fields are not released here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Writes the menu entry at once and starts a single asynchronous Firebase read whose callback
     * fills the "remote" table, one row per child node.
     */
    @SuppressLint("Range")
    public void InsertDataDb() {

        // A separate local dialog, not the progressDialog field, and it is dismissed at the end of
        // this method.
        ProgressDialog mProgressDialog = new ProgressDialog(getActivity());

        mProgressDialog.setMessage("Setting Up Your Remote...");

        mProgressDialog.show();
        // Opens a writable connection in the shared fields; the callback below opens its own
        // connection later.
        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getWritableDatabase();
        String[] projection4 = {"_id", "remote_fragment", "device"};
        String selection4 = "_ID";
        cursor = db.query("fragment_menu_name", projection4, selection4, null, null, null, null);

        // The menu entry is written before any data arrives; onCancelled deletes it again if the
        // read fails.
        ContentValues values33 = new ContentValues();
        values33.put("remote_fragment", title);
        values33.put("device", device);
        db.insert("fragment_menu_name", null, values33);


        // Example: device "Camera", model "M1" and title "T1" give the resource base followed by
        // "/Camera/M1/T1"; a slash inside any part adds a path level.
        String mUrl = this.getString(R.string.firebase) + "/" + device + "/" + model + "/" + title;
        myRef = FirebaseDatabase.getInstance().getReferenceFromUrl(mUrl);
        // Read from the database once, so the remote rows are inserted once
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Reopened because this method closes the shared connection right after
                // registering the listener, and the callback runs later.
                db = mDbHelper.getWritableDatabase();
                String[] projection3 = {"_id", "button_fragment", "device", "brand", "fragment", "main_frame", "frequency"};
                String selection3 = "_ID";
                cursor = db.query("remote", projection3, selection3, null, null, null, null);
                // One ContentValues is reused for every row; both branches put the same six keys
                // each time, so no value carries over from an earlier row.
                ContentValues values = new ContentValues();
                FireBaseDataBaseInformation fireBaseDataBaseInformation;
                // Each child node under the path yields at most one row in "remote".
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    try {
                        // If mapping to the String model or any step after it throws, the catch
                        // below retries the same child with the int model.
                        fireBaseDataBaseInformation = postSnapshot.getValue(FireBaseDataBaseInformation.class);
                        if (fireBaseDataBaseInformation != null) {
                            // 26 equals 1_000_000 / 38000 in integer division, the same default
                            // frequency used in onCreateView.
                            int m = 26;
                            try {
                                // Example: "40000" gives 25; a missing, non-numeric or zero
                                // frequency throws and the divisor stays 26.
                                m = 1_000_000 / Integer.parseInt(fireBaseDataBaseInformation.getFrequency());
                            } catch (Exception r) {
                                // keep the default divisor
                            }

                            ArrayList<String> pla;
                            try {
                                // A null main frame throws here, and the fixed fallback pattern
                                // below is used instead.
                                pla = new ArrayList<>(Arrays.asList(fireBaseDataBaseInformation.getMain_frame().split(" ")));
                            } catch (Exception e) {
                                pla = new ArrayList<>(Arrays.asList("340 170 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 63 21 63 21 63 21 63 21 63 21 63 21 21 21 63 21 63 21 63 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 21 63 21 63 21 63 21 63 21 63 21 63 21 1560 340 85 22 3812".split(" ")));
                            }
                            mPattern = new int[pla.size()];
                            for (int l = 0; l < pla.size(); l++) {
                                // Example with divisor 26: tokens "340 170" become 8840 and 4420;
                                // a non-numeric token throws out to the outer catch, which retries
                                // with the int model.
                                mPattern[l] = (Integer.parseInt(pla.get(l))) * m;
                            }
                            // Arrays.toString gives "[8840, 4420]", and removing the brackets
                            // leaves "8840, 4420", so the stored frame is comma-and-space
                            // separated.
                            mTrim = Arrays.toString(mPattern);
                            mTrim = mTrim.replace("[", "");
                            mTrim = mTrim.replace("]", "");
                            // Removes the listed punctuation characters; digits, commas, spaces
                            // and minus signs remain.
                            mTrim = mTrim.replaceAll("[|?*<\">+\\[\\]/']", "");
                            Log.v(">>>>>>>>>>>", ">>>>>>>>" + title);
                            values.put("fragment", title);
                            values.put("button_fragment", fireBaseDataBaseInformation.getFragment());
                            values.put("device", device);
                            values.put("brand", model);
                            values.put("main_frame", mTrim);
                            // The frequency is stored as the original string from Firebase, not
                            // the divisor computed from it.
                            values.put("frequency", fireBaseDataBaseInformation.getFrequency());
                            db.insert("remote", null, values);

                        }
                    } catch (Exception ignored) {
                        // fall back to the integer frequency model
                        FireBaseDataBaseInformationInt fireBaseDataBaseInformationInt = postSnapshot.getValue(FireBaseDataBaseInformationInt.class);
                        if (fireBaseDataBaseInformationInt != null) {
                            // Here the frequency is already an int, so it is divided directly with
                            // no default value.
                            int m = 1_000_000 / fireBaseDataBaseInformationInt.getFrequency();
                            ArrayList<String> pla = new ArrayList<>(Arrays.asList(fireBaseDataBaseInformationInt.getMain_frame().split(" ")));
                            mPattern = new int[pla.size()];
                            for (int l = 0; l < pla.size(); l++) {
                                mPattern[l] = (Integer.parseInt(pla.get(l))) * m;
                            }
                            mTrim = Arrays.toString(mPattern);
                            mTrim = mTrim.replace("[", "");
                            mTrim = mTrim.replace("]", "");
                            mTrim = mTrim.replaceAll("[|?*<\">+\\[\\]/']", "");
                            // Converted to its decimal string so this column has the same form as
                            // rows written by the String model branch.
                            String pro = String.valueOf(fireBaseDataBaseInformationInt.getFrequency());
                            values.put("fragment", title);
                            values.put("button_fragment", fireBaseDataBaseInformationInt.getFragment());
                            values.put("device", device);
                            values.put("brand", model);
                            values.put("main_frame", mTrim);
                            values.put("frequency", pro);
                            db.insert("remote", null, values);

                        }

                    }
                }
                // Closes the handles opened in this callback, which the shared fields still hold
                // at this point.
                cursor.close();
                db.close();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Logs the failure with the exception built from the Firebase error.
                Log.v("tag>>>>>>>>>>", "Failed to read value.", error.toException());
                // Without its rows the menu entry goes too, so a later confirm fetches them again.
                db = mDbHelper.getWritableDatabase();
                // Deletes by exact title, matching how CheckDuplicateData compares names.
                db.delete("fragment_menu_name", "remote_fragment = ?", new String[]{title});
                db.close();
            }
        });

        // Runs right after the listener is registered, before any Firebase data arrives, so the
        // dialog is closed before the remote rows are written.
        mProgressDialog.dismiss();
        // Closes the cursor and connection opened at the start of this method; the callback opens
        // its own connection when it runs.
        cursor.close();
        db.close();
    }

    /**
     * Returns true when any row in "fragment_menu_name" has a remote_fragment equal to title; an
     * empty table returns false.
     */
    @SuppressLint("Range")
    public boolean CheckDuplicateData() {
        boolean flagRemote = false;


        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getReadableDatabase();
        String[] projection = {"_id", "remote_fragment", "device"};
        String selection = "_ID";
        cursor = db.query("fragment_menu_name", projection, selection, null, null, null, null);
        // Once a match sets the flag, the next loop test moves the cursor once more and then
        // stops, so later rows are not compared.
        while (cursor.moveToNext() && !flagRemote) {
            String name = cursor.getString(cursor.getColumnIndex("remote_fragment"));

            // Exact, case-sensitive comparison; "Power" and "power" count as different names.
            if (name.equals(title)) {
                flagRemote = true;
            }
        }
        db.close();
        cursor.close();
        return flagRemote;
    }

    /**
     * Returns true when "remote" already holds at least one downloaded row whose fragment column
     * equals title, so a second download is skipped.
     */
    @SuppressLint("Range")
    public boolean LocalDuplicateData() {
        boolean flagRemote = false;

        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getReadableDatabase();
        String[] projection = {"fragment", "_id"};
        String selection = "_ID";
        cursor = db.query("remote", projection, selection, null, null, null, null);
        // Stops at the first match in the same way as CheckDuplicateData.
        while (cursor.moveToNext() && !flagRemote) {
            String name = cursor.getString(cursor.getColumnIndex("fragment"));

            if (name.equals(title)) {
                flagRemote = true;
            }
        }
        db.close();
        cursor.close();
        return flagRemote;
    }

    /**
     * Empties the whole "power" table, as the statement has no WHERE clause, and writes the same
     * preference entry the click handlers write.
     */
    public void DeletePowerDb() {
        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getWritableDatabase();

        SharedPreferences sharedPreferences = Objects.requireNonNull(getActivity()).getSharedPreferences("Activity", Context.MODE_PRIVATE);
        @SuppressLint("CommitPrefEdits") final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("", "0");
        editor.apply();

        db.execSQL("delete from " + "power");
        // Closes the cursor field left by the previous helper call, since this method opens no
        // cursor of its own.
        cursor.close();
        db.close();


    }

/**
 * True only when the system reports an active network that is connected; a missing active network
 * returns false.
 */
public boolean isNetworkAvailable() {


    // requireNonNull throws if the fragment has been detached from its activity.
    ConnectivityManager connectivityManager
            = (ConnectivityManager) Objects.requireNonNull(getActivity()).getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
}


    /**
     * Offers two ways out of a save that cannot download: the Wi-Fi settings screen or
     * MainActivity; nothing is written in either case.
     */
    public void noConnectionDialog(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext())   ;
        dialog.setTitle("Network error");
        dialog.setMessage("There seems to be a connection problem. Please check your network connection and try again"  );
                dialog.setPositiveButton("Wifi Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Opens the system Wi-Fi settings screen; the fragment is left as it is,
                        // so the user can come back and confirm again.
                        Intent wifiSettingsIntent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                        startActivity(wifiSettingsIntent);

                    }
                });
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Starts MainActivity on top of the current stack.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
            }
        });
        dialog.show();

    }



    /**
     * Used when the code is already saved or there is no data to download; it writes only the menu
     * entry, with the device of the current page.
     */
    public void InsertDuplicateData() {

        mDbHelper = new DbHelper(getActivity());
        db = mDbHelper.getWritableDatabase();

        // Only the entries named exactly as the title are deleted; the menu entry is then
        // reinserted, which leaves exactly one entry for this title.
        db.delete("fragment_menu_name", "remote_fragment = ?", new String[]{title});
        String[] projection4 = {"_id", "remote_fragment", "device"};
        String selection4 = "_ID";

        // Opens a cursor on the menu table that is only closed afterwards; the insert below does
        // not depend on it.
        cursor = db.query("fragment_menu_name", projection4, selection4, null, null, null, null);

        ContentValues values33 = new ContentValues();
        values33.put("remote_fragment", title);
        values33.put("device", device);
        db.insert("fragment_menu_name", null, values33);
        db.close();
        cursor.close();
    }


    /**
     * Divides 1_000_000 by mFreq with integer division and multiplies every token by the result.
     * Example: 38000 gives 26, so "340 170" becomes 8840 and 4420.
     */
    public void freqPattern() {
        // mFreq must be non-zero; any value above 1_000_000 gives a divisor of 0, so every entry
        // of the array becomes 0.
        int mod = 1_000_000 / mFreq;
        ArrayList<String> pla = new ArrayList<>(Arrays.asList(process));
        mPattern = new int[pla.size()];
        for (int j = 0; j < pla.size(); j++) {
            // Every token must be an integer; a NumberFormatException here is not caught and
            // propagates out of onCreateView.
            mPattern[j] = (Integer.parseInt(pla.get(j))) * mod;
        }
    }

    /**
     * Runs again when the user returns from FragmentLoadTempleteActivity, which closes the dialog
     * the confirm handler opened.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (progressDialog != null) {
            // The field keeps the dismissed dialog, so later onStart calls dismiss it again, with
            // no further effect.
            progressDialog.dismiss();
        }
    }
}
