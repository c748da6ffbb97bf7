/*
 * Runs syncHomepage off the main thread with no parameters and no result; any exception is printed
 * and dropped, so nothing here reports a failure to the UI.
 */
package com.altatro.gucdxj.reader.fragment;

import android.os.AsyncTask;

import com.altatro.api.config.ArticleDownloader;

/** Fetches the homepage for the feature tab, which refreshes on its ACTION_SYNC_FEATURE_FINISH. */
final class HomepageSyncTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {
        try {
            ArticleDownloader.getInstance().syncHomepage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
