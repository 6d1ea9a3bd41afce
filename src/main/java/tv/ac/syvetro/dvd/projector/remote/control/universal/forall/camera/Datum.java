package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

/**
 * One promoted app of the promo list: its name, image address and store link.
 */
public class Datum {
    /**
     * Gson fills these by field name from the server's keys, so a renamed field stays null.
     */
    private String name;
    private String imgurl;
    private String playurl;

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getPlayurl() {
        return playurl;
    }
}
