/*
 * Feeds a view pager from four parallel lists and one model string, building the page at position
 * n from element n of each list. The fragment list alone sets the page count and titles, so the
 * other three lists must be at least as long.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

// Pager adapter that creates a FragmentRemote page for each remote fragment entry
public class MyFragmentPagerLoaderAdapter extends FragmentPagerAdapter {
    private ArrayList<String> mfragment;
    private ArrayList<String> mfrequancy;
    private ArrayList<String> mMainFrame;
    private ArrayList<String> mDevice;
    private String mModel;

    /**
     * The model string is shared by every page, while the four lists supply one element per page.
     */
    MyFragmentPagerLoaderAdapter(FragmentManager fm, ArrayList<String> fragment, ArrayList<String> frequancy, ArrayList<String> mainFrame,String model, ArrayList<String> device) {
        super(fm);
        mfragment = fragment;
        mfrequancy = frequancy;
        mMainFrame = mainFrame;
        mModel = model;
        mDevice = device;
    }

    @Override
    public int getCount() {
        return mfragment.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Position 2, for example, gets the third fragment name, frequency, main frame and device,
        // plus the shared model.
        return  FragmentRemote.newInstance(position,mfragment.get(position),mfrequancy.get(position),mMainFrame.get(position),mModel,mDevice.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mfragment.get(position);
    }
}
