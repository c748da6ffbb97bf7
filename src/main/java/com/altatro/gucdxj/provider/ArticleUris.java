/*
 * Builds the content URIs for articles from the provider's base uri. Each uri lands on a route of
 * the provider that decides the table and the row condition.
 */
package com.altatro.gucdxj.provider;

import android.net.Uri;

public final class ArticleUris {

    public static final Uri CONTENT_URI = ProviderAuthority.BASE_URI.buildUpon().appendPath("articles").build();

    /** The article pool that the least-opened pick chooses from. */
    public static final Uri PICK_URI = CONTENT_URI.buildUpon().appendPath("pick").build();

    /** The home-page articles. */
    public static final Uri RECENT_URI = CONTENT_URI.buildUpon().appendPath("recent").build();

    private ArticleUris() {
    }

    public static Uri articlesUri() {
        return CONTENT_URI;
    }

    /** The one article with this uuid. */
    public static Uri articleUri(String uuid) {
        // For example, uuid "abc" gives .../articles/abc, which the provider matches with uuid =
        // ?. appendPath encodes the segment, so a "/" in a uuid stays inside one segment.
        return CONTENT_URI.buildUpon().appendPath(uuid).build();
    }

    public static Uri buildArticleUri(String uuid) {
        return articleUri(uuid);
    }

    /** All articles of a channel. */
    public static Uri articlesByChannelUri(String channelId) {
        // Gives .../channels/<id>/articles, which reads the articles table with channel_id = ?.
        return ChannelUris.channelUri(channelId).buildUpon().appendPath("articles").build();
    }

    /** The downloaded articles of a channel. */
    public static Uri channelArticlesUri(String channelId) {
        // Gives .../articles/cached/<id>, which the provider narrows to channel_id = ? AND
        // downloaded = 1.
        return CONTENT_URI.buildUpon().appendPath("cached").appendPath(channelId).build();
    }
}
