// Stand-in for the Facebook Audience Network SDK (no ad network here): just what uvideo calls.
// The AdChoices icon is a plain solid square.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdOptionsView extends View {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        setBackgroundColor(0xFF1E88E5);
        setLayoutParams(new ViewGroup.LayoutParams(24, 24));
    }
}
