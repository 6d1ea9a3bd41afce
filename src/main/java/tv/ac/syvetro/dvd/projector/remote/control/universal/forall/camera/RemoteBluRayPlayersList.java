/*
 * Shows a searchable list of Blu-ray player brand names and hands the chosen brand to
 * LocalPowerActivity, with Unity interstitial and banner ads run around that flow. onCreate starts
 * the ad SDK and requests both ad types, fills an in-memory brand list, then calls setUpBrandList
 * to bind it to the ListView. Typing in the search box runs the adapter's filter. Tapping a row
 * goes through AdsDialog, which either shows a grid of app ads from SplashHomeActivity.adslist
 * first or launches the next screen at once. onDestroy undoes the listener setup made in onCreate.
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

public class RemoteBluRayPlayersList extends AppCompatActivity {
    /**
     * Created in setUpBrandList and used again by the search box watcher, so filtering acts on the
     * same adapter the ListView shows.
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
     * Stays null until a row tap builds the app-ad dialog; each such tap replaces it, so it refers
     * only to the latest dialog.
     */
    Dialog dialog1;
    /**
     * Set to true on every path in AdsDialog that starts LocalPowerActivity.
     */
    Boolean checkError = false;
    /**
     * Filled in onCreate before setUpBrandList runs; the adapter is built from it, so it must
     * exist by then.
     */
    ArrayList<Word> remote;

    /**
     * Shows the interstitial only when the SDK reports the placement ready, so calls made before
     * loading completes do nothing; this is why onCreate calls it at several points after loading.
     */
    private void DisplayInterstitialAd() {
        if (UnityAds.isReady(ApplicationClass.interstitialAdPlacement)) {
            UnityAds.show(RemoteBluRayPlayersList.this, ApplicationClass.interstitialAdPlacement);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_view);

        // The listener set next has empty callbacks, so readiness is found only by the isReady
        // check in DisplayInterstitialAd, not by reacting to onUnityAdsReady.
        UnityAds.initialize(RemoteBluRayPlayersList.this, ApplicationClass.GameID, ApplicationClass.testMode);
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
        // When the SDK is already initialized, loading starts at once and the interstitial is
        // tried 100 ms later.
        if (UnityAds.isInitialized()) {
            UnityAds.load(ApplicationClass.interstitialAdPlacement);
            UnityBanners.loadBanner(RemoteBluRayPlayersList.this, ApplicationClass.bannerAdPlacement);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayInterstitialAd();
                }
            }, 100);
        } else {
            // Otherwise the load waits 100 ms, and the interstitial attempt and banner load follow
            // another 100 ms later, 200 ms after this point; both delays run on a Handler bound to
            // the thread calling onCreate.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(ApplicationClass.interstitialAdPlacement);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                            UnityBanners.loadBanner(RemoteBluRayPlayersList.this, ApplicationClass.bannerAdPlacement);

                        }
                    }, 100);
                }
            }, 100);

        }
        // When a banner arrives, its view is first removed from bannerAdLayout and then added, so
        // a view that is already a child there is not added a second time, which ViewGroup.addView
        // rejects with an exception.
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
        // These calls run after either branch above, so loads are also requested immediately and
        // one display attempt happens now; isReady gating means it shows only if an ad is already
        // loaded.
        UnityBanners.loadBanner(RemoteBluRayPlayersList.this, ApplicationClass.bannerAdPlacement);
        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();

        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);
        title = findViewById(R.id.title);
        title.setText("Remote For BluRayPlayers");

        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Reads the "nmmber" flag from the "IrC" preferences file, giving false when it was never
        // written.
        SharedPreferences restore1 = getSharedPreferences("IrC", Context.MODE_PRIVATE);
        haveIR = restore1.getBoolean("nmmber", false);

        // The order of the adds is the order the list shows before any search text is applied.
        remote = new ArrayList<Word>();
        remote.add(new Word("Philips"));
        remote.add(new Word("Panasonic"));
        remote.add(new Word("Samsung"));
        remote.add(new Word("Sony"));
        remote.add(new Word("Sharp"));
        remote.add(new Word("LG"));
        remote.add(new Word("Toshiba"));
        remote.add(new Word("Vizio"));
        remote.add(new Word("Magnavox"));
        remote.add(new Word("Insignia"));
        remote.add(new Word("Sanyo"));
        remote.add(new Word("RCA"));
        remote.add(new Word("Mitsubishi"));
        remote.add(new Word("Haier"));
        remote.add(new Word("TCL"));
        remote.add(new Word("3D lab"));
        remote.add(new Word("Acoustic Research"));
        remote.add(new Word("Admiral"));
        remote.add(new Word("Aiwa"));
        remote.add(new Word("Allegro"));
        remote.add(new Word("AMTC"));
        remote.add(new Word("Apex"));
        remote.add(new Word("Audiosonic"));
        remote.add(new Word("AWA"));
        remote.add(new Word("BenQ"));
        remote.add(new Word("Broksonic"));
        remote.add(new Word("Cambridge Audio"));
        remote.add(new Word("Citizen"));
        remote.add(new Word("Coby"));
        remote.add(new Word("Curtis Mathes"));
        remote.add(new Word("Denon"));
        remote.add(new Word("Digix Media"));
        remote.add(new Word("Dune"));
        remote.add(new Word("DX"));
        remote.add(new Word("Element"));
        remote.add(new Word("Funai"));
        remote.add(new Word("Gateway"));
        remote.add(new Word("Harman Kardon"));
        remote.add(new Word("Hewlett Packard"));
        remote.add(new Word("Hitachi"));
        remote.add(new Word("ILO"));
        remote.add(new Word("Integra"));
        remote.add(new Word("Jensen"));
        remote.add(new Word("JVC"));
        remote.add(new Word("Kogan"));
        remote.add(new Word("Lexicon"));
        remote.add(new Word("Logik"));
        remote.add(new Word("Marantz"));
        remote.add(new Word("Medion"));
        remote.add(new Word("Memorex"));
        remote.add(new Word("NAD"));
        remote.add(new Word("Nakamichi"));
        remote.add(new Word("Onkyo"));
        remote.add(new Word("Onyo"));
        remote.add(new Word("Oppo"));
        remote.add(new Word("Orei"));
        remote.add(new Word("Pilco"));
        remote.add(new Word("Pioneer"));
        remote.add(new Word("Playstation"));
        remote.add(new Word("Playstation 3"));
        remote.add(new Word("Polaroid"));
        remote.add(new Word("ProScan"));
        remote.add(new Word("PS3 Logitech Adapter"));
        remote.add(new Word("Sansui"));
        remote.add(new Word("Seiki"));
        remote.add(new Word("Sherwood"));
        remote.add(new Word("Soniq"));
        remote.add(new Word("Sylvania"));
        remote.add(new Word("Syntax"));
        remote.add(new Word("Technics"));
        remote.add(new Word("Thomson"));
        remote.add(new Word("Veon"));
        remote.add(new Word("ViewLab"));
        remote.add(new Word("VIOS"));
        remote.add(new Word("XBox"));
        remote.add(new Word("Xbox One"));
        remote.add(new Word("Yamaha"));
        // Must come after the list is filled, because the adapter takes remote as its data.
        setUpBrandList();
    }


    /**
     * Connects the brand list to the ListView, filters it from the search box and routes taps to
     * AdsDialog.
     */
    private void setUpBrandList() {
        remoteListAdapter = new WordAdapter(RemoteBluRayPlayersList.this, remote, R.layout.remote_list_item);
        ListView listView = findViewById(R.id.list_product);
        EditText editText = findViewById(R.id.etSearch);
        listView.setAdapter(remoteListAdapter);
        // On each change, the full current text, not just the inserted characters, goes to the
        // adapter's filter.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                remoteListAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row view is passed on, not the position, so the brand name is read
                // from the text that row actually displays while a filter is active.
                AdsDialog(view);

            }
        });


    }


    /**
     * Routes a brand tap to LocalPowerActivity, putting the row's txt_pdt_name text under
     * "STRING_I_NEED" and "BluRayPlayers" under "STRING_I_NEED_FOR_DEVICES". With a non-empty
     * SplashHomeActivity.adslist, it first shows an untitled light-themed dialog, and the launch
     * happens only from that dialog's cancel button. With an empty list it launches at once. Any
     * exception while building the dialog, such as a null adslist making size() throw, goes to the
     * catch block, which launches the same way.
     */
    private void AdsDialog(View view) {
        try {
            if (SplashHomeActivity.adslist.size() > 0) {

                dialog1 = new Dialog(RemoteBluRayPlayersList.this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_applist);
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Back presses and outside taps cannot close the dialog, so btnCancel is its only
                // exit and carries the launch.
                dialog1.setCancelable(false);
                Button btnCancel = dialog1.findViewById(R.id.btn_cancel);
                ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
                LinearLayout loutad = dialog1.findViewById(R.id.loutad);
                RecyclerView list_ads_app = dialog1.findViewById(R.id.list_ads_app);
                // Lays the app-ad tiles out in three columns; the adapter gets the application
                // context rather than this activity.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(RemoteBluRayPlayersList.this, 3);
                list_ads_app.setLayoutManager(gridLayoutManager);
                list_ads_app.setAdapter(new SplashAdImageAdapter(getApplicationContext(), SplashHomeActivity.adslist));
                // The spinner is hidden and the ad layout shown immediately, since adslist is
                // already in memory.
                progressBar.setVisibility(View.GONE);
                loutad.setVisibility(View.VISIBLE);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed before launching, so the dialog is no longer showing when the
                        // user returns to this list.
                        dialog1.dismiss();
                        checkError = true;
                        TextView textView = view.findViewById(R.id.txt_pdt_name);
                        String stringText = textView.getText().toString();
                        Intent intent = new Intent(RemoteBluRayPlayersList.this, LocalPowerActivity.class);
                        intent.putExtra("STRING_I_NEED", stringText);
                        intent.putExtra("STRING_I_NEED_FOR_DEVICES", "BluRayPlayers");
                        startActivity(intent);
                    }
                });

                dialog1.show();
            } else {
                checkError = true;
                TextView textView = view.findViewById(R.id.txt_pdt_name);
                String stringText = textView.getText().toString();
                Intent intent = new Intent(RemoteBluRayPlayersList.this, LocalPowerActivity.class);
                intent.putExtra("STRING_I_NEED", stringText);
                intent.putExtra("STRING_I_NEED_FOR_DEVICES", "BluRayPlayers");
                startActivity(intent);
            }
        } catch (Exception e) {
            // Repeats the empty-list launch, so a tap still reaches LocalPowerActivity when the ad
            // dialog cannot be built.
            checkError = true;
            TextView textView = view.findViewById(R.id.txt_pdt_name);
            String stringText = textView.getText().toString();
            Intent intent = new Intent(RemoteBluRayPlayersList.this, LocalPowerActivity.class);
            intent.putExtra("STRING_I_NEED", stringText);
            intent.putExtra("STRING_I_NEED_FOR_DEVICES", "BluRayPlayers");
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {

        // Only delegates to the default behaviour; the back arrow's click handler goes through
        // this same method.
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The ad SDKs are static: this screen's listeners and its dialog's window go with it.
        UnityAds.setListener(null);
        UnityBanners.setBannerListener(null);
        // Null when no tap has built the ad dialog.
        if (dialog1 != null) {
            dialog1.dismiss();
        }
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        // Adds nothing to the base behaviour, so returning from LocalPowerActivity shows the list
        // as it was left.
        super.onResume();
    }


}
