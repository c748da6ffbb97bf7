/*
 * A channel row held as public fields whose names mostly follow the channels table's columns, plus
 * the column list used to read that table.
 */
package com.altatro.gucdxj.io.model;

import java.util.Date;

/** A channel (a series of articles), as stored in the channels table and sent by the content server. */
public class MediaChannel {

    public String channel_id;
    public Date updatetime;
    public String thumbnail_url;
    public String name;
    public int article_count;
    /**
     * Kept as a String to match the TEXT column of the same name in the channels table.
     */
    public String downloads_count;
    public int subscribe;
    public int has_cache;
    public Date subscribe_time;
    public int type;
    public Date create_time;
    public int buy;
    public String channel_description;
    public Date local_last_updatetime;
    public int has_image;
    public String purchase_id;
    public String categoryId;
    /**
     * No column in the projection or in the channels table holds this value.
     */
    public int unOpenArticleCount;

    public static final class ChannelsQuery {
        /**
         * in_home_page and last_insert_time have no field here, and local_updatetime feeds
         * local_last_updatetime. categoryId, has_image and purchase_id are not read.
         */
        public static final String[] PROJECTION = {"_id", "channel_id", "updatetime", "in_home_page", "thumbnail_url",
                "name", "article_count", "downloads_count", "subscribe", "has_cache", "subscribe_time", "type",
                "create_time", "buy", "channel_description", "local_updatetime", "last_insert_time"};
    }
}
