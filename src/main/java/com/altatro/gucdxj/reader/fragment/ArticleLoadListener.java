/*
 * Defines the callback an article list uses to pass the uuid of the chosen article to the open
 * reader.
 */
package com.altatro.gucdxj.reader.fragment;

/** The open reader, to which an article list hands the article chosen in it. */
public interface ArticleLoadListener {

    void onArticleSelected(String uuid);
}
