/*
 * Holds the title, date and cover views of one article cell, so that a recycled cell skips
 * findViewById.
 */
package com.altatro.gucdxj.ui.pad;

import android.widget.ImageView;
import android.widget.TextView;

class ArticleViewHolder {
	TextView titleView;
	TextView dateView;
	ImageView coverView;

	final ArticleAdapter owner;

	ArticleViewHolder(ArticleAdapter owner) {
		this.owner = owner;
	}
}
