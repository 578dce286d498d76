/*
 * Plain JUnit tests of how ImeVersionConfig's support and transition versions change with the
 * global ThemeBuildConfig flags. Each test expects the super-theme build (THEME and superTheme on,
 * EMOJI off), which the @After method restores.
 */
package com.zalrara.thememodule.configs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class ImeVersionConfigTest {

    @After
    public void restoreSuperThemeBuild() {
        ThemeBuildConfig.setTHEME(true);
        ThemeBuildConfig.setSuperTheme(true);
        ThemeBuildConfig.setEMOJI(false);
    }

    @Test
    public void supportVersionFollowsTheBuild() {
        assertEquals(132701, ImeVersionConfig.getSupportVersion(ImeVersionConfig.IKEY_PKG_NAME));
        ThemeBuildConfig.setSuperTheme(false);
        assertEquals(34, ImeVersionConfig.getSupportVersion(ImeVersionConfig.IKEY_PKG_NAME));
        // Outside the super-theme build INDIA reads 0 instead of throwing, unlike KIKA in the test
        // below.
        assertEquals(0, ImeVersionConfig.getSupportVersion(ImeVersionConfig.INDIA_PKG_NAME));
        ThemeBuildConfig.setTHEME(false);
        ThemeBuildConfig.setEMOJI(true);
        assertEquals(1267, ImeVersionConfig.getSupportVersion(ImeVersionConfig.KIKA_PKG_NAME));
    }

    /**
     * Any RuntimeException subclass passes; in the super-theme build KIKA has no entry, so the
     * lookup throws instead of returning 0.
     */
    @Test(expected = RuntimeException.class)
    public void superThemeBuildWithoutAnEntryThrows() {
        ImeVersionConfig.getSupportVersion(ImeVersionConfig.KIKA_PKG_NAME);
    }

    @Test
    public void transitionWindowIsInclusiveInEmojiBuilds() {
        assertTrue(ImeVersionConfig.isTransitionVersion(ImeVersionConfig.KIKA_PKG_NAME, 1));
        ThemeBuildConfig.setTHEME(false);
        ThemeBuildConfig.setEMOJI(true);
        // In the EMOJI build KIKA's window runs from 1267 to 1392 with both ends included; 1267 is
        // also its support version there.
        assertFalse(ImeVersionConfig.isTransitionVersion(ImeVersionConfig.KIKA_PKG_NAME, 1266));
        assertTrue(ImeVersionConfig.isTransitionVersion(ImeVersionConfig.KIKA_PKG_NAME, 1267));
        assertTrue(ImeVersionConfig.isTransitionVersion(ImeVersionConfig.KIKA_PKG_NAME, 1392));
        assertFalse(ImeVersionConfig.isTransitionVersion(ImeVersionConfig.KIKA_PKG_NAME, 1393));
        // INDIA at 1300 lies inside KIKA's window yet is not a transition version, so the window
        // is per package.
        assertFalse(ImeVersionConfig.isTransitionVersion(ImeVersionConfig.INDIA_PKG_NAME, 1300));
    }
}
