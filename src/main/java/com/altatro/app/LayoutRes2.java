package com.altatro.app;

/** Named resource ids that the code reads, each equal to the R field of the same name. */
public final class LayoutRes2 {
    public static final int article_item = R.layout.article_item;
    public static final int channel_item = R.layout.channel_item;
    public static final int channel_list_item = R.layout.channel_list_item;
    public static final int list_fragment = R.layout.list_fragment;
    public static final int category_list_item = R.layout.category_list_item;
    public static final int channelListItem = R.layout.channel_list_row;
    public static final int clockEdit = R.layout.clock_edit;
    public static final int clockEditItem = R.layout.clock_edit_item;

}
