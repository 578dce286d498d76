/*
 * Checks that ImeStateManager's state follows whether the target keyboard package is installed,
 * and that a kika-or-pro build targets KIKA_PKG_NAME.
 */
package com.zalrara.thememodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.zalrara.thememodule.configs.ImeVersionConfig;
import com.zalrara.thememodule.configs.ThemeBuildConfig;
import com.zalrara.thememodule.state.InstalledState;
import com.zalrara.thememodule.state.NotInstalledState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImeStateManagerTest {

    @Test
    public void stateFollowsTheTargetPackage() {
        Application app = RuntimeEnvironment.getApplication();
        ImeStateManager manager = ImeStateManager.getInstance();
        assertTrue(manager.getState(app) instanceof NotInstalledState);
        shadowOf(app.getPackageManager()).addPackage(ImeVersionConfig.IKEY_PKG_NAME);
        // The same manager answers differently after the package is added, so getState reads the
        // package manager on each call instead of keeping its first result.
        assertTrue(manager.getState(app) instanceof InstalledState);
    }

    @Test
    public void kikaOrProBuildsTargetTheKikaKeyboard() {
        ThemeBuildConfig.setKikaOrPro(true);
        try {
            assertEquals(ImeVersionConfig.KIKA_PKG_NAME, ImeStateManager.getInstance().getTargetPackageName());
        } finally {
            // The flag is global, so finally restores false even if the assert fails; the first
            // test relies on IKEY_PKG_NAME being the target.
            ThemeBuildConfig.setKikaOrPro(false);
        }
    }
}
