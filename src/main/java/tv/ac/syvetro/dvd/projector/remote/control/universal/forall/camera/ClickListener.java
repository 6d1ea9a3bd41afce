/*
 * Click handler for one IR remote button. It holds a carrier frequency and an on/off pattern and,
 * on click, sends them through the platform ConsumerIrManager, then reveals the working and
 * notworking views inside the view given at construction. Devices without an emitter, and any
 * exception during the attempt, send the user to DontHaveIr.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.app.Activity;
import android.content.Intent;
import android.hardware.ConsumerIrManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class ClickListener implements View.OnClickListener {
    private int mFreq;
    private int[] mPattern;
    private Activity mActivity;
    private View mView;

    ClickListener(int mFreq, int[] mPattern, View view, FragmentActivity activity) {
        this.mFreq = mFreq;
        this.mPattern = mPattern;
        mActivity=activity;
        mView=view;


    }

    @Override
    public void onClick(View view) {
        action();
    }

    public void action() {

        ConsumerIrManager irManager =
                (ConsumerIrManager) mActivity.getSystemService(mActivity.CONSUMER_IR_SERVICE);
        try {
            if (irManager.hasIrEmitter()) {
                // transmit takes the carrier frequency in hertz and alternating on/off durations
                // in microseconds.
                irManager.transmit(mFreq, mPattern);
                mView.findViewById(R.id.working).setVisibility(View.VISIBLE);
                mView.findViewById(R.id.notworking).setVisibility(View.VISIBLE);

            } else {
                goToNext();
                mView.findViewById(R.id.working).setVisibility(View.VISIBLE);
                mView.findViewById(R.id.notworking).setVisibility(View.VISIBLE);
            }
        }catch (Exception e)
        {
           goToNext();
        }

    }


    private void goToNext() {
        Intent i = new Intent(mActivity, DontHaveIr.class);
        mActivity.startActivity(i);

    }
}
