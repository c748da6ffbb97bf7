/*
 * Builds the sentences table's uri and the uri of one article's translation row.
 */
package com.altatro.gucdxj.provider;

import android.net.Uri;

public final class SentenceUris {

    public static final Uri CONTENT_URI = ProviderAuthority.BASE_URI.buildUpon().appendPath("sentences").build();

    private SentenceUris() {
    }

    /** The translation of the article with this uuid. */
    public static Uri sentenceUri(String articleId) {
        // For example, uuid "abc" gives .../sentences/abc, which the provider matches with
        // media_artid = ?.
        return CONTENT_URI.buildUpon().appendPath(articleId).build();
    }
}
