/*
 * Stand-in for the Google Mobile Ads SDK's banner AdView (the SDK is not served here and ad services
 * are not rebuilt): an empty view that the layouts inflate; loadAd shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
