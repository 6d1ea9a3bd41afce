/*
 * Shows a start screen that fetches a promo list from a remote service into a three-column grid,
 * and puts a full-screen promo dialog in front of each move to another screen. onCreate starts the
 * fetch and wires the start image. Tapping it runs AdsDialog1, which leads to PolicyActivity. The
 * back key opens an exit confirmation whose yes button runs AdsDialog, which leads to
 * ExitActivity. Both dialog methods index into the static adslist that the fetch callback fills,
 * so until a fetch has succeeded they find it empty and go straight to the next screen.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashHomeActivity extends AppCompatActivity {
    /**
     * Exit confirmation dialog, built anew on each back press and dismissed by either of its
     * buttons.
     */
    Dialog dialog;
    /**
     * Promo dialog last built by AdsDialog or AdsDialog1; each call overwrites it, and the close
     * handlers dismiss whichever dialog it holds at that moment.
     */
    Dialog dialog1;
    /**
     * Image in the main layout whose tap leads through the promo dialog to the policy screen.
     */
    private ImageView start;
    private Handler handler;
    private Runnable runnable;
    /**
     * Retrofit-built service, assigned in LoadData before the request is enqueued.
     */
    APIInterface apiInterface;
    public  static  Activity activity;
    /**
     * Filtered promo entries that the grid adapter and both dialogs read by index; being static,
     * it outlives this activity and is cleared and refilled on each successful response.
     */
    public static List<Datum> adslist = new ArrayList<>();
    /**
     * Unfiltered copy of the latest response data, used only as the source for the filter loop.
     */
    public static List<Datum> adslistold = new ArrayList<>();
    /**
     * Replaced by the body of each successful response.
     */
    DataResponse dataResponse = new DataResponse();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_home);
        // The request runs asynchronously, and its callback looks up the grid, container and
        // progress bar in this layout, so setContentView must come first.
        LoadData();
        start = findViewById(R.id.start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the promo dialog (or straight on if the list is empty) to
                // PolicyActivity.
                AdsDialog1();
            }
        });
    }

    /**
     * Fetches the promo list asynchronously. On success it fills adslist and swaps the progress
     * bar for the grid. On failure or an error status nothing changes, so the progress bar stays
     * and the list stays empty.
     */
    private void LoadData() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // On Android, Retrofit runs the request off the main thread and delivers the callback on
        // the main thread, so the view lookups inside onResponse are made on the UI thread.
        apiInterface.doGetListResources().enqueue(new Callback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, final Response<DataResponse> response) {

                // A non-2xx response has a null body: it changes nothing, as a failure does.
                if (response.body() == null) {
                    return;
                }
                // Both lists are cleared before refilling so a repeated fetch does not append
                // duplicates to what the grid and dialogs already see.
                adslistold.clear();
                adslist.clear();
                Log.e("MMM", "onResponse: "+response.body().toString());
                dataResponse = response.body();
                adslistold.addAll(dataResponse.getData());
                // Skip the entry that points back to this app's own store page
                for (int i=0;i<adslistold.size();i++){
                    // Entries whose play URL equals the built string are dropped and the rest keep
                    // their order; for example 5 entries with one match leave 4 in adslist.
                    if(!adslistold.get(i).getPlayurl().equals("https://play.google.com/store/apps/details?id="+getPackageName())){
                        adslist.add(adslistold.get(i));
                    }
                }
                RecyclerView mRecyclerView = findViewById(R.id.list_ads_app);
                // Three columns, so 7 entries lay out as rows of 3, 3 and 1.
                mRecyclerView.setLayoutManager(new GridLayoutManager(SplashHomeActivity.this, 3));
                SplashAdImageAdapter customAdapter = new SplashAdImageAdapter(getApplicationContext(), adslist);
                mRecyclerView.setAdapter(customAdapter);
                LinearLayout ll = findViewById(R.id.loutad);
                ProgressBar progressBar = findViewById(R.id.progressBar);
                // The grid container only becomes visible here, so until a successful response the
                // user sees just the progress bar.
                progressBar.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<DataResponse> call, Throwable t) {

            }
        });
    }



    /**
     * The default back handling is never called, so back never closes this screen directly; it
     * always goes through the confirmation dialog.
     */
    @Override
    public void onBackPressed() {

        ExitDialog();

    }

    private void ExitDialog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable: back and outside touches leave it open, so only the two buttons close
        // it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.exit_dialog);
        Button btnNo = dialog.findViewById(R.id.btn_no);
        Button btnYes = dialog.findViewById(R.id.btn_yes);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the promo step so the confirmation does not stay behind the
                // promo dialog.
                dialog.dismiss();
                nextScreen();
            }
        });

        dialog.show();
    }

    private void nextScreen() {
        // Exit path: promo dialog first, then ExitActivity.
        AdsDialog();
    }

    /**
     * Builds a full-screen promo for one random entry of adslist and opens ExitActivity when it is
     * closed. An empty list, or any exception thrown while building, opens ExitActivity at once.
     * This activity is not finished on any of these paths.
     */
    private void AdsDialog() {
        try {
            if (adslist.size()>0) {
                int maxval = adslist.size();
                int minval = 0;

                Random random = new Random();
                // nextInt(maxval - minval) + minval with minval 0 gives an index from 0 to size -
                // 1; for 4 entries that is 0..3. It is final so the click handlers open the same
                // entry whose name and image are shown.
                final int i = random.nextInt(maxval - minval) + minval;
                dialog1 = new Dialog(this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_full_screen_ads);
                // Light full-screen theme with a transparent window background, so only the
                // layout's own drawing shows.
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Back presses do not close the promo; only the close button does.
                dialog1.setCancelable(false);
                final ImageView ivadimage = dialog1.findViewById(R.id.iv_ad_image);
                final RelativeLayout flAdimage = dialog1.findViewById(R.id.fl_ad_image);
                ImageView ivcorner = dialog1.findViewById(R.id.iv_corner_ad);
                final ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
                final TextView tv_app_name=dialog1.findViewById(R.id.tv_app_name);
                LinearLayout sfllayout = dialog1.findViewById((R.id.sfl_main));
                final RelativeLayout rl = dialog1.findViewById(R.id.rll_ad_image);
                Button closebth = dialog1.findViewById(R.id.btn_cancel);
                Button mbtn_downlode = dialog1.findViewById(R.id.btn_download);
                RelativeLayout relativeLayout = dialog1.findViewById(R.id.relative);
                // The image frame stays hidden, with the progress bar showing, until Picasso
                // reports a successful load.
                flAdimage.setVisibility(View.INVISIBLE);
                tv_app_name.setText(adslist.get(i).getName());

                // The listener only removes itself on the first layout pass; the version check
                // picks removeOnGlobalLayoutListener from Jelly Bean on and the older
                // removeGlobalOnLayoutListener below it.
                rl.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                    rl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                else
                                    rl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        });

                // Picasso loads the image asynchronously; the frame, name and spinner change only
                // in onSuccess, so after a failed load the spinner keeps showing and the frame
                // stays hidden.
                Picasso.with(this)
                        .load(adslist.get(i).getImgurl())
                        .into(ivadimage, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                System.gc();
                                flAdimage.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.INVISIBLE);
                                tv_app_name.setVisibility(View.VISIBLE);

                            }

                            @Override
                            public void onError() {

                            }
                        });


                // Opens the chosen entry's play URL with ACTION_VIEW in a new task; this runs
                // after AdsDialog has returned, so the surrounding catch does not cover it.
                ivadimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adslist.get(i).getPlayurl())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                    }
                });

                final Animation animationZoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
                final Animation animationZoomout = AnimationUtils.loadAnimation(this, R.anim.zoomout);
                final Animation buttonanim = AnimationUtils.loadAnimation(this, R.anim.shake);

                // setAnimation only attaches the shake; the listener below restarts it each time
                // it ends, so the button keeps shaking for as long as the dialog is shown.
                mbtn_downlode.setAnimation(buttonanim);
                ivcorner.setAnimation(animationZoomin);

                buttonanim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Restarting from onAnimationEnd is what turns the single shake into a
                        // loop.
                        mbtn_downlode.startAnimation(buttonanim);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // Zoom-in and zoom-out start each other when they end, making an endless pulse on
                // the corner image once the zoom-in set above has started.
                animationZoomin.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ivcorner.startAnimation(animationZoomout);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                animationZoomout.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ivcorner.startAnimation(animationZoomin);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


                // The download button opens the same URL as a tap on the image.
                mbtn_downlode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adslist.get(i).getPlayurl())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                    }
                });
                closebth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed before ExitActivity starts, so the dialog does not linger over
                        // this activity when the user returns to it.
                        dialog1.dismiss();
                        startActivity(new Intent(SplashHomeActivity.this,ExitActivity.class));
                    }
                });

                dialog1.show();
            }else {
                // No entries loaded yet, or all were filtered out: skip the promo.
                startActivity(new Intent(SplashHomeActivity.this,ExitActivity.class));
            }
        } catch (Exception e) {
            // Any exception thrown while building the dialog, such as a missing view in the
            // layout, falls back to going straight to ExitActivity.
            startActivity(new Intent(SplashHomeActivity.this,ExitActivity.class));
        }
    }
    /**
     * Same promo flow as AdsDialog, reached from the start image; here the close button, an empty
     * list and a build failure all lead to PolicyActivity instead.
     */
    private void AdsDialog1() {
        try {
            if (adslist.size()>0) {
                int maxval = adslist.size();
                int minval = 0;

                Random random = new Random();
                // Random index from 0 to size - 1, captured by the listeners below so the clicks
                // open the shown entry.
                final int i = random.nextInt(maxval - minval) + minval;
                dialog1 = new Dialog(this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_full_screen_ads);
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Back does not close this promo either; the close button is the only way to reach
                // the policy screen through it.
                dialog1.setCancelable(false);
                final ImageView ivadimage = dialog1.findViewById(R.id.iv_ad_image);
                final RelativeLayout flAdimage = dialog1.findViewById(R.id.fl_ad_image);
                ImageView ivcorner = dialog1.findViewById(R.id.iv_corner_ad);
                final ProgressBar progressBar = dialog1.findViewById(R.id.progressBar);
                final TextView tv_app_name=dialog1.findViewById(R.id.tv_app_name);
                LinearLayout sfllayout = dialog1.findViewById((R.id.sfl_main));
                final RelativeLayout rl = dialog1.findViewById(R.id.rll_ad_image);
                Button closebth = dialog1.findViewById(R.id.btn_cancel);
                Button mbtn_downlode = dialog1.findViewById(R.id.btn_download);
                RelativeLayout relativeLayout = dialog1.findViewById(R.id.relative);
                // Hidden until the image loads; the progress bar covers the wait.
                flAdimage.setVisibility(View.INVISIBLE);
                tv_app_name.setText(adslist.get(i).getName());

                rl.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                                    rl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                else
                                    rl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        });

                // Same asynchronous load as in AdsDialog: only a successful load reveals the frame
                // and name.
                Picasso.with(this)
                        .load(adslist.get(i).getImgurl())
                        .into(ivadimage, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                System.gc();
                                flAdimage.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.INVISIBLE);
                                tv_app_name.setVisibility(View.VISIBLE);

                            }

                            @Override
                            public void onError() {

                            }
                        });


                ivadimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adslist.get(i).getPlayurl())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                    }
                });

                final Animation animationZoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
                final Animation animationZoomout = AnimationUtils.loadAnimation(this, R.anim.zoomout);
                final Animation buttonanim = AnimationUtils.loadAnimation(this, R.anim.shake);

                mbtn_downlode.setAnimation(buttonanim);
                ivcorner.setAnimation(animationZoomin);

                buttonanim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Restarts the shake on each end so it repeats indefinitely.
                        mbtn_downlode.startAnimation(buttonanim);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                animationZoomin.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Zoom-in ending starts zoom-out, whose listener starts zoom-in again,
                        // keeping the corner image pulsing.
                        ivcorner.startAnimation(animationZoomout);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                animationZoomout.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ivcorner.startAnimation(animationZoomin);

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


                mbtn_downlode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same target as a tap on the ad image: the chosen entry's play URL.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adslist.get(i).getPlayurl())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                    }
                });
                closebth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        // The close button leads to PolicyActivity here, not ExitActivity.
                        startActivity(new Intent(SplashHomeActivity.this,PolicyActivity.class));
                    }
                });

                dialog1.show();
            }else {
                // Empty list: go to the policy screen without a promo.
                startActivity(new Intent(SplashHomeActivity.this,PolicyActivity.class));
            }
        } catch (Exception e) {
            // A failure while building the dialog still reaches the policy screen.
            startActivity(new Intent(SplashHomeActivity.this,PolicyActivity.class));
        }
    }
}
