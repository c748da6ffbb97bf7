/*
 * On any broadcast, recomputes the FeatureFragment's header size and then refreshes its views.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The main screen turned: the feature header takes the new width. */
final class TabOrientationReceiver extends BroadcastReceiver {

    final FeatureFragment fragment;

    TabOrientationReceiver(FeatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The size is set before the refresh, so the rebuilt rows lay out against the new width.
        fragment.setHeaderSize();
        fragment.refreshViews();
    }
}
