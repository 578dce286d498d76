/*
 * Schedules a single notification, about one minute after the request, that asks the user to
 * install the keyboard, and handles both the alarm and taps on that notification.
 * tryKeyboardInstallNotificationSchedule reads a stored "present" flag and returns early if it is
 * set. Otherwise it sets an RTC alarm whose PendingIntent starts this service with
 * ACTION_SCHEDULE, and it broadcasts a cancel action carrying this app's package name. When the
 * alarm fires, the notification is shown only if the IME state is NotInstalledState, and the flag
 * is then stored so later scheduling is skipped. A tap restarts the service with ACTION_CLICK,
 * which opens SplashActivity and removes the notification.
 */
package com.bralerix.plugin.promotion;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.common.track.Tracker;
import com.emoji.ikeyboard.theme.monster.R;
import com.zalrara.thememodule.ImeStateManager;
import com.zalrara.thememodule.state.NotInstalledState;
import com.bralerix.plugin.activities.SplashActivity;
import com.bralerix.plugin.managers.App;

/**
 * Notification service for promoting the keyboard installation.
 */
public class KeyboardInstallNotificationService extends Service {

    /**
     * Shared by notify and both cancel calls. Because it comes from a String's hashCode, it stays
     * the same across runs, so a later process can still cancel an earlier notification.
     */
    private static final int NOTIFICATION_ID = "KeyboardInstallNotificationService".hashCode();

    /**
     * Both actions target this service explicitly. onStartCommand tells an alarm delivery apart
     * from a notification tap only by the action.
     */
    private static final String ACTION_SCHEDULE = "com.kikatech.theme.action.NOTIFY_INSTALL_KEYBOARD";
    private static final String ACTION_CLICK = "com.kikatech.theme.action.NOTIFY_INSTALL_KEYBOARD_CLICK";

    private static final String SHARED_PREFERENCE_NAME = "NOTIFY_INSTALL_KEYBOARD";
    /**
     * The boolean under this key becomes true once the notification has been shown.
     */
    private static final String SHARED_PREFERENCE_NOTIFY_INSTALL_KEYBOARD = "com.kikatech.theme.shared.preference.NOTIFY_INSTALL_KEYBOARD";

    /**
     * Created lazily and static, so every caller shares one instance, obtained from whichever
     * context arrives first.
     */
    private static SharedPreferences mKeyboardInstallNotifySharedPreference;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * With a null intent or an unknown action, nothing runs and the service is not stopped here.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            if (ACTION_SCHEDULE.equals(action)) {
                // The state is checked when the alarm fires, not when it is scheduled. If the
                // keyboard was installed in the minute between, no notification appears and only
                // the cancel event is tracked.
                if (ImeStateManager.getInstance().getState(getApplicationContext()) instanceof NotInstalledState) {
                    showNotification();
                    // Set only after a real show, so a skipped show leaves scheduling possible
                    // later.
                    setKeyboardInstallNotificationPresentState(getApplicationContext(), true);
                    Tracker.onEvent(getApplicationContext(), "keyboard_install_notification");
                } else {
                    Tracker.onEvent(getApplicationContext(), "cancel_due_install_on_show");
                }
                stopSelf();
            } else if (ACTION_CLICK.equals(action)) {
                // Open splash activity on notification click
                Intent splashIntent = new Intent(getApplicationContext(), SplashActivity.class);
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(splashIntent);
                Tracker.onEvent(getApplicationContext(), "keyboard_install_notification_click");

                // Uses the same NOTIFICATION_ID as showNotification, so the tapped notification is
                // removed.
                NotificationManagerCompat.from(App.getContext()).cancel(NOTIFICATION_ID);
                stopSelf();
            }
        }
        return START_STICKY;
    }

    private void showNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(getString(R.string.keyboard_install_notify_title));
        builder.setContentText(getString(R.string.keyboard_install_notify));
        builder.setSmallIcon(net.afpro.lockerbase.R.drawable.ic_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), net.afpro.lockerbase.R.drawable.ic_icon));

        Intent clickIntent = new Intent(this, KeyboardInstallNotificationService.class);
        clickIntent.setAction(ACTION_CLICK);
        // Request code 0 and no flags, so a later call with an equal intent returns the existing
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getService(this, 0, clickIntent, 0);
        builder.setContentIntent(pendingIntent);
        NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Both modes build the same component, action and request code, so they match each other.
     * FLAG_CANCEL_CURRENT drops any earlier PendingIntent before making a new one. FLAG_NO_CREATE
     * returns null when none exists, and cancel relies on that null.
     */
    private static PendingIntent getSchedule(boolean create) {
        Intent intent = new Intent(App.getContext(), KeyboardInstallNotificationService.class);
        intent.setAction(ACTION_SCHEDULE);
        return PendingIntent.getService(App.getContext(), 0, intent,
                create ? PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_NO_CREATE);
    }

    public static void tryKeyboardInstallNotificationSchedule() {
        // Defaults to false, so the first call on a fresh install schedules.
        boolean presentState = getKeyboardInstallNotificationPresentState(App.getContext(), false);
        if (presentState) {
            // already present -> do nothing
            return;
        }

        // schedule keyboard install notification
        PendingIntent pendingIntent = getSchedule(true);
        AlarmManager alarmManager = (AlarmManager) App.getContext().getSystemService(Context.ALARM_SERVICE);
        // 60 * 1000 ms is one minute. RTC does not wake the device, so delivery can come later,
        // once the device is awake.
        long startTime = System.currentTimeMillis() + 60 * 1000;
        // Calling again before the alarm fires cancels the previous PendingIntent, so only the
        // newest alarm starts the service.
        alarmManager.set(AlarmManager.RTC, startTime, pendingIntent);

        Intent intent = new Intent("com.kikatech.theme.action.CANCEL_KEYBOARD_INSTALL_NOTIFICATION");
        intent.putExtra("com.kikatech.theme.extra.PKG_NAME", App.getContext().getPackageName());
        App.getContext().sendBroadcast(intent);
    }

    /**
     * The track event is logged only when an alarm was still pending. The notification is
     * cancelled in every case, and the present flag is left unchanged.
     */
    public static void cancel(String track) {
        PendingIntent pendingIntent = getSchedule(false);
        if (pendingIntent != null) {
            pendingIntent.cancel();
            Tracker.onEvent(App.getContext(), track);
        }
        NotificationManagerCompat.from(App.getContext()).cancel(NOTIFICATION_ID);
    }

    private static void setKeyboardInstallNotifySharedPreference(Context context) {
        if (mKeyboardInstallNotifySharedPreference == null) {
            mKeyboardInstallNotifySharedPreference = context.getSharedPreferences(
                    SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
    }

    private static void setKeyboardInstallNotificationPresentState(Context context, boolean present) {
        setKeyboardInstallNotifySharedPreference(context);
        // apply() updates the in-memory value right away and writes to disk asynchronously.
        mKeyboardInstallNotifySharedPreference.edit().putBoolean(
                SHARED_PREFERENCE_NOTIFY_INSTALL_KEYBOARD, present).apply();
    }

    private static boolean getKeyboardInstallNotificationPresentState(Context context,
            boolean defaultValue) {
        setKeyboardInstallNotifySharedPreference(context);
        return mKeyboardInstallNotifySharedPreference
                .getBoolean(SHARED_PREFERENCE_NOTIFY_INSTALL_KEYBOARD, defaultValue);
    }
}
