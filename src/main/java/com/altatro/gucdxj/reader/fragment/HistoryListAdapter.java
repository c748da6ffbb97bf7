/*
 * Adapter over FeatureHistoryListFragment.articles that also drives paging: the extra footer
 * position, when bound, calls fragment.loadMore. Row count and view type both test the position
 * against the list size, so they agree with getView. The reachedEnd flag, set by the page tasks
 * and receivers, removes the footer row.
 */
package com.altatro.gucdxj.reader.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.altatro.app.R;
import com.altatro.gucdxj.io.model.MediaArticle;

import java.text.SimpleDateFormat;

/**
 * The feature history rows over fragment.articles. Until the last page has come, one more row
 * shows fragment.footerView and asks for the next page. A row's menu button shows the article menu.
 */
final class HistoryListAdapter extends BaseAdapter {

    final FeatureHistoryListFragment fragment;
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    HistoryListAdapter(FeatureHistoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        int size = fragment.articles.size();
        // There is no footer on an empty list or after the end. For example, 20 articles with more
        // to come give 21 rows, and position 20 is the footer.
        return size == 0 || fragment.reachedEnd ? size : size + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < fragment.articles.size() ? fragment.articles.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the footer, so a recycled article row is never handed in for it, and the
        // footer is never handed in for an article.
        return position < fragment.articles.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (position >= fragment.articles.size()) {
            // Binding the footer is what asks for the next page; the same shared footerView is
            // returned each time.
            fragment.loadMore();
            return fragment.footerView;
        }
        final MediaArticle article = fragment.articles.get(position);
        if (view == null)
            view = fragment.getSherlockActivity().getLayoutInflater().inflate(R.layout.feature_history_item, parent, false);
        ((TextView) view.findViewById(R.id.history_item_title)).setText(article.title);
        ((TextView) view.findViewById(R.id.history_item_date)).setText(
                article.res_create_time == null ? "" : dateFormat.format(article.res_create_time));
        // A new listener is set on every bind, so a recycled row's menu acts on the article now
        // shown, captured in the final local.
        view.findViewById(R.id.history_item_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.showArticleMenu(article);
            }
        });
        return view;
    }
}
