/*
 * Shows a searchable list of device brands, which currently holds the single entry "RCA" mapped to
 * LocalPowerActivity, and runs Unity interstitial and banner ads around it. onCreate reads one
 * preference, sets up the ad SDK and builds the list. setUpBrandList then wires search filtering
 * and item taps to AdsDialog. AdsDialog either shows a grid of promoted apps first or goes
 * straight on, then starts the activity mapped to the tapped name. The static index i and the
 * dialog1 field carry state between the click handling and onDestroy.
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

public class RemoteStreamingMediaPlayersList extends AppCompatActivity {


    DbHelper mDbHelper;
    SQLiteDatabase db;
    Cursor cursor;
    Fragment mFragment;
    ArrayList<Word> remote;
    // Index into remote of the last matched entry, shared across instances
    public static int i;
int adNumber;
    FirebaseDatabase database;
    DatabaseReference myRef;
    int restoredText;
    /**
     * Set to true on every path through AdsDialog just before an activity is launched.
     */
    Boolean checkError = false;
    WordAdapter remoteListAdapter;
    Intent intent;
    /**
     * Kept as a field so that both the dialog's button handler and onDestroy can dismiss the same
     * dialog.
     */
    Dialog dialog1;
    String userId;
    Boolean haveIR;


    /**
     * Shows the interstitial only if the SDK already reports the placement ready; otherwise it
     * does nothing and does not retry.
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

        // Reads the "nmmber" flag from the private "IrC" preferences into haveIR, defaulting to
        // false when the key was never written.
        SharedPreferences sh1 = getSharedPreferences("IrC", Context.MODE_PRIVATE);
        haveIR = sh1.getBoolean("nmmber", false);
        UnityAds.initialize(RemoteStreamingMediaPlayersList.this, ApplicationClass.GameID, ApplicationClass.testMode);
        // Every callback in this listener is empty, so ad readiness, completion and errors trigger
        // no action on this screen.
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


        // If the SDK is initialized, the interstitial is loaded at once and a show is attempted
        // 100 ms later. Otherwise the load waits 100 ms and the show plus banner load wait another
        // 100 ms, which gives initialization roughly 200 ms in total.
        if (UnityAds.isInitialized()) {
            UnityAds.load(ApplicationClass.interstitialAdPlacement);
            UnityBanners.loadBanner(RemoteStreamingMediaPlayersList.this, ApplicationClass.bannerAdPlacement);

           final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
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

                    // Posting to the same handler from inside its own runnable chains the second
                    // delay after the first, so the two delays add up instead of running in
                    // parallel.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DisplayInterstitialAd();
                            UnityBanners.loadBanner(RemoteStreamingMediaPlayersList.this, ApplicationClass.bannerAdPlacement);
                        }
                    }, 100);


                }


            }, 100);
        }

        UnityBanners.setBannerListener(new IUnityBannerListener() {


            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                // The same banner view can be delivered more than once because loadBanner is
                // called several times in onCreate. Removing it from this layout first keeps
                // addView from failing on a view that already has a parent.
                ViewGroup rlBannerpRl = RemoteStreamingMediaPlayersList.this.findViewById(R.id.bannerAdLayout);

                // Empty layout of previous banner ad if exists
                rlBannerpRl.removeView(view);

                // Add ad to layout
                rlBannerpRl.addView(view);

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

        // here load the Banner ads also //
        UnityBanners.loadBanner(RemoteStreamingMediaPlayersList.this, ApplicationClass.bannerAdPlacement);
        // These calls run whatever the initialization state is. The show attempt here is
        // immediate, so it only appears if a previous load already left the placement ready.
        UnityAds.load(ApplicationClass.interstitialAdPlacement);
        DisplayInterstitialAd();


        // Each Word pairs a display name with the activity class that a tap on that name opens;
        // the matching in AdsDialog relies on these names.
        remote = new ArrayList<>();
        remote.add(new Word("RCA", LocalPowerActivity.class));

        setUpBrandList();
    }

    /**
     * The adapter and the click listener both work on the same remote list, so filtering changes
     * what is visible but not the names that the click matching compares against.
     */
    private void setUpBrandList() {
        remoteListAdapter = new WordAdapter(this, remote, R.layout.remote_list_item);
        ListView listView = findViewById(R.id.list_product);
        EditText editText = findViewById(R.id.etSearch);

        listView.setAdapter(remoteListAdapter);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs the adapter's filter on every keystroke with the whole current text, not
                // just the changed characters.
                remoteListAdapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
                AdsDialog(v);
            }
        });
    }

    /**
     * Has three routes to the same launch code: a promo dialog when SplashHomeActivity.adslist has
     * entries, a direct launch when it is empty, and the catch block when any exception is thrown.
     * A null adslist ends up in the catch block because of the NullPointerException from size().
     */
    private void AdsDialog(final View v) {

        try {
            if (SplashHomeActivity.adslist.size() > 0) {
                dialog1 = new Dialog(RemoteStreamingMediaPlayersList.this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_applist);
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Because the dialog cannot be cancelled, its cancel button is the only way out,
                // and that button also performs the launch.
                dialog1.setCancelable(false);

                final Button btn_EXITOK = dialog1.findViewById(R.id.btn_cancel);
                ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
                LinearLayout loutad = dialog1.findViewById(R.id.loutad);

                RecyclerView recyclerView = dialog1.findViewById(R.id.list_ads_app);

                // Lays the promoted apps out three per row.
                recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                // Set the adapter
                recyclerView.setAdapter(new SplashAdImageAdapter(this.getApplicationContext(), SplashHomeActivity.adslist));

                // The progress bar is hidden at once because adslist is already in memory and
                // nothing is fetched here.
                progressBar.setVisibility(ProgressBar.GONE);
                loutad.setVisibility(View.VISIBLE);

                btn_EXITOK.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View button) {
                        dialog1.dismiss();

                        checkError = true;
                        TextView nameFor = v.findViewById(R.id.txt_pdt_name);
                        String recevedMassage = nameFor.getText().toString();
                        Class className;
                        // Finds the entry whose name equals the tapped row's text. It starts at
                        // the static i and advances i until the names match, and i stays there for
                        // later taps. For example, with remote = [RCA] and i = 0, tapping "RCA"
                        // matches at once and resolves LocalPowerActivity.
                        if (nameFor.getText().toString().equals(remote.get(i).getmText())) {
                            className = remote.get(i).retrieveClassName();
                        } else {
                            while (!nameFor.getText().toString().equals(remote.get(i).getmText())) {
                                i++;
                                className = remote.get(i).retrieveClassName();

                            }
                            className = remote.get(i).retrieveClassName();

                        }
                        // The target activity receives the tapped name under "STRING_I_NEED" and
                        // the fixed category "StreamingMedia" under "STRING_I_NEED_FOR_DEVICES".
                        Intent intent = new Intent(RemoteStreamingMediaPlayersList.this, className);
                        intent.putExtra("STRING_I_NEED", recevedMassage);
                        intent.putExtra("STRING_I_NEED_FOR_DEVICES", "StreamingMedia");
                        startActivity(intent);
                    }

                });

                dialog1.show();
            } else {
                // With no promoted apps, the same name-matching launch runs straight away and no
                // dialog is shown.
                checkError = true;
                TextView nameFor = v.findViewById(R.id.txt_pdt_name);
                String recevedMassage = nameFor.getText().toString();
                Class className;
                if (nameFor.getText().toString().equals(remote.get(i).getmText())) {
                    className = remote.get(i).retrieveClassName();
                } else {
                    while (!nameFor.getText().toString().equals(remote.get(i).getmText())) {
                        i++;
                        className = remote.get(i).retrieveClassName();

                    }
                    className = remote.get(i).retrieveClassName();

                }
                Intent intent = new Intent(RemoteStreamingMediaPlayersList.this, className);
                intent.putExtra("STRING_I_NEED", recevedMassage);
                intent.putExtra("STRING_I_NEED_FOR_DEVICES", "StreamingMedia");
                startActivity(intent);
            }


        } catch (Exception ex) {
            // This fallback repeats the launch logic. An exception thrown while building or
            // showing the dialog therefore still opens the target activity, though without the
            // promo dialog.
            checkError = true;
            TextView nameFor = v.findViewById(R.id.txt_pdt_name);
            String recevedMassage = nameFor.getText().toString();
            Class className;
            if (nameFor.getText().toString().equals(remote.get(i).getmText())) {
                className = remote.get(i).retrieveClassName();
            } else {
                while (!nameFor.getText().toString().equals(remote.get(i).getmText())) {
                    i++;
                    className = remote.get(i).retrieveClassName();

                }
                className = remote.get(i).retrieveClassName();

            }
            Intent intent = new Intent(RemoteStreamingMediaPlayersList.this, className);
            intent.putExtra("STRING_I_NEED", recevedMassage);
            intent.putExtra("STRING_I_NEED_FOR_DEVICES", "StreamingMedia");
            startActivity(intent);
        }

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
    public void onBackPressed() {
        // Leaves back handling to the default behaviour; when that closes this activity, onDestroy
        // then clears the ad listeners and dismisses any open dialog.
        super.onBackPressed();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

}
