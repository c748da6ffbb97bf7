package com.altatro.app;

/** Named resource ids that the code reads, each equal to the R field of the same name. */
public final class LayoutRes2 {
    public static final int list_fragment = R.layout.list_fragment;
    public static final int category_list_item = R.layout.category_list_item;
    public static final int channelListItem = R.layout.channel_list_row;
}
