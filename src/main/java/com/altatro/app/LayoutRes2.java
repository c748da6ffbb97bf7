package com.altatro.app;

/** Named resource ids that the code reads, each equal to the R field of the same name. */
public final class LayoutRes2 {
    public static final int fragment_feature = R.layout.fragment_feature;
    public static final int feature_header = R.layout.feature_header;
    public static final int fragment_feature_history = R.layout.fragment_feature_history;
    public static final int list_footer = R.layout.list_footer;
}
