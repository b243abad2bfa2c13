/*
 * Stand-in for the Google Mobile Ads SDK's AdListener (the SDK is not served here and ad services are
 * not rebuilt): only the event the app listens to.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
