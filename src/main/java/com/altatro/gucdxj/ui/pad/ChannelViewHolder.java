/*
 * Caches the views of one channel row, plus the thumbnail URL last loaded into it.
 */
package com.altatro.gucdxj.ui.pad;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ChannelViewHolder {
	TextView createTimeView;
	TextView downloadCountView;
	View dividerView;
	TextView subtitleView;
	TextView titleView;
	ImageView thumbnailView;
	TextView unreadCountView;
	ImageView buyIconView;
	/**
	 * Compared by ChannelAdapter before it loads a thumbnail, so a recycled row showing the same
	 * URL skips the fetch.
	 */
	String thumbnailUrl;

	final ChannelAdapter owner;

	ChannelViewHolder(ChannelAdapter owner) {
		this.owner = owner;
	}

}
