/*
 * Builds the home screen: it starts a banner ad and a Unity interstitial, then fills a grid of
 * device categories, and each item opens its own list activity when tapped. The first grid label
 * carries the number of rows in the local fragment_menu_name table, which count() reads. model()
 * then reads the same table again and, using the consumer IR service, may open ModelsDevice
 * straight away. The system back button and the on-screen back image both go through AdsDialog.
 * AdsDialog shows a random entry from SplashHomeActivity.adslist in a full-screen dialog, or opens
 * PolicyActivity when that list is empty or a step throws.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.ConsumerIrManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    /**
     * Grid entries, filled in onCreate; the click listener looks them up by grid position, so the
     * order of the add calls is the order on screen.
     */
    ArrayList<Word> listItem = new ArrayList<>();
    Intent intent;

    FirebaseDatabase database;
    DatabaseReference myRef;
    String userId;
    ArrayList<FireBaseDataBaseInformation> remote;
    /**
     * Row count of fragment_menu_name, rewritten by both count() and model(); model() uses it to
     * decide whether to open ModelsDevice.
     */
    int count = 0;
    private boolean isFirstBackPressed = false;

    /**
     * db, mDbHelper and cursor are reassigned by each query method, which opens a fresh helper and
     * readable database and closes both before returning, so nothing stays open between calls.
     */
    SQLiteDatabase db;
    DbHelper mDbHelper;
    Cursor cursor;
    /**
     * Kept in a field so the cancel button's listener can dismiss the dialog that AdsDialog built.
     */
    Dialog dialog1;
    /**
     * Created in onCreate and destroyed in onDestroy.
     */
    private AdView adView;
    Fragment mFragment;
    ImageView back, gift;
    private final String TAG = MainActivity.class.getSimpleName();

    @Override
    protected void onDestroy() {
        // The null check covers an activity whose banner was never created.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Shows the interstitial only when Unity reports the placement ready; otherwise the call does
     * nothing, so each scheduled attempt below is a single try.
     */
    private void DisplayInterstitialAd() {
        if (UnityAds.isReady(ApplicationClass.interstitialAdPlacement)) {
            UnityAds.show(this, ApplicationClass.interstitialAdPlacement);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The Audience Network SDK is initialised before the banner is built; the banner is then
        // added to banner_container and asked to load.
        AudienceNetworkAds.initialize(this);
        adView = new com.facebook.ads.AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Unity is initialised before the load and show calls below.
        UnityAds.initialize(this, ApplicationClass.GameID, ApplicationClass.testMode);

        // Every callback is empty, so ad readiness, completion and errors have no effect on this
        // screen.
        UnityAds.setListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {

            }

            @Override
            public void onUnityAdsStart(String placementId) {

            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

            }
        });

        // If the SDK is already initialised, the placement loads now and a show is tried 100 ms
        // later. Otherwise the load waits 100 ms and the show another 100 ms, about 200 ms after
        // onCreate.
        if (UnityAds.isInitialized()) {
            UnityAds.load(ApplicationClass.interstitialAdPlacement);
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    DisplayInterstitialAd();
                }
            }, 100);

        } else {
            final Handler handler = new Handler();

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(ApplicationClass.interstitialAdPlacement);


                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                        }
                    }, 100);


                }
            }, 100);

        }

        // A further load and an immediate show attempt run whichever branch was taken; the show
        // only happens if the placement is already ready.
        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();


        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);


        // The on-screen back image takes the same path as the system back button.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        // The shared instance is opened and closed at once, with nothing read in between.
        final DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        databaseAccess.close();

        checkAndSendLastFragmentString();
        WordAdapter adapter = new WordAdapter(this, listItem, R.layout.grade);
        GridView gridView = findViewById(R.id.gridview);
        // count() runs before the first item is built because its result goes into the label; for
        // example, three saved rows give "(3) Saved Remotes". Only onCreate builds this label.
        String sCount = count();
        listItem.add(new Word("(" + sCount + ") Saved Remotes", R.drawable.save, FragmentLoadTempleteActivity.class));
        listItem.add(new Word("TV", R.drawable.ic_tv, RemoteTvList.class));
        listItem.add(new Word("AC", R.drawable.ic_ac, RemoteACList.class));
        listItem.add(new Word("Projector", R.drawable.projector, RemoteProjectorsList.class));
        listItem.add(new Word("Set-Top Box", R.drawable.settopbox, RemoteSetTopBoxList.class));
        listItem.add(new Word("DVD Player", R.drawable.ic_dvd, RemoteDVDPlayersList.class));
        listItem.add(new Word("Blu-Ray Player", R.drawable.blueray, RemoteBluRayPlayersList.class));
        listItem.add(new Word("AV Receiver", R.drawable.avreciver, RemoteAVReceiversList.class));
        listItem.add(new Word("Sound Bar", R.drawable.soundbar, RemoteSoundBarList.class));
        listItem.add(new Word("Home Theater", R.drawable.hometheater, RemoteHomeTheaterList.class));
        listItem.add(new Word("Camera", R.drawable.ic_photo_camera_black_24dp, RemoteCameraList.class));
        listItem.add(new Word("HDMI Switch", R.mipmap.hdmi, RemoteHDMISwitchList.class));
        // The items were added after the adapter was built from listItem; notifyDataSetChanged
        // asks the grid to redraw from its data.
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Each Word carries the activity class it opens, so position 0 opens
                // FragmentLoadTempleteActivity and position 1 opens RemoteTvList.
                intent = new Intent(MainActivity.this, listItem.get(position).retrieveClassName());
                startActivity(intent);
            }
        });
        // Runs last, after the grid is set up, so any ModelsDevice launch it makes starts after
        // the home screen is built.
        model();
    }

    /**
     * Logs the value stored in the Activity preferences file, then runs a query on the remote
     * table and closes the database and cursor before returning.
     */
    public void checkAndSendLastFragmentString() {
        SharedPreferences activityNumber = getSharedPreferences("Activity", MODE_PRIVATE);
        String getActivityNumber = activityNumber.getString("", null);
        Log.v(TAG, "This is the Activity " + getActivityNumber);
        mDbHelper = new DbHelper(MainActivity.this);
        db = mDbHelper.getReadableDatabase();
        final Cursor cursor = db.query("remote", new String[]{"_id",
                "frequency",
                "main_frame"}, "_ID", null, null, null, null);
        db.close();
        cursor.close();
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    /**
     * Recounts the saved rows, then uses the IR hardware to decide whether to open ModelsDevice.
     * It opens when there is no emitter, when the emitter check throws, or when an emitter exists
     * but nothing is saved. An emitter with at least one saved row keeps the user on this screen.
     */
    public void model() {
        mDbHelper = new DbHelper(MainActivity.this);
        db = mDbHelper.getReadableDatabase();
        // The selection is the bare _ID column, so SQLite returns only rows whose _ID is neither
        // null nor zero.
        cursor = db.query("fragment_menu_name", new String[]{"_id",
                "remote_fragment",
                "device"}, "_ID", null, null, null, null);
        // The count is taken before the cursor and database are closed below; for example, two
        // saved rows set count to 2, which keeps a device with an emitter on this screen.
        count = cursor.getCount();

        db.close();
        cursor.close();

        // When the service is null, no branch runs and the home screen stays.
        ConsumerIrManager mCIR = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);

        if (mCIR != null) {

            try {
                if (!mCIR.hasIrEmitter()) {
                    // No IR emitter: open the device models screen
                    Intent i = new Intent(this, ModelsDevice.class);
                    startActivity(i);
                } else {
                    // Emitter present: open the device models screen only when no remote is saved
                    if (count == 0) {
                        Intent i = new Intent(this, ModelsDevice.class);
                        startActivity(i);


                    }
                }

            } catch (Exception e) {
                // The emitter check failed: open the device models screen
                Intent i = new Intent(this, ModelsDevice.class);
                startActivity(i);
            }

        }
    }

    /**
     * Runs the same query as model() and returns the row count as text for the grid label, for
     * example 0 rows give "0"; it also overwrites the count field.
     */
    public String count() {

        mDbHelper = new DbHelper(MainActivity.this);
        db = mDbHelper.getReadableDatabase();
        cursor = db.query("fragment_menu_name", new String[]{"_id",
                "remote_fragment",
                "device"}, "_ID", null, null, null, null);
        count = cursor.getCount();

        db.close();
        cursor.close();

        return count + "";
    }

    @Override
    public void onBackPressed() {
        AdsDialog();
    }

    /**
     * Picks one entry of SplashHomeActivity.adslist at random and shows its name, image and links
     * in a full-screen dialog that cannot be cancelled. With an empty list, or if any step throws,
     * PolicyActivity opens instead.
     */
    private void AdsDialog() {
        try {
            if (SplashHomeActivity.adslist.size() > 0) {
                int rindex = SplashHomeActivity.adslist.size();
                int min = 0;
                Random r = new Random();
                // nextInt(size) gives 0 to size-1 because min is 0, so every entry can be chosen;
                // a list of 4 yields 0 to 3. Every listener below uses this same index, so the
                // name, image and both links point to one entry.
                final int random = r.nextInt(rindex - min) + min;

                dialog1 = new Dialog(MainActivity.this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_full_screen_ads);
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Back and outside touches cannot close the dialog; only the cancel button
                // dismisses it.
                dialog1.setCancelable(false);
                final ImageView adImage = dialog1.findViewById(R.id.iv_ad_image);
                final RelativeLayout fl_ad_image = dialog1.findViewById(R.id.fl_ad_image);
                ImageView cornerAd = dialog1.findViewById(R.id.iv_corner_ad);
                final ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
                final TextView tv_app_name = dialog1.findViewById(R.id.tv_app_name);
                LinearLayout sfl_main = dialog1.findViewById(R.id.sfl_main);
                final RelativeLayout rll_ad_image = dialog1.findViewById(R.id.rll_ad_image);
                Button btn_cancel = dialog1.findViewById(R.id.btn_cancel);
                final Button btn_download = dialog1.findViewById(R.id.btn_download);
                RelativeLayout relative = dialog1.findViewById(R.id.relative);


                // The image area stays hidden until Picasso reports success; onError does nothing,
                // so after a failed load it stays hidden.
                fl_ad_image.setVisibility(View.INVISIBLE);
                tv_app_name.setText(SplashHomeActivity.adslist.get(random).getName());


                // The listener removes itself on the first layout pass, so it runs once; below API
                // 16 the older removeGlobalOnLayoutListener name is used.
                rll_ad_image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            rll_ad_image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            rll_ad_image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });


                Picasso.with(this)
                        .load(SplashHomeActivity.adslist.get(random).getImgurl())
                        .into(adImage, new Callback() {

                            @Override
                            public void onSuccess() {

                                System.gc();
                                // On success the image area and app name become visible and the
                                // progress bar is hidden.
                                fl_ad_image.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.INVISIBLE);
                                tv_app_name.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError() {

                            }
                        });

                adImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Opens the entry's play URL with ACTION_VIEW in a new task; the download
                        // button does the same.
                        MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashHomeActivity.adslist.get(random).getPlayurl())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });


                // zoomin and zoomout restart each other from their end callbacks, and the shake
                // restarts itself, so each keeps looping.
                final Animation zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
                final Animation zoomout = AnimationUtils.loadAnimation(this, R.anim.zoomout);
                final Animation buttonanim = AnimationUtils.loadAnimation(this, R.anim.shake);
                btn_download.setAnimation(buttonanim);
                adImage.setAnimation(zoomin);

                buttonanim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        btn_download.startAnimation(buttonanim);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                });

                zoomin.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        adImage.startAnimation(zoomout);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                });

                zoomout.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        adImage.startAnimation(zoomin);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationStart(Animation animation) {

                    }
                });

                btn_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashHomeActivity.adslist.get(random).getPlayurl())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });

                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing the dialog also opens PolicyActivity, so leaving the dialog
                        // always moves on to that screen.
                        dialog1.dismiss();
                        startActivity(new Intent(MainActivity.this, PolicyActivity.class));
                    }
                });

                dialog1.show();
            } else {
                startActivity(new Intent(MainActivity.this, PolicyActivity.class));
            }
        } catch (Exception ex) {
            // Any exception while building the dialog, such as a null adslist, falls back to
            // PolicyActivity.
            startActivity(new Intent(MainActivity.this, PolicyActivity.class));
        }
    }

}
