package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import java.util.ArrayList;
import java.util.List;

/**
 * The promo list as the server sends it: one object with a data array.
 */
public class DataResponse {
    /**
     * Starts empty, so a reply with no data key yields an empty list.
     */
    private List<Datum> data = new ArrayList<>();

    public List<Datum> getData() {
        return data;
    }
}
