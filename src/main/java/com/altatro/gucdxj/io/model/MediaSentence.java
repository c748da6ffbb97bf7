/*
 * Holds one sentence's order, text and hash, and the column list of the sentences table.
 */
package com.altatro.gucdxj.io.model;

/** One translated sentence of an article; the query holder of the sentences table. */
public class MediaSentence {

    public String order;
    public String text;
    public String hashvalue;

    public static final class MediaSentenceQuery {
        /**
         * The sentences table keeps one row per article, because media_artid is UNIQUE, not one
         * row per sentence.
         */
        public static final String[] PROJECTION = {"_id", "media_artid", "media_info", "media_translate_state"};
    }
}
