/*
 * Keeps one shared instance with a list of refresh listeners; hide asks each to refresh, and
 * register and unregister equal addListener and removeListener.
 */
package com.altatro.gucdxj.ui.view;

import java.util.ArrayList;
import java.util.List;

/** The "now playing" popup outside the reader; the lists that show it refresh when it hides. */
public class ReaderPopupView {

    private static final ReaderPopupView instance = new ReaderPopupView();
    private final List<PopupRefreshListener> listeners = new ArrayList<PopupRefreshListener>();

    public static ReaderPopupView getInstance() {
        return instance;
    }

    public void addListener(PopupRefreshListener listener) {
        // Duplicates are kept, so a listener added twice refreshes twice; listeners stay
        // referenced until removed.
        listeners.add(listener);
    }

    public void removeListener(PopupRefreshListener listener) {
        listeners.remove(listener);
    }

    public void register(PopupRefreshListener listener) {
        addListener(listener);
    }

    public void unregister(PopupRefreshListener listener) {
        removeListener(listener);
    }

    public void hide() {
        // Iterates a copy so a listener may unregister itself inside refresh without breaking the
        // loop.
        for (PopupRefreshListener listener : new ArrayList<PopupRefreshListener>(listeners))
            listener.refresh();
    }
}
