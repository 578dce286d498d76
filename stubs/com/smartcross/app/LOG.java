package com.smartcross.app;

import android.util.Log;

/**
 * Stand-in for the logging helper of the smartcross library, which no registry serves.
 */
public class LOG {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
