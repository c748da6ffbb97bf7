package com.altatro.dict.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the maker's native dictionary library (JNI), which is not served. App settings are
 * kept in a private preferences file instead of the native settings store.
 */
public class JniApi {

    private static SharedPreferences settings;

    public static void init(Context context) {
        settings = context.getSharedPreferences("jni_settings", Context.MODE_PRIVATE);
    }

    /** The native settings store's handle; the stand-in has one store. */
    public static long ptr_Customize() {
        return 1L;
    }

    public static String getAppSetting(long ptr, String key) {
        return settings == null ? "" : settings.getString(key, "");
    }

    public static void setAppSetting(long ptr, String key, String value) {
        settings.edit().putString(key, value).commit();
    }
}
