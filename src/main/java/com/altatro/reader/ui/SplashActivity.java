/*
 * Shows the splash layout, then checks that shared external storage is mounted. If it is, cached
 * data is auto-cleaned and SplashStartRunnable is posted to run after SPLASH_DELAY. If it is not,
 * a dialog that cannot be dismissed by Back leaves SplashRestartListener as the only way on.
 */
package com.altatro.reader.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import com.altatro.app.R;

/** The launcher: shows the splash, then opens the main screen (SplashStartRunnable). */
public class SplashActivity extends Activity {

    /**
     * Milliseconds before the next screen opens: 1000 gives one second of splash.
     */
    static final long SPLASH_DELAY = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            CacheManagerListActivity.autoClean(this);
            // The Handler binds to the looper of the thread running onCreate, which is the main
            // thread, so the runnable runs there.
            new Handler().postDelayed(new SplashStartRunnable(this), SPLASH_DELAY);
        } else {
            new AlertDialog.Builder(this).setMessage(R.string.storage_unavailable).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new SplashRestartListener(this)).show();
        }
    }
}
