/*
 * Caches one channel row's child views. They are looked up once when the row is inflated, then
 * reused through the row's tag on every rebind.
 */
package com.altatro.gucdxj.reader.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class ChannelListViewHolder {
    final ChannelListAdapter adapter;
    TextView articleCount;
    ImageView badge;
    TextView date;
    TextView downloads;
    ImageView thumbnail;
    TextView title;

    ChannelListViewHolder(ChannelListAdapter adapter) {
        this.adapter = adapter;
    }
}
