/*
 * Adapter for the feature tab's list, built from two lists on FeatureFragment: a title row, the
 * subscribed channels, a second title row, then the recommended channels. notifyDataSetChanged
 * refills both lists from the content provider before telling observers, so positions are always
 * computed against fresh data. getItem maps a position into one of the lists and returns null for
 * non-channel rows. That null drives both the view type and getView's choice between the
 * section-row layout and the channel-row layout.
 */
package com.altatro.gucdxj.reader.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altatro.api.config.MediaDataUtils;
import com.altatro.app.R;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.reader.ui.TabManagerActivity;

import android.content.ContentResolver;

/**
 * The feature tab's rows under the pager: a title, the subscribed channels (fragment.topChannels,
 * or one "empty_subscribe" row when there are none), a second title, then the recommended channels
 * (fragment.bottomChannels). Title rows carry a String tag, which onItemClick skips.
 */
final class FeatureListAdapter extends BaseAdapter {

    final FeatureFragment fragment;

    FeatureListAdapter(FeatureFragment fragment) {
        this.fragment = fragment;
    }

    /** Reloads the subscribed channels, with their unread counts, and the recommended ones. */
    @Override
    public void notifyDataSetChanged() {
        // The lists are rebuilt on the calling thread, with one unread-count query per subscribed
        // channel. This happens before super.notifyDataSetChanged lets the list ask for counts and
        // views.
        ContentResolver cr = fragment.getSherlockActivity().getContentResolver();
        fragment.topChannels = MediaDataUtils.getSubscribedChannels(cr);
        for (MediaChannel channel : fragment.topChannels)
            channel.unOpenArticleCount = MediaDataUtils.countUnreadArticles(cr, channel);
        fragment.bottomChannels = MediaDataUtils.getRecommendedChannels(cr);
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Two title rows, plus the subscribed block, plus the recommended list. With
        // getChannelCount() returning 3 and 2 recommended channels, that is 3 + 2 + 2 = 7 rows.
        return fragment.getChannelCount() + 2 + fragment.bottomChannels.size();
    }

    @Override
    public Object getItem(int position) {
        int count = fragment.getChannelCount();
        // Position 0 and the row just after the subscribed block are titles; in the example above,
        // positions 0 and 4.
        if (position == 0 || position == count + 1)
            return null;
        // Positions 1 to count are the subscribed block; when topChannels is empty they yield
        // null, which getView draws as the empty_subscribe row.
        if (position <= count)
            return fragment.topChannels.isEmpty() ? null : fragment.topChannels.get(position - 1);
        // Recommended rows start two past the subscribed block: in the example, position 5 maps to
        // index 0 and position 6 to index 1.
        return fragment.bottomChannels.get(position - count - 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 covers every null row (the titles and the empty row) and type 1 covers channel
        // rows, so a recycled view passed to getView always has the layout for its row.
        return getItem(position) == null ? 0 : 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MediaChannel channel = (MediaChannel) getItem(position);
        if (channel == null) {
            // A recycled type 0 view is the feature_section_row TextView, so it is cast and reused
            // as is.
            TextView text = (TextView) (view != null ? view : fragment.getSherlockActivity().getLayoutInflater()
                    .inflate(R.layout.feature_section_row, parent, false));
            // Works out which null row this is: the two title positions are checked first, and
            // anything else inside the subscribed block is the empty row.
            if (position == 0) {
                text.setText(R.string.feature_subscribed_title);
                text.setTag("title");
            } else if (position == fragment.getChannelCount() + 1) {
                text.setText(R.string.feature_recommended_title);
                text.setTag("title");
            } else {
                text.setText(R.string.feature_empty_subscribe);
                text.setTag("empty_subscribe");
            }
            return text;
        }
        if (view == null)
            view = fragment.getSherlockActivity().getLayoutInflater().inflate(R.layout.feature_channel_row, parent, false);
        ((TextView) view.findViewById(R.id.feature_channel_name)).setText(channel.name);
        ((TextView) view.findViewById(R.id.feature_channel_count)).setText(
                fragment.getString(R.string.feature_article_count, channel.article_count));
        TextView unread = (TextView) view.findViewById(R.id.feature_channel_unread);
        unread.setText(String.valueOf(channel.unOpenArticleCount));
        // The badge shows only for a positive count, as filled in by notifyDataSetChanged for
        // subscribed channels; recommended channels keep whatever count they came with.
        unread.setVisibility(channel.unOpenArticleCount > 0 ? View.VISIBLE : View.GONE);
        // The paid marker shows only when type is 1 and buy is 0.
        view.findViewById(R.id.feature_channel_paid).setVisibility(
                channel.type == 1 && channel.buy == 0 ? View.VISIBLE : View.GONE);
        // The thumbnail goes through TabManagerActivity's shared image loader, which fills the
        // recycled ImageView.
        TabManagerActivity.getImageLoader().displayImage(channel.thumbnail_url,
                (ImageView) view.findViewById(R.id.feature_channel_thumbnail));
        return view;
    }
}
