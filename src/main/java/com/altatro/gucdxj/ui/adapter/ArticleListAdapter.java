/*
 * Binds a list of MediaArticleDataModel rows to article_list_item views and groups consecutive
 * articles of the same channel under one header. Taps, long presses and the download button go to
 * an ArticleActionListener through small listener objects that get a fresh position on each bind.
 * Those listeners read the adapter's package-private articles and listener fields at click time,
 * so the fields are shared state. Recycled rows keep their child views in an ArticleViewHolder
 * stored as the view tag. Thumbnails load through the TabManagerActivity instance only when one
 * exists.
 */
package com.altatro.gucdxj.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altatro.app.AppResourceIds;
import com.altatro.app.DrawableIds;
import com.altatro.app.LayoutRes;
import com.altatro.app.ResourceIds;
import com.altatro.gucdxj.io.model.MediaArticleDataModel;
import com.altatro.reader.ui.TabManagerActivity;
import com.altatro.gucdxj.ui.view.ImageButton;
import com.altatro.app.util.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public final class ArticleListAdapter extends BaseAdapter {

	/**
	 * Raw list whose elements are all cast to MediaArticleDataModel by the adapter and its
	 * listeners, so it must hold only that type; getCount treats null as empty.
	 */
	ArrayList articles;
	/**
	 * Formats each article's res_create_time as year-month-day for the row's date text.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Receives every row action; the listener classes reach it through this field.
	 */
	ArticleActionListener listener;
	private Context context;
	private LayoutInflater inflater;

	public ArticleListAdapter(Context con, ArrayList articles,
			ArticleActionListener onSelectListener) {
		inflater = LayoutInflater.from(con);
		this.articles = articles;
		context = con;
		this.listener = onSelectListener;
	}

	@Override
	public final int getCount() {
		return articles == null ? 0 : articles.size();
	}

	@Override
	public final Object getItem(int pos) {
		// Returns the position itself as an Integer, not the model; callers that need the article
		// must index articles directly.
		return pos;
	}

	@Override
	public final long getItemId(int pos) {
		return pos;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		ArticleViewHolder viewholder = null;
		// Child views are looked up only when a row is first inflated; a recycled row takes its
		// holder back from the tag instead.
		if (view == null) {
			view = inflater.inflate(LayoutRes.article_list_item, null);
			viewholder = new ArticleViewHolder(this);
			viewholder.channelTitle = ((TextView) view
					.findViewById(AppResourceIds.channel_title));
			viewholder.title = ((TextView) view
					.findViewById(AppResourceIds.title));
			viewholder.thumbnail = ((ImageView) view
					.findViewById(AppResourceIds.thumbnail));
			viewholder.articleRow = ((RelativeLayout) view
					.findViewById(AppResourceIds.article_layout));
			viewholder.channelRow = ((RelativeLayout) view
					.findViewById(AppResourceIds.channel_layout));
			viewholder.downloadsCount = ((TextView) view
					.findViewById(AppResourceIds.downloads_count));
			viewholder.createTime = ((TextView) view
					.findViewById(AppResourceIds.create_time));
			viewholder.downloadButton = ((ImageButton) view
					.findViewById(AppResourceIds.download_button));
            viewholder.typeBadge = ((ImageView)view.findViewById(AppResourceIds.article_paid_icon));
			viewholder.translationLabel = ((TextView) view
					.findViewById(AppResourceIds.translation_label));
			viewholder.readBadge = ((ImageView) view
					.findViewById(AppResourceIds.read_badge));
			viewholder.selectOverlay = ((RelativeLayout) view.findViewById(AppResourceIds.select_layout));
			viewholder.selectLabel = ((TextView) view.findViewById(AppResourceIds.select_label));
			view.setTag(viewholder);
		} else {
			viewholder = (ArticleViewHolder) view.getTag();
		}
		// The overlay is always shown and its label is not clickable, so taps there reach
		// SelectOverlayClickListener.
		viewholder.selectOverlay.setVisibility(View.VISIBLE);
		viewholder.selectLabel.setClickable(false);
		viewholder.title.setText(((MediaArticleDataModel) articles
				.get(position)).article.title);
		String channelName = ((MediaArticleDataModel) articles.get(position)).channelName;
		// The channel header is shown only above the first article of each channel
		String preChannelName = " ";
		if (position - 1 >= 0)
			preChannelName = ((MediaArticleDataModel) articles.get(position - 1)).channelName;
		// Both branches set visibility because a recycled row may still show the header it had for
		// another position.
		if (!preChannelName.equals(channelName)) {
			viewholder.channelTitle.setVisibility(View.VISIBLE);
			viewholder.channelRow.setVisibility(View.VISIBLE);
			viewholder.channelTitle.setText(channelName);
		}
		else 
		{
			viewholder.channelTitle.setVisibility(View.GONE);
			viewholder.channelRow.setVisibility(View.GONE);
		}

		// The loaded URL is also recorded in imageURL, but only when the activity instance exists.
		if (TabManagerActivity.getInstance() != null) {
			TabManagerActivity.getInstance().loadImage(((MediaArticleDataModel) articles.get(position)).article.thumbnail_url, viewholder.thumbnail);
			((MediaArticleDataModel) articles.get(position)).imageURL = ((MediaArticleDataModel) articles.get(position)).article.thumbnail_url;
		}

		// Read and downloaded shows the read icon, not downloaded shows the download icon whatever
		// the read flag, and downloaded but unread shows the downloaded icon.
		if ("1".equals(((MediaArticleDataModel) articles.get(position)).article.art_isread) && NetworkUtils.isArticleDownloaded(((MediaArticleDataModel) articles.get(position)).article.uuid))
			viewholder.downloadButton.setImageDrawable(context.getResources()
					.getDrawable(DrawableIds.ic_article_read));
		else if(!NetworkUtils.isArticleDownloaded(((MediaArticleDataModel) articles.get(position)).article.uuid)) {
			viewholder.downloadButton.setImageDrawable(context.getResources().getDrawable(DrawableIds.ic_article_download));
		}
		else {
			viewholder.downloadButton.setImageDrawable(context.getResources().getDrawable(DrawableIds.ic_article_downloaded));
		}
			
		viewholder.downloadsCount.setText(String .valueOf(((MediaArticleDataModel) articles.get(position)).article.downloads_count));
		viewholder.createTime.setText(dateFormat .format(((MediaArticleDataModel) articles.get(position)).article.res_create_time));
		// The translation label is shown only when has_translation is exactly 1.
		viewholder.translationLabel .setVisibility(((MediaArticleDataModel) articles.get(position)).article.has_translation == 1 ? View.VISIBLE: View.GONE);
		viewholder.translationLabel.setText("(" + context.getString(ResourceIds.translation) + ")");
        // The badge shows only for article_type 1; its image is chosen only then, with buy 1
        // picking the purchased icon over the paid one.
        viewholder.typeBadge.setVisibility(((MediaArticleDataModel) articles.get(position)).article.article_type == 1 ? View.VISIBLE:View.GONE);

        if (((MediaArticleDataModel) articles.get(position)).article.article_type == 1) {
            if (((MediaArticleDataModel) articles.get(position)).article.buy == 1)
            	viewholder.typeBadge.setImageDrawable(context.getResources().getDrawable(DrawableIds.ic_purchased));
            else
            	viewholder.typeBadge.setImageDrawable(context.getResources().getDrawable(DrawableIds.ic_paid));
        }
		// New listeners are made on each bind so a recycled row acts on the article at its current
		// position rather than the one it first showed.
		viewholder.channelRow.setOnClickListener(new ChannelHeaderClickListener(this, position));
		viewholder.channelRow.setOnLongClickListener(new ChannelSelectLongClickListener(this, position));
		viewholder.articleRow.setOnClickListener(new ArticleOpenClickListener(this, position));
		viewholder.articleRow.setOnLongClickListener(new ArticleSelectLongClickListener(this, position));
		viewholder.downloadButton.setOnClickListener(new ArticleDownloadClickListener(this, position));
		viewholder.selectOverlay.setOnClickListener(new SelectOverlayClickListener(this, position));
		return view;
	}
}
