/*
 * Pages over three parallel string lists, creating one LocalPowerFragment per index; the fragment
 * name is used as the tab title, and model, device and the page count are passed along.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class LocalPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> mfragment;
    private ArrayList<String> mfrequancy;
    private ArrayList<String> mMainFrame;
    private String mModel;
    private String mDevice;

    /**
     * Keeps references to the caller's lists rather than copies, so the adapter sees any later
     * changes the caller makes to them.
     */
    LocalPagerAdapter(FragmentManager fm, ArrayList<String> fragment, ArrayList<String> frequancy, ArrayList<String> MainFrame, String Model, String Device) {
        super(fm);
        this.mfragment = fragment;
        this.mfrequancy = frequancy;
        this.mMainFrame = MainFrame;
        this.mModel = Model;
        this.mDevice = Device;

    }

    // Returns total number of pages
    @Override
    public int getCount() {
        // The page count follows the fragment list only; the frequency and main-frame lists need
        // at least as many entries, or getItem throws IndexOutOfBoundsException.
        return mfragment.size();
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        // Each page receives its own index and the total, for example position 2 with a count of
        // 5.
        return LocalPowerFragment.newInstance(position, mfragment.get(position), mfrequancy.get(position), mMainFrame.get(position), mModel, mDevice, mfragment.size());
    }

    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {
        return mfragment.get(position);
    }
}
