/*
 * Dialog button that only dismisses the dialog; no fragment state changes, so the user stays on
 * the channel.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.DialogInterface;

/** Stays on the channel. */
final class NegativeListener implements DialogInterface.OnClickListener {
    final ArticleListFragment fragment;

    NegativeListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
