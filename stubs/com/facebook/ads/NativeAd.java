package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * Stand-in for Facebook Audience Network, an ad service that no registry serves. It has no
 * network: every load answers an error through the listener, unless a test's own call to
 * {@link #setNextAd} has handed it an ad to deliver. An ad that was never filled has no assets.
 */
public class NativeAd implements Ad {
    private static NativeAd sNextAd;
    private AdListener mAdListener;

    /**
     * Both arguments are ignored here, whereas the Audience Network ad is tied to its placement.
     */
    public NativeAd(Context context, String placementId) {
    }

    /** For tests only: the next load delivers this ad, once. */
    public static void setNextAd(NativeAd ad) {
        sNextAd = ad;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        NativeAd ad = sNextAd;
        sNextAd = null;
        if (ad != null) {
            // The listener gets the handed ad, not this instance, while Audience Network reports
            // the ad that loaded.
            mAdListener.onAdLoaded(ad);
        } else {
            mAdListener.onError(this, AdError.NO_FILL);
        }
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Rating getAdStarRating() {
        return null;
    }

    /** With no network there is nothing to download: the view keeps what it shows. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    /** With no ad service behind it, no click or impression is tracked. */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public void destroy() {
    }

    public static class Image {
    }

    public static class Rating {
        private final double mValue;
        private final double mScale;

        public Rating(double value, double scale) {
            mValue = value;
            mScale = scale;
        }

        public double getValue() {
            return mValue;
        }

        public double getScale() {
            return mScale;
        }
    }
}
