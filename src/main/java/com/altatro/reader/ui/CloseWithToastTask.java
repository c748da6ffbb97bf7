/*
 * Posted by ArticleLoadTask when loading fails with message "403". It shows the access-denied
 * notice for a long duration, then finishes the reader activity.
 */
package com.altatro.reader.ui;

import android.widget.Toast;

import com.altatro.app.ResourceIds;

final class CloseWithToastTask implements Runnable {
    final ArticleLoadTask loader;

    CloseWithToastTask(ArticleLoadTask articleLoadTask) {
        this.loader = articleLoadTask;
    }

    @Override
    public final void run() {
        Toast.makeText(this.loader.readerActivity, this.loader.readerActivity.getString(ResourceIds.accessDenied), Toast.LENGTH_LONG).show();
        this.loader.readerActivity.finish();
    }
}
