/*
 * Full-screen activity that shows the native ad held by AdmobNativeAdLoader. onCreate takes the
 * ad, inflates the page from getLayoutRes(), builds the ad view from getAdLayoutRes() via
 * inflateView(), and inserts it into the ad container; reLayout() then scales the margins to the
 * screen. Subclasses change layouts and sizing by overriding these hooks. The screen closes on
 * back, on the cancel view, in onStop, or in onResume when no ad was available, and finish()
 * releases the ad and calls the loader again.
 */
package com.bralerix.plugin.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.bralerix.plugin.ad.AdmobNativeAdLoader;

public class AdmobInterstitialActivity extends Activity {
    protected ViewGroup mContentView;
    private ViewGroup mAdContainer;
    private NativeAd mNativeAd;
    private TextView mNativeAdTitle;
    private ImageView mNativeAdIcon;
    private TextView mNativeAdBody;
    private TextView mNativeAdCallToAction;
    protected LinearLayout mNativeAdBodyView;
    private LinearLayout mNativeAdStarRating;
    /**
     * Set by inflateView(); finish() destroys the ad only while this is true, then clears it so a
     * later finish() does not destroy it a second time.
     */
    private boolean isAdRegistered;
    /**
     * Screen size captured in onCreate; getWidth and getHeight read it, so they must not run
     * unless an ad was found.
     */
    private DisplayMetrics mDm;
    private MediaView mNativeAdMediaView;
    private ImageView mCancelView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        // With no ad, no layout is set and the view fields stay null; onResume then closes the
        // activity.
        mNativeAd = AdmobNativeAdLoader.getInstance().getNativeAd();
        if (mNativeAd != null) {
            mDm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(mDm);
            mContentView = (ViewGroup) View.inflate(getBaseContext(), getLayoutRes(), null);
            mAdContainer = (ViewGroup) mContentView.findViewById(R.id.ad_container);
            View nativeAdView = inflateView();
            // Index 0 places the ad view ahead of any children ad_container already declares.
            mAdContainer.addView(nativeAdView, 0);
            this.setContentView(mContentView);
            // Depends on the views cached by inflateView(), so it must come after it.
            reLayout();
        }
        // The null check covers a page without this view, including when no layout was set.
        mCancelView = (ImageView) findViewById(com.emoji.ikeyboard.theme.monster.R.id.nativeAdCancel);
        if (mCancelView != null) {
            mCancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mNativeAd == null) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (isAdRegistered) {
            if (mNativeAd != null) {
                if (mNativeAd instanceof NativeAppInstallAd) {
                    ((NativeAppInstallAd) mNativeAd).destroy();
                } else if (mNativeAd instanceof NativeContentAd) {
                    ((NativeContentAd) mNativeAd).destroy();
                }
                mNativeAd = null;
                mNativeAdMediaView = null;
                isAdRegistered = false;
            }
        }
        // Runs on every call, including repeat calls after the ad was already released, since
        // onStop and back both call finish().
        AdmobNativeAdLoader.loadAd(null);
    }

    /**
     * Inflates the ad layout and caches its child views for reLayout() and subclasses. It marks
     * the ad registered and returns whatever AdmobNativeAdLoader.wrapAdView builds around the
     * layout for mNativeAd.
     */
    public View inflateView() {
        ViewGroup adContainer = (ViewGroup) View.inflate(AdmobInterstitialActivity.this, getAdLayoutRes(), null);
        mNativeAdMediaView = (MediaView) adContainer.findViewById(com.emoji.ikeyboard.theme.monster.R.id.nativeAdMedia);
        mNativeAdIcon = (ImageView) adContainer.findViewById(com.emoji.ikeyboard.theme.monster.R.id.nativeAdIcon);
        mNativeAdTitle = (TextView) adContainer.findViewById(com.emoji.ikeyboard.theme.monster.R.id.nativeAdTitle);
        mNativeAdBody = (TextView) adContainer.findViewById(com.emoji.ikeyboard.theme.monster.R.id.nativeAdBody);
        mNativeAdCallToAction = (Button) adContainer.findViewById(com.emoji.ikeyboard.theme.monster.R.id.nativeAdCallToAction);
        mNativeAdBodyView = (LinearLayout) adContainer.findViewById(com.emoji.ikeyboard.theme.monster.R.id.nativeAdBodyView);
        mNativeAdStarRating = (LinearLayout) adContainer.findViewById(com.emoji.ikeyboard.theme.monster.R.id.nativeAdStarRating);

        isAdRegistered = true;
        Log.e("Facebook", "inflate");
        mContentView.removeView(adContainer);
        return AdmobNativeAdLoader.wrapAdView(getBaseContext(), mNativeAd, adContainer);
    }


    /**
     * Margins are given in pixels of a 1080x1920 design and scaled by getWidth and getHeight;
     * every cached view must exist in the ad layout, or the casts and calls here fail.
     */
    public void reLayout() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mNativeAdBodyView.getLayoutParams();
        layoutParams.setMargins(getWidth(54), getHeight(108), getWidth(54), getHeight(108));
        mNativeAdBodyView.setLayoutParams(layoutParams);
        mNativeAdIcon.setMaxHeight(getHeight(192));
        mNativeAdIcon.setMaxWidth(getHeight(192));
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) mNativeAdTitle.getLayoutParams();
        titleParams.bottomMargin = getHeight(48);
        titleParams.topMargin = getHeight(60);
        mNativeAdTitle.setLayoutParams(titleParams);
        LinearLayout.LayoutParams topAdStarRatingLayoutParams = (LinearLayout.LayoutParams) mNativeAdStarRating.getLayoutParams();
        topAdStarRatingLayoutParams.setMargins(0, 0, 0, getHeight(48));
        mNativeAdStarRating.setLayoutParams(topAdStarRatingLayoutParams);
        LinearLayout.LayoutParams ctaParams = (LinearLayout.LayoutParams) mNativeAdCallToAction.getLayoutParams();
        ctaParams.leftMargin = ctaParams.rightMargin = getWidth(30);
        ctaParams.topMargin = getHeight(168);
        ctaParams.bottomMargin = getHeight(108);
        mNativeAdCallToAction.setLayoutParams(ctaParams);
        Log.e("Facebook", "reLayout");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any move to the background ends the interstitial instead of keeping it for later.
        finish();
    }

    /**
     * Scales a width from a 1080-pixel-wide design: on a 720-pixel screen, getWidth(54) = 720*0.05
     * = 36.
     */
    public int getWidth(float width) {
        return (int) (mDm.widthPixels * (width / 1080));
    }

    /**
     * Scales a height from a 1920-pixel-high design in the same way: on a 1280-pixel screen,
     * getHeight(108) = 1280*0.05625 = 72.
     */
    public int getHeight(float height) {
        return (int) (mDm.heightPixels * (height / 1920));
    }

    /**
     * Hooks that subclasses override to supply their own page and ad layouts.
     */
    public int getLayoutRes() {
        return com.emoji.ikeyboard.theme.monster.R.layout.activity_admob_interstitial;
    }

    public int getAdLayoutRes() {
        return com.emoji.ikeyboard.theme.monster.R.layout.admob_ad_fullscreen;
    }
}
