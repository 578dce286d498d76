package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Mobile Ads, an ad service that no registry serves: the frame of a native ad.
 * It keeps the asset views and the ad that the app registers; with no ad service behind it, it
 * tracks no click or impression.
 */
public abstract class NativeAdView extends FrameLayout {
    protected final Map<String, View> mAssetViews = new HashMap<>();
    private NativeAd mNativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
        mAssetViews.put("headline", view);
    }

    public void setBodyView(View view) {
        mAssetViews.put("body", view);
    }

    public void setCallToActionView(View view) {
        mAssetViews.put("call_to_action", view);
    }

    public void setMediaView(MediaView view) {
        mAssetViews.put("media", view);
    }

    public void setNativeAd(NativeAd ad) {
        mNativeAd = ad;
    }
}
