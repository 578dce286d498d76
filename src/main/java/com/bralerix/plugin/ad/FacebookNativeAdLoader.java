/*
 * Keeps one Audience Network native ad in a lazily made singleton. loadAd clears it and starts a
 * request, and the listener stores the ad on success. On failure the listener only logs, so
 * getNativeAd returns null until a later request succeeds.
 */
package com.bralerix.plugin.ad;

import android.util.Log;

import com.bralerix.plugin.managers.App;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

/**
 * Loads one Audience Network native ad at a time for the full screen ad screens.
 */
public class FacebookNativeAdLoader {
    private static final String TAG = "FacebookNativeAdLoader";
    private static final String PLACEMENT_ID = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";

    private static FacebookNativeAdLoader sInstance;
    private NativeAd mNativeAd;

    public static synchronized FacebookNativeAdLoader getInstance() {
        if (sInstance == null) {
            sInstance = new FacebookNativeAdLoader();
        }
        return sInstance;
    }

    public NativeAd getNativeAd() {
        return mNativeAd;
    }

    /**
     * Drops the current ad and keeps the next one that arrives.
     */
    public static void loadAd() {
        getInstance().mNativeAd = null;
        // Uses the application context from App, so App.onCreate must have run before the first
        // request.
        NativeAd nativeAd = new NativeAd(App.getContext(), PLACEMENT_ID);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(TAG, "no ad: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad from the last successful request replaces any stored one.
                getInstance().mNativeAd = (NativeAd) ad;
            }
        });
        nativeAd.loadAd();
    }
}
