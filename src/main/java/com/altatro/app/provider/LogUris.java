/*
 * Aliases the play-log content URI into this package; the private constructor stops instances.
 */
package com.altatro.app.provider;

import android.net.Uri;

/** The play log table under the application's package: the same table as the gucdxj one. */
public final class LogUris {

    public static final Uri LOGS_URI = com.altatro.gucdxj.provider.LogUris.CONTENT_URI;

    private LogUris() {
    }
}
