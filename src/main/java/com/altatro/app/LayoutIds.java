package com.altatro.app;

/** Named resource ids that the code reads, each equal to the R field of the same name. */
public final class LayoutIds {
    public static final int settingListItem = R.layout.setting_list_item;
}
