/*
 * The activity shows a searchable list of AV receiver brand names and, when a row is tapped, opens
 * LocalPowerActivity with that row's name and the device category "AVReceivers". onCreate starts
 * the Unity Ads SDK, registers its ad and banner listeners, and asks for interstitial and banner
 * loads along several paths. It then builds the brand list in code and hands it to setUpBrandList,
 * which binds the adapter and wires the search box to the adapter's filter. A tap goes through
 * AdsDialog, which first shows a grid from SplashHomeActivity.adslist when that list has entries
 * and launches the next screen only when its cancel button is pressed; otherwise it launches at
 * once.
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

public class RemoteAVReceiversList extends AppCompatActivity {
    /**
     * Set to true on every path in AdsDialog just before LocalPowerActivity is started.
     */
    Boolean checkError=false;
    /**
     * Created in setUpBrandList; the search box's TextWatcher reaches it through the outer
     * instance on each keystroke, so it must be assigned before any text is typed.
     */
    WordAdapter remoteListAdapter;
    public static int i = 0;
    int adNumber;
    Intent intent;
    int restoredText;
    String userId;
    FirebaseDatabase database;
    DatabaseReference myRef;
    /**
     * Filled in onCreate from the "IrC" preference file, key "nmmber", and false when that key has
     * never been written.
     */
    Boolean haveIR;
    SQLiteDatabase db;
    Cursor cursor;
    /**
     * Brand rows in display order; the adapter is built on this list, so it must be complete
     * before setUpBrandList runs.
     */
    ArrayList<Word> remote;
    ImageView back, gift;
    TextView title;
    DbHelper mDbHelper;
    /**
     * Kept as a field so onDestroy can dismiss it; each tap with a non-empty adslist builds a new
     * dialog and overwrites this reference, so only the latest one is held.
     */
    Dialog dialog1;
    Fragment mFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_view);


        // Game id and test-mode flag come from ApplicationClass; isInitialized below can still be
        // false right after this call, which is what the delayed branch further down handles.
        UnityAds.initialize(RemoteAVReceiversList.this, ApplicationClass.GameID, ApplicationClass.testMode);


        // All four callbacks are empty, so no code here reacts to an ad becoming ready;
        // DisplayInterstitialAd polls isReady instead.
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


        // Taken when the SDK is already up, for example from an earlier screen: load the
        // interstitial and banner, then try to show after 100 ms.
        if (UnityAds.isInitialized()) {

            UnityAds.load(ApplicationClass.interstitialAdPlacement);

            UnityBanners.loadBanner(RemoteAVReceiversList.this, ApplicationClass.bannerAdPlacement);

            // If the interstitial is not ready when this runs 100 ms later, DisplayInterstitialAd
            // does nothing and this branch schedules no retry.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayInterstitialAd();
                }
            }, 100L);

        } else {
            // Not yet initialized: wait 100 ms, request the interstitial, wait another 100 ms,
            // then try to show it and request the banner, about 200 ms after onCreate in total.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(ApplicationClass.interstitialAdPlacement);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                            UnityBanners.loadBanner
                                    (RemoteAVReceiversList.this, ApplicationClass.bannerAdPlacement);
                        }
                    }, 100L);
                }
            }, 100L);

        }


        // Registered after the first banner load requests above, so a banner that finishes loading
        // before this line reaches whatever listener was set before, if any.
        UnityBanners.setBannerListener(new IUnityBannerListener() {
            // Removing the view from bannerAdLayout first means a repeated load callback does not
            // add the same view to it twice, since ViewGroup.addView throws when the child already
            // has a parent.
            @Override
            public void onUnityBannerLoaded(String s, View view) {
                ((ViewGroup) findViewById(R.id.bannerAdLayout)).removeView(view);
                ((ViewGroup) findViewById(R.id.bannerAdLayout)).addView(view);
            }

            @Override
            public void onUnityBannerShow(String s) {
            }

            @Override
            public void onUnityBannerHide(String s) {

            }

            @Override
            public void onUnityBannerClick(String s) {
            }

            @Override
            public void onUnityBannerError(String s) {

            }

            @Override
            public void onUnityBannerUnloaded(String s) {

            }
        });

        // An unconditional request on top of the ones in the branches above, so the banner can be
        // requested two or three times during onCreate.
        UnityBanners.loadBanner(RemoteAVReceiversList.this, ApplicationClass.bannerAdPlacement);


        // This immediate show attempt succeeds only if an interstitial is already loaded from an
        // earlier request; a load issued just before it has normally not finished yet.
        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();


        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);

        title = findViewById(R.id.title);
        // Fixed heading for this category; the category string sent to LocalPowerActivity is
        // written separately in each launch block of AdsDialog.
        title.setText("Remote For AVReceivers");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed here only calls the superclass, so the arrow behaves like the
                // system back key and finishes the screen.
                RemoteAVReceiversList.this.onBackPressed();
            }
        });


        // Private to the app; the flag read here is kept in haveIR.
        SharedPreferences sharedPref = getSharedPreferences("IrC", Context.MODE_PRIVATE);
        haveIR = sharedPref.getBoolean("nmmber", false);

        // Create a list of words
        remote = new ArrayList<Word>();


        // Each entry holds only a display name; that name, read back from the tapped row, is what
        // LocalPowerActivity receives, so the text here must match what that screen expects.
        remote.add(new Word("Philips"));
        remote.add(new Word("Panasonic"));
        remote.add(new Word("Samsung"));
        remote.add(new Word("Sony"));
        remote.add(new Word("Toshiba"));
        remote.add(new Word("Vizio"));
        remote.add(new Word("Sharp"));
        remote.add(new Word("LG"));
        remote.add(new Word("Denon"));
        remote.add(new Word("Marantz"));
        remote.add(new Word("Onkyo"));
        remote.add(new Word("Yamaha"));
        remote.add(new Word("Pioneer"));
        remote.add(new Word("Apex"));
        remote.add(new Word("Audiovox"));
        remote.add(new Word("Casio"));
        remote.add(new Word("Coby"));
        remote.add(new Word("Curtis"));
        remote.add(new Word("Dynex"));
        remote.add(new Word("Emerson"));
        remote.add(new Word("Hitachi"));
        remote.add(new Word("Insignia"));
        remote.add(new Word("JVC"));
        remote.add(new Word("Magnavox"));
        remote.add(new Word("Memorex"));
        remote.add(new Word("Mitsubishi"));
        remote.add(new Word("Polaroid"));
        remote.add(new Word("Pyle"));
        remote.add(new Word("RCA"));
        remote.add(new Word("Sansui"));
        remote.add(new Word("Sanyo"));
        remote.add(new Word("Acoustic Research"));
        remote.add(new Word("Aiwa"));
        remote.add(new Word("Akai"));
        remote.add(new Word("Citizen"));
        remote.add(new Word("Fisher"));
        remote.add(new Word("Harman Kardon"));
        remote.add(new Word("Jensen"));
        remote.add(new Word("Kenwood"));
        remote.add(new Word("Lexicon"));
        remote.add(new Word("NAD"));
        remote.add(new Word("Nakamichi"));
        remote.add(new Word("NEC"));
        remote.add(new Word("Rotel"));
        remote.add(new Word("Sherwood"));
        remote.add(new Word("Teac"));
        remote.add(new Word("Zenith"));
        remote.add(new Word("iLive"));
        remote.add(new Word("Daewoo"));
        remote.add(new Word("Adcom"));
        remote.add(new Word("Audio Access"));
        remote.add(new Word("Carver"));
        remote.add(new Word("Fosgate"));
        remote.add(new Word("JBL"));
        remote.add(new Word("Klipsch"));
        remote.add(new Word("Koss"));
        remote.add(new Word("Krell"));
        remote.add(new Word("Luxman"));
        remote.add(new Word("McIntosh"));
        remote.add(new Word("Nikko"));
        remote.add(new Word("Optimus"));
        remote.add(new Word("Parasound"));
        remote.add(new Word("Scott"));
        remote.add(new Word("Soundesign"));
        remote.add(new Word("Technics"));
        remote.add(new Word("Roku"));
        remote.add(new Word("Outlaw"));
        remote.add(new Word("Linn"));
        remote.add(new Word("Meridian"));
        remote.add(new Word("Arcam"));
        remote.add(new Word("PeachTree"));
        remote.add(new Word("Bowers and Wilkins"));
        remote.add(new Word("Polk Audio"));
        remote.add(new Word("ZVOX"));
        remote.add(new Word("Motorola"));
        remote.add(new Word("Boston Acoustics"));
        remote.add(new Word("Anthem"));
        remote.add(new Word("Integra"));
        remote.add(new Word("Jeff Rowland"));
        remote.add(new Word("Logitech"));
        remote.add(new Word("Channel Vision"));
        remote.add(new Word("Cambridge Audio"));
        remote.add(new Word("ADA"));
        remote.add(new Word("Baumann Meyer"));
        remote.add(new Word("Bel Canto"));
        remote.add(new Word("Niles"));
        remote.add(new Word("Sima"));
        remote.add(new Word("Altec Lansing"));
        remote.add(new Word("Norcent"));
        remote.add(new Word("Nuvision"));
        remote.add(new Word("Theta"));
        remote.add(new Word("Naim"));
        remote.add(new Word("PS Audio"));
        remote.add(new Word("Sirius"));
        remote.add(new Word("Zektor"));
        remote.add(new Word("Nuvo"));
        remote.add(new Word("GE"));
        remote.add(new Word("Classe"));
        remote.add(new Word("Sonance"));
        remote.add(new Word("Velodyne"));
        remote.add(new Word("KLH"));
        remote.add(new Word("Videologic"));
        remote.add(new Word("Sunfire"));
        remote.add(new Word("Sim Audio"));
        remote.add(new Word("Primare"));
        remote.add(new Word("Emotiva"));
        remote.add(new Word("KEF"));
        remote.add(new Word("Durabrand"));
        remote.add(new Word("Cary"));
        remote.add(new Word("Paramax"));
        remote.add(new Word("Regent"));
        remote.add(new Word("B & K"));
        remote.add(new Word("Auvio"));
        remote.add(new Word("Audio Ease"));
        remote.add(new Word("Audio Technica"));
        remote.add(new Word("Realistic"));
        remote.add(new Word("Citation"));
        remote.add(new Word("ADC"));
        remote.add(new Word("Enlightened Audio"));
        remote.add(new Word("Audio Matrix"));
        remote.add(new Word("SSI"));
        remote.add(new Word("Sound Stream"));
        remote.add(new Word("Mondial"));
        remote.add(new Word("UEI"));
        remote.add(new Word("Goldstar"));
        remote.add(new Word("Venture"));
        remote.add(new Word("Blaupunkt"));
        remote.add(new Word("Craig"));
        remote.add(new Word("Thomson"));
        remote.add(new Word("Logik"));
        remote.add(new Word("Amstrad"));
        remote.add(new Word("JCPenney"));
        remote.add(new Word("Victor"));
        remote.add(new Word("XM"));
        remote.add(new Word("Goodmans"));
        remote.add(new Word("Outlaw Audio"));
        remote.add(new Word("Xantech"));
        remote.add(new Word("Soniq"));
        remote.add(new Word("Russound"));
        remote.add(new Word("Medion"));
        remote.add(new Word("Audiolab"));
        remote.add(new Word("Audio Innovations"));
        remote.add(new Word("Humax"));
        remote.add(new Word("Grundig"));
        remote.add(new Word("Bang & Olufsen"));
        remote.add(new Word("GPX"));
        remote.add(new Word("Tivoli"));
        remote.add(new Word("Universum"));
        remote.add(new Word("Audio Research"));
        remote.add(new Word("AEG"));
        remote.add(new Word("Xoro"));
        remote.add(new Word("Quad"));
        remote.add(new Word("Aesthetix"));
        remote.add(new Word("Advanced Digital Broadcast"));
        remote.add(new Word("Technisat"));
        remote.add(new Word("MBL"));
        remote.add(new Word("Leema Acoustics"));
        remote.add(new Word("Metronic"));
        remote.add(new Word("Tevion"));
        remote.add(new Word("Alba"));
        remote.add(new Word("Dual"));
        remote.add(new Word("Schneider"));
        remote.add(new Word("Vestel"));
        remote.add(new Word("Ferguson"));
        remote.add(new Word("Technosonic"));
        remote.add(new Word("Bush"));
        remote.add(new Word("NordMende"));
        remote.add(new Word("Siemens"));
        remote.add(new Word("Audiosonic"));
        remote.add(new Word("Macintosh"));
        remote.add(new Word("Arris"));
        remote.add(new Word("Creative"));
        remote.add(new Word("Music Hall"));
        remote.add(new Word("shinco"));
        remote.add(new Word("AverMedia"));
        remote.add(new Word("BBK"));
        remote.add(new Word("Edifier"));
        remote.add(new Word("Qmax"));
        remote.add(new Word("Sinotec"));
        remote.add(new Word("AWA"));
        remote.add(new Word("Precision"));
        remote.add(new Word("Alpine"));
        remote.add(new Word("iSymphony"));
        remote.add(new Word("Acoustic Solutions"));
        remote.add(new Word("Teufel"));
        remote.add(new Word("Akira"));
        remote.add(new Word("Arcelik"));
        remote.add(new Word("Sonic"));
        remote.add(new Word("DSE"));
        remote.add(new Word("Denver"));
        remote.add(new Word("Kai Labs"));
        remote.add(new Word("Sonos"));
        remote.add(new Word("Paradigm"));
        remote.add(new Word("Brookstone"));
        remote.add(new Word("iHome"));
        remote.add(new Word("Pinnacle"));
        remote.add(new Word("Toslink"));
        remote.add(new Word("NuForce"));
        remote.add(new Word("Energy Sistem"));
        remote.add(new Word("Dali Kubik"));
        remote.add(new Word("Aragon"));
        remote.add(new Word("Divinci"));
        remote.add(new Word("Ematic"));
        remote.add(new Word("Koda"));
        remote.add(new Word("TechnicalPro"));
        remote.add(new Word("Fonestar"));
        remote.add(new Word("Schaub-Lorenz"));


        // Must run after the list is filled, because the adapter takes the list as it is at this
        // point.
        setUpBrandList();
    }


    /**
     * Shows the interstitial only when the SDK reports this placement ready; otherwise it returns
     * silently and the caller does not retry.
     */
    private void DisplayInterstitialAd() {
        if (UnityAds.isReady(ApplicationClass.interstitialAdPlacement)) {


            UnityAds.show(RemoteAVReceiversList.this, ApplicationClass.interstitialAdPlacement);

        }
    }

    /**
     * Builds the adapter over remote with remote_list_item as the row layout, then attaches search
     * and tap handling to the views in the activity layout.
     */
    private void setUpBrandList() {
        remoteListAdapter = new WordAdapter(this, remote, R.layout.remote_list_item);
        // Get a reference to the ListView, and attach the adapter to the listView.
        final ListView listView = findViewById(R.id.list_product);
        final EditText mEtSearch = findViewById(R.id.etSearch);

        listView.setAdapter(remoteListAdapter);
        // Every change sends the whole current text to the adapter's filter, so typing "So" then
        // "Son" filters twice, once for each full string, not incrementally.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When user changed the Text
                RemoteAVReceiversList.this.remoteListAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The row view is passed rather than the position because, after filtering, the position
        // indexes the filtered rows; reading the name from the tapped view always gives the brand
        // the user saw.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AdsDialog(view);
            }
        });
    }


    /**
     * Routes a tapped row to LocalPowerActivity, showing the app grid first when
     * SplashHomeActivity.adslist has entries; every path that finishes without an exception ends
     * by starting that activity with the same two extras.
     */
    private void AdsDialog(final View view) {
        try {
            // If adslist is null, size() throws a NullPointerException, which the catch below
            // turns into a direct launch without the dialog.
            if (SplashHomeActivity.adslist.size() > 0) {

                // A full-screen light-themed dialog with no title bar and a transparent
                // background, set so the layout's own views are all that show.
                dialog1 = new Dialog(RemoteAVReceiversList.this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_applist);
                dialog1.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
                // Not cancelable, so back and outside touches do nothing; the cancel button is the
                // only way out, and it also launches the next screen.
                dialog1.setCancelable(false);
                Button btn_down = dialog1.findViewById(R.id.btn_cancel);
                ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
                LinearLayout loutad = dialog1.findViewById(R.id.loutad);
                RecyclerView gridView = dialog1.findViewById(R.id.list_ads_app);
                // Lays the entries out three per row, so seven entries fill two full rows and one
                // entry on a third.
                gridView.setLayoutManager(new GridLayoutManager(this, 3));
                gridView.setAdapter(new SplashAdImageAdapter(getApplicationContext(), SplashHomeActivity.adslist));
                // The list is already in memory, so the spinner is hidden and the content shown
                // straight away instead of waiting for a load.
                progressBar.setVisibility(View.GONE);
                loutad.setVisibility(View.VISIBLE);

                btn_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed before the launch so the dialog's window is not left attached
                        // when the next activity comes to the front.
                        dialog1.dismiss();
                        checkError = true;
                        // The brand name is read from the tapped row's view captured when the
                        // dialog was built, not from the adapter, so it is whatever that row
                        // showed at tap time.
                        TextView textView = view.findViewById(R.id.txt_pdt_name);
                        String word = textView.getText().toString();

                        Intent irIntent = new Intent(RemoteAVReceiversList.this,
                                LocalPowerActivity.class);
                        // The brand name goes under "STRING_I_NEED" and the category under
                        // "STRING_I_NEED_FOR_DEVICES"; LocalPowerActivity reads them under these
                        // keys, so they must not change on one side only.
                        irIntent.putExtra("STRING_I_NEED", word);
                        irIntent.putExtra("STRING_I_NEED_FOR_DEVICES", "AVReceivers");
                        startActivity(irIntent);
                    }
                });
                dialog1.show();
            } else {
                // No entries to show: launch at once with the same extras as the cancel-button
                // path.
                checkError = true;
                TextView textView = view.findViewById(R.id.txt_pdt_name);
                String word = textView.getText().toString();

                Intent irIntent = new Intent(RemoteAVReceiversList.this,
                        LocalPowerActivity.class);
                irIntent.putExtra("STRING_I_NEED", word);
                irIntent.putExtra("STRING_I_NEED_FOR_DEVICES", "AVReceivers");
                startActivity(irIntent);

            }
        } catch (Exception e) {
            // Any exception while building or showing the dialog falls back to the same direct
            // launch, so a tap still leads to the next screen.
            checkError = true;
            TextView textView = view.findViewById(R.id.txt_pdt_name);
            String word = textView.getText().toString();

            Intent irIntent = new Intent(RemoteAVReceiversList.this,
                    LocalPowerActivity.class);
            irIntent.putExtra("STRING_I_NEED", word);
            irIntent.putExtra("STRING_I_NEED_FOR_DEVICES", "AVReceivers");
            startActivity(irIntent);
        }
    }

    /**
     * Only calls the superclass, so back finishes this activity as usual.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The ad SDKs are static: this screen's listeners and its dialog's window go with it.
        UnityAds.setListener(null);
        UnityBanners.setBannerListener(null);
        // dialog1 stays null when no row was tapped or every tap found adslist empty or failed,
        // hence the check.
        if (dialog1 != null) {
            dialog1.dismiss();
        }
        // Called after the listeners are cleared and the dialog closed, so the superclass runs its
        // teardown last.
        super.onDestroy();
    }

    /**
     * Adds nothing to the superclass; no ad reload or list refresh happens when the screen returns
     * to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
