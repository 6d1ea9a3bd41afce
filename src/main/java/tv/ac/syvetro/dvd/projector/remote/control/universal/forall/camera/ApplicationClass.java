package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.app.Application;

/**
 * The application named in the manifest; holds the Unity ads settings that every screen hands to
 * UnityAds and UnityBanners.
 */
public class ApplicationClass extends Application {
    /**
     * RemoteTvList passes GameID and testMode to UnityAds.initialize and reads both placement
     * names whenever it loads or shows ads.
     */
    public static String GameID = "YOUR_UNITY_GAME_ID";
    public static boolean testMode = false;
    public static String interstitialAdPlacement = "video";
    public static String bannerAdPlacement = "banner";
}
