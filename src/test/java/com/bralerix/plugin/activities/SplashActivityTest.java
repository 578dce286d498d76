/*
 * Robolectric tests of the splash activity. After startup the screen must show the theme
 * description and logo, place the finger over the install button and leave two alarms scheduled. A
 * click on install must start a view intent for the target keyboard's store page.
 */
package com.bralerix.plugin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerix.plugin.promotion.KeyboardInstallNotificationServiceTest;
import com.emoji.ikeyboard.theme.monster.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private SplashActivity activity;

    @Before
    public void setUp() throws Exception {
        // Cleared before the activity is built, so nothing cached under an earlier test's
        // application reaches this one.
        KeyboardInstallNotificationServiceTest.forgetCachedPreferences();
        // setup() runs create, start, resume and visible, so views are laid out and anything
        // scheduled at startup is in place.
        activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void showsTheInstallViewAndSetsBothReminders() {
        assertEquals(activity.getString(R.string.splash_install_theme_description_theme_ikey),
                ((TextView) activity.findViewById(R.id.description)).getText().toString());
        ImageView logo = (ImageView) activity.findViewById(R.id.ic_icon);
        // getCreatedFromResId names the resource the drawable came from, so the logo is checked
        // without comparing pixels.
        assertEquals(R.drawable.ic_logo_ikey, shadowOf(logo.getDrawable()).getCreatedFromResId());
        // The finger moves over the install button, where layout() puts it.
        assertTrue(activity.findViewById(R.id.finger).getY() > activity.findViewById(R.id.install).getTop());
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Exactly two alarms must be scheduled, so startup adding or dropping one fails this
        // count.
        assertEquals(2, shadowOf(alarmManager).getScheduledAlarms().size());
    }

    @Test
    public void installOpensTheStorePageOfTheTargetKeyboard() {
        activity.findViewById(R.id.install).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.emoji.ikeyboard", started.getDataString());
    }
}
