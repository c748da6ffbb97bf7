/*
 * Main-thread handler through which CategoryListFragment drives its search overlay. It keeps at
 * most one ChannelSearchTask running in fragment.searchTask and keeps the isLoading flag in step
 * with it.
 */
package com.altatro.gucdxj.reader.fragment;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.altatro.app.util.ViewUtils;

/**
 * Handles the search messages of CategoryListFragment. MSG_RESET and MSG_EMPTY cancel any
 * running search and clear the results; MSG_SEARCH starts a new search for msg.obj.
 */
final class OverlayHandler extends Handler {
    final CategoryListFragment fragment;

    OverlayHandler(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CategoryListFragment.MSG_RESET:
            case CategoryListFragment.MSG_EMPTY:
                // The progress bar and the overlay adapter may not exist yet, so both are
                // null-checked.
                if (fragment.progressBar != null)
                    ViewUtils.hideView(fragment.progressBar);
                // cancel(true) may interrupt the running search; the reference is kept, and
                // cancelling an already finished task does nothing.
                if (fragment.searchTask != null)
                    fragment.searchTask.cancel(true);
                fragment.isLoading = false;
                fragment.searchResults.clear();
                if (fragment.overlayAdapter != null)
                    fragment.overlayAdapter.notifyDataSetChanged();
                break;
            case CategoryListFragment.MSG_SEARCH:
                if (fragment.progressBar != null)
                    ViewUtils.showView(fragment.progressBar);
                // The previous search is cancelled before a new one starts, so only the latest
                // query's task stays live.
                if (fragment.searchTask != null)
                    fragment.searchTask.cancel(true);
                fragment.isLoading = true;
                fragment.searchTask = new ChannelSearchTask(fragment);
                // THREAD_POOL_EXECUTOR lets the search run in parallel instead of queueing behind
                // other AsyncTasks on the serial executor; msg.obj is turned into the query text.
                fragment.searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, String.valueOf(msg.obj));
                break;
        }
    }
}
