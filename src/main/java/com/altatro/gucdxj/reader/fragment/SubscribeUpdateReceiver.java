/*
 * On any broadcast, refreshes the FeatureFragment it was built with. It reads neither the intent's
 * action nor its extras, so the filter it is registered with alone decides when it runs.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A subscription or a subscribed article's reading changed: the channel rows reload with their unread counts. */
final class SubscribeUpdateReceiver extends BroadcastReceiver {

    final FeatureFragment fragment;

    SubscribeUpdateReceiver(FeatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshViews();
    }
}
