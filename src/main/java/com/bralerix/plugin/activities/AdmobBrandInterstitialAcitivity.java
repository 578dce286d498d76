/*
 * Brand-styled native-ad interstitial. It reuses the parent's ad inflation and sizing with its own
 * page and ad layouts. After creation it wires a skip label that closes the screen and, when
 * BuildConfig.KIKA_OR_PRO is false, fills in a brand icon and name.
 */
package com.bralerix.plugin.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.emoji.ikeyboard.theme.monster.R;
import com.bralerix.plugin.BuildConfig;

/**
 * Full screen ad with brand and skip buttons.
 */
public class AdmobBrandInterstitialAcitivity extends AdmobInterstitialActivity {
    private TextView mSkip;
    private ImageView mBrand;
    private TextView mBrandName;
    private View.OnClickListener mFinishListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_brand_admob_interstitial_acitivity;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // mContentView is set only when the parent found an ad, so without one none of these views
        // is looked up.
        if (mContentView != null) {
            mSkip = (TextView) findViewById(R.id.nativeAdSkip);
            mBrand = (ImageView) findViewById(R.id.brand_icon);
            mBrandName = (TextView) findViewById(R.id.brand_name);
            mSkip.setText("SKIP");
            if (!BuildConfig.KIKA_OR_PRO) {
                mBrand.setImageResource(R.drawable.ic_ikey);
                mBrandName.setText("iKeyboard");
            }

            mFinishListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            };
            mSkip.setOnClickListener(mFinishListener);
        }
    }

    @Override
    public int getHeight(float height) {
        // The parent's reLayout calls this, so all of its vertical margins shrink to two-thirds;
        // the division comes first, so 301 gives 100*2=200.
        return super.getHeight(height) / 3 * 2;
    }

    @Override
    public int getAdLayoutRes() {
        return R.layout.admob_ad_brand;
    }
}
