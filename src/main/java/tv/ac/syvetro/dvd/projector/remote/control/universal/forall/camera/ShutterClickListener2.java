/*
 * Behaves like ShutterClickListener: on each click it reads the fragment's current activity, mFreq
 * and pattern, pairs them with the stored view in a NewOnClickListener, and calls action.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.view.View;

class ShutterClickListener2 implements View.OnClickListener {

    private final LocalPowerFragment fragment;
    private final View inflate;

    ShutterClickListener2(LocalPowerFragment fragment, View inflate) {
        this.fragment = fragment;
        this.inflate = inflate;

    }


    @Override
    public void onClick(View v) {
        NewOnClickListener listener = new NewOnClickListener(fragment.getActivity(), fragment.mFreq, fragment.pattern, inflate);
        listener.action();

    }
}
