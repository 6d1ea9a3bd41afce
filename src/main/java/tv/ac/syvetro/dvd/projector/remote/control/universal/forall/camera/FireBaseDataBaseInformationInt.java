package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Same record as FireBaseDataBaseInformation, but frequency is read as an int, so snapshots must
 * store it as a number.
 */
@IgnoreExtraProperties
public class FireBaseDataBaseInformationInt {

    public String fragment;
    public int frequency;
    public String main_frame;

    public FireBaseDataBaseInformationInt() {
        // Default constructor required for calls to DataSnapshot.getValue()
    }

    public String getFragment() {
        return fragment;
    }
    public int getFrequency() {
        return frequency;
    }
    public String getMain_frame() {
        return main_frame;
    }
}
