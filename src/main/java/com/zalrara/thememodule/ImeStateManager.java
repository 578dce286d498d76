/*
 * Picks the target keyboard package from the theme's build config and checks through the package
 * manager whether it is installed. Both answers are worked out again on each call.
 */
package com.zalrara.thememodule;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zalrara.thememodule.configs.ImeVersionConfig;
import com.zalrara.thememodule.configs.ThemeBuildConfig;
import com.zalrara.thememodule.state.ImeState;
import com.zalrara.thememodule.state.InstalledState;
import com.zalrara.thememodule.state.NotInstalledState;

/**
 * Knows which keyboard this theme is for, and whether it is installed.
 */
public class ImeStateManager {
    private static ImeStateManager sInstance;

    public static synchronized ImeStateManager getInstance() {
        if (sInstance == null) {
            sInstance = new ImeStateManager();
        }
        return sInstance;
    }

    public String getTargetPackageName() {
        return ThemeBuildConfig.isKikaOrPro() ? ImeVersionConfig.KIKA_PKG_NAME : ImeVersionConfig.IKEY_PKG_NAME;
    }

    /**
     * Any package info means installed, and NameNotFoundException means not installed. A new state
     * object is returned each time, so states are told apart by type, not by identity.
     */
    public ImeState getState(Context context) {
        try {
            context.getPackageManager().getPackageInfo(getTargetPackageName(), 0);
            return new InstalledState();
        } catch (PackageManager.NameNotFoundException e) {
            return new NotInstalledState();
        }
    }
}
