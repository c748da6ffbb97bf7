/*
 * On any broadcast, reloads the ArticleListFragment's channel. It then fetches the articles again
 * from the cache or from the channel, whichever mode the fragment is in.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A purchase changes the buy flags: the channel and its articles are read again. */
final class VipPurchasedReceiver extends BroadcastReceiver {
    final ArticleListFragment fragment;

    VipPurchasedReceiver(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent) {
        try {
            fragment.reloadChannel();
            if (fragment.cacheMode)
                fragment.fetchCacheArticles();
            else
                fragment.fetchChannelArticles();
        } catch (Exception e) {
            // If the reload throws, the fetch is skipped and the exception is only printed.
            e.printStackTrace();
        }
    }
}
