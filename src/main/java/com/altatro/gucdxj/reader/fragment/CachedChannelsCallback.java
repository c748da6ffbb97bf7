/*
 * Takes the cached channel list as its value and rebuilds the cache fragment's list around it. A
 * header row is added or removed to match whether any article still waits to download. headerCount
 * records whether the header is attached. The callback does nothing once the fragment has lost its
 * view.
 */
package com.altatro.gucdxj.reader.fragment;

import android.widget.ListView;

import com.altatro.api.config.MediaDataUtils;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.gucdxj.ui.adapter.ChannelListAdapter;
import com.altatro.gucdxj.util.widget.ActionCallback;

import java.util.ArrayList;

/** Shows the cached channels, under a row that opens the download list while articles wait to download. */
final class CachedChannelsCallback implements ActionCallback {
    final ChannelCacheListFragment fragment;

    CachedChannelsCallback(ChannelCacheListFragment fragment) {
        this.fragment = fragment;
    }

    public void onAction() {
    }

    public void onValue(Object param) {
        // a provider change can come before the list is made
        if (fragment.getView() == null)
            return;
        fragment.channels = (ArrayList<MediaChannel>) param;
        ListView list = fragment.getListView();
        boolean queued = MediaDataUtils.getNextArticleToDownload(fragment.getSherlockActivity().getContentResolver()) != null;
        // headerCount keeps adds and removes balanced. A second call while articles are still
        // queued leaves the one header in place, and a second call with nothing queued removes
        // nothing.
        if (queued && fragment.headerCount == 0) {
            list.addHeaderView(fragment.headerView);
            fragment.headerCount = 1;
        } else if (!queued && fragment.headerCount > 0) {
            list.removeHeaderView(fragment.headerView);
            fragment.headerCount = 0;
        }
        list.setEmptyView(fragment.getView().findViewById(android.R.id.empty));
        // Each call builds a new adapter on the list it just received, so the rows match that
        // list.
        fragment.adapter = new ChannelListAdapter(fragment.getSherlockActivity(), fragment.channels, list);
        fragment.setListAdapter(fragment.adapter);
    }
}
