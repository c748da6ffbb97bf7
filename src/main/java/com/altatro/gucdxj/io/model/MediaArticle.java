/*
 * An article row held as public fields whose names mostly follow the articles table's columns,
 * with one helper that tells whether the article is fully stored locally.
 */
package com.altatro.gucdxj.io.model;

import java.util.Date;

/** An article of a channel, as stored in the articles table and sent by the content server. */
public class MediaArticle {

    public String uuid;
    public int in_home_page;
    public String title;
    public String specialtitle;
    public String bigimg_url;
    public int audio_downloaded;
    public int downloaded;
    public Date res_create_time;
    public String channel_id;
    public String thumbnail_url;
    public int downloads_count;
    public Date res_update_time;
    public int need_download;
    public int open_count;
    /**
     * Together with article_type, this decides the paid label: the list adapter marks an article
     * as paid when article_type is 1 and buy is 0.
     */
    public int buy;
    public int article_type;
    public String action;
    public String source_url;
    public String art_isread;
    public Date cache_time;
    public int is_in_feature;
    public int has_translation;
    public String author_id;
    public String author_name;
    public int dislike_count;
    public String excerpt;
    public int has_audio;
    public int has_image;
    public String home_page_url;
    public String lang;
    public int like_count;
    public String publisher_id;
    public String publisher_name;
    public String res_tags;
    public String source_copyright;

    /** Both the article and its audio are stored locally. */
    public boolean isCached() {
        // Both flags must be exactly 1. For example, downloaded 1 with audio_downloaded 0 gives
        // false.
        return downloaded == 1 && audio_downloaded == 1;
    }

    public static final class ArticlesQuery {
        /**
         * Some columns have other names than their fields: type feeds article_type and
         * art_has_trans feeds has_translation. The fields from author_id onward are not in this
         * list, and art_last_insert_time has no field.
         */
        public static final String[] PROJECTION = {"_id", "uuid", "in_home_page", "title", "specialtitle",
                "bigimg_url", "audio_downloaded", "downloaded", "res_create_time", "channel_id", "thumbnail_url",
                "downloads_count", "res_update_time", "need_download", "open_count", "buy", "type", "action",
                "source_url", "art_isread", "cache_time", "is_in_feature", "art_has_trans", "art_last_insert_time"};
    }
}
