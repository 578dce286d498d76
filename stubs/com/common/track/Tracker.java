package com.common.track;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the event tracking library, which no registry serves: it logs each event.
 */
public class Tracker {
    private static final String TAG = "Tracker";

    public static void onEvent(Context context, String event) {
        Log.d(TAG, event);
    }

    public static void onEvent(Context context, String category, String event) {
        Log.d(TAG, category + ": " + event);
    }
}
