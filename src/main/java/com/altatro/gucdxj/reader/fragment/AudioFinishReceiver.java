/*
 * Broadcast hook that tells the article list fragment to refresh when an audio download finishes,
 * whatever the intent carries.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** An article's audio has landed: the rows show their download state again. */
final class AudioFinishReceiver extends BroadcastReceiver {
    final ArticleListFragment fragment;

    AudioFinishReceiver(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent) {
        // onReceive runs on the main thread, so the refresh may touch views directly.
        fragment.refresh();
    }
}
