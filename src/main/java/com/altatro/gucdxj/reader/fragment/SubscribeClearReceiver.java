/*
 * Answers any broadcast it receives by refreshing the FeatureFragment it was built with. The
 * intent's action and extras are never read.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The subscriptions were cleared: the channel rows reload from what is stored. */
final class SubscribeClearReceiver extends BroadcastReceiver {

    final FeatureFragment fragment;

    SubscribeClearReceiver(FeatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshViews();
    }
}
