/*
 * Builds the list rows for the fragment's channels. Each row shows the name, article count,
 * downloads, creation date, thumbnail, unread badge and, for type 1 channels, a bought or
 * not-bought icon. Rows are recycled through a ChannelViewHolder kept in the view's tag. That
 * holder also remembers the last thumbnail URL, so the same image is not fetched again.
 */
package com.altatro.gucdxj.ui.pad;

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

import java.text.SimpleDateFormat;

final class ChannelAdapter extends BaseAdapter {

	final PadFeatureFragment fragment;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	ChannelAdapter(PadFeatureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.channels.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return bindView(convertView, (MediaChannel) fragment.channels.get(position));
	}

	private View bindView(View view, final MediaChannel channel) {
		ChannelViewHolder holder = null;
		// A recycled view is kept only if its tag is exactly a ChannelViewHolder; otherwise both
		// the view and the holder are reset, so a new row is inflated.
		if (view != null && view.getTag() != null && view.getTag().getClass() == ChannelViewHolder.class) {
			holder = (ChannelViewHolder) view.getTag();
		} else {
			view = null;
			holder = null;
		}
		// The holder is null exactly when the view was reset, so one null check covers both
		// inflating the row and looking up its views.
		if (holder == null) {
			holder = new ChannelViewHolder(this);
			view = fragment.getSherlockActivity().getLayoutInflater()
					.inflate(LayoutRes.channel_item, null, false);
			holder.titleView = (TextView) view.findViewById(AppResourceIds.channel_name);
			holder.subtitleView = (TextView) view.findViewById(AppResourceIds.channel_article_count);
			holder.downloadCountView = (TextView) view.findViewById(AppResourceIds.channel_downloads);
			holder.createTimeView = (TextView) view.findViewById(AppResourceIds.channel_create_time);
			holder.thumbnailView = (ImageView) view.findViewById(AppResourceIds.channel_thumbnail);
			holder.unreadCountView = (TextView) view.findViewById(AppResourceIds.channel_unread_count);
			holder.dividerView = view.findViewById(AppResourceIds.channel_divider);
			holder.buyIconView = (ImageView) view.findViewById(AppResourceIds.channel_buy_icon);

		}
		int unreadCount = channel.unOpenArticleCount;
		// A count below 10 gets a leading space, so 7 shows as " 7" and 12 shows as "12".
		if (unreadCount < 10) {
			// leading space for single digits
			holder.unreadCountView.setText(" " + unreadCount);
		} else {
			holder.unreadCountView.setText(String.valueOf(unreadCount));
		}
		// The icon appears only for type 1 channels, and the drawable is chosen only then. A buy
		// value of 1 picks the bought image, and any other value picks the not-bought image.
		holder.buyIconView.setVisibility(channel.type == 1 ? View.VISIBLE : View.GONE);
		if (channel.type == 1) {
			if (channel.buy == 1) {
				holder.buyIconView.setImageDrawable(fragment.getResources().getDrawable(
						DrawableIds.channel_bought));
			} else {
				holder.buyIconView.setImageDrawable(fragment.getResources().getDrawable(
						DrawableIds.channel_not_bought));
			}
		}
		// A count of zero or less hides the badge completely, even though its text was already
		// set.
		holder.unreadCountView.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
		holder.titleView.setText(channel.name);
		holder.dividerView.setVisibility(View.GONE);
		try {
			// The image is requested only when the URL differs from the one this holder last
			// loaded. Any exception here is logged and leaves the current image in place.
			if (!channel.thumbnail_url.equals(holder.thumbnailUrl)) {
				PadMainPageActivity.getImageLoader().loadImage(channel.thumbnail_url, holder.thumbnailView);
				holder.thumbnailUrl = channel.thumbnail_url;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.subtitleView.setText(String.format(fragment.getString(ResourceIds.article_count_format),
				channel.article_count));
		holder.downloadCountView.setText(channel.downloads_count);
		// The creation time is formatted as yyyy-MM-dd with the adapter's shared formatter.
		holder.createTimeView.setText(dateFormat.format(channel.create_time));

		view.setTag(holder);
		return view;
	}
}
