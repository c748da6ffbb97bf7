/*
 * Connects the finished delete action to the history fragment: the action signal makes it refresh,
 * and any value passed in is ignored.
 */
package com.altatro.gucdxj.reader.fragment;

import com.altatro.gucdxj.util.widget.ActionCallback;

/** Reloads the history once its articles are deleted. */
final class ArticlesDeletedCallback implements ActionCallback {
    final ChannelHistoryFragment fragment;

    ArticlesDeletedCallback(ChannelHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void onAction() {
        fragment.refresh();
    }

    /**
     * A delete passes no value that this callback uses.
     */
    public void onValue(Object param) {
    }
}
