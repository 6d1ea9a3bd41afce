/*
 * On each click, passes the fragment's activity, mFreq and pattern with the stored view to
 * NewOnClickListener's action; mFreq is 0 until the fragment's onCreateView parses it.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.view.View;

class ShutterClickListener3 implements View.OnClickListener {

    private final LocalPowerFragment fragment;
    private final View inflate;

    ShutterClickListener3(LocalPowerFragment fragment, View inflate) {
        this.fragment = fragment;
        this.inflate = inflate;

    }

    @Override
    public void onClick(View v) {
        NewOnClickListener listener = new NewOnClickListener(fragment.getActivity(), fragment.mFreq, fragment.pattern, inflate);
        listener.action();
    }
}
