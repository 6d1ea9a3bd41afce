/*
 * Lists camera brands in a searchable ListView and opens LocalPowerActivity for the tapped brand
 * with the device category "Camera", running Unity interstitial and banner ads alongside. onCreate
 * starts the ad SDK and its loads, fills a fixed list of brand names, then calls setUpBrandList.
 * That method binds the adapter, wires the search box to the adapter's filter and sends taps to
 * AdsDialog. AdsDialog may first show a grid of app ads from SplashHomeActivity.adslist, whose
 * cancel button then performs the launch. onDestroy detaches the ad listeners and closes any open
 * dialog.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import java.util.ArrayList;

public class RemoteCameraList extends AppCompatActivity {
    /**
     * Shared by the ListView and the search watcher, so typed text filters exactly the rows on
     * screen.
     */
    WordAdapter remoteListAdapter;
    DatabaseReference myRef;
    FirebaseDatabase database;
    Fragment mFragment;
    DbHelper mDbHelper;
    SQLiteDatabase db;
    Cursor cursor;
    Intent intent;
    ImageView back;
    ImageView gift;
    TextView title;
    int restoredText;
    public static int i;
    int adNumber;
    Boolean haveIR;
    String userId;
    /**
     * Null until a row tap builds the app-ad dialog; later taps overwrite it with a new dialog.
     */
    Dialog dialog1;
    Boolean checkError = false;
    /**
     * Built in onCreate and handed to the adapter in setUpBrandList, so it has to be filled first.
     */
    ArrayList<Word> remote;

    /**
     * Does nothing unless the placement is ready, so of the several calls in onCreate, only those
     * that find an ad loaded show anything.
     */
    private void DisplayInterstitialAd() {
        if (UnityAds.isReady(ApplicationClass.interstitialAdPlacement)) {
            UnityAds.show(RemoteCameraList.this, ApplicationClass.interstitialAdPlacement);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_view);

        // Because the listener's callbacks are empty, readiness is found only through the isReady
        // checks in DisplayInterstitialAd.
        UnityAds.initialize(RemoteCameraList.this, ApplicationClass.GameID, ApplicationClass.testMode);
        UnityAds.setListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {

            }

            @Override
            public void onUnityAdsStart(String s) {

            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

            }
        });
        // If already initialized: load now and try the interstitial after 100 ms. If not: load
        // after 100 ms, then try the interstitial and load the banner 100 ms after that, 200 ms in
        // all.
        if (UnityAds.isInitialized()) {
            UnityAds.load(ApplicationClass.interstitialAdPlacement);
            UnityBanners.loadBanner(RemoteCameraList.this, ApplicationClass.bannerAdPlacement);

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
                            UnityBanners.loadBanner(RemoteCameraList.this, ApplicationClass.bannerAdPlacement);

                        }
                    }, 100);
                }
            }, 100);

        }
        // The banner view is removed before it is added, so a repeated load callback with the same
        // view does not add it to bannerAdLayout twice.
        UnityBanners.setBannerListener(new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String s, View view) {
                ((ViewGroup) findViewById(R.id.bannerAdLayout)).removeView(view);
                ((ViewGroup) findViewById(R.id.bannerAdLayout)).addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String s) {

            }

            @Override
            public void onUnityBannerShow(String s) {

            }

            @Override
            public void onUnityBannerClick(String s) {

            }

            @Override
            public void onUnityBannerHide(String s) {

            }

            @Override
            public void onUnityBannerError(String s) {

            }
        });
        // Runs after either branch, so banner and interstitial loads are also requested now and
        // one display attempt happens immediately.
        UnityBanners.loadBanner(RemoteCameraList.this, ApplicationClass.bannerAdPlacement);
        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();

        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);
        title = findViewById(R.id.title);
        title.setText("Remote For Camera");

        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Defaults to false when the "IrC" file has no "nmmber" entry.
        SharedPreferences restore1 = getSharedPreferences("IrC", Context.MODE_PRIVATE);
        haveIR = restore1.getBoolean("nmmber", false);

        remote = new ArrayList<Word>();
        remote.add(new Word("Aigo"));
        remote.add(new Word("BenQ"));
        remote.add(new Word("Canon"));
        remote.add(new Word("Haier"));
        remote.add(new Word("Kodak"));
        remote.add(new Word("Minolta"));
        remote.add(new Word("Nikon"));
        remote.add(new Word("Olympus"));
        remote.add(new Word("Panasonic"));
        remote.add(new Word("Pentax"));
        remote.add(new Word("Samsung"));
        remote.add(new Word("Sony"));

        // Called last because the adapter it creates reads remote.
        setUpBrandList();

    }


    private void setUpBrandList() {
        remoteListAdapter = new WordAdapter(RemoteCameraList.this, remote, R.layout.remote_list_item);
        ListView listView = findViewById(R.id.list_product);
        EditText editText = findViewById(R.id.etSearch);
        listView.setAdapter(remoteListAdapter);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The whole current text is passed on each change, not only the inserted
                // characters.
                remoteListAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passing the row view lets AdsDialog read the brand name exactly as the row shows
                // it, whatever filter is in effect.
                AdsDialog(view);

            }
        });


    }


    /**
     * Decides whether the app-ad grid comes before the launch. A non-empty adslist gives a
     * non-cancelable dialog whose cancel button launches. An empty list launches at once. An
     * exception while building, including a null adslist, lands in the catch block, which also
     * launches. The extras are the row's txt_pdt_name text as "STRING_I_NEED" and "Camera" as
     * "STRING_I_NEED_FOR_DEVICES".
     */
    private void AdsDialog(View view) {
        try {
            if (SplashHomeActivity.adslist.size() > 0) {

                dialog1 = new Dialog(RemoteCameraList.this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_applist);
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Back presses and outside taps cannot close it, so btnCancel is its only exit and
                // holds the launch.
                dialog1.setCancelable(false);
                Button btnCancel = dialog1.findViewById(R.id.btn_cancel);
                ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
                LinearLayout loutad = dialog1.findViewById(R.id.loutad);
                RecyclerView list_ads_app = dialog1.findViewById(R.id.list_ads_app);
                // Three tiles per row; the ad adapter receives the application context, not this
                // activity.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(RemoteCameraList.this, 3);
                list_ads_app.setLayoutManager(gridLayoutManager);
                list_ads_app.setAdapter(new SplashAdImageAdapter(getApplicationContext(), SplashHomeActivity.adslist));
                progressBar.setVisibility(View.GONE);
                loutad.setVisibility(View.VISIBLE);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closed first, so the dialog is not still showing when the user comes
                        // back to this list.
                        dialog1.dismiss();
                        checkError = true;
                        TextView textView = view.findViewById(R.id.txt_pdt_name);
                        String stringText = textView.getText().toString();
                        Intent intent = new Intent(RemoteCameraList.this, LocalPowerActivity.class);
                        intent.putExtra("STRING_I_NEED", stringText);
                        intent.putExtra("STRING_I_NEED_FOR_DEVICES", "Camera");
                        startActivity(intent);
                    }
                });

                dialog1.show();
            } else {
                checkError = true;
                TextView textView = view.findViewById(R.id.txt_pdt_name);
                String stringText = textView.getText().toString();
                Intent intent = new Intent(RemoteCameraList.this, LocalPowerActivity.class);
                intent.putExtra("STRING_I_NEED", stringText);
                intent.putExtra("STRING_I_NEED_FOR_DEVICES", "Camera");
                startActivity(intent);
            }
        } catch (Exception e) {
            // Fallback launch, so a tap still reaches LocalPowerActivity if building the dialog
            // fails.
            checkError = true;
            TextView textView = view.findViewById(R.id.txt_pdt_name);
            String stringText = textView.getText().toString();
            Intent intent = new Intent(RemoteCameraList.this, LocalPowerActivity.class);
            intent.putExtra("STRING_I_NEED", stringText);
            intent.putExtra("STRING_I_NEED_FOR_DEVICES", "Camera");
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {

        // Default behaviour, shared by the back arrow's click handler.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The ad SDKs are static: this screen's listeners and its dialog's window go with it.
        UnityAds.setListener(null);
        UnityBanners.setBannerListener(null);
        // Skips the dismiss when no tap has created a dialog.
        if (dialog1 != null) {
            dialog1.dismiss();
        }
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        // Nothing is reloaded here; the list keeps the state built in onCreate.
        super.onResume();
    }


}
