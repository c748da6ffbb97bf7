/*
 * Lets the reader step from the article with a given uuid to its neighbour in a list's order.
 */
package com.altatro.gucdxj.ui.view;

/** A list that the reader asks for the article after or before the one it plays. */
public interface ArticleNavigator {

    String getNextArticleId(String uuid);

    String getPreviousArticleId(String uuid);
}
