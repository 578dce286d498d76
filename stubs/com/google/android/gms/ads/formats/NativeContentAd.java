package com.google.android.gms.ads.formats;

/**
 * Stand-in for Google Mobile Ads, an ad service that no registry serves: a content ad.
 */
public abstract class NativeContentAd extends NativeAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    /**
     * The Google class also declares images and advertiser.
     */
    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();

    public abstract NativeAd.Image getLogo();

    public abstract void destroy();
}
