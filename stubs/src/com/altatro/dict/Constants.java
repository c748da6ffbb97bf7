package com.altatro.dict;

/** Stand-in for the dictionary library's constants: ids of the two fixed history rows of the category list. */
public class Constants {

    public static final String FEATURE_HISTORY_ID = "feature_history";
    public static final String CHANNEL_HISTORY_ID = "channel_history";
}
