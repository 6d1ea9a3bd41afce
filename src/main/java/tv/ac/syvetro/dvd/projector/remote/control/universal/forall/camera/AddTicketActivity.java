/*
 * Shows the add-ticket screen and drives Unity Ads around it. onCreate initializes the SDK,
 * requests an interstitial and a banner, and tries to show the interstitial several times, at once
 * and after short delays, because a show only happens once the placement reports ready. The banner
 * listener places each loaded banner into bannerAdLayout. Both the back and submit views route to
 * onBackPressed, which replaces this screen with MainActivity.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;

public class AddTicketActivity extends AppCompatActivity {

    TextView submit;
    ImageView back,gift;
    /**
     * Shows the interstitial only when the SDK reports the placement ready and otherwise does
     * nothing, so it can be called repeatedly while loading is still under way.
     */
    private void DisplayInterstitialAd()
    {
        if(UnityAds.isReady(ApplicationClass.interstitialAdPlacement))
        {
            UnityAds.show(this, ApplicationClass.interstitialAdPlacement);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ticket);
        UnityAds.initialize(this, ApplicationClass.GameID, ApplicationClass.testMode);

        // Every callback is empty, so finished, skipped or failed ads trigger no action on this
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

        // Already initialized: the loads start now, and the show is posted 100 ms later so it runs
        // after onCreate has returned.
        if(UnityAds.isInitialized())
        {
            UnityAds.load(ApplicationClass.interstitialAdPlacement);
            UnityBanners.loadBanner(this, ApplicationClass.bannerAdPlacement);

            Handler handler1 = new Handler();

            handler1.postDelayed(new Runnable() {

                @Override
                public void run() {

                    DisplayInterstitialAd();
                }
            }, 100);
        }
        else
        {
            // Not yet initialized: the load waits 100 ms, then the show and the banner load wait
            // another 100 ms, 200 ms in total after this post.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    UnityAds.load(ApplicationClass.interstitialAdPlacement);
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                            UnityBanners.loadBanner(AddTicketActivity.this, ApplicationClass.bannerAdPlacement);
                        }
                    }, 100);
                }
            }, 100);

        }

        // The posted runnables above run only after onCreate returns, so the banner loads they
        // start report to this listener.
        UnityBanners.setBannerListener(new IUnityBannerListener() {
            // Removing the view before adding it keeps a repeated callback for the same view from
            // adding it twice, which addView rejects for a view that already has a parent.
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

        // These unconditional calls repeat the requests made in the branches; the immediate
        // DisplayInterstitialAd shows nothing unless the placement is already ready.
        UnityBanners.loadBanner(this, ApplicationClass.bannerAdPlacement);


        UnityAds.load(ApplicationClass.interstitialAdPlacement);


        DisplayInterstitialAd();


        submit=findViewById(R.id.submit);
        back=findViewById(R.id.back);
        gift=findViewById(R.id.gift);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Submit, like back, only calls onBackPressed.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Starts MainActivity without calling super, and finishes, so this activity leaves the back
     * stack.
     */
    @Override
    public void onBackPressed() {


        Intent intent=new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();


    }
}
