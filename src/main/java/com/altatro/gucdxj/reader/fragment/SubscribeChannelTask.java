/*
 * Toggles the channel's subscription off the UI thread. Back on the UI thread, it dismisses the
 * progress dialog, reloads the channel and sends ACTION_SUBSCRIBE_UPDATE, which
 * PadMainPageActivity's reload receiver listens for.
 */
package com.altatro.gucdxj.reader.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;

import com.altatro.api.config.AppConstants;
import com.altatro.api.config.MediaDataUtils;

/**
 * Subscribes the channel when it is not subscribed and unsubscribes it otherwise, then dismisses
 * the spinner, shows the new state and tells the subscription lists.
 */
final class SubscribeChannelTask extends AsyncTask {
    final ArticleListFragment fragment;

    SubscribeChannelTask(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    protected final Object doInBackground(Object[] params) {
        // The new state is the opposite of the stored flag: subscribe 1 leads to an unsubscribe,
        // and any other value to a subscribe.
        MediaDataUtils.setChannelSubscription(fragment.contentResolver, fragment.channelId,
                fragment.channel.subscribe != 1, false);
        return null;
    }

    protected final void onPostExecute(Object result) {
        // An exception here is only printed, so if the reload throws, the broadcast is not sent.
        try {
            if (fragment.progressDialog != null)
                fragment.progressDialog.dismiss();
            fragment.reloadChannel();
            LocalBroadcastManager.getInstance(fragment.activity).sendBroadcast(
                    new Intent(AppConstants.ACTION_SUBSCRIBE_UPDATE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
