/*
 * Shows a searchable list of projector brands and opens LocalPowerActivity for the tapped brand,
 * with Unity interstitial and banner ads around it. onCreate starts the ad SDK, schedules ad loads
 * and show attempts, fills the brand list and hands it to setUpBrandList. setUpBrandList binds a
 * WordAdapter to the ListView and sends search text to the adapter's filter. A tap goes through
 * AdsDialog, which either puts a promoted-apps dialog in front of the launch or launches at once.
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

public class RemoteProjectorsList extends AppCompatActivity {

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
     * Set to true just before each launch of LocalPowerActivity, on all three launch paths in
     * AdsDialog.
     */
    Boolean checkError = false;
    /**
     * Holds the latest promoted-apps dialog so onDestroy can dismiss it. Each tap that shows the
     * dialog overwrites the reference. It stays null until the first such tap.
     */
    Dialog dialog1;
    Boolean haveIR;
    String userId;
    public static int i = 0;
    /**
     * Brand entries in display order. The adapter is built over this list, so it must be filled
     * before setUpBrandList runs.
     */
    ArrayList<Word> remote;

    int adNumber;

    /**
     * Shows the interstitial only when the SDK reports the placement ready. Otherwise the call
     * does nothing and is not retried here, so attempts made before loading finishes are skipped.
     */
    private void DisplayInterstitialAd() {
        if (UnityAds.isReady(ApplicationClass.interstitialAdPlacement)) {
            UnityAds.show(RemoteProjectorsList.this, ApplicationClass.interstitialAdPlacement);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_view);
        UnityAds.initialize(RemoteProjectorsList.this, ApplicationClass.GameID, ApplicationClass.testMode);
        // Every callback is empty, so no ad event triggers a show. Shows come only from the direct
        // and delayed calls in onCreate.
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

        // If the SDK is already initialised, the load and banner request happen now and the show
        // is tried 100 ms later. If not, the load waits 100 ms, then the show and banner request
        // wait another 100 ms, about 200 ms after onCreate.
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
                            UnityBanners.loadBanner(RemoteProjectorsList.this, ApplicationClass.bannerAdPlacement);
                        }
                    }, 100);
                }
            }, 100);
        }

        // The banner view is removed from bannerAdLayout before being added. This keeps a repeated
        // load from adding a view that already has that layout as its parent, which addView
        // rejects.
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

        // These run right after the timed calls are queued. Together with them, each onCreate
        // requests the banner twice and tries the interstitial show twice.
        UnityBanners.loadBanner(this, ApplicationClass.bannerAdPlacement);

        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();


        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);

        title = findViewById(R.id.title);
        // remote_list_view is shared with the sound bar list, so each screen sets its own title.
        title.setText("Remote For Projectors");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Treated the same as the system back key.
                onBackPressed();
            }
        });

        // Reads a boolean from the private "IrC" preferences into haveIR. It defaults to false
        // when the key was never written.
        SharedPreferences preferences = getSharedPreferences("IrC", MODE_PRIVATE);
        haveIR = preferences.getBoolean("nmmber", false);


        remote = new ArrayList<Word>();

        remote.add(new Word("Philips"));
        remote.add(new Word("Panasonic"));
        remote.add(new Word("3M"));
        remote.add(new Word("A+K"));
        remote.add(new Word("Acer"));
        remote.add(new Word("Anthem"));
        remote.add(new Word("ASK"));
        remote.add(new Word("Ask Proxima"));
        remote.add(new Word("Ask Proximo"));
        remote.add(new Word("Barco"));
        remote.add(new Word("BenQ"));
        remote.add(new Word("Box Light"));
        remote.add(new Word("Canon"));
        remote.add(new Word("Casio"));
        remote.add(new Word("Christie"));
        remote.add(new Word("CooLux"));
        remote.add(new Word("Dell"));
        remote.add(new Word("Digital Galaxy"));
        remote.add(new Word("Digital Projection"));
        remote.add(new Word("Dukane"));
        remote.add(new Word("Eiki"));
        remote.add(new Word("Eizo"));
        remote.add(new Word("Epson"));
        remote.add(new Word("Founder"));
        remote.add(new Word("Fujitsu"));
        remote.add(new Word("Great Wall"));
        remote.add(new Word("Hitachi"));
        remote.add(new Word("HP"));
        remote.add(new Word("Infocus"));
        remote.add(new Word("JVC"));
        remote.add(new Word("Kinderman"));
        remote.add(new Word("Knoll"));
        remote.add(new Word("Lenovo"));
        remote.add(new Word("LG"));
        remote.add(new Word("Mitsubishi"));
        remote.add(new Word("NEC"));
        remote.add(new Word("Optoma"));
        remote.add(new Word("Pioneer"));
        remote.add(new Word("Planar"));
        remote.add(new Word("Plus"));
        remote.add(new Word("Polaroid"));
        remote.add(new Word("Polyvision"));
        remote.add(new Word("Projection Design"));
        remote.add(new Word("Promethean"));
        remote.add(new Word("Proxima"));
        remote.add(new Word("Quasar"));
        remote.add(new Word("Runco"));
        remote.add(new Word("Samsung"));
        remote.add(new Word("Sanwa"));
        remote.add(new Word("Sanyo"));
        remote.add(new Word("Sharp"));
        remote.add(new Word("SIM Two"));
        remote.add(new Word("Smart"));
        remote.add(new Word("Sony"));
        remote.add(new Word("Toshiba"));
        remote.add(new Word("ViewSonic"));
        remote.add(new Word("Vivitek"));
        remote.add(new Word("Yamaha"));
        remote.add(new Word("Zenith"));

        // Must come after setContentView, which supplies the list and search views, and after the
        // brand list is filled.
        setUpBrandList();
    }

    /**
     * Wires the list, the search box and the tap handling. The adapter works on the same list
     * object filled in onCreate.
     */
    private void setUpBrandList() {

        remoteListAdapter = new WordAdapter(RemoteProjectorsList.this,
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
                // Each change refilters on the whole current text, not just the typed character.
                // How names match is decided by WordAdapter's filter.
                remoteListAdapter.getFilter().filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The position argument is ignored. The brand is read from the tapped row's view, so it
        // stays correct when filtering shifts positions.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                AdsDialog(view);
            }
        });

    }

    /**
     * Launches LocalPowerActivity with the brand name from the tapped row and the category
     * "Projectors". When the static adslist has entries, the launch waits until the dialog's
     * cancel button is pressed.
     */
    private void AdsDialog(final View view) {
        try {
            // adslist is static state owned by SplashHomeActivity. If it is null, size() throws
            // and the catch below launches directly.
            if (SplashHomeActivity.adslist.size() > 0) {
                dialog1 = new Dialog(RemoteProjectorsList.this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_applist);
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // The dialog cannot be cancelled, so back does not close it. Only the cancel
                // button leads on to the launch.
                dialog1.setCancelable(false);

                Button btnCancel = dialog1.findViewById(R.id.btn_cancel);
                ProgressBar progress_bar = dialog1.findViewById(R.id.progressBar);
                LinearLayout loutad = dialog1.findViewById(R.id.loutad);
                RecyclerView recyclerView = dialog1.findViewById(R.id.list_ads_app);
                // The promoted apps are laid out in a grid of three columns.
                recyclerView.setLayoutManager(new GridLayoutManager(RemoteProjectorsList.this, 3));
                SplashAdImageAdapter mAdapter = new SplashAdImageAdapter(getApplicationContext(), SplashHomeActivity.adslist);
                recyclerView.setAdapter(mAdapter);

                // The ad data is already in memory, so the spinner is hidden and the ad area shown
                // at once.
                progress_bar.setVisibility(View.GONE);

                loutad.setVisibility(View.VISIBLE);

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view1) {
                        // The dialog is dismissed before launching, so it is not still on screen
                        // when the user returns here.
                        dialog1.dismiss();
                        checkError = true;
                        // view is the tapped row captured at tap time, and its text is read only
                        // when cancel is pressed.
                        String imageName = ((TextView) view.findViewById(R.id.txt_pdt_name)).
                                getText().toString();

                        Intent intent = new Intent(RemoteProjectorsList.this, LocalPowerActivity.class);

                        intent.putExtra("STRING_I_NEED", imageName);
                        // The category string travels alongside the brand name. The sound bar
                        // screen sends "SoundBar" under this same key.
                        intent.putExtra("STRING_I_NEED_FOR_DEVICES", "Projectors");
                        startActivity(intent);

                    }
                });
                dialog1.show();
            } else {

                checkError = true;
                String imageName = ((TextView) view.findViewById(R.id.txt_pdt_name)).getText().
                        toString();

                Intent intent = new Intent(RemoteProjectorsList.this, LocalPowerActivity.class);

                intent.putExtra("STRING_I_NEED", imageName);
                intent.putExtra("STRING_I_NEED_FOR_DEVICES", "Projectors");
                startActivity(intent);
            }
        } catch (Exception ex) {

            // Any exception while checking adslist or building the dialog lands here. The fallback
            // launches with the same extras as the other paths.
            checkError = true;
            String imageName = ((TextView) view.findViewById(R.id.txt_pdt_name)).getText().
                    toString();

            Intent intent = new Intent(RemoteProjectorsList.this, LocalPowerActivity.class);

            intent.putExtra("STRING_I_NEED", imageName);
            intent.putExtra("STRING_I_NEED_FOR_DEVICES", "Projectors");
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Default handling, which finishes this activity.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The ad SDKs are static: this screen's listeners and its dialog's window go with it.
        UnityAds.setListener(null);
        UnityBanners.setBannerListener(null);
        // dialog1 is null if no tap ever showed the dialog.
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
