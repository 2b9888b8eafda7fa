// Stand-in for the Facebook Audience Network SDK (no ad network here): just what uvideo calls.
package com.facebook.ads;

public class NativeAdsManager {
}
