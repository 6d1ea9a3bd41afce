/*
 * Shows a searchable list of home theater brands and, when one is tapped, opens LocalPowerActivity
 * with that brand and the device type "HomeTheater". onCreate starts the Unity ad SDK, schedules
 * interstitial and banner loads, fills the brand list and then calls setUpBrandList.
 * setUpBrandList ties the search box to the adapter's filter and each row tap to AdsDialog.
 * AdsDialog shows the promoted-apps dialog from SplashHomeActivity.adslist in front of that
 * launch, or launches at once when there is nothing to show. onDestroy clears the static ad
 * listeners and dismisses any dialog still held.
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

public class RemoteHomeTheaterList extends AppCompatActivity {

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

    /**
     * Adapter over remote. The search box filters through it, and row taps come back from the
     * ListView it feeds.
     */
    WordAdapter remoteListAdapter;
    /**
     * Brand entries shown in the list, filled in onCreate before setUpBrandList builds the adapter
     * on them.
     */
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
     * does nothing and schedules no retry, so onCreate calls it at several moments, and whichever
     * finds the ad ready shows it.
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
            // Otherwise the interstitial is requested 100 ms later, and 100 ms after that it is
            // tried and the banner loaded. The handler is made on the main thread, so both steps
            // run there in this order, about 200 ms after onCreate.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(ApplicationClass.interstitialAdPlacement);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                            UnityBanners.loadBanner(RemoteHomeTheaterList.this, ApplicationClass.bannerAdPlacement);

                        }
                    }, 100);

                }
            }, 100);
        }


        UnityBanners.setBannerListener(new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                // Removing the view first stops a repeat callback with the same view from adding
                // it a second time. addView would reject that, because a view may have only one
                // parent.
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
        // is already ready. The delayed posts above give later attempts.
        UnityBanners.loadBanner(this, ApplicationClass.bannerAdPlacement);
        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();

        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);
        title = findViewById(R.id.title);
        title.setText("Remote For HomeTheater");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onBackPressed only defers to the superclass, so the back arrow closes this
                // screen just as the system back key does.
                onBackPressed();
            }
        });
        // Reads the "nmmber" flag from the "IrC" preferences into haveIR, with false as the
        // default when it was never stored.
        SharedPreferences sp = getSharedPreferences("IrC", MODE_PRIVATE);
        haveIR = sp.getBoolean("nmmber", false);
        // The list holds 107 brands, and list order is the order shown until a search narrows it.
        remote = new ArrayList<>();
        // The first seven entries, Philips through LG, come ahead of the alphabetical run and
        // appear only here.
        remote.add(new Word("Philips"));
        remote.add(new Word("Panasonic"));
        remote.add(new Word("Samsung"));
        remote.add(new Word("Sony"));
        remote.add(new Word("Toshiba"));
        remote.add(new Word("Vizio"));
        remote.add(new Word("LG"));
        // From here to ZVOX the entries run in case-insensitive alphabetical order, so a new brand
        // kept in that order goes between its neighbours.
        remote.add(new Word("Acoustic Research"));
        remote.add(new Word("ADA"));
        remote.add(new Word("Adcom"));
        remote.add(new Word("Aiwa"));
        remote.add(new Word("Altec Lansing"));
        remote.add(new Word("Anthem"));
        remote.add(new Word("Arcam"));
        remote.add(new Word("Audio Access"));
        remote.add(new Word("Audiovox"));
        remote.add(new Word("Baumann Meyer"));
        remote.add(new Word("Bel Canto"));
        remote.add(new Word("Bose"));
        remote.add(new Word("Boston Acoustics"));
        remote.add(new Word("Bowers and Wilkins"));
        remote.add(new Word("Cambridge Audio"));
        remote.add(new Word("Carver"));
        remote.add(new Word("Cary"));
        remote.add(new Word("Channel Vision"));
        remote.add(new Word("Classe"));
        remote.add(new Word("Coby"));
        remote.add(new Word("Curtis"));
        remote.add(new Word("Denon"));
        remote.add(new Word("Durabrand"));
        remote.add(new Word("Dynex"));
        remote.add(new Word("Emotiva"));
        remote.add(new Word("Fisher"));
        remote.add(new Word("Fosgate"));
        remote.add(new Word("Genesis"));
        remote.add(new Word("Goodmans"));
        remote.add(new Word("Harman Kardon"));
        remote.add(new Word("Hitachi"));
        remote.add(new Word("iLive"));
        remote.add(new Word("Insignia"));
        remote.add(new Word("Integra"));
        remote.add(new Word("iPod Wifi"));
        remote.add(new Word("Jamo"));
        remote.add(new Word("JBL"));
        remote.add(new Word("Jeff Rowland"));
        remote.add(new Word("Jensen"));
        remote.add(new Word("JVC"));
        remote.add(new Word("KEF"));
        remote.add(new Word("Kenwood"));
        remote.add(new Word("Klipsch"));
        remote.add(new Word("Koss"));
        remote.add(new Word("Krell"));
        remote.add(new Word("Lexicon"));
        remote.add(new Word("Linn"));
        remote.add(new Word("Logitech"));
        remote.add(new Word("Luxman"));
        remote.add(new Word("Magnavox"));
        remote.add(new Word("Marantz"));
        remote.add(new Word("Mclntosh"));
        remote.add(new Word("Meridian"));
        remote.add(new Word("Mitsubishi"));
        remote.add(new Word("NAD"));
        remote.add(new Word("Naim"));
        remote.add(new Word("Nakamichi"));
        remote.add(new Word("NEC"));
        remote.add(new Word("Nexx Tech"));
        remote.add(new Word("Nikko"));
        remote.add(new Word("Niles"));
        remote.add(new Word("Norcent"));
        remote.add(new Word("Nuvision"));
        remote.add(new Word("Nuvo"));
        remote.add(new Word("Onkyo"));
        remote.add(new Word("Optimus"));
        remote.add(new Word("Outlaw"));
        remote.add(new Word("Paramax"));
        remote.add(new Word("Parasound"));
        remote.add(new Word("Peach Tree"));
        remote.add(new Word("Pioneer"));
        remote.add(new Word("PS Audio"));
        remote.add(new Word("Pyle"));
        remote.add(new Word("Quatech"));
        remote.add(new Word("RCA"));
        remote.add(new Word("Regent"));
        remote.add(new Word("Rotel"));
        remote.add(new Word("Sansui"));
        remote.add(new Word("Sanyo"));
        remote.add(new Word("Scott"));
        remote.add(new Word("Sharp"));
        remote.add(new Word("Sherwood"));
        remote.add(new Word("Sim Audio"));
        remote.add(new Word("Sima"));
        remote.add(new Word("Sirius"));
        remote.add(new Word("Sonance"));
        remote.add(new Word("Soundesign"));
        remote.add(new Word("Sunfire"));
        remote.add(new Word("Teac"));
        remote.add(new Word("Technics"));
        remote.add(new Word("Teufel"));
        remote.add(new Word("Theta"));
        remote.add(new Word("Velodyne"));
        remote.add(new Word("Venture"));
        remote.add(new Word("Videologic"));
        remote.add(new Word("VIIRE"));
        remote.add(new Word("Yamaha"));
        remote.add(new Word("Zektor"));
        remote.add(new Word("Zenith"));
        remote.add(new Word("ZVOX"));

        // Must run after remote is filled, since the adapter is built over that list.
        setUpBrandList();

    }


    /**
     * Binds the adapter to list_product and hooks up the etSearch box and row clicks, all on views
     * from remote_list_view set in onCreate.
     */
    private void setUpBrandList() {
        remoteListAdapter = new WordAdapter(RemoteHomeTheaterList.this, remote, R.layout.remote_list_item);
        ListView listView = RemoteHomeTheaterList.this.findViewById(R.id.list_product);
        EditText etSearch = RemoteHomeTheaterList.this.findViewById(R.id.etSearch);
        listView.setAdapter(remoteListAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change passes the whole current text, not just the edit, so the filter
                // always sees the full search string. An emptied box passes an empty string.
                RemoteHomeTheaterList.this.remoteListAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the row view rather than the position. The brand is later read from that
                // row's txt_pdt_name text, so it is the name the user saw even while a search
                // filter is applied.
                AdsDialog(view);
            }
        });
    }

    // Shows the promoted apps dialog first when ads are available; closing it opens the chosen remote.
    private void AdsDialog(final View view) {
        // Any exception in the dialog path, such as adslist being null, drops to the catch below.
        // The catch launches the remote directly, so a failed ad dialog still leads to the remote
        // screen.
        try {
            if (SplashHomeActivity.adslist.size() > 0) {
                dialog1 = new Dialog(RemoteHomeTheaterList.this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_applist);
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Not cancelable, so the back key and outside touches leave it open. btn_cancel is
                // the only way on, and it both closes the dialog and opens the remote.
                dialog1.setCancelable(false);
                Button btn_cancel = dialog1.findViewById(R.id.btn_cancel);
                ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
                LinearLayout loutad = dialog1.findViewById(R.id.loutad);
                RecyclerView recyclerView = dialog1.findViewById(R.id.list_ads_app);
                // Promoted apps are laid out three to a row.
                recyclerView.setLayoutManager(new GridLayoutManager(RemoteHomeTheaterList.this, 3));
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
                        // view is the row captured at tap time; its txt_pdt_name text is read only
                        // when the button is pressed.
                        String string = ((TextView) view.findViewById(R.id.txt_pdt_name)).getText().toString();
                        Intent localpower = new Intent(RemoteHomeTheaterList.this, LocalPowerActivity.class);
                        localpower.putExtra("STRING_I_NEED", string);
                        // The brand goes under STRING_I_NEED and the fixed device type under
                        // STRING_I_NEED_FOR_DEVICES. These are the two extras LocalPowerActivity
                        // receives from every path here.
                        localpower.putExtra("STRING_I_NEED_FOR_DEVICES", "HomeTheater");
                        startActivity(localpower);
                    }
                });
                dialog1.show();
            } else {
                checkError = true;
                String string = ((TextView) view.findViewById(R.id.txt_pdt_name)).getText().toString();
                Intent localpower = new Intent(RemoteHomeTheaterList.this, LocalPowerActivity.class);
                localpower.putExtra("STRING_I_NEED", string);
                localpower.putExtra("STRING_I_NEED_FOR_DEVICES", "HomeTheater");
                startActivity(localpower);
            }
        } catch (Exception e) {
            // Same launch as the no-ads path, reached when anything above threw.
            checkError = true;
            String string = ((TextView) view.findViewById(R.id.txt_pdt_name)).getText().toString();
            Intent localpower = new Intent(RemoteHomeTheaterList.this, LocalPowerActivity.class);
            localpower.putExtra("STRING_I_NEED", string);
            localpower.putExtra("STRING_I_NEED_FOR_DEVICES", "HomeTheater");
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
