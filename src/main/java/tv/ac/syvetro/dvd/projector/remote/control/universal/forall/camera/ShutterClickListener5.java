/*
 * Each click builds a fresh NewOnClickListener from the fragment's activity, mFreq, pattern and
 * the view given at construction, then calls action; getActivity() returns null once the fragment
 * is detached.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.view.View;

class ShutterClickListener5 implements View.OnClickListener {

    private final LocalPowerFragment fragment;
    private final View inflate;

    ShutterClickListener5(LocalPowerFragment fragment, View inflate) {
        this.fragment = fragment;
        this.inflate = inflate;

    }
    @Override
    public void onClick(View v) {
        NewOnClickListener listener = new NewOnClickListener(fragment.getActivity(), fragment.mFreq, fragment.pattern, inflate);
        listener.action();
    }
}
