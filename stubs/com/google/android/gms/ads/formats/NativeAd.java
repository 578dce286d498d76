package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Google Mobile Ads, an ad service that no registry serves: the common type of
 * native ads.
 */
public abstract class NativeAd {
    /**
     * Only getDrawable is declared here; the Google image also gives its URI and scale.
     */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
