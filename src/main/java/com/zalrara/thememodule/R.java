package com.zalrara.thememodule;

public final class R {

    public static final class string {
        public static final int app_name = 0x7F08004E;
    }
}
