package com.jalnotec.uvideo.Utils;

public class AppUtil {
    // Passed to UnityAds.initialize by every screen.
    public static boolean testMode = true;
}
