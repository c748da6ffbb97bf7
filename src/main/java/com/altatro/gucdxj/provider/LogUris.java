/*
 * Holds the content uri of the logs table.
 */
package com.altatro.gucdxj.provider;

import android.net.Uri;

public final class LogUris {

    /**
     * The logs route has neither a condition nor a key, so each insert adds a new row, and a
     * delete with no selection clears them all.
     */
    public static final Uri CONTENT_URI = ProviderAuthority.BASE_URI.buildUpon().appendPath("logs").build();

    private LogUris() {
    }
}
