package com.altatro.gucdxj.reader.fragment;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.altatro.app.util.ViewUtils;

/**
 * Handles the search messages of CategoryListFragment. 0 (reset) and 2 (empty text) cancel any
 * running search and clear the results; 1 starts a new search for msg.obj.
 */
final class OverlayHandler extends Handler {
    final CategoryListFragment fragment;

    OverlayHandler(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
            case 2:
                if (fragment.progressBar != null)
                    ViewUtils.hideView(fragment.progressBar);
                if (fragment.dataLoader != null)
                    fragment.dataLoader.cancel(true);
                fragment.isLoading = false;
                fragment.items.clear();
                if (fragment.listViewAdapter != null)
                    fragment.listViewAdapter.notifyDataSetChanged();
                break;
            case 1:
                if (fragment.progressBar != null)
                    ViewUtils.showView(fragment.progressBar);
                if (fragment.dataLoader != null)
                    fragment.dataLoader.cancel(true);
                fragment.isLoading = true;
                fragment.dataLoader = new CategoryLoader(fragment);
                fragment.dataLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, String.valueOf(msg.obj));
                break;
        }
    }
}
