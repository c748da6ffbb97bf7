/*
 * Negative button of the VIP offer dialog; like LoginCancelListener, it only clears the static
 * selectMode flag, and the dialog closes on its own.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.DialogInterface;

/** Declines the VIP offer and ends the select mode that toggleSelectMode set. */
final class LoginNegativeListener implements DialogInterface.OnClickListener {
    final ArticleListFragment fragment;

    LoginNegativeListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        ArticleListFragment.selectMode = false;
    }
}
