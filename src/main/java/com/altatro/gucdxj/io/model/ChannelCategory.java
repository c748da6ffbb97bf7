/*
 * A row of the categories table held as plain public fields, together with the column list used to
 * read that table.
 */
package com.altatro.gucdxj.io.model;

import java.util.Date;

/** A category of channels, as stored in the categories table. */
public class ChannelCategory {

    public String id;
    public Date lastupdatetime;
    public String name;
    public String description;
    public String img;
    public int order;
    public int state;
    public Date createtime;
    public Date lastOpenChannelsTime;
    public String lang;

    public static final class CategoryQuery {
        /**
         * The column order here differs from the field order: category_last_open_time, which feeds
         * lastOpenChannelsTime, comes last, after category_language.
         */
        public static final String[] PROJECTION = {"_id", "category_id", "lastupdatetime", "name", "description",
                "img", "category_order", "category_state", "createtime", "category_language",
                "category_last_open_time"};
    }
}
