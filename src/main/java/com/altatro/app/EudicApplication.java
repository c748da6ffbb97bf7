/*
 * Sets up the application process and holds state that the rest of the app reads through statics.
 * onCreate starts crash reporting, stamps the session start time and opens two preference stores.
 * Only then does it initialise the native, network and download helpers. Methods that read those
 * preferences or lastActiveTime need onCreate to have run first, or they hit a null. The instance
 * also reports subscription downloads, starts log uploads and passes article next/previous lookups
 * to an optional navigator.
 */
package com.altatro.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.altatro.api.config.ArticleDownloader;
import com.altatro.app.io.model.Log;
import com.altatro.app.provider.LogUris;
import com.altatro.app.service.EudicTingSubscribeService;
import com.altatro.app.util.AppInitializer;
import com.altatro.app.util.NetworkUtils;
import com.altatro.app.util.ViewUtils;
import com.altatro.dict.LocalStorage;
import com.altatro.dict.util.JniApi;
import com.altatro.gucdxj.ui.view.ArticleNavigator;

import java.util.Date;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;
import org.base.app.BaseApplication;

/**
 * ACRA reads this annotation when ACRA.init is called in onCreate; formUri is where crash reports
 * are posted.
 */
@ReportsCrashes(formKey = "", formUri = "http://www.reports.example/product/error_report_android.aspx")
public class EudicApplication extends BaseApplication {

    public static boolean brightnessSet = false;
    private static boolean closeReader = false;
    private static SharedPreferences userPrefs;
    private static SharedPreferences localSharePrefs;
    public static int screenBrightness;
    public static boolean isTablet;
    public static String lastCallbackValue;
    public static String vipStatus = "0";
    public static Date lastActiveTime;
    public ArticleNavigator articleNavigator;

    private static synchronized boolean isBrightnessSet() {
        return brightnessSet;
    }

    public static synchronized void markBrightnessSet() {
        brightnessSet = true;
    }

    /**
     * Only an explicit "1" counts as VIP, because a missing key falls back to "0". userPrefs is
     * null until onCreate runs.
     */
    public static synchronized boolean isVip() {
        return "1".equals(userPrefs.getString("key_user_isvip", "0"));
    }

    /**
     * The flag is written to both stores with commit, so each write completes before the call
     * returns. If the local-store write fails, the error is only printed, and the
     * default-preferences copy has already been committed.
     */
    public static synchronized void setVip(String isVip) {
        userPrefs.edit().putString("key_user_isvip", isVip).commit();
        try {
            SharedPreferences.Editor validEditor = localSharePrefs.edit();
            validEditor.putString("isVip", isVip);
            validEditor.commit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static boolean shouldCloseReader() {
        return closeReader;
    }

    public static void setCloseReader(boolean closeReader) {
        EudicApplication.closeReader = closeReader;
    }

    public static void setLastActiveTime(Date lastActiveTime) {
        EudicApplication.lastActiveTime = lastActiveTime;
    }

    // true once more than 30 minutes have passed; the period then starts again
    public static boolean isSessionExpired() {
        // Needs lastActiveTime to be non-null, which onCreate ensures. For example, 31 minutes
        // idle gives 1,860,000 ms, which is more than 1,800,000, so the result is true and the
        // clock resets to now. Exactly 30 minutes is not more than the limit, so it gives false.
        boolean isExpired = System.currentTimeMillis()
                - lastActiveTime.getTime() > 30 * 60 * 1000;
        if (isExpired)
            lastActiveTime = new Date(System.currentTimeMillis());
        return isExpired;
    }

    @Override
    public void onCreate() {
        // ACRA is started before super.onCreate and the other setup, so crashes during the rest of
        // startup are captured.
        ACRA.init(this);
        lastActiveTime = new Date(System.currentTimeMillis());
        super.onCreate();
        // Both preference stores are assigned before the helper init calls below, so anything they
        // trigger that goes through isVip or setVip finds them set.
        userPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // init localshare prefs
        localSharePrefs = this.getSharedPreferences("localShare",
                Context.MODE_PRIVATE);
        AppInitializer.init(this.getApplicationContext());
        JniApi.init(this);
        NetworkUtils.init(this);
        ArticleDownloader.init(this);
    }

    public static void showSubscribeResult(Context context, int subscribeCount) {
        // While storage is moving, the user only sees a message, and no sync service is started.
        if (LocalStorage.isMoving()) {
            Toast.makeText(context, context.getString(ResourceIds.storageMovingMessage), Toast.LENGTH_SHORT).show();
        } else {
            // The pending count is cleared before the sync service starts. The broadcast and the
            // toast happen only when something was downloaded; with count 0 the service still
            // starts but nothing is shown.
            EudicTingSubscribeService.pendingCount = 0;
            context.startService(new Intent(Intent.ACTION_SYNC, null, context,
                    EudicTingSubscribeService.class));
            if (subscribeCount > 0) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(
                        "com.altatro.article_subscribe_download_finish"));
                String msg = String
                        .format(context.getString(ResourceIds.subscribeDownloadedFormat),
                                subscribeCount);
                // For example, 3 articles while offline gives the not-connected prefix followed by
                // the formatted "3" message.
                if (!NetworkUtils.isConnected(context))
                    msg = context.getString(ResourceIds.notConnectedPrefix) + msg;
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void cancelSubscriptionSync() {
        EudicTingSubscribeService.cancelSync();
    }

    public final void uploadLogsIfNeeded() {
        // A null cursor leaves count at 0, so no upload starts. The cursor is closed right after
        // counting.
        int count = 0;
        Cursor cursor = getContentResolver().query(LogUris.LOGS_URI,
                Log.LogsQuery.PROJECTION, null, null, null);
        if (null != cursor) {
            count = cursor.getCount();
            cursor.close();
        }
        // An upload starts only above 10 rows, so 10 logs wait and 11 trigger a LogUploadTask.
        if (count > 10) {
            LogUploadTask task = new LogUploadTask(this);
            // Runs the task on the shared thread pool when ViewUtils allows it, otherwise with
            // plain execute().
            if (ViewUtils.shouldUseThreadPool())
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                task.execute();
        }
    }

    /**
     * Returns null whenever no navigator has been set, so callers must handle null.
     */
    public final String getNextArticleId(String uuid) {
        return null != articleNavigator ? articleNavigator.getNextArticleId(uuid)
                : null;
    }

    public final String getPreviousArticleId(String uuid) {
        return null != articleNavigator ? articleNavigator.getPreviousArticleId(uuid)
                : null;
    }

    public static void refreshSettings() {
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a missing native setting also gives false.
     */
    public static boolean hasToolAuth() {
        String toolAuthUname = JniApi.getAppSetting(JniApi.ptr_Customize(), "tool_auth_UserName");
        return !TextUtils.isEmpty(toolAuthUname);
    }

}
