/*
 * Robolectric tests of the AdMob full screen ad screens, driven through AdmobNativeAdLoader. Each
 * test queues a fake ad with AdLoader.setNextAd, asks the loader for it with loadAd and then
 * starts the screen, so the screen finds the fake ad already stored. The fakes record their
 * destroy calls in a shared list, which shows which ad a closed screen released.
 */
package com.bralerix.plugin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerix.plugin.ad.AdmobNativeAdLoader;
import com.emoji.ikeyboard.theme.monster.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdmobInterstitialActivityTest {
    /**
     * Labels of destroyed ads in call order; each test runs on a new instance, so the list starts
     * empty.
     */
    private final List<String> destroyed = new ArrayList<>();

    /**
     * An app-install ad whose headline is the given label; destroy records that same label.
     */
    private NativeAppInstallAd appInstallAd(final String headline) {
        return new NativeAppInstallAd() {
            public CharSequence getHeadline() {
                return headline;
            }

            public CharSequence getBody() {
                return "An app for you";
            }

            public CharSequence getCallToAction() {
                return "Get it";
            }

            public NativeAd.Image getIcon() {
                return new NativeAd.Image() {
                    public Drawable getDrawable() {
                        return new ColorDrawable(Color.RED);
                    }
                };
            }

            // A rating is present, so the star row stays visible for this ad.
            public Double getStarRating() {
                return 4.5;
            }

            public void destroy() {
                destroyed.add(headline);
            }
        };
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAdAndCancelClosesItAndAsksForTheNext() {
        AdLoader.setNextAd(appInstallAd("First"));
        AdmobNativeAdLoader.loadAd(null);
        Activity activity = Robolectric.buildActivity(AdmobInterstitialActivity.class).setup().get();
        assertEquals("First", text(activity, R.id.nativeAdTitle));
        assertEquals("An app for you", text(activity, R.id.nativeAdBody));
        assertEquals("Get it", text(activity, R.id.nativeAdCallToAction));

        // Queued before the click, because closing the screen asks the loader for the next ad.
        AdLoader.setNextAd(appInstallAd("Second"));
        activity.findViewById(R.id.nativeAdCancel).performClick();
        assertTrue(activity.isFinishing());
        // Only the shown ad was destroyed; the second one is held by the loader and has not been
        // shown.
        assertEquals("[First]", destroyed.toString());
        assertEquals("Second", ((NativeAppInstallAd) AdmobNativeAdLoader.getInstance().getNativeAd()).getHeadline());
    }

    @Test
    public void withNoAdItFinishesOnResume() {
        // Builds the screen without calling loadAd first and expects setup, which runs onResume,
        // to leave it finishing.
        assertTrue(Robolectric.buildActivity(AdmobInterstitialActivity.class).setup().get().isFinishing());
    }

    @Test
    public void brandScreenShowsAContentAdUnderTheBrandAndSkipClosesIt() {
        AdLoader.setNextAd(new NativeContentAd() {
            public CharSequence getHeadline() {
                return "News";
            }

            public CharSequence getBody() {
                return "Read more";
            }

            public CharSequence getCallToAction() {
                return "Open";
            }

            // No logo, so wrapAdView leaves the icon view as the layout gave it.
            public NativeAd.Image getLogo() {
                return null;
            }

            public void destroy() {
                destroyed.add("News");
            }
        });
        AdmobNativeAdLoader.loadAd(null);
        Activity activity = Robolectric.buildActivity(AdmobBrandInterstitialAcitivity.class).setup().get();
        assertEquals("News", text(activity, R.id.nativeAdTitle));
        // wrapAdView hides the star row for every content ad.
        assertEquals(View.GONE, activity.findViewById(R.id.nativeAdStarRating).getVisibility());
        assertEquals("iKeyboard", text(activity, R.id.brand_name));
        ImageView brand = (ImageView) activity.findViewById(R.id.brand_icon);
        // The brand icon is checked by the drawable resource it was created from.
        assertEquals(R.drawable.ic_ikey, shadowOf(brand.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.nativeAdSkip).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("[News]", destroyed.toString());
    }
}
