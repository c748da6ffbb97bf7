package com.altatro.app.util;

import android.os.Build;
import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static boolean shouldUseThreadPool() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /** The device's maker, model and Android version, sent with a suggestion. */
    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }
}
