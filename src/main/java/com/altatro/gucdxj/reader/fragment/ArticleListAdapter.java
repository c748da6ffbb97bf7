/*
 * The adapter keeps no state of its own. It reads the fragment's article list, paging and cache
 * flags, chosen map, handler and loading view, and also the static select and delete flags, at
 * every call. After changing any of these the fragment must call notifyDataSetChanged for the rows
 * to follow.
 */
package com.altatro.gucdxj.reader.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altatro.app.AppResourceIds;
import com.altatro.app.LayoutRes;
import com.altatro.app.ResourceIds;
import com.altatro.gucdxj.io.model.MediaArticle;

import java.text.SimpleDateFormat;

/**
 * One row per article of the fragment: title, date and download or paid state, chosen rows
 * highlighted in the select and delete modes, and a button for the article menu. While more pages
 * may come, the last row is the fragment's loading view, and showing it loads the next page.
 */
final class ArticleListAdapter extends BaseAdapter implements View.OnClickListener {
    final ArticleListFragment fragment;

    ArticleListAdapter(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    private boolean hasLoadingRow() {
        // For example, 20 articles with more pages to come give a count of 21. The extra row is
        // never shown in cache mode, when paging has ended or when the list is empty.
        return !fragment.noMoreData && !fragment.cacheMode && fragment.articles.size() > 0;
    }

    public int getCount() {
        return fragment.articles.size() + (hasLoadingRow() ? 1 : 0);
    }

    public Object getItem(int position) {
        // The loading row has no item, so it returns null.
        return position < fragment.articles.size() ? fragment.articles.get(position) : null;
    }

    public long getItemId(int position) {
        // The id is the position, so ids are not stable across reloads.
        return position;
    }

    public int getItemViewType(int position) {
        // ITEM_VIEW_TYPE_IGNORE keeps the loading view out of recycling, so it is never handed
        // back as the convertView of an article row.
        return position < fragment.articles.size() ? 0 : AdapterView.ITEM_VIEW_TYPE_IGNORE;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (position >= fragment.articles.size()) {
            // After layout, since loadMore may end the paging and so drop this row.
            fragment.handler.post(fragment::loadMore);
            // The same view instance is returned every time the loading row is shown.
            return fragment.loadingView;
        }
        MediaArticle article = (MediaArticle) fragment.articles.get(position);
        // Reusing convertView is safe because only article rows, which have type 0, are recycled.
        View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.article_list_row, parent, false);
        ((TextView) row.findViewById(AppResourceIds.article_row_title)).setText(article.title);
        // res_create_time must be set, because formatting a null date fails. A new formatter is
        // made for each row.
        StringBuilder info = new StringBuilder(new SimpleDateFormat("yyyy-MM-dd").format(article.res_create_time));
        // The downloaded label wins over the queued label. For example, downloaded 1,
        // audio_downloaded 0 and need_download 1 show the queued label, and both download flags at
        // 1 show the downloaded label.
        if (article.isCached())
            info.append("  ").append(parent.getContext().getString(ResourceIds.article_state_downloaded));
        else if (article.need_download == 1)
            info.append("  ").append(parent.getContext().getString(ResourceIds.article_state_queued));
        // The paid label is added on its own, after either download label.
        if (article.article_type == 1 && article.buy == 0)
            info.append("  ").append(parent.getContext().getString(ResourceIds.article_state_paid));
        ((TextView) row.findViewById(AppResourceIds.article_row_info)).setText(info);
        // Outside the select and delete modes, no row is highlighted, even when its uuid is still
        // in the chosen map.
        boolean chosen = (ArticleListFragment.selectMode || ArticleListFragment.deleteMode)
                && fragment.selectedArticles.containsKey(article.uuid);
        // 0 is transparent. It must be set explicitly so that a recycled row drops its old
        // highlight.
        row.setBackgroundColor(chosen ? 0xFFBBDDFF : 0);
        View menu = row.findViewById(AppResourceIds.article_row_menu);
        // The tag is reset on every bind, so a recycled row's button opens the menu for the
        // article it now shows, and one listener serves all rows.
        menu.setTag(article);
        menu.setOnClickListener(this);
        return row;
    }

    public void onClick(View view) {
        fragment.showArticleMenuAction((MediaArticle) view.getTag());
    }
}
