package com.altatro.app;

/** Named resource ids that the code reads, each equal to the R field of the same name. */
public final class LayoutRes2 {
    public static final int fragment_article_list = R.layout.fragment_article_list;
    public static final int fragment_article_list_cache = R.layout.fragment_article_list_cache;
    public static final int channel_header = R.layout.channel_header;
    public static final int selection_bar = R.layout.selection_bar;
    public static final int loading_view = R.layout.loading_view;
    public static final int article_list_row = R.layout.article_list_row;
}
