package com.altatro.app.util;

import android.os.Build;
import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    public static boolean shouldUseThreadPool() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }
}
