/*
 * Button handler for the reset result dialog: pressing it finishes the activity that started the
 * ResetPasswordTask, which closes the reset screen.
 */
package com.altatro.reader.ui;

import android.content.DialogInterface;

final class ResetPasswordDismissListener
        implements android.content.DialogInterface.OnClickListener
{

    final ResetPasswordTask task;

    ResetPasswordDismissListener(ResetPasswordTask task)
    {
        super();
        this.task = task;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        task.activity.finish();
    }
}
