/*
 * Builds the grid cells for the fragment's article list. Each cell shows a title, a yyyy-MM-dd
 * date and a cover image that is loaded through the main activity's shared image loader. Cells are
 * recycled through an ArticleViewHolder stored as the view's tag, and each new cell is sized to
 * the fragment's itemWidth and itemHeight. The adapter reads the fragment's articles list on every
 * call, so the list must be changed on the UI thread and followed by notifyDataSetChanged.
 */
package com.altatro.gucdxj.ui.pad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altatro.app.LayoutRes;
import com.altatro.app.AppResourceIds;
import com.altatro.gucdxj.io.model.MediaArticle;

import java.text.SimpleDateFormat;

final class ArticleAdapter extends BaseAdapter {

	final PadFeatureFragment fragment;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	ArticleAdapter(PadFeatureFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// The count comes straight from the fragment's list, so getView positions index into that
		// same list.
		return fragment.articles.size();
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
		try {
			// Any binding error is logged and the recycled view is returned as is, or an empty
			// view when there is none.
			return bindView((MediaArticle) fragment.articles.get(position), convertView);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView != null ? convertView : new View(parent.getContext());
	}

	private View bindView(MediaArticle article, View view) {
		ArticleViewHolder holder = null;
		// A view is reused only when its tag is exactly an ArticleViewHolder; any other view is
		// dropped and a fresh cell is inflated.
		if (view != null && view.getTag() != null
				&& view.getTag().getClass() == ArticleViewHolder.class) {
			holder = (ArticleViewHolder) view.getTag();
		} else {
			holder = null;
			view = null;
		}
		if (view == null) {
			view = fragment.getSherlockActivity().getLayoutInflater()
					.inflate(LayoutRes.article_item, null, false);
			// The view is inflated with no parent, so the grid cell size has to be set here as
			// AbsListView parameters.
			view.setLayoutParams(new AbsListView.LayoutParams(fragment.itemWidth,
					fragment.itemHeight));
		}
		if (holder == null) {
			holder = new ArticleViewHolder(this);
			holder.titleView = (TextView) view.findViewById(AppResourceIds.article_title);
			holder.dateView = (TextView) view.findViewById(AppResourceIds.article_date);
			holder.coverView = (ImageView) view.findViewById(AppResourceIds.article_image);
			ViewGroup.LayoutParams layoutParams = holder.coverView.getLayoutParams();
			// The multiplication runs first in integer math, so a width of 640 gives a height of
			// 360, and a width of 300 gives 108000 / 640 = 168.
			layoutParams.height = fragment.itemWidth * 360 / 640;// aspect ratio is 1.78
			holder.coverView.setLayoutParams(layoutParams);
		}

		holder.titleView.setText(article.specialtitle);
		try {
			// A null creation time clears the date text of a recycled view.
			holder.dateView.setText(article.res_create_time != null
					? dateFormat.format(article.res_create_time) : "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The image is shown on every bind, even for a recycled cell, so the cover always matches
		// the current article.
		PadMainPageActivity.getImageLoader().displayImage(article.bigimg_url, holder.coverView);
		view.setTag(holder);
		return view;
	}
}
