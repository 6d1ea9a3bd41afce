/*
 * Shows a searchable list of device brands and, on a tap, opens LocalPowerActivity with the brand
 * name and device key, while loading and showing Unity interstitial and banner ads. onCreate
 * initializes the ads, turns brands into Word items and calls setUpBrandList, which wires the
 * list, the search box and the tap handler. A tap goes through AdsDialog. When
 * SplashHomeActivity.adslist has entries, AdsDialog first shows them as a promo grid and opens the
 * next screen only when the grid's cancel button is pressed.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

import java.util.ArrayList;

/**
 * Lists TV brands, filters them by search text, and opens LocalPowerActivity for the tapped
 * brand, showing Unity ads on the way.
 */
public class RemoteTvList extends AppCompatActivity {

    /**
     * The device key sent to LocalPowerActivity and shown in the title, and the brands listed;
     * RemoteSetTopBoxList and RemoteDVDPlayersList set their own.
     */
    String device = "TV";
    /**
     * Subclass constructors replace device and brands; field initializers run before a subclass
     * constructor body, and onCreate runs after construction, so the subclass values are the ones
     * shown.
     */
    String[] brands = {"Samsung", "LG", "Sony", "Panasonic", "Philips", "Sharp", "Toshiba", "Hisense", "TCL",
            "Vizio", "Haier", "Hitachi"};
    Boolean checkError= false;
    Dialog dialog1;
    ImageView gift;
    TextView title;
    ImageView back;

    WordAdapter remoteListAdapter;
    ArrayList<Word> remote;

    Boolean haveIR;


    /**
     * Shows the interstitial only if the SDK reports the placement ready; otherwise nothing
     * happens and nothing is queued, and the later calls in onCreate are further chances.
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

        // Every callback is empty, so ad events change nothing on this screen; onDestroy replaces
        // the listener with null.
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

        // If the SDK has already finished initializing, ads load at once and the interstitial is
        // tried 100 ms later. Otherwise loading waits 100 ms, and the interstitial and banner wait
        // a further 100 ms, 200 ms after onCreate.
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
            // The handler is final so that the inner Runnable can post the second step on it.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(ApplicationClass.interstitialAdPlacement);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                            UnityBanners.loadBanner(RemoteTvList.this, ApplicationClass.bannerAdPlacement);

                        }
                    }, 100);

                }
            }, 100);
        }


        // A loaded banner view is moved into bannerAdLayout; removing it first means a repeated
        // load of the same view does not make addView throw for a child that already has this
        // parent.
        UnityBanners.setBannerListener(new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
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

        // These run right after the timed branch above, so the banner and interstitial are
        // requested again whatever the SDK state, and the interstitial is tried at once with no
        // wait.
        UnityBanners.loadBanner(this, ApplicationClass.bannerAdPlacement);
        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();

        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);
        title = findViewById(R.id.title);
        // For example the set-top box subclass shows "Remote For Set-top-box".
        title.setText("Remote For " + device);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        SharedPreferences sp = getSharedPreferences("IrC", MODE_PRIVATE);
        // The flag is read from the IrC preferences under the key nmmber and is false when the key
        // is absent.
        haveIR = sp.getBoolean("nmmber", false);
        remote = new ArrayList<>();
        // Words keep the order of brands, which is the order shown before any search.
        for (String brand : brands) {
            remote.add(new Word(brand));
        }

        setUpBrandList();

    }


    private void setUpBrandList() {
        // The adapter holds remote itself; WordAdapter's filter copies it the first time a search
        // runs.
        remoteListAdapter = new WordAdapter(RemoteTvList.this, remote, R.layout.remote_list_item);
        ListView listView = RemoteTvList.this.findViewById(R.id.list_product);
        EditText etSearch = RemoteTvList.this.findViewById(R.id.etSearch);
        listView.setAdapter(remoteListAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters by name prefix, ignoring case, against the full brand
                // list.
                RemoteTvList.this.remoteListAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row view is passed on so that its txt_pdt_name text can be read as
                // the brand later.
                AdsDialog(view);
            }
        });
    }

    /**
     * Leads to LocalPowerActivity with the extras STRING_I_NEED (the brand text of the tapped row)
     * and STRING_I_NEED_FOR_DEVICES (device). With promo entries present, a full-screen dialog of
     * them shows first and the screen opens only from its cancel button; with none, or if building
     * the dialog throws, the screen opens directly.
     */
    private void AdsDialog(final View view) {
        try {
            if (SplashHomeActivity.adslist.size() > 0) {
                dialog1 = new Dialog(RemoteTvList.this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_applist);
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // The dialog can't be dismissed by back or by an outside touch, so cancel is the
                // only way past it.
                dialog1.setCancelable(false);
                Button btn_cancel = dialog1.findViewById(R.id.btn_cancel);
                ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
                LinearLayout loutad = dialog1.findViewById(R.id.loutad);
                RecyclerView recyclerView = dialog1.findViewById(R.id.list_ads_app);
                // Promos show three per row; the adapter gets the application context, so their
                // store links start in a new task.
                recyclerView.setLayoutManager(new GridLayoutManager(RemoteTvList.this, 3));
                recyclerView.setAdapter(new SplashAdImageAdapter(getApplicationContext(), SplashHomeActivity.adslist));
                // The list is already in memory, so the spinner is hidden and the ad layout shown
                // straight away.
                progressBar.setVisibility(View.GONE);
                loutad.setVisibility(View.VISIBLE);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // view is the row tapped when the dialog opened, so the brand read here is
                        // that row's even after the dialog closes.
                        dialog1.dismiss();
                        checkError = true;
                        String string = ((TextView) view.findViewById(R.id.txt_pdt_name)).getText().toString();
                        Intent localpower = new Intent(RemoteTvList.this, LocalPowerActivity.class);
                        localpower.putExtra("STRING_I_NEED", string);
                        localpower.putExtra("STRING_I_NEED_FOR_DEVICES", device);
                        startActivity(localpower);
                    }
                });
                dialog1.show();
            } else {
                checkError = true;
                String string = ((TextView) view.findViewById(R.id.txt_pdt_name)).getText().toString();
                Intent localpower = new Intent(RemoteTvList.this, LocalPowerActivity.class);
                localpower.putExtra("STRING_I_NEED", string);
                localpower.putExtra("STRING_I_NEED_FOR_DEVICES", device);
                startActivity(localpower);
            }
        } catch (Exception e) {
            // Any exception while building or showing the dialog falls back to opening the screen
            // directly, with the same extras.
            checkError = true;
            String string = ((TextView) view.findViewById(R.id.txt_pdt_name)).getText().toString();
            Intent localpower = new Intent(RemoteTvList.this, LocalPowerActivity.class);
            localpower.putExtra("STRING_I_NEED", string);
            localpower.putExtra("STRING_I_NEED_FOR_DEVICES", device);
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
