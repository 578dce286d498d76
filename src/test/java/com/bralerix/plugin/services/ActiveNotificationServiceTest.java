/*
 * Robolectric tests of the active-theme notification. trySchedule sets an alarm five hours ahead,
 * and replaying it into the service posts a notification whose text mentions the theme. Replaying
 * that notification's intent opens the splash screen. Before posting, the service sends a check
 * broadcast whose result extras a receiver can mark canceled, and cancel(true) stops trySchedule
 * from setting any alarm.
 */
package com.bralerix.plugin.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.bralerix.plugin.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ActiveNotificationServiceTest {
    private Application app;
    private ShadowAlarmManager alarms;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static void start(PendingIntent pendingIntent) {
        Intent intent = shadowOf(pendingIntent).getSavedIntent();
        Robolectric.buildService(ActiveNotificationService.class, intent).create().startCommand(0, 1);
        // Idling the main looper runs work queued there, which in Robolectric includes broadcast
        // delivery, so the asserts after start() see its outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scheduledAlarmShowsTheNotificationAndItsClickOpensTheSplashScreen() {
        long now = System.currentTimeMillis();
        ActiveNotificationService.trySchedule();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // 5 × 60 × 60 × 1000 = 18,000,000 ms is five hours; the trigger must be within 5 seconds
        // of that after now.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 5L * 60 * 60 * 1000) < 5000);

        start(alarm.operation);
        Notification notification = notifications.getAllNotifications().get(0);
        // contains is case-sensitive, so the text must hold the lowercase word.
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("theme"));

        start(notification.contentIntent);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReceiverOfTheCheckCanCancelTheNotification() {
        // Registered before the alarm is replayed, so it hears the check the service sends and
        // vetoes the notification.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Passing true makes getResultExtras create the bundle when none was sent, so the
                // put never hits null.
                getResultExtras(true).putBoolean("canceled", true);
            }
        }, new IntentFilter("kika.theme.active_notification.show_check"));
        ActiveNotificationService.trySchedule();
        start(alarms.getNextScheduledAlarm().operation);
        assertEquals(0, notifications.size());
    }

    @Test
    public void cancelMarksItShownSoNothingIsScheduledAgain() {
        // cancel(true) comes before any scheduling, so it alone must keep trySchedule from setting
        // an alarm.
        ActiveNotificationService.cancel(true);
        ActiveNotificationService.trySchedule();
        assertNull(alarms.getNextScheduledAlarm());
    }
}
