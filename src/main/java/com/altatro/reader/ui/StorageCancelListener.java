/*
 * Cancel handler for the storage prompt: it refreshes the adapter, so the list redraws from the
 * activity's state, then cancels the dialog.
 */
package com.altatro.reader.ui;

import android.content.DialogInterface;

final class StorageCancelListener
        implements android.content.DialogInterface.OnClickListener
{

    final SwitchLocalStorageActivity activity;

    StorageCancelListener(SwitchLocalStorageActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        activity.adapter.notifyDataSetChanged();
        dialog.cancel();
    }
}
