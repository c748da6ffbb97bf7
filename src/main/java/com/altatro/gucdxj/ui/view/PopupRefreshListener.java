/*
 * Called on each registered list when ReaderPopupView hides.
 */
package com.altatro.gucdxj.ui.view;

/** An article list that refreshes when the reader popup hides. */
public interface PopupRefreshListener {

    void refresh();
}
