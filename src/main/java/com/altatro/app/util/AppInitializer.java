/*
 * Sets the process-wide tablet flag once from the smallest screen width, a value that does not
 * change with rotation.
 */
package com.altatro.app.util;

import android.content.Context;

import com.altatro.app.EudicApplication;

public final class AppInitializer {

    private AppInitializer() {
    }

    /** Process-wide start-up: picks the tablet layout on screens of 600dp or more. */
    public static void init(Context context) {
        EudicApplication.isTablet = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
