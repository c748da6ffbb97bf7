/*
 * Binds each channel in the fragment's channels list to a row showing its name, thumbnail, article
 * count, downloads and creation date, plus a bought or not-bought badge for type 1 channels.
 * getView hands each position to bindView. bindView reuses a recycled row when it carries a
 * ChannelListViewHolder; otherwise it inflates a fresh row and looks up its child views once.
 */
package com.altatro.gucdxj.reader.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altatro.app.AppResourceIds;
import com.altatro.app.DrawableIds;
import com.altatro.app.LayoutRes;
import com.altatro.app.ResourceIds;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.reader.ui.TabManagerActivity;

import java.text.SimpleDateFormat;

public final class ChannelListAdapter extends BaseAdapter {
    final ChannelListFragment fragment;
    /**
     * Formats create_time as a four-digit year, month and day joined by hyphens. SimpleDateFormat
     * is not thread-safe, and this one instance is used only from getView on the UI thread.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public ChannelListAdapter(ChannelListFragment fragment) {
        this.fragment = fragment;
    }

    public final int getCount() {
        // The row count follows fragment.channels, so that list must be set before this adapter is
        // attached, which is what ChannelListLoadTask does.
        return this.fragment.channels.size();
    }

    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return 0L;
    }

    public final View getView(int position, View convertView,
                              ViewGroup parent) {
        return bindView(convertView, (MediaChannel) fragment.channels.get(position));
    }

    private View bindView(View convertView, MediaChannel channel) {
        ChannelListViewHolder viewHolder = null;
        // The tag's class must be exactly ChannelListViewHolder. Any other tag, or no tag,
        // discards the recycled view so that a matching row is inflated.
        if ((convertView == null) || (convertView.getTag() == null)
                || (convertView.getTag().getClass() != ChannelListViewHolder.class)) {
            convertView = null;
        } else {
            viewHolder = (ChannelListViewHolder) convertView.getTag();
        }

        if (convertView == null) {
            // Inflating with a null parent and attachToRoot false returns the row itself,
            // unattached, for the ListView to add.
            convertView = fragment
                    .getSherlockActivity().getLayoutInflater().inflate(LayoutRes.channelListItem, null,
                            false);
        }

        if (viewHolder == null) {
            viewHolder = new ChannelListViewHolder(this);
            viewHolder.title = (TextView) convertView
                    .findViewById(AppResourceIds.channelTitle);
            viewHolder.articleCount = (TextView) convertView
                    .findViewById(AppResourceIds.articleCount);
            viewHolder.downloads = (TextView) convertView
                    .findViewById(AppResourceIds.downloadsCount);
            viewHolder.date = (TextView) convertView
                    .findViewById(AppResourceIds.createDate);
            viewHolder.thumbnail = (ImageView) convertView
                    .findViewById(AppResourceIds.channelThumbnail);
            viewHolder.badge = (ImageView) convertView
                    .findViewById(AppResourceIds.channelBadge);
        }

        viewHolder.title.setText(channel.name);
        // Without an image loader, a recycled row keeps the previous channel's thumbnail. Load
        // failures are printed so the rest of the row still binds.
        if (TabManagerActivity.getImageLoader() != null) {
            try {
                TabManagerActivity
                        .getImageLoader()
                        .displayImage(channel.thumbnail_url, viewHolder.thumbnail);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // getString substitutes article_count into the format resource, and the outer
        // String.format receives no further arguments.
        viewHolder.articleCount.setText(String.format(fragment
                .getString(ResourceIds.articleCountFormat, (channel.article_count))));
        viewHolder.downloads.setText(channel.downloads_count);
        viewHolder.date.setText(this.dateFormat.format(channel.create_time));

        // Only type 1 channels show the badge. A buy value of 1 picks the bought drawable, and any
        // other value picks the not-bought one.
        viewHolder.badge.setVisibility(channel.type == 1
                ? View.VISIBLE
                : View.GONE);
        if (channel.type == 1) {
            if (channel.buy == 1) {
                viewHolder.badge.setImageDrawable(fragment.getResources()
                        .getDrawable(DrawableIds.channelBought));
            } else {
                viewHolder.badge.setImageDrawable(fragment.getResources()
                        .getDrawable(DrawableIds.channelNotBought));
            }

        }

        // Storing the holder as the tag lets the next recycle of this view skip the findViewById
        // lookups.
        convertView.setTag(viewHolder);
        return convertView;
    }
}
