/*
 * Long-pressing a channel header collects, in list order, every article whose channelName equals
 * the pressed row's, and passes them to onArticlesSelected with channel true. Matching is by name,
 * so same-named rows elsewhere in the list are included.
 */
package com.altatro.gucdxj.ui.adapter;

import android.view.View;

import com.altatro.gucdxj.io.model.MediaArticleDataModel;

import java.util.ArrayList;

final class ChannelSelectLongClickListener implements View.OnLongClickListener {

    final ArticleListAdapter adapter;
    final int position;


    ChannelSelectLongClickListener(ArticleListAdapter owner, int i) {
        adapter = owner;
        position = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        ArrayList selected = new ArrayList();
        for (MediaArticleDataModel artmodel : (ArrayList<MediaArticleDataModel>) adapter.articles)
            if (artmodel.channelName.equals(((MediaArticleDataModel) adapter.articles.get(position)).channelName))
                selected.add(artmodel);
        adapter.listener.onArticlesSelected(selected, true);
        return true;
    }
}
