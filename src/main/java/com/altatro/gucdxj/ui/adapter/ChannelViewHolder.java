/*
 * Holds the child views of one channel row so ChannelListAdapter can rebind a recycled row without
 * repeated lookups.
 */
package com.altatro.gucdxj.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChannelViewHolder {

	final ChannelListAdapter adapter;
	TextView articleCount;
	TextView createTime;
	TextView downloadsCount;
	ImageView badge;
	ImageView thumbnail;
	TextView title;

	ChannelViewHolder(ChannelListAdapter owner) {
		adapter = owner;
	}
}
