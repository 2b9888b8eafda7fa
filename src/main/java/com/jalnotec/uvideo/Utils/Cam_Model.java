package com.jalnotec.uvideo.Utils;

/**
 * One cam of the lists: url is the YouTube video id that Cam_Play plays.
 */
public class Cam_Model {
    private String url,name,category;

    public Cam_Model(String url, String name, String category) {
        this.url = url;
        this.name = name;
        this.category = category;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }
}
