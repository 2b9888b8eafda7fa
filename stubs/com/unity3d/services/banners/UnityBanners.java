// Stand-in for the Unity Ads SDK (no ad network here): just what uvideo calls.
// The banner is a plain solid banner-sized view.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.ads.UnityAds;

public class UnityBanners {
    private static IUnityBannerListener listener;
    private static View banner;

    public static void setBannerListener(IUnityBannerListener bannerListener) {
        listener = bannerListener;
    }

    public static void loadBanner(Activity activity, String placementId) {
        // Nothing is fetched here; the view is built on the main looper's next pass, whereas Unity
        // Ads downloads a banner from its servers.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (!UnityAds.isInitialized()) {
                listener.onUnityBannerError("Unity Ads is not initialized");
                return;
            }
            float dp = activity.getResources().getDisplayMetrics().density;
            banner = new View(activity);
            banner.setBackgroundColor(0xFFFFB300);
            banner.setLayoutParams(new ViewGroup.LayoutParams((int) (320 * dp), (int) (50 * dp)));
            listener.onUnityBannerLoaded(placementId, banner);
        });
    }

    public static void destroy() {
        if (banner != null && banner.getParent() != null) ((ViewGroup) banner.getParent()).removeView(banner);
        banner = null;
    }
}
