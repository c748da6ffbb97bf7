/*
 * Confirm handler: it dismisses the dialog, then starts a StorageSwitchTask for the activity with
 * an empty string array as arguments.
 */
package com.altatro.reader.ui;

import android.content.DialogInterface;

final class StorageConfirmListener
        implements android.content.DialogInterface.OnClickListener
{

    final SwitchLocalStorageActivity activity;

    StorageConfirmListener(SwitchLocalStorageActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        (new StorageSwitchTask(activity)).execute(new String[0]);
    }
}
