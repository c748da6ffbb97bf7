/*
 * Supplies the two fixed rows of the clock edit list. Row 0 shows the repeat label with the
 * selected days, and row 1 shows the channel label with the channel's name or a no-channel text.
 * Values are read from the fragment's daysOfWeek and alarm on every getView, so
 * notifyDataSetChanged is enough to show edits.
 */
package com.altatro.gucdxj.reader.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altatro.app.AppResourceIds;
import com.altatro.app.EudicApplication;
import com.altatro.app.LayoutRes;
import com.altatro.app.ResourceIds;
import com.altatro.app.StyleRes;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.gucdxj.io.model.MediaChannel;

public final class ClockEditAdapter extends BaseAdapter {
    final ClockEditFragment fragment;

    public ClockEditAdapter(ClockEditFragment fragment) {
        this.fragment = fragment;
    }

    public final int getCount() {
        // There are always two rows, and any position other than 0 is rendered as the channel row.
        return 2;
    }

    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return 0L;
    }

    public final View getView(int position, View convertView,
                              ViewGroup parent) {
        ClockEditViewHolder viewHolder = null;

        // Any tagged recycled view is treated as a clock edit row. An untagged one is discarded
        // and a new row is inflated.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ClockEditViewHolder) convertView.getTag();
        } else {
            convertView = null;
        }

        if (viewHolder == null) {
            viewHolder = new ClockEditViewHolder(this);
            convertView = fragment.getSherlockActivity().getLayoutInflater()
                    .inflate(LayoutRes.clockEditItem, null, false);
            viewHolder.title = (TextView) convertView
                    .findViewById(AppResourceIds.itemTitle);
            // The title style is applied only if isTablet is set when the row is inflated;
            // recycled rows keep the style they were given.
            if (EudicApplication.isTablet) {
                viewHolder.title
                        .setTextAppearance(fragment.getSherlockActivity(),
                                StyleRes.titleTextAppearance);
            }
            viewHolder.value = (TextView) convertView
                    .findViewById(AppResourceIds.itemValue);
        }

        if (position == 0) {
            viewHolder.title.setText(fragment
                    .getString(ResourceIds.repeatLabel));
            viewHolder.value.setText(fragment.daysOfWeek.toString(
                    fragment.getSherlockActivity(), true));
        } else {
            viewHolder.title.setText(fragment
                    .getString(ResourceIds.channelLabel));
            // A null channelId or the value "-1" means no channel is set, and the noChannel text
            // is shown instead of running a lookup.
            if (fragment.alarm.channelId != null
                    && !fragment.alarm.channelId.equals("-1")) {
                // The channel is queried through the content resolver every time this row is
                // bound, on the UI thread that calls getView.
                MediaChannel channel = MediaDataUtils.getChannelById(fragment
                                .getSherlockActivity().getContentResolver(),
                        fragment.alarm.channelId);
                viewHolder.value.setText(channel.name);
            } else {
                viewHolder.value.setText(fragment
                        .getString(ResourceIds.noChannel));
            }
        }
        return convertView;
    }
}
