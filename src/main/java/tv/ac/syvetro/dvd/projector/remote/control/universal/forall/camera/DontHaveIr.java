/*
 * Screen shown when no IR emitter is available. It lists promoted apps from
 * SplashHomeActivity.adslist in a three-column grid and lets the user email the device name along
 * with a typed model number. The static helpers getDeviceName and capitalize build that device
 * label, and other classes also call sendEmail with their own context. Back does not leave
 * directly: it opens a full-screen promoted-app dialog whose Exit button finishes the activity, or
 * it finishes at once when the list is empty or building the dialog fails.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Random;

public class DontHaveIr extends AppCompatActivity {
    Intent intent;
    Dialog dialog1;
    boolean doubleBackToExitPressedOnce=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_device_model_name);


        // The grid shows SplashHomeActivity.adslist, the same static list that AdsDialog draws its
        // random entry from.
        RecyclerView recyclerView = findViewById(R.id.list_ads_app);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        SplashAdImageAdapter appListAdapter = new SplashAdImageAdapter(getApplicationContext(), SplashHomeActivity.adslist);
        recyclerView.setAdapter(appListAdapter);

        ProgressBar progressBar=findViewById(R.id.progressBar);
        LinearLayout loutad=findViewById(R.id.loutad);

        // The progress bar is hidden and the ad area shown right away, without waiting for the
        // adapter's images.
        progressBar.setVisibility(View.GONE);
        loutad.setVisibility(View.VISIBLE);




        findViewById(R.id.email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The body is the device label, a blank line, then the R.string.device text with
                // the typed model; an empty field still sends, with nothing after Model :.
                String model=((EditText)findViewById(R.id.modelNo)).getText().toString();
                sendEmail("Device Name : "+DontHaveIr.getDeviceName()+"\n\n"+getString(R.string.device)+" Model : "+model,DontHaveIr.this);
            }
        });

    }

    /**
     * If an email app resolves the intent, it is started once through the chooser; otherwise only
     * the toast shows.
     */
    public void sendEmail( String bodyText,Context context) {

        // ACTION_SENDTO with a mailto URI narrows the choice to email apps; the address comes from
        // R.string.email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto",context.getString(R.string.email), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.email_title));
        intent.putExtra(Intent.EXTRA_TEXT, bodyText);
        if (intent.resolveActivity(context.getPackageManager()) != null) {

            context.startActivity(Intent.createChooser(intent, "Send email..."));
        } else {


            Toast.makeText(context, "You do not have any Email Configured", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Avoids repeating the maker. With manufacturer acme, model acme x1 gives Acme X1 and model X1
     * also gives Acme X1, the second from the else branch. The prefix test is case-sensitive, so
     * model Acme x1 fails it and gives Acme Acme x1.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Uppercases the first letter at the start and the first letter after each whitespace, leaving
     * every other character unchanged. Digits or symbols before a letter do not clear the flag, so
     * 1abc def becomes 1Abc Def. Null or empty input is returned as is.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;

        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }

        return phrase;
    }
    /**
     * Called from onBackPressed; each call builds a fresh dialog for one randomly chosen entry.
     */
    private void AdsDialog() {
        try {

            // An empty list finishes at once; a null list throws on size(), and the catch below
            // finishes too.
            if (SplashHomeActivity.adslist.size() > 0) {
                int min = 0;
                int max = SplashHomeActivity.adslist.size();
                Random r = new Random();
                // With min 0 this is nextInt(size), an index from 0 to size - 1; for five entries,
                // 0 to 4.
                final int random = r.nextInt(max - min) + min;


                dialog1 = new Dialog(this, android.R.style.Theme_Light);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.activity_full_screen_ads);
                dialog1.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Not cancelable, so back presses and outside taps do not close it, leaving Exit
                // as the way out.
                dialog1.setCancelable(false);

                final ImageView iv = dialog1.findViewById(R.id.iv_ad_image);
                final RelativeLayout fl = dialog1.findViewById(R.id.fl_ad_image);
                final ImageView iv_corner = dialog1.findViewById(R.id.iv_corner_ad);
                final ProgressBar pb = dialog1.findViewById(R.id.progressBar);
                final TextView tvapp = dialog1.findViewById(R.id.tv_app_name);

                final LinearLayout sfl = dialog1.findViewById(R.id.sfl_main);
                final RelativeLayout rll = dialog1.findViewById(R.id.rll_ad_image);
                final Button Exit = dialog1.findViewById(R.id.btn_cancel);
                final Button Next = dialog1.findViewById(R.id.btn_download);

                final RelativeLayout relative = dialog1.findViewById(R.id.relative);

                // The image frame stays invisible until Picasso reports success below.
                fl.setVisibility(View.INVISIBLE);
                tvapp.setText(SplashHomeActivity.adslist.get(random).getName());


                android.view.ViewTreeObserver vto = rll.getViewTreeObserver();
                // This listener only removes itself after the first layout pass; the version check
                // picks the removal method that exists on the running API level.
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            rll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            rll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });

                Picasso.with(this)
                        .load(SplashHomeActivity.adslist.get(random).getImgurl()).into(iv, new Callback() {
                    @Override
                    public void onSuccess() {
                        System.gc();
                        fl.setVisibility(View.VISIBLE);
                        pb.setVisibility(View.INVISIBLE);
                        tvapp.setVisibility(View.VISIBLE);

                    }

                    // Success reveals the frame and name and hides the progress bar; on error
                    // nothing changes, so the spinner keeps showing and the frame stays hidden.
                    @Override
                    public void onError() {

                    }

                });
                // Tapping the image and tapping Next both open the chosen entry's play URL in a
                // new task.
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                SplashHomeActivity.adslist.get(random).getPlayurl())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));


                    }
                });
                final Animation zoomin = AnimationUtils.loadAnimation(this, R.anim.zoomin);
                final Animation zoomout = AnimationUtils.loadAnimation(this, R.anim.zoomout);
                final Animation textanim = AnimationUtils.loadAnimation(this, R.anim.shake);
                Next.setAnimation(textanim);
                iv_corner.setAnimation(zoomin);
                textanim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    // Restarting textanim whenever it ends keeps the Next button shaking for as
                    // long as the dialog is shown.
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Next.startAnimation(textanim);


                    }
                });

                // zoomin and zoomout start each other in turn, so the corner image pulses until
                // the dialog closes.
                zoomin.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        iv_corner.startAnimation(zoomout);

                    }
                });
                zoomout.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        iv_corner.startAnimation(zoomin);
                    }
                });




                Next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                SplashHomeActivity.adslist.get(random).getPlayurl())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                });
                // Exit is the only control in the dialog that closes the activity.
                Exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        finish();

                    }

                });

                dialog1.show();
            } else {
                finish();
            }
        } catch (Exception e) {
            // Any exception while building or showing the dialog finishes the activity instead.
            finish();
        }

    }
    /**
     * super is not called, so back never leaves this screen directly; it goes through AdsDialog.
     */
    @Override
    public void onBackPressed() {
       AdsDialog();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

}
