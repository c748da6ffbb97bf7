package com.altatro.gucdxj.ui.view;

/** An article list that refreshes when the reader popup hides. */
public interface ArticleNavigator2 {

    void refresh();
}
