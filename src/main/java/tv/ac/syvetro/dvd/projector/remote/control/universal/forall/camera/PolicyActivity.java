/*
 * Shows the screen that follows the splash. It holds a three-column grid of the splash screen's ad
 * list, a banner slot and an interstitial, plus buttons that open the remote, the privacy policy
 * page and the usage guide. onCreate initialises the Unity Ads SDK, then loads the interstitial
 * and tries to show it at several points. DisplayInterstitialAd shows nothing until isReady
 * reports that the placement has loaded. The listeners set on the static ad classes are cleared in
 * onDestroy, and Back always returns to SplashHomeActivity and finishes this screen.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

public class PolicyActivity extends AppCompatActivity {
    TextView start;
    LinearLayout policy, howtouse;
    Dialog dialog;
    /**
     * Shows the interstitial only when its placement is ready; otherwise it does nothing and does
     * not retry on its own.
     */
    private void DisplayInterstitialAd(){
        if (UnityAds.isReady(ApplicationClass.interstitialAdPlacement))
        {
            UnityAds.show(PolicyActivity.this, ApplicationClass.interstitialAdPlacement);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);


        RecyclerView recyclerView = findViewById(R.id.list_ads_app);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(PolicyActivity.this,3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The grid reads the static adslist held by SplashHomeActivity, so it shows whatever that
        // screen has put there.
        SplashAdImageAdapter splashAdImageAdapter = new SplashAdImageAdapter(getApplicationContext(), SplashHomeActivity.adslist);
        recyclerView.setAdapter(splashAdImageAdapter);

        LinearLayout linearLayout = findViewById(R.id.loutad);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        // The spinner is hidden and the ad area shown at once, without waiting for any ad to load.
        progressBar.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
        UnityAds.initialize(PolicyActivity.this, ApplicationClass.GameID, ApplicationClass.testMode);

        // All four callbacks are empty, so ad readiness, start, finish and errors trigger no
        // action on this screen.
        UnityAds.setListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {

            }
            @Override
            public void onUnityAdsStart(String placementId) {
            }
            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {

            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

            }
        });
        // If the SDK already reports being initialised, loading starts now and the interstitial is
        // tried 100 ms later.
        if (UnityAds.isInitialized()) {
            UnityAds.load(ApplicationClass.interstitialAdPlacement);
            UnityBanners.loadBanner(PolicyActivity.this, ApplicationClass.bannerAdPlacement);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayInterstitialAd();
                }
            }, 100);
        } else {

            // Otherwise the load waits 100 ms for initialisation, and the interstitial attempt and
            // banner load follow another 100 ms later, about 200 ms after onCreate.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    UnityAds.load(ApplicationClass.interstitialAdPlacement);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                            UnityBanners.loadBanner(PolicyActivity.this, ApplicationClass.bannerAdPlacement);
                        }
                    }, 100);

                }
            }, 100);
        }
        // Each loaded banner view is removed and then re-added to bannerAdLayout, so a view that
        // is delivered again never gets added twice.
        UnityBanners.setBannerListener(new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                ((ViewGroup)findViewById(R.id.bannerAdLayout)).removeView(view);
                ((ViewGroup)findViewById(R.id.bannerAdLayout)).addView(view);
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
        // These calls run right after the delayed ones are posted and before any of them fire, so
        // the interstitial shows here only if its placement is already ready.
        UnityBanners.loadBanner(PolicyActivity.this, ApplicationClass.bannerAdPlacement);
        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();
        start = findViewById(R.id.start);
        policy = findViewById(R.id.policy);
        howtouse = findViewById(R.id.howtouse);

        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts MainActivity without finishing this screen, so pressing back from the
                // remote returns here.
                startActivity(new Intent(PolicyActivity.this, MainActivity.class));

            }
        });
        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens the policy page in whatever app handles web links; if none is
                    // installed, a long toast asks the user to install a browser.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://appmaker.example/2020/10/privacy-policy.html"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(PolicyActivity.this, "No application can handle this request." + " Please install a webbrowser", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });
        howtouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PolicyActivity.this, Howtouse.class));
            }
        });
    }
    @Override
    protected void onDestroy() {
        // The ad SDKs are static: this screen's listeners go with it.
        UnityAds.setListener(null);
        UnityBanners.setBannerListener(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes to SplashHomeActivity instead of the previous stack entry, and finish removes
        // this screen.
        startActivity(new Intent(PolicyActivity.this,SplashHomeActivity.class));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
