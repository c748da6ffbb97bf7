/*
 * Confirms the article list fragment's select mode. With articles chosen, it queues each key of
 * selectedArticles for download, adds up the returned counts and reports the total. With none
 * chosen, it shows the channel download confirm to a VIP and the login confirm to anyone else. The
 * action mode is finished in both cases, if one is open.
 */
package com.altatro.gucdxj.reader.fragment;

import android.view.View;

import com.altatro.app.EudicApplication;
import com.altatro.api.config.MediaDataUtils;

import java.util.Iterator;

/**
 * The select mode's close button, relabelled as its confirm: the chosen articles are queued for
 * download and the mode ends. With none chosen it offers the whole channel (VIP) or the VIP notice.
 */
final class SelectModeExitListener implements View.OnClickListener {
    final ArticleListFragment fragment;

    SelectModeExitListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        if (fragment.selectedArticles.isEmpty()) {
            if (EudicApplication.isVip())
                fragment.showChannelDownloadConfirm();
            else
                fragment.showLoginConfirm();
        } else {
            int count = 0;
            // Each key is passed to queueArticleDownload as a String, and the returned values are
            // summed. The total still reaches showSubscribeResult when it is 0.
            for (Iterator iterator = fragment.selectedArticles.keySet().iterator(); iterator.hasNext();)
                count += MediaDataUtils.queueArticleDownload(fragment.contentResolver, (String) iterator.next());
            EudicApplication.showSubscribeResult(fragment.getSherlockActivity(), count);
        }
        // Reached after either branch, so the select mode ends even when only a dialog was shown.
        if (fragment.actionMode != null)
            fragment.actionMode.finish();
    }
}
