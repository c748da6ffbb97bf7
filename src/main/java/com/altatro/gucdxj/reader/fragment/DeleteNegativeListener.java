package com.altatro.gucdxj.reader.fragment;

import android.content.DialogInterface;

/** Declines the channel download. */
final class DeleteNegativeListener implements DialogInterface.OnClickListener {
    final ArticleListFragment fragment;

    DeleteNegativeListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
