/*
 * Dialog button handler whose onClick is empty; pressing it saves nothing and the settings
 * activity keeps running.
 */
package com.altatro.reader.ui;

import android.content.DialogInterface;

final class SettingCancelListener
        implements android.content.DialogInterface.OnClickListener
{

    final SettingListActivity activity;

    SettingCancelListener(SettingListActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
