/*
 * Callbacks the article list rows raise to open or play an article, download it, select articles,
 * or open a channel.
 */
package com.altatro.gucdxj.ui.adapter;

import com.altatro.gucdxj.io.model.MediaArticle;

import java.util.ArrayList;

public interface ArticleActionListener {
    public abstract void onArticleAction(String uuid, boolean isPlay);

    public abstract void onArticleDownload(MediaArticle media);

    public abstract void onArticlesSelected(ArrayList selected, boolean channel);

    public abstract void onChannelClick(String channelId);
}
