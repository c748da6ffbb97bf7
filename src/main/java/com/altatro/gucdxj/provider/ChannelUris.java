/*
 * Builds the channel table's uris: the whole table, three filtered views and single channels.
 */
package com.altatro.gucdxj.provider;

import android.net.Uri;

public final class ChannelUris {

    public static final Uri CONTENT_URI = ProviderAuthority.BASE_URI.buildUpon().appendPath("channels").build();

    /** Channels that have downloaded articles. */
    public static final Uri CACHED_URI = CONTENT_URI.buildUpon().appendPath("cached").build();

    /** The home-page channels. */
    public static final Uri RECOMMENDED_URI = CONTENT_URI.buildUpon().appendPath("recommended").build();

    /**
     * The provider narrows this uri to subscribe = 1.
     */
    public static final Uri SUBSCRIBED_URI = CONTENT_URI.buildUpon().appendPath("subscribed").build();

    /** Notified on every article change. */
    public static final Uri ARTICLE_URI = ArticleUris.CONTENT_URI;

    private ChannelUris() {
    }

    public static Uri channelUri(String channelId) {
        // For example, "42" gives .../channels/42, which the provider matches with channel_id = ?.
        return CONTENT_URI.buildUpon().appendPath(channelId).build();
    }
}
