package com.jalnotec.uvideo.Utils;

/**
 * Called by Cam_Adapter with the url and name of the tapped cam.
 */
public interface Click_Handel {
    void handleclick(String url, String name);
}
