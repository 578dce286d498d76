package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

/**
 * Stand-in for Google Mobile Ads, an ad service that no registry serves. It has no network: every
 * load answers no fill through the ad listener, unless a test's own call to {@link #setNextAd}
 * has handed it an ad to deliver.
 */
public class AdLoader {
    private static NativeAd sNextAd;
    private final Builder mBuilder;

    private AdLoader(Builder builder) {
        mBuilder = builder;
    }

    /** For tests only: the next load delivers this ad, once. */
    public static void setNextAd(NativeAd ad) {
        sNextAd = ad;
    }

    /**
     * The request is ignored; a handed ad whose format has no listener ends as no fill when an ad
     * listener is set.
     */
    public void loadAd(AdRequest request) {
        NativeAd ad = sNextAd;
        sNextAd = null;
        if (ad instanceof NativeAppInstallAd && mBuilder.mAppInstallListener != null) {
            mBuilder.mAppInstallListener.onAppInstallAdLoaded((NativeAppInstallAd) ad);
        } else if (ad instanceof NativeContentAd && mBuilder.mContentListener != null) {
            mBuilder.mContentListener.onContentAdLoaded((NativeContentAd) ad);
        } else if (mBuilder.mAdListener != null) {
            mBuilder.mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public static class Builder {
        private NativeAppInstallAd.OnAppInstallAdLoadedListener mAppInstallListener;
        private NativeContentAd.OnContentAdLoadedListener mContentListener;
        private AdListener mAdListener;

        /**
         * Context and ad unit id are dropped here; the Google builder uses the unit id for its
         * requests.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            mAppInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            mContentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            mAdListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
