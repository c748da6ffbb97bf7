/*
 * Exposes layout ids from R as constants named for the code that reads them.
 */
package com.altatro.app;

/** Named resource ids that the code reads, each equal to the R field of the same name. */
public final class LayoutIds {
    public static final int suggestion_screen = R.layout.suggestion_screen;
    public static final int reset_password_screen = R.layout.reset_password_screen;
    public static final int login_screen = R.layout.login_screen;
    public static final int purchase_screen = R.layout.purchase_screen;
    public static final int purchase_web_screen = R.layout.purchase_web_screen;
    /**
     * The one constant whose name differs from its R field, setting_list_item.
     */
    public static final int settingListItem = R.layout.setting_list_item;
}
