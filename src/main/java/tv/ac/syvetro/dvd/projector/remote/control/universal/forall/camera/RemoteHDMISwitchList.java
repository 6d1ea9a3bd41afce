/*
 * Shows a searchable list of HDMI switch brands and, when one is tapped, opens LocalPowerActivity
 * with that brand and the device type "HDMISwitch". onCreate starts the Unity ad SDK, schedules
 * interstitial and banner loads, fills the brand list and calls setUpBrandList, which links the
 * search box to the adapter's filter and each row tap to AdsDialog. AdsDialog either puts the
 * promoted-apps dialog in front of that launch or launches at once. onDestroy clears the static ad
 * listeners.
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

public class RemoteHDMISwitchList extends AppCompatActivity {

    public static int i = 0;
    int restoredText;
    Boolean checkError= false;
    /**
     * The most recent promoted-apps dialog. It stays null until a row is tapped while adslist has
     * entries, and it is kept so onDestroy can dismiss it.
     */
    Dialog dialog1;
    ImageView gift;
    Cursor cursor;

    SQLiteDatabase db;
    DbHelper mDbHelper;
    TextView title;
    ImageView back;

    String userId;

    WordAdapter remoteListAdapter;
    ArrayList<Word> remote;
    Intent intent;
    Fragment mFragment;
    //Database Firebase

    FirebaseDatabase database;
    DatabaseReference myRef;

    Boolean haveIR;
    int adNumber;


    /**
     * Shows the interstitial only when the SDK reports the placement ready. Otherwise the call
     * does nothing and schedules no retry, so onCreate calls it at several moments.
     */
    private void DisplayInterstitialAd() {
        if (UnityAds.isReady(ApplicationClass.interstitialAdPlacement)) {
            UnityAds.show(this, ApplicationClass.interstitialAdPlacement);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_view);

        UnityAds.initialize(this, ApplicationClass.GameID, ApplicationClass.testMode);

        // Every callback is empty, so ad events change nothing on this screen. The listener is set
        // on the SDK statically, and onDestroy sets it back to null.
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

        // When the SDK already reports initialized, both placements are requested now and the
        // interstitial is tried 100 ms later.
        if (UnityAds.isInitialized()) {

            UnityAds.load(ApplicationClass.interstitialAdPlacement);
            UnityBanners.loadBanner(this, ApplicationClass.bannerAdPlacement);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayInterstitialAd();

                }
            }, 100);


        } else {
            // Otherwise the interstitial is requested 100 ms later. After another 100 ms it is
            // tried and the banner is loaded, both in that order on the main thread.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(ApplicationClass.interstitialAdPlacement);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                            UnityBanners.loadBanner(RemoteHDMISwitchList.this, ApplicationClass.bannerAdPlacement);

                        }
                    }, 100);

                }
            }, 100);
        }


        UnityBanners.setBannerListener(new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                // Removing the view first stops a repeat callback with the same view from adding
                // it twice. addView would reject that, because a view may have only one parent.
                ViewGroup bannerLayout = findViewById(R.id.bannerAdLayout);
                bannerLayout.removeView(view);
                bannerLayout.addView(view);
            }


            @Override
            public void onUnityBannerUnloaded(String placementId) {

            }


            @Override
            public void onUnityBannerShow(String placementId) {

            }


            @Override
            public void onUnityBannerHide(String placementId) {

            }


            @Override
            public void onUnityBannerClick(String placementId) {

            }

            @Override
            public void onUnityBannerError(String message) {

            }

        });

        // These run whichever branch was taken, so this immediate attempt shows an ad only if one
        // is already ready. The delayed posts give later attempts.
        UnityBanners.loadBanner(this, ApplicationClass.bannerAdPlacement);
        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();

        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);
        title = findViewById(R.id.title);
        title.setText("Remote For HDMISwitch");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onBackPressed only defers to the superclass, so the back arrow closes this
                // screen like the system back key.
                onBackPressed();
            }
        });
        // Reads the "nmmber" flag from the "IrC" preferences, which is false when it was never
        // stored.
        SharedPreferences sp = getSharedPreferences("IrC", MODE_PRIVATE);
        haveIR = sp.getBoolean("nmmber", false);
        // Five brands in alphabetical order, which is also the order shown until a search narrows
        // it.
        remote = new ArrayList<>();
        remote.add(new Word("Kinivo"));
        remote.add(new Word("Panlong"));
        remote.add(new Word("Portta"));
        remote.add(new Word("Rocketfish"));
        remote.add(new Word("Sabrent"));

        setUpBrandList();

    }


    /**
     * Needs remote filled first, since the adapter is built over that list.
     */
    private void setUpBrandList() {
        remoteListAdapter = new WordAdapter(RemoteHDMISwitchList.this, remote, R.layout.remote_list_item);
        ListView listView = RemoteHDMISwitchList.this.findViewById(R.id.list_product);
        EditText etSearch = RemoteHDMISwitchList.this.findViewById(R.id.etSearch);
        listView.setAdapter(remoteListAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change passes the whole current text, not just the edit; an emptied box
                // passes an empty string.
                RemoteHDMISwitchList.this.remoteListAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the row view, not the position. The brand is later read from that row's
                // own text, so it is the name the user saw even while filtered.
                AdsDialog(view);
            }
        });
    }

    // Shows the promoted apps dialog first when ads are available; closing it opens the chosen remote.
    private void AdsDialog(final View view) {
        // Any exception in the dialog path, such as adslist being null, falls to the catch. The
        // catch launches the remote directly.
        try {
            if (SplashHomeActivity.adslist.size() > 0) {
                dialog1 = new Dialog(RemoteHDMISwitchList.this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_applist);
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Not cancelable, so the back key and outside touches leave it open; btn_cancel is
                // the only way on.
                dialog1.setCancelable(false);
                Button btn_cancel = dialog1.findViewById(R.id.btn_cancel);
                ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
                LinearLayout loutad = dialog1.findViewById(R.id.loutad);
                RecyclerView recyclerView = dialog1.findViewById(R.id.list_ads_app);
                // Promoted apps are laid out three to a row.
                recyclerView.setLayoutManager(new GridLayoutManager(RemoteHDMISwitchList.this, 3));
                recyclerView.setAdapter(new SplashAdImageAdapter(getApplicationContext(), SplashHomeActivity.adslist));
                // adslist is already in memory, so the progress bar is hidden and the ad layout is
                // shown right away.
                progressBar.setVisibility(View.GONE);
                loutad.setVisibility(View.VISIBLE);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        checkError = true;
                        String string = ((TextView) view.findViewById(R.id.txt_pdt_name)).getText().toString();
                        Intent localpower = new Intent(RemoteHDMISwitchList.this, LocalPowerActivity.class);
                        localpower.putExtra("STRING_I_NEED", string);
                        // The brand goes under STRING_I_NEED and the fixed device type under
                        // STRING_I_NEED_FOR_DEVICES, as on every path here.
                        localpower.putExtra("STRING_I_NEED_FOR_DEVICES", "HDMISwitch");
                        startActivity(localpower);
                    }
                });
                dialog1.show();
            } else {
                checkError = true;
                String string = ((TextView) view.findViewById(R.id.txt_pdt_name)).getText().toString();
                Intent localpower = new Intent(RemoteHDMISwitchList.this, LocalPowerActivity.class);
                localpower.putExtra("STRING_I_NEED", string);
                localpower.putExtra("STRING_I_NEED_FOR_DEVICES", "HDMISwitch");
                startActivity(localpower);
            }
        } catch (Exception e) {
            checkError = true;
            String string = ((TextView) view.findViewById(R.id.txt_pdt_name)).getText().toString();
            Intent localpower = new Intent(RemoteHDMISwitchList.this, LocalPowerActivity.class);
            localpower.putExtra("STRING_I_NEED", string);
            localpower.putExtra("STRING_I_NEED_FOR_DEVICES", "HDMISwitch");
            startActivity(localpower);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onDestroy() {
        // The ad SDKs are static: this screen's listeners and its dialog's window go with it.
        UnityAds.setListener(null);
        UnityBanners.setBannerListener(null);
        // dialog1 is still null if no dialog was ever built. It also stays set after btn_cancel
        // dismissed it.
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
