package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads, an ad service that no registry serves: the frame of a content
 * ad.
 */
public class NativeContentAdView extends NativeAdView {
    public NativeContentAdView(Context context) {
        super(context);
    }

    /**
     * The logo view is dropped here.
     */
    public void setLogoView(View view) {
    }
}
