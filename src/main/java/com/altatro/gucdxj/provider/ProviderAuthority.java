/*
 * Holds the content provider authority and the base uri that every table uri in this package is
 * built on.
 */
package com.altatro.gucdxj.provider;

public final class ProviderAuthority {

    public static final String AUTHORITY = "com.altatro.app.provider";

    /**
     * Package-private root. Each table path is appended to it, and the provider notifies these
     * table uris after writes.
     */
    static final android.net.Uri BASE_URI = android.net.Uri.parse("content://" + AUTHORITY);

    private ProviderAuthority() {
    }

    public static String getAuthority() {
        return AUTHORITY;
    }
}
