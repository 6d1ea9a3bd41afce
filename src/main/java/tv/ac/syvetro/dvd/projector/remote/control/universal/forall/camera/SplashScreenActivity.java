/*
 * Shows a splash layout, then after DELAY_MILLIS checks the device for an infrared emitter,
 * records the result in the "IrC" preferences and opens SplashHomeActivity. The first delayed step
 * opens and closes the database, reads the stored flags and schedules a second step 1000 ms later,
 * which starts the home screen and finishes. If the first step throws, it stores false for the IR
 * flag and opens the home screen at once. Both steps are posted on one handler, which onDestroy
 * clears.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Wait in ms before the first step; with the second 1000 ms step, the home screen opens about
     * 2500 ms after launch.
     */
    public static final int DELAY_MILLIS = 1500;
    Boolean haveIR;
    SharedPreferences prefs1;


    ConsumerIrManager mIrManager;
    /**
     * Created while the activity is constructed on the main thread, so both posted steps run on
     * the main thread.
     */
    final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                SharedPreferences prefs = getSharedPreferences("IrC", MODE_PRIVATE);
                haveIR = prefs.getBoolean("nmmber", false);
                // False both when the flag was never written and when an earlier check found no
                // emitter.
                Boolean IrStatus = prefs.getBoolean("nmmber", false);


                try {
                    // The database is only opened and closed; if either call throws, the catch
                    // path skips the IR check.
                    DatabaseAccess databaseAccess = DatabaseAccess.getInstance(getApplicationContext());
                    databaseAccess.open();
                    databaseAccess.close();
                    prefs1 = getSharedPreferences("Ads", MODE_PRIVATE);

                    // Counter in the "Ads" preferences under the same key name, defaulting to 0.
                    int counterValue = prefs1.getInt("nmmber", 0);


                    mIrManager = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);

                    // Detection runs only while the stored flag is false; after true is saved,
                    // later launches skip it, while devices without an emitter repeat it on every
                    // launch.
                    if (IrStatus == false) {

                        if (mIrManager.hasIrEmitter()) {

                            SharedPreferences.Editor editor = SplashScreenActivity.this.getSharedPreferences("IrC", MODE_PRIVATE).edit();
                            editor.putBoolean("nmmber", true);
                            editor.apply();

                            // The counter moves from 0 to 1 only, and the same step runs in both
                            // branches; for example, a first launch sets it to 1 and later
                            // launches leave it unchanged.
                            if (counterValue == 0) {
                                SharedPreferences.Editor editor2 = SplashScreenActivity.this.getSharedPreferences("Ads", MODE_PRIVATE).edit();
                                editor2.putInt("nmmber", 1);
                                editor2.apply();
                            }
                        } else {
                            SharedPreferences.Editor editor = SplashScreenActivity.this.getSharedPreferences("IrC", MODE_PRIVATE).edit();
                            editor.putBoolean("nmmber", false);
                            editor.apply();

                            if (counterValue == 0) {
                                SharedPreferences.Editor editor2 = SplashScreenActivity.this.getSharedPreferences("Ads", MODE_PRIVATE).edit();
                                editor2.putInt("nmmber", 1);
                                editor2.apply();
                            }
                        }
                    }

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("tag", "onCreate: try");
                            startActivity(new Intent(SplashScreenActivity.this, SplashHomeActivity.class));
                            // Finishing keeps the splash out of the back stack, so back from the
                            // home screen does not return here.
                            finish();

                        }

                    }, 1000);


                } catch (Exception e) {
                    Log.e("tag", "onCreate: splash" + e.getMessage());
                    SharedPreferences.Editor editor = SplashScreenActivity.this.getSharedPreferences("IrC", MODE_PRIVATE).edit();
                    // Storing false makes the next launch run detection again.
                    editor.putBoolean("nmmber", false);
                    editor.apply();
                    startActivity(new Intent(SplashScreenActivity.this, SplashHomeActivity.class));
                    finish();


                }

            }
        }, DELAY_MILLIS);
    }

    /**
     * Leaving during the delay drops the pending steps, so the home screen does not open later.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
