/*
 * Runs one keyword search for PadSearchFragmentActivity off the main thread. Any exception from
 * the server search falls back to a search of stored channels. The result replaces the activity's
 * list.
 */
package com.altatro.gucdxj.ui.pad;

import android.os.AsyncTask;

import com.altatro.api.config.ArticleDownloader;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.app.util.ViewUtils;

import java.util.ArrayList;

/** Searches the server's channels for a keyword, the stored ones when the server cannot be reached. */
final class SearchTask extends AsyncTask<String, Void, ArrayList> {

    final PadSearchFragmentActivity activity;

    SearchTask(PadSearchFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected ArrayList doInBackground(String... keywords) {
        try {
            return ArticleDownloader.getInstance().searchChannels(keywords[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return MediaDataUtils.searchChannels(activity.getContentResolver(), keywords[0]);
        }
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        // A cancelled search leaves both the list and the progress view as they are.
        if (activity.searchCancelled)
            return;
        // Refilled in place because the adapter holds this same list object.
        activity.channels.clear();
        activity.channels.addAll(result);
        activity.adapter.notifyDataSetChanged();
        ViewUtils.hideView(activity.progressView);
    }
}
