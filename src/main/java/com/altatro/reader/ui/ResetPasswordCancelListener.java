/*
 * Dialog button handler whose onClick is empty; pressing it changes no state and the reset
 * activity stays open.
 */
package com.altatro.reader.ui;

import android.content.DialogInterface;

final class ResetPasswordCancelListener
        implements android.content.DialogInterface.OnClickListener
{

    final ResetPasswordActivity activity;

    ResetPasswordCancelListener(ResetPasswordActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
