/*
 * Looks up the category named by the "categoryId" argument, stores its id and record on the
 * channel list fragment, then starts a ChannelListLoadTask that loads and binds the channels. The
 * activity's progress indicator is shown before the lookup and hidden as soon as the task has been
 * started, not when the task finishes.
 */
package com.altatro.gucdxj.reader.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.altatro.api.config.MediaDataUtils;
import com.altatro.reader.ui.ChannelsActivity;

final class CategoryLoadRunnable implements Runnable {
    final ChannelListFragment fragment;
    final Bundle arguments;
    final boolean reload;

    CategoryLoadRunnable(ChannelListFragment fragment, Bundle arguments, boolean reload) {
        this.fragment = fragment;
        this.arguments = arguments;
        this.reload = reload;
    }

    public final void run() {
        if (ChannelsActivity.instance != null) {
            ChannelsActivity.instance.showProgress(true);
        }

        try {
            if (arguments != null) {
                fragment.categoryId = arguments.getString("categoryId");
                // A null or empty id skips the lookup and leaves fragment.category unchanged, even
                // though categoryId has already been overwritten.
                if (!TextUtils.isEmpty(fragment.categoryId)) {
                    fragment.category = MediaDataUtils
                            .getCategoryById(
                                    fragment.getSherlockActivity()
                                            .getContentResolver(),
                                    fragment.categoryId,
									fragment.getSherlockActivity());
                }
            }

            new ChannelListLoadTask(fragment, arguments, reload)
                    .execute(new Void[0]);
        } catch (Exception e) {
            System.err.println("Moto error:" + e);
        }

        if (ChannelsActivity.instance != null) {
            ChannelsActivity.instance.showProgress(false);
        }
    }
}
