/*
 * Callback from HelperView once a tap goes past its last page.
 */
package com.altatro.gucdxj.ui.view;

/** Told when the help pages are gone. */
public interface ReaderHelperListener {

    void onDismiss();
}
