/*
 * Schedules, five hours after trySchedule, a notification inviting the user to open the app, and
 * opens SplashActivity when it is tapped. When the alarm starts the service with ACTION_SHOW, it
 * sends an ordered ACTION_SHOW_CHECK broadcast. Receivers earlier in the order can put a
 * "canceled" boolean into the result extras, and the final receiver defined here shows the
 * notification only if that boolean is absent or false. A "shown" flag in SharedPreferences makes
 * trySchedule return early. Both showing and cancel set that flag, cancel only in some cases.
 */
package com.bralerix.plugin.services;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.common.track.Tracker;
import com.bralerix.plugin.activities.SplashActivity;
import com.bralerix.plugin.managers.App;

import net.afpro.lockerbase.R;

public class ActiveNotificationService extends Service {
    private static final String TAG = "ActiveNotificationService";
    /**
     * SHOW and CLICK are sent to this service. SHOW_CHECK and CANCEL are sent as broadcasts to
     * other receivers.
     */
    private static final String ACTION_SHOW = "kika.theme.active_notification.show";
    private static final String ACTION_SHOW_CHECK = "kika.theme.active_notification.show_check";
    private static final String ACTION_CANCEL = "kika.theme.active_notification.cancel";
    private static final String ACTION_CLICK = "kika.theme.active_notification.click";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_SHOW.equals(action)) {
                // The anonymous receiver is the result receiver, so it runs after all other
                // receivers of the ordered broadcast. The null permission lets any receiver take
                // part, and the initial code is RESULT_OK with no data or extras.
                sendOrderedBroadcast(new Intent(ACTION_SHOW_CHECK), null,
                        new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                // Passing false returns null when no receiver created extras,
                                // which leaves canceled false and the notification shown.
                                final Bundle extra = getResultExtras(false);
                                boolean canceled = false;
                                if (extra != null) {
                                    canceled = extra.getBoolean("canceled", false);
                                }
                                if (!canceled) {
                                    Tracker.onEvent(context, TAG, "show");
                                    // The shown time is stored together with the flag, so a later
                                    // trySchedule returns early.
                                    getSp().edit().putBoolean("shown", true)
                                            .putLong("shown.time", System.currentTimeMillis()).apply();
                                    show();
                                }
                                // The service stops from inside the result callback, so it stays
                                // alive until the broadcast has finished, whether or not anything
                                // was shown.
                                stopSelf();
                            }
                        }, null, Activity.RESULT_OK, null, null);

            } else if (ACTION_CLICK.equals(action)) {
                Tracker.onEvent(this, TAG, "click");
                Intent splashIntent = new Intent(this, SplashActivity.class);
                splashIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(splashIntent);
                stopSelf();
            }
        }
        return START_STICKY;
    }

    private void show() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setContentTitle(getString(R.string.app_name));
        // The content string is formatted with getAppType(), which always returns "theme".
        builder.setContentText(getString(com.emoji.ikeyboard.theme.monster.R.string.active_notification_content,
                getAppType()));
        builder.setSmallIcon(R.drawable.ic_icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_icon));

        Intent clickIntent = new Intent(this, ActiveNotificationService.class);
        clickIntent.setAction(ACTION_CLICK);
        final PendingIntent contentIntent = PendingIntent.getService(this, 0, clickIntent, 0);
        builder.setContentIntent(contentIntent);
        // The id is the hashCode of the class name. cancel computes the same expression to remove
        // this notification.
        NotificationManagerCompat.from(this).notify(ActiveNotificationService.class.getName().hashCode(),
                builder.build());
    }

    /**
     * Same matching scheme as in the show path: FLAG_CANCEL_CURRENT replaces a prior
     * PendingIntent, and FLAG_NO_CREATE returns null if none exists.
     */
    private static PendingIntent getSchedule(boolean create) {
        Intent intent = new Intent(App.getContext(), ActiveNotificationService.class);
        intent.setAction(ACTION_SHOW);
        return PendingIntent.getService(App.getContext(), 0, intent,
                create ? PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_NO_CREATE);
    }

    /**
     * Schedule the active notification unless it has already been shown.
     */
    public static void trySchedule() {
        boolean shown = getSp().getBoolean("shown", false);
        if (shown) {
            // already present -> do nothing
            return;
        }
        Tracker.onEvent(App.getContext(), TAG, "schedule");

        // schedule active notification
        PendingIntent pendingIntent = getSchedule(true);
        AlarmManager alarmManager = (AlarmManager) App.getContext().getSystemService(Context.ALARM_SERVICE);
        // 5 * 60 * 60 * 1000 ms is 18,000,000 ms, which is five hours. It is computed as a long
        // because of 5L.
        long startTime = System.currentTimeMillis() + 5L * 60 * 60 * 1000;
        alarmManager.set(AlarmManager.RTC, startTime, pendingIntent);

        Intent intent = new Intent(ACTION_CANCEL);
        intent.putExtra("source", App.getContext().getPackageName());
        App.getContext().sendBroadcast(intent);
    }

    /**
     * Example: with no pending alarm and alreadySet false, the flag is untouched and a later
     * trySchedule schedules again. With a pending alarm, or alreadySet true, the flag becomes true
     * and scheduling stops for good.
     */
    public static void cancel(boolean alreadySet) {
        Tracker.onEvent(App.getContext(), TAG, "cancel");
        PendingIntent pendingIntent = getSchedule(false);
        if (pendingIntent != null) {
            pendingIntent.cancel();
        }
        if (pendingIntent != null || alreadySet) {
            getSp().edit().putBoolean("shown", true).apply();
        }
        NotificationManagerCompat.from(App.getContext()).cancel(ActiveNotificationService.class.getName().hashCode());
    }

    /**
     * Fetched on every call rather than cached. Both static helpers and the receiver use this same
     * preference file.
     */
    public static SharedPreferences getSp() {
        return App.getContext().getSharedPreferences("active_notification_service", Context.MODE_PRIVATE);
    }

    private static String getAppType() {
        return "theme";
    }
}
