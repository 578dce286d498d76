/*
 * Stores the application context at start-up so static code can reach it, then starts the first
 * request of each ad loader.
 */
package com.bralerix.plugin.managers;

import android.app.Application;
import android.content.Context;

import com.bralerix.plugin.ad.AdmobNativeAdLoader;
import com.bralerix.plugin.ad.FacebookNativeAdLoader;

/**
 * Keeps the application context for the services and asks each ad loader for the first ad.
 */
public class App extends Application {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the loaders run, because both build their requests with getContext.
        sContext = getApplicationContext();
        // Null because nothing is waiting for this first ad.
        AdmobNativeAdLoader.loadAd(null);
        FacebookNativeAdLoader.loadAd();
    }
}
