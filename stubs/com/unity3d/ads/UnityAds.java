// Stand-in for the Unity Ads SDK (no ad network here): just what uvideo calls.
// load readies a placement once initialized; show of a ready placement plays it to the end at once.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class UnityAds {
    public enum FinishState {ERROR, SKIPPED, COMPLETED}

    public enum UnityAdsError {NOT_INITIALIZED, SHOW_ERROR}

    private static boolean initialized;
    private static final List<IUnityAdsListener> listeners = new CopyOnWriteArrayList<>();
    private static final Set<String> ready = new CopyOnWriteArraySet<>();

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        initialized = true;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        listeners.add(listener);
        initialize(activity, gameId, testMode);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void load(String placementId) {
        if (initialized) ready.add(placementId);
        else report(l -> l.onUnityAdsError(UnityAdsError.NOT_INITIALIZED, placementId));
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!ready.remove(placementId)) {
            report(l -> l.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId));
            return;
        }
        // Start and a COMPLETED finish are posted together without showing any ad, unlike Unity
        // Ads, which reports the finish only after the ad has played or been skipped.
        report(l -> {
            l.onUnityAdsStart(placementId);
            l.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
    }

    private interface Call {
        void on(IUnityAdsListener listener);
    }

    private static void report(Call call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener l : listeners) call.on(l);
        });
    }
}
