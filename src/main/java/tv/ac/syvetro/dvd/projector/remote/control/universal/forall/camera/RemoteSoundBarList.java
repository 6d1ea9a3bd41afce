/*
 * Shows a searchable list of sound bar brands and opens LocalPowerActivity for the tapped brand,
 * with the category "SoundBar". Unity interstitial and banner ads are requested and shown around
 * the list. onCreate starts the ad SDK, schedules ad calls, fills the brand list and passes it to
 * setUpBrandList, which connects the adapter, search box and tap handler. A tap goes through
 * AdsDialog, which delays the launch behind a promoted-apps dialog when SplashHomeActivity.adslist
 * has entries. The flow matches RemoteProjectorsList; only the title, brands and category differ.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.app.Dialog;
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

public class RemoteSoundBarList extends AppCompatActivity {

    SQLiteDatabase db;
    Cursor cursor;
    DbHelper mDbHelper;
    int restoredText;

    WordAdapter remoteListAdapter;
    Fragment mFragment;
    Intent intent;
    ImageView back, gift;

    TextView title;

    DatabaseReference myRef;

    FirebaseDatabase database;

    /**
     * Becomes true right before any launch from AdsDialog.
     */
    Boolean checkError = false;
    /**
     * Last promoted-apps dialog shown, kept for onDestroy. It is replaced on every tap that shows
     * one and is null before the first.
     */
    Dialog dialog1;
    Boolean haveIR;
    String userId;
    public static int i = 0;
    /**
     * Sound bar brands in the order they appear. The adapter wraps this exact list.
     */
    ArrayList<Word> remote;

    int adNumber;

    /**
     * Does nothing unless the interstitial placement is ready. An early call is simply lost, with
     * no retry.
     */
    private void DisplayInterstitialAd() {
        if (UnityAds.isReady(ApplicationClass.interstitialAdPlacement)) {
            UnityAds.show(RemoteSoundBarList.this, ApplicationClass.interstitialAdPlacement);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_view);
        UnityAds.initialize(RemoteSoundBarList.this, ApplicationClass.GameID, ApplicationClass.testMode);
        // Each callback is empty, so finishing or failing ads starts no further action on this
        // screen.
        UnityAds.setListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {
            }

            @Override
            public void onUnityAdsStart(String placementId) {
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            }
        });

        // An initialised SDK gets its load and banner request now and one show attempt after 100
        // ms. An uninitialised one gets the load at 100 ms and the show and banner at 200 ms.
        if (UnityAds.isInitialized()) {
            UnityAds.load(ApplicationClass.interstitialAdPlacement);
            UnityBanners.loadBanner(this, ApplicationClass.bannerAdPlacement);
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
                            UnityBanners.loadBanner(RemoteSoundBarList.this, ApplicationClass.bannerAdPlacement);
                        }
                    }, 100);
                }
            }, 100);
        }

        // Removing the banner view first means a repeated load never adds it to bannerAdLayout
        // while it is still attached there.
        UnityBanners.setBannerListener(new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                ((ViewGroup) findViewById(R.id.bannerAdLayout)).removeView(view);
                ((ViewGroup) findViewById(R.id.bannerAdLayout)).addView(view);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
            }

            @Override
            public void onUnityBannerShow(String placementId) {
            }

            @Override
            public void onUnityBannerClick(String placementId) {
            }

            @Override
            public void onUnityBannerHide(String placementId) {
            }

            @Override
            public void onUnityBannerError(String message) {
            }
        });

        // Runs immediately after the delayed work is queued. With it, the banner is requested
        // twice and the interstitial show is tried twice per onCreate.
        UnityBanners.loadBanner(this, ApplicationClass.bannerAdPlacement);

        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();


        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);

        title = findViewById(R.id.title);
        // The title comes from code because remote_list_view is shared with the projector list.
        title.setText("Remote For SoundBar");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same effect as the system back key.
                onBackPressed();
            }
        });

        // haveIR gets the stored flag, or false when the key is missing.
        SharedPreferences preferences = getSharedPreferences("IrC", MODE_PRIVATE);
        haveIR = preferences.getBoolean("nmmber", false);


        remote = new ArrayList<Word>();

        remote.add(new Word("Philips"));
        remote.add(new Word("Panasonic"));
        remote.add(new Word("Samsung"));
        remote.add(new Word("Sony"));
        remote.add(new Word("Toshiba"));
        remote.add(new Word("Vizio"));
        remote.add(new Word("Haier"));
        remote.add(new Word("Sharp"));
        remote.add(new Word("LG"));
        remote.add(new Word("TCL"));
        remote.add(new Word("Pioneer"));
        remote.add(new Word("Apex"));
        remote.add(new Word("Ar+Sound"));
        remote.add(new Word("Audionic"));
        remote.add(new Word("AudioSource"));
        remote.add(new Word("Aura"));
        remote.add(new Word("Bauhn"));
        remote.add(new Word("Bose"));
        remote.add(new Word("Boston Acoustics"));
        remote.add(new Word("Canton"));
        remote.add(new Word("Coby"));
        remote.add(new Word("Definitive"));
        remote.add(new Word("Denon"));
        remote.add(new Word("Edifier"));
        remote.add(new Word("Harman Kardon"));
        remote.add(new Word("iLive"));
        remote.add(new Word("Insignia"));
        remote.add(new Word("JBL"));
        remote.add(new Word("JVC"));
        remote.add(new Word("Magnat"));
        remote.add(new Word("Maxell"));
        remote.add(new Word("Monster"));
        remote.add(new Word("Nakamichi"));
        remote.add(new Word("Onkyo"));
        remote.add(new Word("Orbitsound"));
        remote.add(new Word("Polk"));
        remote.add(new Word("Pure Digital"));
        remote.add(new Word("Pyle"));
        remote.add(new Word("Sceptre"));
        remote.add(new Word("Sonos"));
        remote.add(new Word("Sunny"));
        remote.add(new Word("Teufel"));
        remote.add(new Word("Velodyne"));
        remote.add(new Word("Yamaha"));
        remote.add(new Word("ZVOX"));

        // Runs only once the list is complete and the layout exists, since it looks up views and
        // adapts this list.
        setUpBrandList();
    }

    /**
     * Connects the ListView, the search box and the tap handler to one WordAdapter over the brand
     * list.
     */
    private void setUpBrandList() {

        remoteListAdapter = new WordAdapter(RemoteSoundBarList.this,
                remote, R.layout.remote_list_item);

        ListView listView = findViewById(R.id.list_product);

        EditText etSearch = findViewById(R.id.etSearch);

        listView.setAdapter(remoteListAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The whole current text is refiltered on every change. Matching rules live in
                // WordAdapter's filter.
                remoteListAdapter.getFilter().filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The brand name comes from the row view, not the position, so it matches what a filtered
        // list shows.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                AdsDialog(view);
            }
        });

    }

    /**
     * Starts LocalPowerActivity with the brand name and "SoundBar". If adslist is non-empty, the
     * launch only happens from the dialog's cancel button.
     */
    private void AdsDialog(final View view) {
        try {
            // A null adslist throws here and falls through to the catch, which launches without
            // the dialog.
            if (SplashHomeActivity.adslist.size() > 0) {
                dialog1 = new Dialog(RemoteSoundBarList.this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_applist);
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Back cannot close this dialog; pressing cancel is the only way forward.
                dialog1.setCancelable(false);

                Button btnCancel = dialog1.findViewById(R.id.btn_cancel);
                ProgressBar progress_bar = dialog1.findViewById(R.id.progressBar);
                LinearLayout loutad = dialog1.findViewById(R.id.loutad);
                RecyclerView recyclerView = dialog1.findViewById(R.id.list_ads_app);
                // Promoted apps are arranged three per row.
                recyclerView.setLayoutManager(new GridLayoutManager(RemoteSoundBarList.this, 3));
                SplashAdImageAdapter mAdapter = new SplashAdImageAdapter(getApplicationContext(), SplashHomeActivity.adslist);
                recyclerView.setAdapter(mAdapter);

                // The data is already loaded, so the progress bar is hidden straight away.
                progress_bar.setVisibility(View.GONE);

                loutad.setVisibility(View.VISIBLE);

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        // Closed first so the dialog is gone when the user comes back to this
                        // screen.
                        dialog1.dismiss();
                        checkError = true;
                        // Reads the brand from the row captured at tap time.
                        String imageName = ((TextView) view.findViewById(R.id.txt_pdt_name)).
                                getText().toString();

                        Intent intent = new Intent(RemoteSoundBarList.this, LocalPowerActivity.class);

                        intent.putExtra("STRING_I_NEED", imageName);
                        // Category under the same key the projector screen uses, with "SoundBar"
                        // instead of "Projectors".
                        intent.putExtra("STRING_I_NEED_FOR_DEVICES", "SoundBar");
                        startActivity(intent);

                    }
                });
                dialog1.show();
            } else {

                checkError = true;
                String imageName = ((TextView) view.findViewById(R.id.txt_pdt_name)).getText().
                        toString();

                Intent intent = new Intent(RemoteSoundBarList.this, LocalPowerActivity.class);

                intent.putExtra("STRING_I_NEED", imageName);
                intent.putExtra("STRING_I_NEED_FOR_DEVICES", "SoundBar");
                startActivity(intent);
            }
        } catch (Exception ex) {

            // Fallback for any exception raised while checking the list or setting up the dialog.
            // It launches with identical extras.
            checkError = true;
            String imageName = ((TextView) view.findViewById(R.id.txt_pdt_name)).getText().
                    toString();

            Intent intent = new Intent(RemoteSoundBarList.this, LocalPowerActivity.class);

            intent.putExtra("STRING_I_NEED", imageName);
            intent.putExtra("STRING_I_NEED_FOR_DEVICES", "SoundBar");
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the default behaviour, finishing the screen.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The ad SDKs are static: this screen's listeners and its dialog's window go with it.
        UnityAds.setListener(null);
        UnityBanners.setBannerListener(null);
        // Only set once a tap has shown the dialog.
        if (dialog1 != null) {
            dialog1.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }
}
