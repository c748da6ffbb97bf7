package com.altatro.gucdxj.ui.view;

import java.util.ArrayList;
import java.util.List;

/** The "now playing" popup outside the reader; the lists that show it refresh when it hides. */
public class ReaderPopupView {

    private static final ReaderPopupView instance = new ReaderPopupView();
    private final List<ArticleNavigator2> listeners = new ArrayList<ArticleNavigator2>();

    public static ReaderPopupView getInstance() {
        return instance;
    }

    public void addListener(ArticleNavigator2 listener) {
        listeners.add(listener);
    }

    public void removeListener(ArticleNavigator2 listener) {
        listeners.remove(listener);
    }

    public void register(ArticleNavigator2 listener) {
        addListener(listener);
    }

    public void unregister(ArticleNavigator2 listener) {
        removeListener(listener);
    }

    public void hide() {
        for (ArticleNavigator2 listener : new ArrayList<ArticleNavigator2>(listeners))
            listener.refresh();
    }
}
