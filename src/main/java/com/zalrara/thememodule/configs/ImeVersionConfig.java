/*
 * Holds, per IME package, the minimum IME version each build flavor supports, and picks the right
 * table from ThemeBuildConfig. The static maps are filled once when the class loads.
 * getSupportVersion reads the map for the first true flag, in the order theme, emoji, sticker,
 * sound. isTransitionVersion combines that value with the emoji HL table to test a version range.
 */
package com.zalrara.thememodule.configs;

import java.util.LinkedHashMap;

/**
 * 表情，皮肤等支持的IME版本。
 */
public class ImeVersionConfig {

    public static final String KIKA_PKG_NAME = "com.qisiemoji.inputmethod";
    public static final String INDIA_PKG_NAME = "com.kikatech.keyboard.emoji.indian";
    public static final String LITE_PKG_NAME = "com.ikeyboard.theme.petal";
    public static final String PRO_PKG_NAME = "com.emoji.coolkeyboard";
    public static final String IKEY_PKG_NAME = "com.emoji.ikeyboard";
    public static final String IKEY_LITE_PKG_NAME = "emoji.keyboard.teclado.FB.insta.whats.snap";
    public static final String PRELOAD_PKG_NAME1 = "com.mediatek.inputmethod.framework";
    public static final String PRELOAD_PKG_NAME2 = "com.guli.inputmethod";
    public static final String PRELOAD_PKG_NAME3 = "com.suinitt.inputmethod";

    /**
     * Public, mutable and shared by every caller; LinkedHashMap keeps the insertion order used
     * below when iterated.
     */
    public static LinkedHashMap<String, Integer> themeSupportImeVersionMap = new LinkedHashMap<>();
    public static LinkedHashMap<String, Integer> emojiSupportImeVersionMap = new LinkedHashMap<>();
    public static LinkedHashMap<String, Integer> stickerSupportImeVersionMap = new LinkedHashMap<>();
    public static LinkedHashMap<String, Integer> soundSupportImeVersionMap = new LinkedHashMap<>();
    public static LinkedHashMap<String, Integer> emojiHLSupportImeVersionMap = new LinkedHashMap<>();
    public static LinkedHashMap<String, Integer> superThemeSupportImeVersionMap = new LinkedHashMap<>();

    static {
        themeSupportImeVersionMap.put(KIKA_PKG_NAME, 129);
        themeSupportImeVersionMap.put(PRO_PKG_NAME, 10);
        themeSupportImeVersionMap.put(IKEY_PKG_NAME, 34);
        themeSupportImeVersionMap.put(LITE_PKG_NAME, 1);
        themeSupportImeVersionMap.put(IKEY_LITE_PKG_NAME, 0);

        // This is the only super-theme entry, so with the default flags any other package makes
        // getSupportVersion throw.
        superThemeSupportImeVersionMap.put(IKEY_PKG_NAME, 132701);

        emojiSupportImeVersionMap.put(KIKA_PKG_NAME, 1267);
        emojiSupportImeVersionMap.put(PRO_PKG_NAME, 108);
        emojiSupportImeVersionMap.put(IKEY_PKG_NAME, 200);
        emojiSupportImeVersionMap.put(IKEY_LITE_PKG_NAME, 0);

        emojiHLSupportImeVersionMap.put(KIKA_PKG_NAME, 1392);   //emojiHL
        emojiHLSupportImeVersionMap.put(PRO_PKG_NAME, 170);     //emojiHL
        emojiHLSupportImeVersionMap.put(IKEY_PKG_NAME, 212);    //emojiHL
        emojiHLSupportImeVersionMap.put(IKEY_LITE_PKG_NAME, 0);

        stickerSupportImeVersionMap.put(KIKA_PKG_NAME, 221);
        stickerSupportImeVersionMap.put(PRO_PKG_NAME, 81);
        stickerSupportImeVersionMap.put(IKEY_PKG_NAME, 131);
        stickerSupportImeVersionMap.put(IKEY_LITE_PKG_NAME, 0);

        soundSupportImeVersionMap.put(KIKA_PKG_NAME, 162);
        soundSupportImeVersionMap.put(PRO_PKG_NAME, 23);
        soundSupportImeVersionMap.put(IKEY_PKG_NAME, 51);
        soundSupportImeVersionMap.put(IKEY_LITE_PKG_NAME, 0);
    }

    /**
     * 当前支持版本
     */
    public static int getSupportVersion(String targetPkgName) {
        //theme monster
        if (ThemeBuildConfig.isTHEME()) {

            // Super theme is checked before the plain theme map, so themeSupportImeVersionMap is
            // read only when isSuperTheme() is false; with the defaults,
            // getSupportVersion(IKEY_PKG_NAME) returns 132701.
            if (ThemeBuildConfig.isSuperTheme()) {
                if (superThemeSupportImeVersionMap.containsKey(targetPkgName)) {
                    return superThemeSupportImeVersionMap.get(targetPkgName);
                }else{
                    throw new RuntimeException("super theme should has a support version for "+targetPkgName+"!");
                }
            }
            // Packages missing from the selected map, such as the PRELOAD_PKG_NAME constants, fall
            // through to 0.
            if (themeSupportImeVersionMap.containsKey(targetPkgName)) {
                return themeSupportImeVersionMap.get(targetPkgName);
            }

            //emoji monster
        } else if (ThemeBuildConfig.isEMOJI()) {
            if (emojiSupportImeVersionMap.containsKey(targetPkgName))
                return emojiSupportImeVersionMap.get(targetPkgName);
            //sticker monster
        } else if (ThemeBuildConfig.isSTICKER()) {
            if (stickerSupportImeVersionMap.containsKey(targetPkgName))
                return stickerSupportImeVersionMap.get(targetPkgName);
            //sound monster
        } else if (ThemeBuildConfig.isSOUND()) {
            if (soundSupportImeVersionMap.containsKey(targetPkgName))
                return soundSupportImeVersionMap.get(targetPkgName);
        }

        //如果支持的版本是0,则表示支持所有版本
        return 0;
    }

    /**
     * 暂时表情模块需要
     * 表情缓存，在二进制兼容过渡版本需要兼容素材二进制版本
     */
    public static boolean isTransitionVersion(String targetPkgName, int targetVersion) {
        // Outside emoji builds, every version counts as transitional.
        if (ThemeBuildConfig.isEMOJI()) {
            if (emojiHLSupportImeVersionMap.containsKey(targetPkgName)) {
                // The lower bound comes from getSupportVersion, which checks the theme flag first,
                // so this range is the emoji one only when THEME is false.
                int curVersion = getSupportVersion(targetPkgName);
                // Both ends are inclusive: for PRO_PKG_NAME the range is 108..170, so 150 gives
                // true while 107 and 171 give false; for IKEY_LITE_PKG_NAME only 0 passes.
                return targetVersion >= curVersion
                        && targetVersion <= emojiHLSupportImeVersionMap.get(targetPkgName);
            }
            // Packages without an HL entry are never transitional.
            return false;
        }
        return true;
    }
}
