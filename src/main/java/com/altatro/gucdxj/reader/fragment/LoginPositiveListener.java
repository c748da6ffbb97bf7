/*
 * Positive button of the VIP offer dialog; it picks the next screen from a setting read through
 * JniApi.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.altatro.dict.util.JniApi;
import com.altatro.reader.ui.LoginActivity;
import com.altatro.reader.ui.PurchaseActivity;

/** The VIP offer: sign-in without a stored user name, else the purchase screen. The select mode that toggleSelectMode set ends. */
final class LoginPositiveListener implements DialogInterface.OnClickListener {
    final ArticleListFragment fragment;

    LoginPositiveListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // selectMode is cleared before the new screen starts, whichever screen that is.
        ArticleListFragment.selectMode = false;
        // Only the stored string is tested, read through the pointer from JniApi.ptr_Customize;
        // null and empty both count as having no user name.
        String s = JniApi.getAppSetting(JniApi.ptr_Customize(), "tool_auth_UserName");
        fragment.startActivity(new Intent(fragment.getSherlockActivity(),
                (s == null || s.length() == 0) ? LoginActivity.class : PurchaseActivity.class));
    }
}
