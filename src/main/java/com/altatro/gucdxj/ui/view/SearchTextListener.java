/*
 * Callbacks a search box uses for typed text, finished text, an emptied box and the results
 * overlay.
 */
package com.altatro.gucdxj.ui.view;

/** Takes the text of a search box as it is typed, and shows or hides the results over the list. */
public interface SearchTextListener {

    void onTextReceived(String text);

    void onTextFinished(String text);

    void onTextEmpty();

    void hideOverlay();

    void showOverlay();
}
