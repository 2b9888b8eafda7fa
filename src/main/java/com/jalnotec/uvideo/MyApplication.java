/*
 * Initializes the Audience Network SDK at app start, before activities request native ads.
 */
package com.jalnotec.uvideo;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class MyApplication extends Application {
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);

    }
}
