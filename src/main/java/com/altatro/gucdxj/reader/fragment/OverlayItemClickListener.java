/*
 * Click handler for the search overlay list: the clicked position indexes fragment.searchResults
 * directly, as OverlayListAdapter.getItem does, and the channel there is opened through
 * ChannelListFragment.openChannel.
 */
package com.altatro.gucdxj.reader.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.altatro.gucdxj.io.model.MediaChannel;

/** Opens the channel of a search result. */
final class OverlayItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryListFragment fragment;

    OverlayItemClickListener(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChannelListFragment.openChannel(fragment.getSherlockActivity(), (MediaChannel) fragment.searchResults.get(position));
    }
}
