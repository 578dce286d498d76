package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google Mobile Ads, an ad service that no registry serves: an app-install ad.
 */
public abstract class NativeAppInstallAd extends NativeAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    /**
     * The Google class also declares images, price and store.
     */
    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract NativeAd.Image getIcon();

    public abstract Double getStarRating();

    public abstract void destroy();
}
