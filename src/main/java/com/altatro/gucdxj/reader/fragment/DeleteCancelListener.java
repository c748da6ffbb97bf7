package com.altatro.gucdxj.reader.fragment;

import android.content.DialogInterface;

/** Declines the channel download. */
final class DeleteCancelListener implements DialogInterface.OnCancelListener {
    final ArticleListFragment fragment;

    DeleteCancelListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onCancel(DialogInterface dialog) {
    }
}
