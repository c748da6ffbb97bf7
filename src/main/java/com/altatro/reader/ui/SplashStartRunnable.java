package com.altatro.reader.ui;

import android.content.Intent;

import com.altatro.app.EudicApplication;
import com.altatro.gucdxj.ui.pad.PadMainPageActivity;

final class SplashStartRunnable
        implements Runnable
{

    final SplashActivity activity;

    SplashStartRunnable(SplashActivity activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * Picks the first screen from isTablet. The splash then finishes, so back does not return
     * to it.
     */
    public final void run()
    {
        if(EudicApplication.isTablet)
            activity.startActivity(new Intent(activity, PadMainPageActivity.class));
        else
            activity.startActivity(new Intent(activity, TabManagerActivity.class));
        activity.finish();
    }
}
