/*
 * On each click, takes the activity, mFreq and pattern from the given fragment, builds a
 * NewOnClickListener with the stored view, and runs its action.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.view.View;

class ShutterClickListener implements View.OnClickListener {

    private final LocalPowerFragment fragment;
    private final View inflate;

    ShutterClickListener(LocalPowerFragment fragment, View inflate) {
        this.fragment = fragment;
        this.inflate = inflate;

    }

    @Override
    public void onClick(View v) {
        NewOnClickListener listener = new NewOnClickListener(fragment.getActivity(), fragment.mFreq, fragment.pattern, inflate);
        listener.action();

    }
}
