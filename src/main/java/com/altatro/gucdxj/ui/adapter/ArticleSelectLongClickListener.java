/*
 * Long-pressing an article row passes a one-element list holding that row's model to
 * onArticlesSelected with channel false, and returns true so the long press is consumed.
 */
package com.altatro.gucdxj.ui.adapter;

import android.view.View;

import java.util.ArrayList;

final class ArticleSelectLongClickListener implements View.OnLongClickListener {
    final ArticleListAdapter adapter;
    final int position;

    ArticleSelectLongClickListener(ArticleListAdapter owner, int pos) {
        adapter = owner;
        position = pos;
    }

    @Override
    public final boolean onLongClick(View v) {
        ArrayList selected = new ArrayList();
        selected.add(adapter.articles.get(position));
        adapter.listener.onArticlesSelected(selected, false);
        return true;
    }
}
