/*
 * Handles a remote key press by turning a comma-separated frame string into an int array and
 * sending it through the consumer IR service at the stored frequency. Both send() and action()
 * follow the same order: they give a short vibration when the "checkbox" flag in the "Vibration"
 * preferences is true or unset, then parse, then transmit. When the device has no IR emitter, or
 * transmitting throws, they open the DontHaveIr screen instead. The space-stripped string replaces
 * mMainFrame and the parsed array is kept in mPattern, so each later press reparses the cleaned
 * text.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

public class NewOnClickListener implements View.OnClickListener {
    private Activity mActivity;
    private int[] mPattern;
    private View mView;
    private ConsumerIrManager mIrManager;
    /**
     * Carrier frequency, passed unchanged to ConsumerIrManager.transmit, which reads it in hertz.
     */
    private int mFrequancy;
    /**
     * Comma-separated durations; transmit reads the parsed values as alternating on and off times
     * in microseconds.
     */
    private String mMainFrame;
    NewOnClickListener(Activity activity, int frequancy, String mainFrame,View view){
         this.mActivity=activity;
         this.mFrequancy=frequancy;
         this.mMainFrame=mainFrame;
         this.mView=view;
    }

    @Override
    public void onClick(View v) {
            send();

    }
    public void send(){
        Vibrator v = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        mIrManager = (ConsumerIrManager) mActivity.getSystemService(Context.CONSUMER_IR_SERVICE);

        SharedPreferences sh = mActivity.getSharedPreferences("Vibration",Context.MODE_PRIVATE);
        // Vibration defaults to on when the preference has never been written.
        if (sh.getBoolean("checkbox",true) && v != null && v.hasVibrator()) {
            // API 26 and later use VibrationEffect, and older releases use vibrate(long); both run
            // for 20 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(20);
            }
        }
        // Spaces are removed before splitting, so "9000, 4500,560" becomes [9000, 4500, 560].
        mMainFrame = mMainFrame.replace(" ", "");
        try {
            ArrayList<String> as = new ArrayList<String>(Arrays.asList(mMainFrame.split(",")));
            mPattern = new int[as.size()];
            for (int i = 0; i < as.size(); i++) {
                mPattern[i] = Integer.parseInt(as.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // A missing IR service and a device without an emitter both lead to DontHaveIr. The
            // frequency and pattern are also logged under the "Remote" tag.
            if (mIrManager != null && mIrManager.hasIrEmitter()) {
               mIrManager.transmit(mFrequancy, mPattern);
            } else  {
                goToNext();
                Log.v("Remote", "frequency: " + mFrequancy);
                Log.v("Remote", "pattern: " + Arrays.toString(mPattern));

            }
        } catch (Exception e) {
         // Any exception thrown by transmit also opens DontHaveIr.
         goToNext();
        }

    }
    /**
     * Sends as send() does, but with a longer 100 ms vibration, no hasVibrator check, and parse
     * errors thrown to the caller instead of caught. Afterwards it always shows the working and
     * notworking views in mView, whether or not the send happened.
     */
    public void action(){
        Vibrator v = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);

        SharedPreferences sh = mActivity.getSharedPreferences("Vibration",Context.MODE_PRIVATE);
        if (sh.getBoolean("checkbox",true) && v != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(100);
            }
        }
        mMainFrame = mMainFrame.replace(" ", "");
        ArrayList<String> as = new ArrayList<String>(Arrays.asList(mMainFrame.split(",")));
        mPattern = new int[as.size()];
        for (int j = 0; j < as.size(); j++) {
            mPattern[j] = Integer.parseInt(as.get(j));
        }
        try {
            mIrManager = (ConsumerIrManager) mActivity.getSystemService(Context.CONSUMER_IR_SERVICE);
            if (mIrManager != null && mIrManager.hasIrEmitter()) {
                mIrManager.transmit(mFrequancy, mPattern);
            }
            else  {
                Log.v("Remote", "frequency: " + mFrequancy);
                Log.v("Remote", "pattern: " + Arrays.toString(mPattern));
                goToNext();
            }

        } catch (Exception e) {
            goToNext();
        }
        mView.findViewById(R.id.working).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.notworking).setVisibility(View.VISIBLE);

    }
    /**
     * Starts DontHaveIr without finishing the calling activity, so that activity stays on the back
     * stack beneath it.
     */
    private void goToNext() {
        mActivity.startActivity(new Intent(mActivity, DontHaveIr.class));
    }
}
