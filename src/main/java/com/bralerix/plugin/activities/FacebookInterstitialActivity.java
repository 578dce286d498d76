/*
 * Shows the native ad held by FacebookNativeAdLoader full screen inside a subclass's layout, and
 * hands it back when the screen closes. onCreate takes the loaded ad, inflates the subclass layout
 * and the ad layout into its ad_container, fills the views, registers them and scales their
 * margins with reLayout. finish destroys a registered ad and always asks the loader for the next
 * one. Closing by back, by leaving the screen or by a subclass therefore all lead to a fresh
 * request, and onStop turns leaving the screen into a finish.
 */
package com.bralerix.plugin.activities;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bralerix.plugin.ad.FacebookNativeAdLoader;
import com.emoji.ikeyboard.theme.monster.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.Collections;

/**
 * The Audience Network twin of AdmobInterstitialActivity: a full screen native ad that closes
 * when the screen is left. With no loaded ad, no content view is set and onResume closes it.
 */
public abstract class FacebookInterstitialActivity extends Activity {
    /**
     * Root of the subclass layout; it is also the view registered with the ad for clicks.
     */
    protected ViewGroup mContentView;
    protected NativeAd mNativeAd;
    protected MediaView mNativeAdMediaView;
    protected ImageView mNativeAdIcon;
    protected TextView mNativeAdTitle;
    protected TextView mNativeAdBody;
    protected TextView mNativeAdCallToAction;
    protected LinearLayout mNativeAdStarRating;
    protected boolean isAdRegistered;
    private LinearLayout mNativeAdBodyView;
    private DisplayMetrics mDm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The loader drops its ad at each new request, so this is null between a request and its
        // arrival; then none of the setup below runs.
        mNativeAd = FacebookNativeAdLoader.getInstance().getNativeAd();
        if (mNativeAd != null) {
            // Screen size in pixels, read once here and used by getWidth and getHeight during
            // reLayout.
            mDm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(mDm);
            mContentView = (ViewGroup) View.inflate(this, getLayoutRes(), null);
            ViewGroup adContainer = (ViewGroup) mContentView.findViewById(R.id.ad_container);
            // Inflates the ad layout as a child of ad_container, so all ad views below are looked
            // up under it.
            View.inflate(this, R.layout.facebook_ad_fullscreen, adContainer);
            mNativeAdMediaView = (MediaView) adContainer.findViewById(R.id.nativeAdMedia);
            mNativeAdIcon = (ImageView) adContainer.findViewById(R.id.nativeAdIcon);
            mNativeAdTitle = (TextView) adContainer.findViewById(R.id.nativeAdTitle);
            mNativeAdBody = (TextView) adContainer.findViewById(R.id.nativeAdBody);
            mNativeAdCallToAction = (TextView) adContainer.findViewById(R.id.nativeAdCallToAction);
            mNativeAdBodyView = (LinearLayout) adContainer.findViewById(R.id.nativeAdBodyView);
            mNativeAdStarRating = (LinearLayout) adContainer.findViewById(R.id.nativeAdStarRating);

            mNativeAdTitle.setText(mNativeAd.getAdTitle());
            mNativeAdBody.setText(mNativeAd.getAdBody());
            mNativeAdCallToAction.setText(mNativeAd.getAdCallToAction());
            NativeAd.downloadAndDisplayImage(mNativeAd.getAdIcon(), mNativeAdIcon);
            NativeAd.Rating rating = mNativeAd.getAdStarRating();
            if (rating == null) {
                mNativeAdStarRating.setVisibility(View.GONE);
            } else {
                RatingBar stars = new RatingBar(this, null, android.R.attr.ratingBarStyleSmall);
                // Maps the ad's score onto the bar's stars: a value of 4.5 on a scale of 5 with
                // the bar's 5 stars gives 4.5 / 5 * 5 = 4.5 filled stars.
                stars.setRating((float) (rating.getValue() / rating.getScale() * stars.getNumStars()));
                mNativeAdStarRating.addView(stars);
            }
            mNativeAdMediaView.setNativeAd(mNativeAd);
            // Sets isAdRegistered, which finish needs before it destroys the ad.
            registerAd();
            setContentView(mContentView);
            // Needs mDm, so it may only run on this path, where mDm was just set.
            reLayout();
        }
    }

    /**
     * Registers the call to action, on the whole content, for the ad's clicks.
     */
    public void registerAd() {
        mNativeAd.registerViewForInteraction(mContentView,
                Collections.<View>singletonList(mNativeAdCallToAction));
        isAdRegistered = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no ad, onCreate set no content view, so the empty screen closes as soon as it
        // resumes.
        if (mNativeAd == null) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Closes the screen first; when finish is called again the ad is still destroyed only
        // once, because the flag and the field are cleared here.
        super.finish();
        // An ad that was never registered is not destroyed here.
        if (isAdRegistered && mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
            isAdRegistered = false;
        }
        // Runs on every call, so back followed by onStop requests twice; each request clears the
        // loader's ad before asking again.
        FacebookNativeAdLoader.loadAd();
    }

    /**
     * Sizes are given on a 1080 x 1920 design grid and scaled to the screen.
     */
    public void reLayout() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mNativeAdBodyView.getLayoutParams();
        // Example on a 720 x 1280 screen: getWidth(54) gives 36 pixels and getHeight(108) gives 72
        // pixels.
        layoutParams.setMargins(getWidth(54), getHeight(108), getWidth(54), getHeight(108));
        mNativeAdBodyView.setLayoutParams(layoutParams);
        mNativeAdIcon.setMaxHeight(getHeight(192));
        mNativeAdIcon.setMaxWidth(getHeight(192));
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) mNativeAdTitle.getLayoutParams();
        titleParams.bottomMargin = getHeight(48);
        titleParams.topMargin = getHeight(60);
        mNativeAdTitle.setLayoutParams(titleParams);
        LinearLayout.LayoutParams starRatingParams = (LinearLayout.LayoutParams) mNativeAdStarRating.getLayoutParams();
        starRatingParams.setMargins(0, 0, 0, getHeight(48));
        mNativeAdStarRating.setLayoutParams(starRatingParams);
        LinearLayout.LayoutParams ctaParams = (LinearLayout.LayoutParams) mNativeAdCallToAction.getLayoutParams();
        ctaParams.leftMargin = ctaParams.rightMargin = getWidth(30);
        ctaParams.topMargin = getHeight(168);
        ctaParams.bottomMargin = getHeight(108);
        mNativeAdCallToAction.setLayoutParams(ctaParams);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen, for example with the home button, ends it rather than keeping it for
        // a return.
        finish();
    }

    public int getWidth(float width) {
        // The float argument keeps the ratio fractional: 540 on a 720 wide screen gives 720 * 0.5
        // = 360, and the cast drops any remaining fraction.
        return (int) (mDm.widthPixels * (width / 1080));
    }

    public int getHeight(float height) {
        return (int) (mDm.heightPixels * (height / 1920));
    }

    /**
     * Layout of the subclass; it must contain a ViewGroup with the id ad_container.
     */
    public abstract int getLayoutRes();
}
