/*
 * Holds layout resource ids in two groups. The first group uses fixed literals, which are inlined
 * into callers. The second group copies values from the generated R.layout class, so those track
 * any changes R makes. Several fields have names that differ from the layout they point to.
 */
package com.altatro.app;

/** Layout resource ids: numbered ones named after their own id, then the R.layout fields the code reads. */
public final class LayoutRes {

    public static final int layout_7f040000 = 2130968576;
    public static final int layout_7f040001 = 2130968577;
    public static final int layout_7f040002 = 2130968578;
    public static final int layout_7f040003 = 2130968579;
    public static final int layout_7f040004 = 2130968580;

    /**
     * Each of these takes its value from R.layout, so a layout renamed or removed there breaks
     * compilation here.
     */
    public static final int swipe_delete_item = R.layout.swipe_delete_item;
    public static final int article_item = R.layout.article_item;
    public static final int channel_item = R.layout.channel_item;
    public static final int channel_history_fragment = R.layout.channel_history_fragment;
    public static final int article_list_item = R.layout.article_list_item;
    public static final int cache_list_header = R.layout.cache_list_header;
    public static final int channel_list_item = R.layout.channel_list_item;
    public static final int fragment_feature = R.layout.fragment_feature;
    public static final int feature_header = R.layout.feature_header;
    public static final int fragment_feature_history = R.layout.fragment_feature_history;
    public static final int list_footer = R.layout.list_footer;
    public static final int list_fragment = R.layout.list_fragment;
    public static final int category_list_item = R.layout.category_list_item;
    /**
     * Points to channel_list_row, not channel_list_item; the field channel_list_item above is a
     * separate layout.
     */
    public static final int channelListItem = R.layout.channel_list_row;
    public static final int clockEdit = R.layout.clock_edit;
    public static final int clockEditItem = R.layout.clock_edit_item;

    public static final int fragment_article_list = R.layout.fragment_article_list;
    public static final int fragment_article_list_cache = R.layout.fragment_article_list_cache;
    public static final int channel_header = R.layout.channel_header;
    public static final int selection_bar = R.layout.selection_bar;
    public static final int loading_view = R.layout.loading_view;
    public static final int article_list_row = R.layout.article_list_row;
}
