/*
 * Cancel handler for the article list's dialog. Cancelling changes nothing in the fragment.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.DialogInterface;

/** Stays on the channel. */
final class CancelListener implements DialogInterface.OnCancelListener {
    final ArticleListFragment fragment;

    CancelListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onCancel(DialogInterface dialog) {
    }
}
