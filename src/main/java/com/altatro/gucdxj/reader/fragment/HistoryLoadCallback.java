/*
 * Callback that receives the MediaArticleDataModel list loaded for ChannelHistoryFragment;
 * onAction does nothing, and onValue regroups the models by channelName and installs a fresh
 * ArticleListAdapter.
 */
package com.altatro.gucdxj.reader.fragment;

import android.view.View;

import com.altatro.gucdxj.io.model.MediaArticleDataModel;
import com.altatro.gucdxj.ui.adapter.ArticleListAdapter;
import com.altatro.gucdxj.util.widget.ActionCallback;

import java.util.ArrayList;

/** Shows the loaded history, each channel's articles together under one header. */
final class HistoryLoadCallback implements ActionCallback {
    final ChannelHistoryFragment fragment;

    HistoryLoadCallback(ChannelHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void onAction() {
    }

    public void onValue(Object param) {
        // param must be an ArrayList of MediaArticleDataModel; the cast is unchecked.
        ArrayList<MediaArticleDataModel> loaded = (ArrayList<MediaArticleDataModel>) param;
        ArrayList<MediaArticleDataModel> grouped = new ArrayList<MediaArticleDataModel>();
        // channels in the order their newest article comes, each article after the last of its channel
        for (MediaArticleDataModel model : loaded) {
            // Each model goes right after the last grouped model with the same channelName, or at
            // the end if none matches. For example, A1, B1, A2, C1, B2 becomes A1, A2, B1, B2, C1.
            int at = grouped.size();
            for (int i = 0; i < grouped.size(); i++)
                if (grouped.get(i).channelName.equals(model.channelName))
                    at = i + 1;
            grouped.add(at, model);
        }
        fragment.articles = grouped;
        fragment.adapter = new ArticleListAdapter(fragment.getSherlockActivity(), grouped, fragment);
        fragment.listView.setAdapter(fragment.adapter);
        // The empty view shows only when nothing was loaded.
        fragment.emptyView.setVisibility(grouped.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
