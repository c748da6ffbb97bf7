/*
 * On each broadcast this receiver gets, asks the fragment to fetch channels again. Exceptions from
 * the fetch are caught and ignored inside onReceive.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ChannelListRefreshReceiver extends BroadcastReceiver {
    final ChannelListFragment fragment;

    ChannelListRefreshReceiver(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent) {
        try {
            fragment.fetchChannels();
        } catch (Exception e) {
        }
    }
}
