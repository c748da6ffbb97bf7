package com.altatro.app.util;

import android.app.Activity;
import android.os.Build;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static boolean shouldUseThreadPool() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
