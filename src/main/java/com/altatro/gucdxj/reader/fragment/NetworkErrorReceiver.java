/*
 * Receiver for a failed request; it puts ArticleListFragment back into an idle, failed state
 * without reloading the rows.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.altatro.app.ResourceIds;

/** A request failed: loading ends, the stored rows stay and the empty text tells of the failure. */
final class NetworkErrorReceiver extends BroadcastReceiver {
    final ArticleListFragment fragment;

    NetworkErrorReceiver(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onReceive(Context context, Intent intent) {
        // Every step sits in one try, so any exception, such as getString throwing once the
        // fragment is detached, is printed rather than crashing the receiver; steps after the
        // throw are skipped.
        try {
            fragment.busy = false;
            fragment.loadFailed = true;
            // progressDialog may never have been created, hence the null check.
            if (fragment.progressDialog != null)
                fragment.progressDialog.dismiss();
            fragment.progressBar.setVisibility(View.GONE);
            ((TextView) fragment.listView.getEmptyView()).setText(fragment
                    .getString(ResourceIds.empty_load_failed));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
