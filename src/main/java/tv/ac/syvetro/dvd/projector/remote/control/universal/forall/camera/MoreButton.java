/*
 * Holds one remote button: its name, the fragment it belongs to, a frequency, a main frame string
 * and the activity that created it.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.app.Activity;

class MoreButton {
    private Activity mActivity;
    private String mButtonName;
    private String mFragmentName;
    private int mFrequancy;
    private String mMainFrame;
    /**
     * Sentinel for no image; no constructor or setter changes mImageResourceId, so hasImage()
     * returns false for every instance.
     */
    private static final int No_Image_Provided = -1;
    private int mImageResourceId = No_Image_Provided;

    MoreButton(Activity activity, String buttonName, String fragmentName, int frequancy, String mainFrame) {

        mActivity =activity;
        mButtonName = buttonName;
        mFragmentName = fragmentName;
        mFrequancy = frequancy;
        mMainFrame = mainFrame;
    }
    public String getmButtonName() {
        return mButtonName;
    }

    public Activity getmActivity(){ return mActivity; }

    public String getmFragmentName() {
        return mFragmentName;
    }

    public int getmFrequancy() {
        return mFrequancy;
    }

    public String getmMainFrame() {
        return mMainFrame;
    }

    public int getImageResourceId() {
        return mImageResourceId;
    }

    public boolean hasImage() {
        return mImageResourceId != No_Image_Provided;
    }
}
