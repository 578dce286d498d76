package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for Facebook Audience Network, an ad service that no registry serves: the area where
 * the SDK plays an ad's cover image or video. It renders nothing.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The ad is ignored here, while the Audience Network view binds to it to show its media.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
