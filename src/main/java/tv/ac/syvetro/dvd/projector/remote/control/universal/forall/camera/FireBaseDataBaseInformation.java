package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import com.google.firebase.database.IgnoreExtraProperties;

/**
 * Firebase record for a remote key; unknown fields in the snapshot are ignored rather than causing
 * a failure.
 */
@IgnoreExtraProperties
public class FireBaseDataBaseInformation {

    public String fragment;
    public String frequency;
    public String main_frame;

    public FireBaseDataBaseInformation() {
        // Default constructor required for calls to DataSnapshot.getValue()
    }


    public String getFragment() {
        return fragment;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getMain_frame() {
        return main_frame;
    }
}
