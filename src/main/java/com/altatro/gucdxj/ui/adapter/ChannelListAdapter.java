/*
 * Shows MediaChannel items in channel_list_item rows with name, article count, downloads, creation
 * date, thumbnail, and a paid or purchased badge. getView hands each row to bindView, which reuses
 * a recycled view only when its tag is a ChannelViewHolder and otherwise inflates a new one.
 * Thumbnails load through the PadMainPageActivity instance only when one exists. The constructor
 * keeps the given list itself rather than a copy.
 */
package com.altatro.gucdxj.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.altatro.app.AppResourceIds;
import com.altatro.app.DrawableIds;
import com.altatro.app.LayoutRes;
import com.altatro.app.ResourceIds;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.gucdxj.ui.pad.PadMainPageActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class ChannelListAdapter extends BaseAdapter {

	/**
	 * Every element is cast to MediaChannel in getView, so the list must hold only that type.
	 */
	private ArrayList channels = new ArrayList();
	private Activity activity;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public ChannelListAdapter(Activity activity, ArrayList channels, ListView view) {
		this.activity = activity;
		this.channels = channels;
		// The ListView's empty view is hidden and cleared only when channels are present at
		// construction. An empty list leaves the empty view as it was.
		if (this.channels.size() > 0) {
			if (view.getEmptyView() != null)
				view.getEmptyView().setVisibility(View.GONE);
			view.setEmptyView(null);
		}
	}

	@Override
	public final int getCount() {
		return channels.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final boolean isEmpty() {
		return super.isEmpty();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		return bindView(convertView, (MediaChannel) channels.get(position));
	}

	private View bindView(View convertView, MediaChannel model) {
		View view = convertView;
		ChannelViewHolder viewholder = null;
		// A view with no tag, or a tag of another class, is dropped and a new row is inflated.
		if ((view != null) && (view.getTag() != null)
				&& view.getTag().getClass() == ChannelViewHolder.class)
			viewholder = (ChannelViewHolder) view.getTag();
		else
			view = null;
		if (view == null) {
			view = activity.getLayoutInflater().inflate(LayoutRes.channel_list_item, null, false);
		}
		// The holder is null exactly when a new row was inflated, so the view lookups run once per
		// row.
		if (viewholder == null) {
			viewholder = new ChannelViewHolder(this);
			viewholder.title = ((TextView) view.findViewById(AppResourceIds.title));
			viewholder.articleCount = ((TextView) view.findViewById(AppResourceIds.article_count));
			viewholder.downloadsCount = ((TextView) view.findViewById(AppResourceIds.downloads_count));
			viewholder.createTime = ((TextView) view.findViewById(AppResourceIds.create_time));
			viewholder.thumbnail = ((ImageView) view.findViewById(AppResourceIds.thumbnail));
			viewholder.badge = ((ImageView) view.findViewById(AppResourceIds.channel_paid_icon));
		}
		viewholder.title.setText(model.name);
		if (PadMainPageActivity.getInstance() != null) {
			// Image loading errors are printed and skipped so the rest of the row still binds.
			try {
				PadMainPageActivity.getInstance().loadImage(model.thumbnail_url , viewholder.thumbnail);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// getString puts article_count into the channel_article_count resource text.
		viewholder.articleCount.setText(String.format(
				activity.getString(ResourceIds.channel_article_count,
				Integer.valueOf(model.article_count))));
		viewholder.downloadsCount.setText(model.downloads_count);
		viewholder.createTime.setText(dateFormat.format(model.create_time));
		// The badge shows only for type 1, and buy 1 picks the purchased icon over the paid one.
		viewholder.badge.setVisibility(model.type == 1 ? View.VISIBLE : View.GONE);
		if (model.type == 1) {
			if (model.buy == 1)
				viewholder.badge.setImageDrawable(activity.getResources().getDrawable(DrawableIds.ic_purchased));
			else
				viewholder.badge.setImageDrawable(activity.getResources().getDrawable(DrawableIds.ic_paid));
		}
		// The tag is set on each bind; for a reused row it is the same holder it already had.
		view.setTag(viewholder);
		return view;
	}
}
