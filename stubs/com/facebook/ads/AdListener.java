/*
 * Only load callbacks are declared here; the Audience Network interface also declares click and
 * impression callbacks.
 */
package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network, an ad service that no registry serves: hears how a load
 * ended.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
