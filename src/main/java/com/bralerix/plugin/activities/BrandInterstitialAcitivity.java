/*
 * Brand-styled variant of FacebookInterstitialActivity. After creation it sets a skip label and
 * shows a different brand icon when the target IME is IKEY_PKG_NAME. Skip or back closes the
 * screen once isAfterSkip is set. It also shrinks vertical sizes to two-thirds and registers the
 * ad's views for interaction, with the whole page as the container.
 */
package com.bralerix.plugin.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.emoji.ikeyboard.theme.monster.R;
import com.zalrara.thememodule.ImeStateManager;
import com.zalrara.thememodule.configs.ImeVersionConfig;

import java.util.LinkedList;
import java.util.List;

public class BrandInterstitialAcitivity extends FacebookInterstitialActivity {

    private TextView mSkip;
    private boolean isAfterSkip;
    private View.OnClickListener mFinishListener;
    private final int mDisableTime = 8000;
    private final int mInterval = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_brand_interstitial_acitivity;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mContentView != null) {
            mSkip = (TextView) findViewById(R.id.nativeAdSkip);
            mSkip.setText("SKIP");
            // Set right after the skip view is found; when no content view exists it stays false,
            // so back presses are ignored.
            isAfterSkip = true;

            ImageView brandIcon = (ImageView) findViewById(R.id.brand_icon);
            // getTargetPackageName() must not return null, since equals is called on its result.
            String targetPkgName = ImeStateManager.getInstance().getTargetPackageName();
            if (targetPkgName.equals(ImeVersionConfig.IKEY_PKG_NAME)) {
                brandIcon.setImageResource(R.drawable.ic_ikey);
            }

            mFinishListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAfterSkip) {
                        finish();
                    }
                }
            };
            mSkip.setOnClickListener(mFinishListener);
        }
    }

    @Override
    public void onBackPressed() {
        if (isAfterSkip)
            finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public int getHeight(float height) {
        return super.getHeight(height) / 3 * 2;
    }

    @Override
    public void registerAd() {
        List<View> views = new LinkedList<>();
        views.add(mNativeAdMediaView);
        views.add(mNativeAdIcon);
        views.add(mNativeAdStarRating);
        views.add(mNativeAdTitle);
        views.add(mNativeAdBody);
        views.add(mNativeAdCallToAction);
        mNativeAd.registerViewForInteraction(mContentView, views);
        isAdRegistered = true;
    }
}
