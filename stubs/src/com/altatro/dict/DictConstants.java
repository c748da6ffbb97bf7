package com.altatro.dict;

/** Stand-in for the dictionary library's key constants: category keys for which no channels are loaded. */
public class DictConstants {

    public static final String PLACEHOLDER_KEY = Constants.FEATURE_HISTORY_ID;
    public static final String RESERVED_KEY = Constants.CHANNEL_HISTORY_ID;
}
