/*
 * Dialog button handler that relaunches the app through its package launch intent and then ends
 * the current process.
 */
package com.altatro.reader.ui;

import android.content.DialogInterface;
import android.content.Intent;

final class SplashRestartListener
        implements android.content.DialogInterface.OnClickListener
{

    final SplashActivity activity;

    SplashRestartListener(SplashActivity activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * Dismisses the dialog first, then runs the relaunch steps inside one catch, and then exits the
     * process.
     */
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        try
        {
            Intent intent = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
            // CLEAR_TOP removes activities above the launch activity if it is already in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        // Runs even when the relaunch step threw, so the process ends either way.
        System.exit(0);
    }
}
