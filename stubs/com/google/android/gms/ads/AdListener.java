/*
 * Only the load callbacks exist here; the Google class also has opened, closed and clicked
 * callbacks.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads, an ad service that no registry serves: hears how a load ended.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
