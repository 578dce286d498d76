/*
 * Robolectric tests of the keyboard install reminder. Scheduling sets an RTC alarm about a minute
 * out and broadcasts this app's package. Replaying the alarm's intent into the service posts one
 * notification unless the target keyboard is installed. Replaying the notification's intent opens
 * the splash screen and removes the notification, and cancel() cancels the alarm's pending intent.
 * Each test first clears the service's static preference cache, since the application changes
 * between tests.
 */
package com.bralerix.plugin.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.bralerix.plugin.activities.SplashActivity;
import com.zalrara.thememodule.configs.ImeVersionConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardInstallNotificationServiceTest {
    private Application app;
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;

    /**
     * The service caches its preferences in a static field, which outlives the application of one
     * test; each test starts with the preferences of its own application.
     */
    public static void forgetCachedPreferences() throws Exception {
        // The field is found by its name through reflection, so renaming it in the service makes
        // every caller throw NoSuchFieldException.
        Field field = KeyboardInstallNotificationService.class.getDeclaredField("mKeyboardInstallNotifySharedPreference");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        forgetCachedPreferences();
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Robolectric never fires a pending intent by itself, so this takes the intent it wraps and
     * runs a new service with it: create, then onStartCommand with flags 0 and start id 1.
     */
    private static void start(PendingIntent pendingIntent) {
        Intent intent = shadowOf(pendingIntent).getSavedIntent();
        Robolectric.buildService(KeyboardInstallNotificationService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void scheduleShowsTheReminderOnceWhileTheKeyboardIsMissing() {
        long now = System.currentTimeMillis();
        KeyboardInstallNotificationService.tryKeyboardInstallNotificationSchedule();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, alarm.getType());
        // The trigger must be within 5 seconds of one minute ahead: with now at 1,000,000 ms it
        // must lie strictly between 1,055,000 and 1,065,000.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 60 * 1000) < 5000);
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is read, so the package extra must be on the most recent one
        // sent.
        assertEquals(app.getPackageName(),
                broadcasts.get(broadcasts.size() - 1).getStringExtra("com.kikatech.theme.extra.PKG_NAME"));

        start(alarm.operation);
        List<Notification> shown = notifications.getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Your theme is waiting", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Install the keyboard to use your new theme.",
                shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        KeyboardInstallNotificationService.tryKeyboardInstallNotificationSchedule();
        // getNextScheduledAlarm took the first alarm off the shadow's list, so null here means the
        // second call scheduled nothing once the reminder was shown.
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void scheduleShowsNothingOnceTheKeyboardIsInstalled() {
        // The alarm is still set with the keyboard installed; when it fires, the service posts
        // nothing.
        shadowOf(app.getPackageManager()).addPackage(ImeVersionConfig.IKEY_PKG_NAME);
        KeyboardInstallNotificationService.tryKeyboardInstallNotificationSchedule();
        start(alarms.getNextScheduledAlarm().operation);
        assertEquals(0, notifications.size());
    }

    @Test
    public void clickOpensTheSplashScreenAndRemovesTheReminder() {
        KeyboardInstallNotificationService.tryKeyboardInstallNotificationSchedule();
        start(alarms.getNextScheduledAlarm().operation);
        // The tap is simulated by feeding the content intent to the service, the same way as the
        // alarm.
        start(notifications.getAllNotifications().get(0).contentIntent);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // Masking ignores any other flags but requires both of these; NEW_TASK is needed to start
        // an activity from a non-activity context.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
                started.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        assertEquals(0, notifications.size());
    }

    @Test
    public void cancelCancelsThePendingAlarm() {
        KeyboardInstallNotificationService.tryKeyboardInstallNotificationSchedule();
        KeyboardInstallNotificationService.cancel("cancel_due_install");
        // The alarm stays listed in the shadow; what must change is that its pending intent is
        // canceled.
        assertTrue(shadowOf(alarms.getNextScheduledAlarm().operation).isCanceled());
    }
}
