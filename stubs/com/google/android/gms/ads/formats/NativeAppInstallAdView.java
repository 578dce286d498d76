package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads, an ad service that no registry serves: the frame of an
 * app-install ad.
 */
public class NativeAppInstallAdView extends NativeAdView {
    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    /**
     * Both views are dropped here rather than stored as in Google's.
     */
    public void setIconView(View view) {
    }

    public void setStarRatingView(View view) {
    }
}
