/*
 * Dialog button handler that finishes the activity holding ArticleListFragment, taking the user
 * out of the channel screen altogether.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.DialogInterface;

/** Leaves the channel the user may not open. */
final class ExitPositiveListener implements DialogInterface.OnClickListener {
    final ArticleListFragment fragment;

    ExitPositiveListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        fragment.getSherlockActivity().finish();
    }
}
