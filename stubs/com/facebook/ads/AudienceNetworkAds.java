// Stand-in for the Facebook Audience Network SDK (no ad network here): just what uvideo calls.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
