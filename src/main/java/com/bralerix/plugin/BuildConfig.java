package com.bralerix.plugin;

public final class BuildConfig {
    public static final boolean KIKA_OR_PRO = false;
}
