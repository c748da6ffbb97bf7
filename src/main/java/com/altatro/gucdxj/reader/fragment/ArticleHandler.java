/*
 * A Handler that only keeps a reference to its list fragment. Posted tasks run on the looper of
 * the thread that created it.
 */
package com.altatro.gucdxj.reader.fragment;

import android.os.Handler;

/** The list's handler on the UI thread. */
final class ArticleHandler extends Handler {
    final ArticleListFragment fragment;

    ArticleHandler(ArticleListFragment fragment) {
        this.fragment = fragment;
    }
}
