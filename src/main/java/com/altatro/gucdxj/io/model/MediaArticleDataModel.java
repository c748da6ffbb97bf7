/*
 * Pairs one article with its channel's name for a row of the history list.
 */
package com.altatro.gucdxj.io.model;

/** An article row of the history list, with the name of its channel. */
public class MediaArticleDataModel {

    public MediaArticle article;
    public String channelName;
    /**
     * Not set by the constructor, so it stays null until a caller assigns it.
     */
    public String imageURL;

    public MediaArticleDataModel(MediaArticle article, String channelName) {
        this.article = article;
        this.channelName = channelName;
    }

}
