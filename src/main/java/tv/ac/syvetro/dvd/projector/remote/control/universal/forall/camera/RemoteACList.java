/*
 * Shows a searchable list of brand names under the title "Remote For AC" and, when a row is
 * tapped, opens LocalPowerActivity for that brand with the device type "AC". onCreate starts the
 * ad SDK, loads the banner and interstitial placements, and wires a banner listener that places
 * loaded banners into bannerAdLayout. It then fills the brand list and hands it to setUpBrandList,
 * which binds it to a filtering adapter driven by the search field. Each row tap goes to
 * AdsDialog, which first shows a grid of app ads when SplashHomeActivity.adslist has entries, and
 * opens the brand screen directly otherwise. onDestroy clears the SDK listeners and dismisses the
 * dialog.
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
import android.util.Log;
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

public class RemoteACList extends AppCompatActivity {
    /**
     * Brand entries in display order, built in onCreate before setUpBrandList hands them to the
     * adapter.
     */
    ArrayList<Word> remote;
    WordAdapter remoteListAdapter;

    TextView title;
    ImageView gift, back;
    FirebaseDatabase database;
    DatabaseReference myRef;
    SQLiteDatabase db;
    DbHelper mDbHelper;
    public static int i = 0;
    Cursor cursor;
    /**
     * Set to true on each path in AdsDialog that opens the brand screen.
     */
    Boolean checkError = false;
    String userId;
    Fragment mFragment;
    Boolean haveIR;
    Intent intent;
    int adNumber;
    /**
     * Holds the ad dialog so its cancel handler and onDestroy can dismiss it. It stays null until
     * a row is tapped while ads are available.
     */
    Dialog dialog1;
    int restoredText;

    /**
     * Shows the interstitial only when its placement reports ready, and otherwise does nothing.
     * Because of that guard, the early calls in onCreate can run before any ad has loaded without
     * failing.
     */
    private void DisplayInterstitialAd() {
        if (UnityAds.isReady(ApplicationClass.interstitialAdPlacement)) {
            UnityAds.show(RemoteACList.this, ApplicationClass.interstitialAdPlacement);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.remote_list_view);
        // Starts the ad SDK with the game ID and test-mode flag kept in ApplicationClass. The
        // branch below then checks whether it is already usable.
        UnityAds.initialize(this, ApplicationClass.GameID, ApplicationClass.testMode);
        // Every callback is empty, so ad start, finish and error events never change this screen's
        // flow.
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
        // When the SDK already reports itself initialized, loading can start at once. Only the
        // interstitial display waits 100 ms, giving the load a moment before the isReady check.
        if (UnityAds.isInitialized()) {

            UnityAds.load(ApplicationClass.interstitialAdPlacement);
            UnityBanners.loadBanner(this, ApplicationClass.bannerAdPlacement);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DisplayInterstitialAd();
                }
            }, 100L);

        } else {
            // When the SDK is not initialized yet, the same handler chains two delays. The
            // interstitial load happens at about 100 ms, and the display attempt plus the banner
            // load at about 200 ms after onCreate.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UnityAds.load(ApplicationClass.interstitialAdPlacement);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                            UnityBanners.loadBanner(RemoteACList.this, ApplicationClass.bannerAdPlacement);
                        }
                    }, 100L);
                }
            }, 100L);
        }

        // Attaches each loaded banner to bannerAdLayout. A ViewGroup ignores removeView for a view
        // that is not its child, so the first load passes straight through to addView.
        UnityBanners.setBannerListener(new IUnityBannerListener() {
            @Override
            public void onUnityBannerLoaded(String s, View view) {
                // Detach first so the banner is never added twice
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
        // Runs on both branches above, after the banner listener is set, so a banner finished by
        // this call reaches the listener. The interstitial display that follows only succeeds if
        // the placement is already ready.
        UnityBanners.loadBanner(RemoteACList.this, ApplicationClass.bannerAdPlacement);

        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();

        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);

        title = findViewById(R.id.title);
        title.setText("Remote For AC");

        // The back arrow goes through onBackPressed, so it behaves exactly like the system back
        // key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Reads a private preferences file. getBoolean falls back to false when the key was never
        // written, so haveIR is false on a fresh install.
        SharedPreferences settings = getSharedPreferences("IrC", MODE_PRIVATE);
        haveIR = settings.getBoolean("nmmber", false);


        // Each name becomes one Word, 290 in all, shown in the order they are added. Search
        // filtering later works from this list, so new entries belong here, before setUpBrandList
        // runs.
        remote = new ArrayList<>();
        remote.add(new Word("Panasonic" ));
        remote.add(new Word("Samsung"));
        remote.add(new Word("Mitsubishi" ));
        remote.add(new Word("Lloyd" ));
        remote.add(new Word("Onida" ));
        remote.add(new Word("Haier" ));
        remote.add(new Word("Sanyo"));
        remote.add(new Word( "LG" ));
        remote.add(new Word( "Kenwood" ));
        remote.add(new Word( "Gree" ));
        remote.add(new Word( "Aux" ));
        remote.add(new Word( "Daikin" ));
        remote.add(new Word( "Midea" ));
        remote.add(new Word( "Sharp" ));
        remote.add(new Word( "TCL" ));
        remote.add(new Word( "Toshiba" ));
        remote.add(new Word( "Bluestar" ));
        remote.add(new Word( "Bosch" ));
        remote.add(new Word( "Carrier" ));
        remote.add(new Word( "Daewoo" ));
        remote.add(new Word( "Electrolux" ));
        remote.add(new Word( "Friedrich" ));
        remote.add(new Word( "Fujitsu" ));
        remote.add(new Word( "GE" ));
        remote.add(new Word( "Godrej" ));
        remote.add(new Word( "Hisense" ));
        remote.add(new Word( "Hitachi" ));
        remote.add(new Word( "Hyundai" ));
        remote.add(new Word( "National" ));
        remote.add(new Word( "NEC" ));
        remote.add(new Word( "NEO" ));
        remote.add(new Word( "O-General" ));
        remote.add(new Word( "Olimpia-Splendid" ));
        remote.add(new Word( "Osaka" ));
        remote.add(new Word( "Pioneer" ));
        remote.add(new Word( "Premium" ));
        remote.add(new Word( "Sansui" ));
        remote.add(new Word( "Siemens" ));
        remote.add(new Word( "Singer" ));
        remote.add(new Word( "Trane" ));
        remote.add(new Word( "Uni-air" ));
        remote.add(new Word( "Videocon" ));
        remote.add(new Word( "Voltas" ));
        remote.add(new Word( "Westinghouse" ));
        remote.add(new Word( "Whirlpool" ));
        remote.add(new Word( "York" ));
        remote.add(new Word( "Acsom" ));
        remote.add(new Word( "Acson" ));
        remote.add(new Word( "Aermec" ));
        remote.add(new Word( "Agratto" ));
        remote.add(new Word( "Aidelong" ));
        remote.add(new Word( "Airfel" ));
        remote.add(new Word( "Airwave" ));
        remote.add(new Word( "Airwell" ));
        remote.add(new Word( "Aite" ));
        remote.add(new Word( "Alaska" ));
        remote.add(new Word( "Alliance" ));
        remote.add(new Word( "Almacom" ));
        remote.add(new Word( "Alpin" ));
        remote.add(new Word( "Amana" ));
        remote.add(new Word( "Amcor" ));
        remote.add(new Word( "Aoke" ));
        remote.add(new Word( "Apton" ));
        remote.add(new Word( "Artic King" ));
        remote.add(new Word( "Aucma" ));
        remote.add(new Word( "Azure" ));
        remote.add(new Word( "Ballu" ));
        remote.add(new Word( "Banshen" ));
        remote.add(new Word( "Baymak" ));
        remote.add(new Word( "Beaumark" ));
        remote.add(new Word( "Beaver" ));
        remote.add(new Word( "Beijing Jin Dian" ));
        remote.add(new Word( "BGH" ));
        remote.add(new Word( "Boerka" ));
        remote.add(new Word( "Borler" ));
        remote.add(new Word( "Boshi" ));
        remote.add(new Word( "Boshigao" ));
        remote.add(new Word( "Bosko" ));
        remote.add(new Word( "Brastemp" ));
        remote.add(new Word( "Chalmor" ));
        remote.add(new Word( "Changfeng" ));
        remote.add(new Word( "Changhong" ));
        remote.add(new Word( "Chengyuan" ));
        remote.add(new Word( "Chigo" ));
        remote.add(new Word( "Chofu" ));
        remote.add(new Word( "Chunlan" ));
        remote.add(new Word( "Ciac" ));
        remote.add(new Word( "Classic" ));
        remote.add(new Word( "Climette" ));
        remote.add(new Word( "Comfee" ));
        remote.add(new Word( "Comfort-Aire" ));
        remote.add(new Word( "ComfortStar" ));
        remote.add(new Word( "Commercial Cool" ));
        remote.add(new Word( "Conrowa" ));
        remote.add(new Word( "Consul" ));
        remote.add(new Word( "Cooline" ));
        remote.add(new Word( "Cooper&Hunter" ));
        remote.add(new Word( "Corona" ));
        remote.add(new Word( "Crafft" ));
        remote.add(new Word( "Crown" ));
        remote.add(new Word( "Danby" ));
        remote.add(new Word( "Dantex" ));
        remote.add(new Word( "Dayu" ));
        remote.add(new Word( "Deer" ));
        remote.add(new Word( "Defy" ));
        remote.add(new Word( "Delonghi" ));
        remote.add(new Word( "Denpoo" ));
        remote.add(new Word( "DIY" ));
        remote.add(new Word( "Doctor" ));
        remote.add(new Word( "Dongbao" ));
        remote.add(new Word( "Dongxinbao" ));
        remote.add(new Word( "Dunham-Bush" ));
        remote.add(new Word( "Ecox" ));
        remote.add(new Word( "Edestar" ));
        remote.add(new Word( "Elco" ));
        remote.add(new Word( "Electer" ));
        remote.add(new Word( "Electra" ));
        remote.add(new Word( "Elegance" ));
        remote.add(new Word( "Elgin" ));
        remote.add(new Word( "Everstar" ));
        remote.add(new Word( "Fagor" ));
        remote.add(new Word( "Fedders" ));
        remote.add(new Word( "Feilu" ));
        remote.add(new Word( "First" ));
        remote.add(new Word( "Firsline" ));
        remote.add(new Word( "Fresh" ));
        remote.add(new Word( "Frestech" ));
        remote.add(new Word( "Frigidaire" ));
        remote.add(new Word( "Fujiaire" ));
        remote.add(new Word( "Funai" ));
        remote.add(new Word( "Funiki" ));
        remote.add(new Word( "Galanz" ));
        remote.add(new Word( "Gaoluhua" ));
        remote.add(new Word( "Gelin" ));
        remote.add(new Word( "General" ));
        remote.add(new Word( "Gibson" ));
        remote.add(new Word( "Goldair" ));
        remote.add(new Word( "Goldstar" ));
        remote.add(new Word( "Gorenje" ));
        remote.add(new Word( "Guqiao" ));
        remote.add(new Word( "Haceb" ));
        remote.add(new Word( "Hampton Bay" ));
        remote.add(new Word( "Hear Controller Inc" ));
        remote.add(new Word( "Heran" ));
        remote.add(new Word( "Huabao" ));
        remote.add(new Word( "Huagao" ));
        remote.add(new Word( "Huake" ));
        remote.add(new Word( "Hualing" ));
        remote.add(new Word( "Huamei" ));
        remote.add(new Word( "Huifeng" ));
        remote.add(new Word( "Huikang" ));
        remote.add(new Word( "Hyunda" ));
        remote.add(new Word( "Idec" ));
        remote.add(new Word( "Innovair" ));
        remote.add(new Word( "Ivt" ));
        remote.add(new Word( "JDC" ));
        remote.add(new Word( "Jet Air" ));
        remote.add(new Word( "Jiale" ));
        remote.add(new Word( "Jiangnan" ));
        remote.add(new Word( "Jiangnankongtiao" ));
        remote.add(new Word( "Jinbeijing" ));
        remote.add(new Word( "Jinda" ));
        remote.add(new Word( "Jinsong" ));
        remote.add(new Word( "Kangli" ));
        remote.add(new Word( "Kelon" ));
        remote.add(new Word( "Kelong" ));
        remote.add(new Word( "Kenmore" ));
        remote.add(new Word( "Klimatair" ));
        remote.add(new Word( "Klimtair" ));
        remote.add(new Word( "Koldfront" ));
        remote.add(new Word( "Kolin" ));
        remote.add(new Word( "Komeco" ));
        remote.add(new Word( "Kt02-d001" ));
        remote.add(new Word( "kty002" ));
        remote.add(new Word( "Leader" ));
        remote.add(new Word( "Kehua/Lehua" ));
        remote.add(new Word( "Liangyu" ));
        remote.add(new Word( "Little Duck" ));
        remote.add(new Word( "Little Swan" ));
        remote.add(new Word( "Logicool" ));
        remote.add(new Word( "Loren-Sebo" ));
        remote.add(new Word( "Macquay" ));
        remote.add(new Word( "MD" ));
        remote.add(new Word( "Mdv" ));
        remote.add(new Word( "Meiling" ));
        remote.add(new Word( "Micom" ));
        remote.add(new Word( "Miler" ));
        remote.add(new Word( "Mingxingboyin" ));
        remote.add(new Word( "Mingxiu" ));
        remote.add(new Word( "Mirage" ));
        remote.add(new Word( "Mistral" ));
        remote.add(new Word( "Mitsuka" ));
        remote.add(new Word( "Movincool" ));
        remote.add(new Word( "Napoleon" ));
        remote.add(new Word( "Neitian" ));
        remote.add(new Word( "Norca" ));
        remote.add(new Word( "Nordstar" ));
        remote.add(new Word( "Noritz" ));
        remote.add(new Word( "NWT" ));
        remote.add(new Word( "O General" ));
        remote.add(new Word( "Olimpia Splendid" ));
        remote.add(new Word( "Olimpo" ));
        remote.add(new Word( "Pelonis" ));
        remote.add(new Word( "Pereg" ));
        remote.add(new Word( "Philco" ));
        remote.add(new Word( "Pinshang" ));
        remote.add(new Word( "Pinshangxinhuabao" ));
        remote.add(new Word( "Polarwind" ));
        remote.add(new Word( "Polka" ));
        remote.add(new Word( "Polytron" ));
        remote.add(new Word( "Pronton/proton" ));
        remote.add(new Word( "Qita" ));
        remote.add(new Word( "Rayb0" ));
        remote.add(new Word( "Raybo" ));
        remote.add(new Word( "Recco" ));
        remote.add(new Word( "Reetech" ));
        remote.add(new Word( "Risuo" ));
        remote.add(new Word( "Rlabs" ));
        remote.add(new Word( "Rolsen" ));
        remote.add(new Word( "Rowa" ));
        remote.add(new Word( "Royal Soveriegn" ));
        remote.add(new Word( "Sabro" ));
        remote.add(new Word( "Sacon" ));
        remote.add(new Word( "Saga" ));
        remote.add(new Word( "Saijo" ));
        remote.add(new Word( "Sampo" ));
        remote.add(new Word( "Sanken" ));
        remote.add(new Word( "Sanzuan" ));
        remote.add(new Word( "SAST" ));
        remote.add(new Word( "Sasuki" ));
        remote.add(new Word( "SASY" ));
        remote.add(new Word( "Saunier Duval" ));
        remote.add(new Word( "Senville" ));
        remote.add(new Word( "Shamei" ));
        remote.add(new Word( "Shangling" ));
        remote.add(new Word( "Shanxing" ));
        remote.add(new Word( "Shava" ));
        remote.add(new Word( "Shenbao" ));
        remote.add(new Word( "Shengfeng" ));
        remote.add(new Word( "Shengfengfellu" ));
        remote.add(new Word( "Shinco" ));
        remote.add(new Word( "Shuanglu" ));
        remote.add(new Word( "Sogo" ));
        remote.add(new Word( "Soleus Air" ));
        remote.add(new Word( "Sova" ));
        remote.add(new Word( "Sowa" ));
        remote.add(new Word( "Sony" ));
        remote.add(new Word( "Springer" ));
        remote.add(new Word( "SPT" ));
        remote.add(new Word( "Straaight-Aircon" ));
        remote.add(new Word( "Starlight" ));
        remote.add(new Word( "Starway" ));
        remote.add(new Word( "Sunny" ));
        remote.add(new Word( "Sunpentown" ));
        remote.add(new Word( "Super General" ));
        remote.add(new Word( "Surrey" ));
        remote.add(new Word( "Sustainable" ));
        remote.add(new Word( "Tadiran" ));
        remote.add(new Word( "Tatung" ));
        remote.add(new Word( "Teco" ));
        remote.add(new Word( "Tgm" ));
        remote.add(new Word( "Tiabjinkongtiao" ));
        remote.add(new Word( "Tobo" ));
        remote.add(new Word( "Tongli" ));
        remote.add(new Word( "Toyotomi" ));
        remote.add(new Word( "Unionaire" ));
        remote.add(new Word( "Vaillant" ));
        remote.add(new Word( "Vestar" ));
        remote.add(new Word( "Vortex" ));
        remote.add(new Word( "Walton" ));
        remote.add(new Word( "Wangzi" ));
        remote.add(new Word( "Weili" ));
        remote.add(new Word( "Westpoint" ));
        remote.add(new Word( "Whisper Aire" ));
        remote.add(new Word( "Xiaoya" ));
        remote.add(new Word( "Xileng" ));
        remote.add(new Word( "Xindongbao" ));
        remote.add(new Word( "Xinfei" ));
        remote.add(new Word( "Xiongdi" ));
        remote.add(new Word( "Yair" ));
        remote.add(new Word( "Yangzi" ));
        remote.add(new Word( "Yingyan" ));
        remote.add(new Word( "Yorkyork" ));
        remote.add(new Word( "Yuesheng" ));
        remote.add(new Word( "Yuetu" ));
        remote.add(new Word( "Zamil" ));
        remote.add(new Word( "Zanussi" ));
        remote.add(new Word( "Zapaozuzhuabgji" ));
        remote.add(new Word( "Zhengzhoujinda" ));
        remote.add(new Word( "Zhongyi" ));


        // Must come after the list is filled, because the adapter is built from remote at this
        // point.
        setUpBrandList();
    }

    private void setUpBrandList() {
        // Each row uses remote_list_item. AdsDialog reads the tapped brand from that layout's
        // txt_pdt_name, so the row layout must keep a TextView with that id.
        remoteListAdapter = new WordAdapter(this, remote,R.layout.remote_list_item);

        ListView listView = findViewById(R.id.list_product);
        final EditText etSearch = findViewById(R.id.etSearch);
        listView.setAdapter(remoteListAdapter);

        // Only onTextChanged acts. The other two TextWatcher callbacks are required by the
        // interface and left empty.
        etSearch.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Runs on every change, deletions included. The full current text is passed each
                // time, so the adapter's filter always starts from the whole string, not from the
                // last keystroke.
                remoteListAdapter.getFilter().filter(s.toString());
            }
        });

        // Every tap, at any position, goes through AdsDialog. The row view is passed on so the
        // brand can be read from what is displayed.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()  {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, final int position, long id) {
                AdsDialog(view);

            }
        });

    }

    /**
     * Decides what happens between a brand tap and LocalPowerActivity. With ads available, a
     * full-screen dialog sits in between. Otherwise, or if anything here throws, the brand screen
     * opens straight away with the same two extras.
     */
    private void AdsDialog(View view) {
        try {
            // A null adslist throws on size(). The catch below treats that the same as an empty
            // list and opens the brand screen.
            if (SplashHomeActivity.adslist.size() > 0) {
                // Theme_Light with no title and a transparent window background makes the dialog
                // fill the screen while the activity_applist layout supplies its own look.
                dialog1 = new Dialog(RemoteACList.this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_applist);
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Back presses and outside touches cannot close the dialog. The cancel button is
                // the only exit, and it always continues to the brand screen.
                dialog1.setCancelable(false);
                Button mButtonCancel = dialog1.findViewById(R.id.btn_cancel);
                ProgressBar mProgressBar = dialog1.findViewById(R.id.progressBar);
                LinearLayout layout = dialog1.findViewById(R.id.loutad);

                RecyclerView rvAdList = dialog1.findViewById(R.id.list_ads_app);
                // Three columns per row. For example, 7 ads lay out as rows of 3, 3 and 1.
                rvAdList.setLayoutManager(new GridLayoutManager(RemoteACList.this, 3));
                // The adapter gets the application context, not the activity, together with the ad
                // list already loaded by SplashHomeActivity.
                rvAdList.setAdapter(new SplashAdImageAdapter(getApplicationContext(), SplashHomeActivity.adslist));
                // The ad list is already in memory, so the spinner is hidden and the ad grid is
                // shown at once instead of waiting for a load.
                mProgressBar.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                mButtonCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first closes the dialog window before the next activity
                        // starts, so it is not left on top when the user comes back.
                        dialog1.dismiss();
                        Log.e("tag", "llsi click: ");
                        checkError = true;
                        // The brand is taken from the tapped row's text, not from remote by
                        // position. Once the search filter has narrowed the list, position would
                        // not index into remote directly.
                        String brand = ((TextView) view.findViewById(R.id.txt_pdt_name)).getText().toString();
                        Intent intent = new Intent(RemoteACList.this, LocalPowerActivity.class);
                        // LocalPowerActivity receives two extras: the brand text under
                        // STRING_I_NEED and the fixed device type "AC" under
                        // STRING_I_NEED_FOR_DEVICES.
                        intent.putExtra("STRING_I_NEED", brand);
                        intent.putExtra("STRING_I_NEED_FOR_DEVICES", "AC");
                        startActivity(intent);
                    }
                });
                dialog1.show();
            } else {
                // With an empty ad list, no dialog is built and the tap goes straight to the brand
                // screen.
                Log.e("tag", "llsi click: ");
                checkError = true;
                String brand = ((TextView) view.findViewById(R.id.txt_pdt_name)).getText().toString();
                Intent intent = new Intent(RemoteACList.this, LocalPowerActivity.class);
                intent.putExtra("STRING_I_NEED", brand);
                intent.putExtra("STRING_I_NEED_FOR_DEVICES", "AC");
                startActivity(intent);
            }

        } catch (Exception e) {
            // Any exception from the block above lands here, for example a view missing from the
            // dialog layout or the null list case. The brand screen still opens with the same
            // extras.
            Log.e("tag", "llsi click: ");
            checkError = true;
            String brand = ((TextView) view.findViewById(R.id.txt_pdt_name)).getText().toString();
            Intent intent = new Intent(RemoteACList.this, LocalPowerActivity.class);
            intent.putExtra("STRING_I_NEED", brand);
            intent.putExtra("STRING_I_NEED_FOR_DEVICES", "AC");
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {


        // Adds nothing to the default behaviour, which finishes this activity and returns to the
        // previous screen.
        super.onBackPressed();
    }


    @Override
    public void onDestroy() {
        // The ad SDKs are static: this screen's listeners and its dialog's window go with it.
        UnityAds.setListener(null);
        UnityBanners.setBannerListener(null);
        // The null check covers screens where no row was tapped or no ads were available, since
        // dialog1 is only assigned when the ad dialog is built.
        if (dialog1 != null) {
            dialog1.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The superclass call is required by the activity lifecycle. No state is refreshed on
        // return, so the list and its current filter stay as they were left.
        super.onResume();


    }

}
