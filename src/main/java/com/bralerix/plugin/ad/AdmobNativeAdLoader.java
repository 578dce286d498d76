/*
 * Keeps one AdMob native ad in a lazily made singleton and turns a loaded ad into a ready ad view.
 * loadAd clears the held ad, starts a request that accepts either an app-install or a content ad,
 * and stores whichever arrives through onLoaded. Screens then read it with getNativeAd and build
 * their view with wrapAdView. The held ad is null from each request until its ad arrives, and it
 * stays null after a failure.
 */
package com.bralerix.plugin.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bralerix.plugin.managers.App;
import com.emoji.ikeyboard.theme.monster.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

/**
 * Loads one AdMob native ad, app-install or content, at a time for the full screen ad screens.
 */
public class AdmobNativeAdLoader {
    /**
     * Ad unit passed to every AdLoader.Builder request.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";

    private static AdmobNativeAdLoader sInstance;
    /**
     * Written only by loadAd and onLoaded; readers get null while a request is open.
     */
    private NativeAd mNativeAd;

    /**
     * Synchronized, so two threads asking at once cannot create two instances.
     */
    public static synchronized AdmobNativeAdLoader getInstance() {
        if (sInstance == null) {
            sInstance = new AdmobNativeAdLoader();
        }
        return sInstance;
    }

    public NativeAd getNativeAd() {
        return mNativeAd;
    }

    /**
     * Drops the current ad and keeps the next one that arrives. The listener may be null.
     */
    public static void loadAd(final AdListener listener) {
        // Cleared before the request, so a screen opened during it sees no ad rather than the one
        // the previous screen already released.
        getInstance().mNativeAd = null;
        new AdLoader.Builder(App.getContext(), AD_UNIT_ID)
                .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        onLoaded(ad, listener);
                    }
                })
                .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd ad) {
                        onLoaded(ad, listener);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Failures reach only the listener; the held ad stays null until the next
                        // loadAd.
                        if (listener != null) {
                            listener.onAdFailedToLoad(errorCode);
                        }
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    private static void onLoaded(NativeAd ad, AdListener listener) {
        // Stored before the listener is told, so a listener can read it with getNativeAd inside
        // onAdLoaded.
        getInstance().mNativeAd = ad;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Puts the ad layout into the SDK's ad view for the kind of ad, fills its views from the ad and
     * registers them with the ad view.
     */
    public static View wrapAdView(Context context, NativeAd nativeAd, ViewGroup adLayout) {
        // adLayout must contain all of these ids, since every one of these views is written below.
        TextView title = (TextView) adLayout.findViewById(R.id.nativeAdTitle);
        TextView body = (TextView) adLayout.findViewById(R.id.nativeAdBody);
        ImageView icon = (ImageView) adLayout.findViewById(R.id.nativeAdIcon);
        TextView callToAction = (TextView) adLayout.findViewById(R.id.nativeAdCallToAction);
        LinearLayout starRating = (LinearLayout) adLayout.findViewById(R.id.nativeAdStarRating);
        NativeAdView adView;
        // Any ad that is not an app-install ad is cast to a content ad, so only these two kinds
        // may be passed.
        if (nativeAd instanceof NativeAppInstallAd) {
            NativeAppInstallAd ad = (NativeAppInstallAd) nativeAd;
            NativeAppInstallAdView appInstallAdView = new NativeAppInstallAdView(context);
            title.setText(ad.getHeadline());
            body.setText(ad.getBody());
            callToAction.setText(ad.getCallToAction());
            icon.setImageDrawable(ad.getIcon().getDrawable());
            if (ad.getStarRating() == null) {
                starRating.setVisibility(View.GONE);
            } else {
                RatingBar stars = new RatingBar(context, null, android.R.attr.ratingBarStyleSmall);
                // The Double rating is shown as it is: 4.5 fills four and a half stars.
                stars.setRating(ad.getStarRating().floatValue());
                starRating.addView(stars);
            }
            appInstallAdView.setIconView(icon);
            appInstallAdView.setStarRatingView(starRating);
            adView = appInstallAdView;
        } else {
            NativeContentAd ad = (NativeContentAd) nativeAd;
            NativeContentAdView contentAdView = new NativeContentAdView(context);
            title.setText(ad.getHeadline());
            body.setText(ad.getBody());
            callToAction.setText(ad.getCallToAction());
            // Content ads may come without a logo; the icon view then keeps whatever image the
            // layout gave it.
            if (ad.getLogo() != null) {
                icon.setImageDrawable(ad.getLogo().getDrawable());
            }
            // Content ads never show a star rating.
            starRating.setVisibility(View.GONE);
            contentAdView.setLogoView(icon);
            adView = contentAdView;
        }
        // adLayout becomes a child of the new ad view, so it must not already have a parent;
        // Android throws when a view that has one is added.
        adView.addView(adLayout);
        adView.setHeadlineView(title);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        // The view with the id nativeAdMedia must be an AdMob MediaView, or this cast fails.
        adView.setMediaView((MediaView) adLayout.findViewById(R.id.nativeAdMedia));
        adView.setNativeAd(nativeAd);
        return adView;
    }
}
