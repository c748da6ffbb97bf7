/*
 * Adapter that draws fragment.searchResults with the shared channel row layout. It reads the list
 * on every call, so the overlay follows searchResults once notifyDataSetChanged runs, as
 * OverlayHandler calls it after clearing the list.
 */
package com.altatro.gucdxj.reader.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altatro.app.AppResourceIds;
import com.altatro.app.LayoutRes;
import com.altatro.app.ResourceIds;
import com.altatro.gucdxj.io.model.MediaChannel;

/** The search results over the category list: one channel row per fragment.searchResults item. */
final class OverlayListAdapter extends BaseAdapter {
    final CategoryListFragment fragment;

    OverlayListAdapter(CategoryListFragment fragment) {
        this.fragment = fragment;
    }

    public final int getCount() {
        return fragment.searchResults.size();
    }

    public final Object getItem(int position) {
        return fragment.searchResults.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // All rows share one layout, so any recycled view is reused and only its texts are
        // replaced.
        if (convertView == null) {
            convertView = fragment.getSherlockActivity().getLayoutInflater().inflate(
                    LayoutRes.channelListItem, parent, false);
        }
        MediaChannel channel = (MediaChannel) fragment.searchResults.get(position);
        ((TextView) convertView.findViewById(AppResourceIds.channelTitle)).setText(channel.name);
        ((TextView) convertView.findViewById(AppResourceIds.articleCount)).setText(
                fragment.getString(ResourceIds.articleCountFormat, channel.article_count));
        ((TextView) convertView.findViewById(AppResourceIds.downloadsCount)).setText(channel.downloads_count);
        return convertView;
    }
}
