/*
 * Dialog button handler that finishes the settings activity, then ends the whole process with
 * System.exit status 1.
 */
package com.altatro.reader.ui;

import android.content.DialogInterface;

final class SettingExitListener
        implements android.content.DialogInterface.OnClickListener
{

    final SettingListActivity activity;

    SettingExitListener(SettingListActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
        System.exit(1);
    }
}
