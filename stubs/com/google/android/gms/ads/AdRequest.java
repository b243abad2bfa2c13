/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest (the SDK is not served here and ad services are
 * not rebuilt). An ad request carries nothing: there is no ad network to ask.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
