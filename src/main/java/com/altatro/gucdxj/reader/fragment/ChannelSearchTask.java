/*
 * Runs a channel name search off the UI thread. It tries the server first and falls back to the
 * local provider on any exception. It then hands the results to the category list's overlay, hides
 * the progress bar and clears the loading flag.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.ContentResolver;
import android.os.AsyncTask;

import com.altatro.api.config.ArticleDownloader;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.app.util.ViewUtils;

import java.util.ArrayList;

/**
 * Searches the channels whose names hold the text: on the server, or in the stored channels when
 * the server cannot be reached. The results replace fragment.searchResults unless the search was
 * cancelled.
 */
final class ChannelSearchTask extends AsyncTask<String, Void, ArrayList> {
    final CategoryListFragment fragment;
    final ContentResolver cr;

    ChannelSearchTask(CategoryListFragment fragment) {
        this.fragment = fragment;
        // The resolver is taken in the constructor, on the calling thread, so the background step
        // never needs to reach the activity.
        this.cr = fragment.getSherlockActivity().getContentResolver();
    }

    protected final ArrayList doInBackground(String... params) {
        try {
            return ArticleDownloader.getInstance().searchChannels(params[0]);
        } catch (Exception e) {
            // Any exception, not only a network error, leads to the local search.
            return MediaDataUtils.searchChannels(cr, params[0]);
        }
    }

    protected final void onPostExecute(ArrayList result) {
        // A cancelled search leaves the old results, isLoading and the progress bar as they were.
        if (isCancelled())
            return;
        fragment.isLoading = false;
        // The results are copied into the existing list rather than replacing it, then the overlay
        // is notified.
        fragment.searchResults.clear();
        fragment.searchResults.addAll(result);
        fragment.overlayAdapter.notifyDataSetChanged();
        ViewUtils.hideView(fragment.progressBar);
    }
}
