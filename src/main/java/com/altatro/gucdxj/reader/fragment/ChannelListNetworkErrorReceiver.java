/*
 * Local broadcast receiver that reacts to a network error mapped to the channel-list action. It
 * falls back to the channels already in the provider and rebinds the list fragment to them. Any
 * other error code leaves the fragment as it is.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.altatro.api.config.MediaDataUtils;
import com.altatro.app.util.NetworkErrorMapper;

final class ChannelListNetworkErrorReceiver extends BroadcastReceiver {
    final ChannelListFragment fragment;

    ChannelListNetworkErrorReceiver(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Acts only when the code in the "network_error_key" extra maps to the channel-list action;
     * every other code is ignored.
     */
    public final void onReceive(Context context, Intent intent) {
        String code = intent.getStringExtra("network_error_key");

        switch (NetworkErrorMapper.toAction(code)) {
            case ACTION_CHANNEL_ChannelList:
                // A null category id means no filter, so every channel is listed.
                if (fragment.categoryId != null) {
                    fragment.channels = MediaDataUtils.getChannelsByCategory(
							context.getContentResolver(),
							fragment.categoryId, false);
                } else {
                    fragment.channels = MediaDataUtils.getAllChannels(context
                            .getContentResolver());
                }

                // A new adapter is set because channels was just replaced.
                fragment.adapter = new ChannelListAdapter(fragment);
                // A new adapter is set before the notify, so the list shows the stored channels
                // even when the old adapter was bound to the replaced list.
                fragment.setListAdapter(fragment.adapter);
                fragment.adapter.notifyDataSetChanged();
                // The options menu is turned on only on this fallback path.
                fragment.setHasOptionsMenu(true);
                break;
            default:
                break;
        }
    }
}
