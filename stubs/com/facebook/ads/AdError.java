// Stand-in for the Facebook Audience Network SDK (no ad network here): just what uvideo calls.
package com.facebook.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
