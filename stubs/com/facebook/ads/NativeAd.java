// Stand-in for the Facebook Audience Network SDK (no ad network here): just what uvideo calls.
// No ad is served unless a test puts one with serveNext; loadAd then answers with it once, else "No fill".
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    private static String[] next;
    private NativeAdListener listener;
    private String[] ad;

    public NativeAd(Context context, String placementId) {
    }

    public static void serveNext(String advertiserName, String body, String sponsored, String callToAction) {
        next = new String[]{advertiserName, body, sponsored, callToAction};
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ad = next;
        next = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (ad != null) listener.onAdLoaded(this);
            else listener.onError(this, new AdError("No fill"));
        });
    }

    public void destroy() {
        listener = null;
    }

    public String getAdvertiserName() {
        return ad[0];
    }

    public String getAdBodyText() {
        return ad[1];
    }

    public String getSponsoredTranslation() {
        return ad[2];
    }

    public boolean hasCallToAction() {
        return ad[3] != null;
    }

    public String getAdCallToAction() {
        return ad[3];
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
        for (View v : clickableViews) {
            v.setOnClickListener(c -> listener.onAdClicked(this));
        }
    }
}
