/*
 * Process-wide build-flavor switches stored in static fields, defaulting to a theme build with the
 * super-theme module on. ImeVersionConfig reads them with theme taking priority over emoji,
 * sticker and sound, so those flags only matter while THEME is false.
 */
package com.zalrara.thememodule.configs;

/**
 * 不同版本的不同编译
 * 表情
 * 贴纸
 * 声音
 * 皮肤
 */
public class ThemeBuildConfig {

    private static boolean THEME = true;
    private static boolean EMOJI = false;
    private static boolean STICKER = false;
    private static boolean SOUND = false;

    private static boolean SUPER_THEME = true;    //增加皮肤后的超级皮肤模块

    private static boolean KIKA_OR_PRO = false;

    public static boolean isEMOJI() {
        return EMOJI;
    }

    public static boolean isSOUND() {
        return SOUND;
    }

    public static boolean isSTICKER() {
        return STICKER;
    }

    public static boolean isTHEME() {
        return THEME;
    }

    public static boolean isKikaOrPro() {
        return KIKA_OR_PRO;
    }

    public static boolean isSuperTheme() {
        return SUPER_THEME;
    }

    /**
     * Each setter changes one flag; nothing clears the others, so switching flavor means setting
     * THEME and the new flag together.
     */
    public static void setEMOJI(boolean EMOJI) {
        ThemeBuildConfig.EMOJI = EMOJI;
    }

    public static void setSOUND(boolean SOUND) {
        ThemeBuildConfig.SOUND = SOUND;
    }

    public static void setSTICKER(boolean STICKER) {
        ThemeBuildConfig.STICKER = STICKER;
    }

    public static void setTHEME(boolean THEME) {
        ThemeBuildConfig.THEME = THEME;
    }

    public static void setKikaOrPro(boolean kikaOrPro) {
        KIKA_OR_PRO = kikaOrPro;
    }

    public static void setSuperTheme(boolean superTheme) {
        ThemeBuildConfig.SUPER_THEME = superTheme;
    }
}
