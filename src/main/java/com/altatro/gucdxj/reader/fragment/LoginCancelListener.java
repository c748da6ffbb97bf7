/*
 * Cancel handler for the VIP offer dialog: back or an outside tap clears the static selectMode
 * flag shared by all ArticleListFragment instances.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.DialogInterface;

/** Declines the VIP offer and ends the select mode that toggleSelectMode set. */
final class LoginCancelListener implements DialogInterface.OnCancelListener {
    final ArticleListFragment fragment;

    LoginCancelListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onCancel(DialogInterface dialog) {
        ArticleListFragment.selectMode = false;
    }
}
