/*
 * Supplies a fragment pager with one FragmentPowerRemote page per entry in three parallel string
 * lists. Each page gets its label, frequency and frame strings, plus the shared model, device and
 * total page count. Page titles come from the same label list.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyPagerAdapter extends FragmentPagerAdapter {
    /**
     * Page labels; their count sets the number of pages, so mfrequancy and mMainFrame need at
     * least as many entries.
     */
    ArrayList<String> mfragment;
    private ArrayList<String> mfrequancy;
    private ArrayList<String> mMainFrame;
    private String mModel, mDevice;
    MyPagerAdapter(FragmentManager fm, ArrayList<String> mfragment, ArrayList<String> mfrequancy,
                   ArrayList<String> mMainFrame, String mModel, String mDevice) {
        super(fm);

        this.mfragment = mfragment;
        this.mfrequancy = mfrequancy;
        this.mMainFrame = mMainFrame;
        this.mModel = mModel;
        this.mDevice = mDevice;
    }
    @Override
    public int getCount() {
        return mfragment.size();
    }
    @Override
    public Fragment getItem(int position) {
        // One position indexes all three lists, e.g. page 2 gets the label, frequency and frame at
        // index 2, along with mfragment.size() as the page total.
        return FragmentPowerRemote.newInstance(position, mfragment.get(position),mfrequancy.get(position),
                mMainFrame.get(position),mModel,mDevice,mfragment.size());
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return mfragment.get(position);
    }
}
