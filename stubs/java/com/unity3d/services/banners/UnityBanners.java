// Stand-in for the Unity Ads banners (not served here): no banner ever loads and no callback comes.
package com.unity3d.services.banners;

import android.app.Activity;

public final class UnityBanners {

    private UnityBanners() {
    }

    public static void loadBanner(Activity activity, String placementId) {
        // no banner is ever loaded
    }

    public static void setBannerListener(IUnityBannerListener bannerListener) {
        // no banner ever calls back
    }
}
