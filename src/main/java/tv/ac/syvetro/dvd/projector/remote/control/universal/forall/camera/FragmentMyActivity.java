/*
 * Shows the power codes for one device and model as swipeable tabs, loaded once from the Firebase
 * Realtime Database. onCreate reads the model and device names from the intent or from saved
 * state. checkFirebaseDatabase then either shows a network error dialog or reads the node under
 * device/model/Power. That read fills three parallel lists with one entry per child and hands them
 * to MyPagerAdapter for the ViewPager and TabLayout. When the node yields no entries, AdsDialog
 * shows a random full-screen promotion or moves on to AddTicketActivity, and every stop clears the
 * local power table.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.IgnoreExtraProperties;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

@IgnoreExtraProperties
public class FragmentMyActivity extends AppCompatActivity {
    /**
     * Opened only inside onStop to empty the power table, and closed again there.
     */
    public DbHelper mDbHelper;
    SQLiteDatabase db;
    ViewPager vpPager;
    MyPagerAdapter adapterViewPager;
    /**
     * These name both the database node to read and the title text; each is null when the activity
     * starts without extras.
     */
    String device, model;
    /**
     * Holds the pager's current item as read at setup time, before the adapter is attached.
     */
    int pagerPostion;
    /**
     * These three lists grow in step, one element per database child, so index i in each belongs
     * to the same code and the same page.
     */
    ArrayList<String> fragment = new ArrayList<>();
    ArrayList<String> frequancy = new ArrayList<>();
    ArrayList<String> mainFrame = new ArrayList<>();
    /**
     * Stays null until a load gets past the network check; onRestart relies on this to decide
     * whether to try again.
     */
    DatabaseReference myRef;
    ImageView back,gift;
    TextView title;
    TabLayout tabLayout;
    /**
     * Kept as a field so the cancel button's listener can dismiss the dialog.
     */
    Dialog dialog1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.power_activity_fragment);
        // A fresh start takes the names from the launching intent, while a recreation reads the
        // copies written by onSaveInstanceState.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras == null) {
                model = null;
            } else {
                model = extras.getString("STRING_I_NEED");
                device = extras.getString("STRING_I_NEED_FOR_DEVICES");
            }
        } else {
            // The values are cast back to String because onSaveInstanceState stored them with
            // putSerializable.
            model = (String) savedInstanceState.getSerializable("STRING_I_NEED");
            device = (String) savedInstanceState.getSerializable("STRING_I_NEED_FOR_DEVICES");
        }
        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);

        title = findViewById(R.id.title);
        // Shows the model first, then the device, for example "Sony TV"; a missing value is
        // printed as the text null by string concatenation.
        title.setText(model + " " + device);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The load starts only after the title and back button are bound; the pager views are
        // looked up later, in the result callback.
        checkFirebaseDatabase();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate, or a recreated activity loses its
        // model and device.
        outState.putSerializable("STRING_I_NEED", model);
        outState.putSerializable("STRING_I_NEED_FOR_DEVICES", device);
    }

    @SuppressWarnings("WeakerAccess")
    public void setCurrentItem(int item, boolean smoothScroll) {
        // The item argument is an offset from the current page, not an index: from page 2,
        // setCurrentItem(1, true) scrolls to page 3.
        vpPager.setCurrentItem(vpPager.getCurrentItem() + item, smoothScroll);
    }


    public void ActivityNull() {
        // Writes into the private Activity preferences file; apply() saves in the background
        // without blocking the UI thread.
        SharedPreferences sharedPref = getSharedPreferences("Activity", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("", null);
        editor.apply();
    }


    private void checkFirebaseDatabase() {
        // FirebaseDatabase.getInstance() needs a default FirebaseApp, so initialization happens
        // before any reference is made.
        FirebaseApp.initializeApp(this);
        // With no connected network no reference is created, so myRef stays null and onRestart
        // retries when the user comes back.
        if (!isNetworkAvailable()) {
            noConnectionDialog();
        } else {

            // With device TV and model Sony, the read goes to the base URL from the firebase
            // string resource followed by /TV/Sony/Power.
            myRef = FirebaseDatabase.getInstance().getReferenceFromUrl(getString(R.string.firebase) + "/" + device + "/" + model + "/Power");

            // Shown while the single read is in flight.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading Data...");
            progressDialog.show();
            // The listener is called once and then removed, so the three lists are filled once.
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // This method is called once with the value at this location.
                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        FireBaseDataBaseInformation brlist;
                        try {
                            // Each child is first mapped with the string-typed class; any
                            // exception sends it to the catch, which maps the same child again.
                            brlist = child.getValue(FireBaseDataBaseInformation.class);
                            fragment.add(brlist.getFragment());
                            frequancy.add(brlist.getFrequency());
                            mainFrame.add(brlist.getMain_frame());
                        } catch (Exception e) {
                            // frequency stored as a number instead of a string
                            FireBaseDataBaseInformationInt brlist1 = child.getValue(FireBaseDataBaseInformationInt.class);
                            fragment.add(brlist1.getFragment());
                            // String.valueOf keeps the list uniform as strings, so a stored 38000
                            // is added as "38000".
                            frequancy.add(String.valueOf(brlist1.getFrequency()));
                            mainFrame.add(brlist1.getMain_frame());
                        }
                    }
                    // Since the three lists grow together, this holds only when the node had no
                    // children that could be read.
                    if (fragment.size() == 0 && frequancy.size() == 0 && mainFrame.size() == 0) {
                        AdsDialog();
                        Log.v("not found>>>>>>>>>", "Data not found");
                    }
                    // The loading dialog is closed before the pager is filled.
                    progressDialog.hide();
                    progressDialog.dismiss();
                    // The views are looked up only once the data has arrived; setCurrentItem needs
                    // vpPager, so it can be used only after this point.
                    vpPager = findViewById(R.id.vpPager);
                    tabLayout = findViewById(R.id.pager_header);
                    pagerPostion = vpPager.getCurrentItem();
                    // The adapter receives the lists themselves along with model and device; this
                    // step runs even when AdsDialog was opened just above.
                    adapterViewPager = new MyPagerAdapter(getSupportFragmentManager(), fragment, frequancy, mainFrame, model, device);
                    vpPager.setAdapter(adapterViewPager);
                    // setupWithViewPager builds its tabs from the pager's adapter, so setAdapter
                    // has to come first.
                    tabLayout.setupWithViewPager(vpPager);
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                    Log.v("tag>>>>>>>>>>", "Failed to read value.", error.toException());
                }
            });
        }
    }

    /**
     * Either shows one random entry from SplashHomeActivity.adslist as a full-screen dialog the
     * user cannot cancel, or opens AddTicketActivity when that list is empty or building the
     * dialog throws.
     */
    private void AdsDialog() {
       try {
           if(SplashHomeActivity.adslist.size()>0) {
               int max = SplashHomeActivity.adslist.size();
               int min = 0;
              // nextInt(max - min) + min yields 0 to max-1; with 5 ads the index is one of 0
              // through 4, and that same index selects the name, the image and the link.
              final int random = new Random().nextInt(max - min) + min;
               dialog1 = new Dialog(this, android.R.style.Theme_Light);
               dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
               dialog1.setContentView(R.layout.activity_full_screen_ads);
               dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
               // Back does not close the dialog; the cancel button is the way out.
               dialog1.setCancelable(false);

               ImageView iv_ad_image = dialog1.findViewById(R.id.iv_ad_image);
               final RelativeLayout fl_ad_image = dialog1.findViewById(R.id.fl_ad_image);
               ImageView iv_corner_ad = dialog1.findViewById(R.id.iv_corner_ad);
               final ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
               final TextView tv_app_name = dialog1.findViewById(R.id.tv_app_name);
               final LinearLayout sfl_main = dialog1.findViewById(R.id.sfl_main);
               final RelativeLayout rll_ad_image = dialog1.findViewById(R.id.rll_ad_image);
               final Button btn_cancel = dialog1.findViewById(R.id.btn_cancel);
               final Button btn_download = dialog1.findViewById(R.id.btn_download);
               final RelativeLayout relativeLayout = dialog1.findViewById(R.id.relative);

               // The image area stays hidden until Picasso reports a successful load, which also
               // hides the progress bar.
               fl_ad_image.setVisibility(View.INVISIBLE);
               tv_app_name.setText(SplashHomeActivity.adslist.get(random).getName());
               rll_ad_image.getViewTreeObserver().addOnGlobalLayoutListener(
                       new ViewTreeObserver.OnGlobalLayoutListener() {
                           @Override
                           public void onGlobalLayout() {

                               // The listener removes itself on the first layout pass;
                               // removeOnGlobalLayoutListener exists only from API 16, so older
                               // versions call the deprecated name.
                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                   rll_ad_image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                               } else {
                                   rll_ad_image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                               }
                           }
                       });
               Picasso.with(this)
                       .load(SplashHomeActivity.adslist.get(random).getImgurl())
                       .into(iv_ad_image, new Callback() {
                           @Override
                           public void onSuccess() {
                               System.gc();
                               fl_ad_image.setVisibility(View.VISIBLE);
                               progressBar.setVisibility(View.INVISIBLE);
                               tv_app_name.setVisibility(View.VISIBLE);
                           }

                           @Override
                           public void onError() {

                           }
                       });
               iv_ad_image.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // FLAG_ACTIVITY_NEW_TASK opens the link in its own task, and the dialog
                       // stays open behind it.
                       startActivity(
                               new Intent(Intent.ACTION_VIEW, Uri.parse(SplashHomeActivity.adslist.get(random).getPlayurl())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));//play link uri
                   }
               });
               final Animation zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
               final Animation zoomout = AnimationUtils.loadAnimation(this, R.anim.zoomout);
               final Animation buttonanim = AnimationUtils.loadAnimation(this, R.anim.shake);
               btn_download.setAnimation(buttonanim);
               buttonanim.setAnimationListener(new Animation.AnimationListener() {
                   @Override
                   public void onAnimationStart(Animation animation) {
                   }

                   @Override
                   public void onAnimationEnd(Animation animation) {
                       // Restarting the shake from onAnimationEnd makes the download button shake
                       // again and again while the dialog is shown.
                       btn_download.startAnimation(buttonanim);

                   }

                   @Override
                   public void onAnimationRepeat(Animation animation) {

                   }
               });

               zoomin.setAnimationListener(new Animation.AnimationListener() {
                   @Override
                   public void onAnimationStart(Animation animation) {

                   }

                   @Override
                   public void onAnimationEnd(Animation animation) {
                       ImageView img = null;
                       img.startAnimation(zoomout);
                   }

                   @Override
                   public void onAnimationRepeat(Animation animation) {
                   }
               });

               zoomout.setAnimationListener(new Animation.AnimationListener() {
                   @Override
                   public void onAnimationStart(Animation animation) {

                   }

                   @Override
                   public void onAnimationEnd(Animation animation) {
                       ImageView img = null;
                       img.startAnimation(zoomin);
                   }

                   @Override
                   public void onAnimationRepeat(Animation animation) {
                   }
               });

               btn_download.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       startActivity(
                               new Intent(Intent.ACTION_VIEW, Uri.parse(SplashHomeActivity.adslist.get(random).getPlayurl())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));//play link
                   }
               });
               btn_cancel.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // Closes the dialog, then moves on to AddTicketActivity, the same
                       // destination as the empty-list and exception paths.
                       dialog1.dismiss();
                       startActivity(new Intent(FragmentMyActivity.this, AddTicketActivity.class));
                   }
               });
               dialog1.show();
           }
           else
           {
               startActivity(new Intent(FragmentMyActivity.this, AddTicketActivity.class));
           }
       }
       catch (Exception i){
           // Any exception while building the dialog, such as a missing view or ad entry, leads to
           // AddTicketActivity as if there were no ads.
           startActivity(new Intent(FragmentMyActivity.this, AddTicketActivity.class));

       }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every stop, including when Wi-Fi settings, an ad link or another activity comes
        // to the front, so the power table is emptied each time; the database is opened and closed
        // within the call.
        mDbHelper = new DbHelper(this);
        db = mDbHelper.getWritableDatabase();
        db.execSQL("delete from power");
        db.close();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; MainActivity is then started after ActivityNull has
        // written its preference.
        super.onBackPressed();
        Intent main = new Intent(FragmentMyActivity.this, MainActivity.class);
        ActivityNull();
        startActivity(main);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Coming back after the network error (from the Wi-Fi settings, say) loads the codes again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Only a load that never got past the network check is retried; once a read has started,
        // running it again would append the same children to the lists a second time.
        if (myRef == null) {
            checkFirebaseDatabase();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and that case counts
        // as offline.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void noConnectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FragmentMyActivity.this);
        builder.setTitle("Network error");
        // The dialog cannot be dismissed without choosing one of its two buttons.
        builder.setCancelable(false);
        builder.setMessage("There seems to be a connection problem. Please check your network connection and try again");
        builder.setPositiveButton("Wifi Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent wifiSettingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                // Going to settings stops this activity, and coming back calls onRestart, which
                // retries the load.
                startActivity(wifiSettingsIntent);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Starts MainActivity without finishing this activity, so this one stays in the
                // back stack.
                Intent settings = new Intent(FragmentMyActivity.this, MainActivity.class);
                startActivity(settings);
            }
        });
        builder.show();
    }

}
