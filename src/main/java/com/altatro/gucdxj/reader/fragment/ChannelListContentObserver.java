/*
 * When the observed content changes, reloads the channel list by calling the fragment's
 * loadChannels with null arguments and the reload flag set. Any exception is printed and dropped,
 * so it does not escape onChange.
 */
package com.altatro.gucdxj.reader.fragment;

import android.database.ContentObserver;
import android.os.Handler;

final class ChannelListContentObserver extends ContentObserver {
    final ChannelListFragment fragment;

    ChannelListContentObserver(ChannelListFragment fragment, Handler handler) {
        super(handler);
        this.fragment = fragment;
    }

    public final void onChange(boolean selfChange) {
        try {
            fragment.loadChannels(null, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
