/*
 * Robolectric tests of the brand screen that shows an Audience Network ad from
 * FacebookNativeAdLoader. startWithAnAd queues a fake ad, loads it through the loader and starts
 * the screen. The fake keeps the clickable views it was registered with and notes whether it was
 * destroyed.
 */
package com.bralerix.plugin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerix.plugin.ad.FacebookNativeAdLoader;
import com.emoji.ikeyboard.theme.monster.R;
import com.facebook.ads.NativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrandInterstitialAcitivityTest {
    /**
     * Clickable views passed to registerViewForInteraction, or null if that was never called.
     */
    private List<View> registered;
    private boolean destroyed;

    private Activity startWithAnAd() {
        // Queued before loadAd, which then stores it where the screen looks for its ad.
        NativeAd.setNextAd(new NativeAd(RuntimeEnvironment.getApplication(), "test") {
            public String getAdTitle() {
                return "Puzzle";
            }

            public String getAdBody() {
                return "Play now";
            }

            public void registerViewForInteraction(View view, List<View> clickableViews) {
                registered = clickableViews;
            }

            public void destroy() {
                destroyed = true;
            }
        });
        FacebookNativeAdLoader.loadAd();
        return Robolectric.buildActivity(BrandInterstitialAcitivity.class).setup().get();
    }

    @Test
    public void showsTheAdRegistersItsViewsAndSkipClosesIt() {
        Activity activity = startWithAnAd();
        assertEquals("Puzzle", ((TextView) activity.findViewById(R.id.nativeAdTitle)).getText().toString());
        assertEquals("Play now", ((TextView) activity.findViewById(R.id.nativeAdBody)).getText().toString());
        // The brand screen is expected to register six clickable views, the media view among them.
        assertEquals(6, registered.size());
        assertTrue(registered.contains(activity.findViewById(R.id.nativeAdMedia)));
        ImageView brand = (ImageView) activity.findViewById(R.id.brand_icon);
        assertEquals(R.drawable.ic_ikey, shadowOf(brand.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.nativeAdSkip).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(destroyed);
    }

    @Test
    public void backClosesItAndDestroysTheAd() {
        Activity activity = startWithAnAd();
        // Calls onBackPressed directly, without a key event.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(destroyed);
    }

    @Test
    public void withNoAdSkipIsNeverWiredAndItFinishesOnResume() {
        Activity activity = Robolectric.buildActivity(BrandInterstitialAcitivity.class).setup().get();
        // With no ad, the ad layout and its skip view never reach the screen, so the lookup
        // returns null.
        assertNull(activity.findViewById(R.id.nativeAdSkip));
        assertTrue(activity.isFinishing());
    }
}
