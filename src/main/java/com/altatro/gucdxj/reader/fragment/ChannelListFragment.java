/*
 * Lists the channels of one category. A tap opens the channel, or in picker mode sends it back to
 * the caller. A content observer on the channel URI is registered from attach to detach. Two local
 * receivers, one for network errors and one for VIP purchases, are registered from create to
 * destroy. Each unregistration matches one registration, so none outlives the fragment. Loading
 * starts once the activity exists: picker mode and the load arguments come from the host intent.
 * The network-error receiver can later swap in stored channel data.
 */
package com.altatro.gucdxj.reader.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.altatro.reader.ui.ArticlesActivity;
import com.altatro.reader.ui.PurchaseActivity;
import com.actionbarsherlock.app.SherlockListFragment;
import com.altatro.api.config.AppConstants;
import com.altatro.app.AppResourceIds;
import com.altatro.app.LayoutRes;
import com.altatro.gucdxj.io.model.ChannelCategory;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.gucdxj.provider.ChannelUris;

import java.util.ArrayList;

/**
 * The channels of one category (all stored channels when no category is given), hosted by
 * ChannelsActivity. A row opens the channel's articles, or in picker mode returns the channel to
 * the caller as the extras "channelId" and "channelName".
 */
public class ChannelListFragment extends SherlockListFragment {
    /**
     * Category filter. When it is null, the network-error receiver lists every stored channel
     * instead.
     */
    String categoryId;
    ChannelCategory category;
    /**
     * Set while a fetch runs and cleared when its result arrives.
     */
    boolean isLoading;
    /**
     * True when the host intent asks for a channel to be picked rather than opened.
     */
    boolean pickerMode;
    /**
     * Spinner looked up in onViewCreated. It stays null until the view exists, which is why
     * ChannelFetchTask checks it.
     */
    View loadingView;
    /**
     * Raw list read by row position in onListItemClick. Loaders and receivers replace it as a
     * whole.
     */
    ArrayList channels = new ArrayList();
    ChannelListAdapter adapter;

    private final ContentObserver channelObserver = new ChannelListContentObserver(this, new Handler());
    private final BroadcastReceiver networkErrorReceiver = new ChannelListNetworkErrorReceiver(this);
    private final BroadcastReceiver refreshReceiver = new ChannelListRefreshReceiver(this);

    /** Opens the channel's articles; a paid channel that is not bought opens the purchase screen. */
    static void openChannel(Activity activity, MediaChannel channel) {
        Intent intent = new Intent();
        // Only type 1 with buy not equal to 1 goes to the purchase screen, and it gets no
        // channelId extra. For example, type 1 with buy 0 goes to purchase, while type 1 with buy
        // 1, or any other type, opens the articles with its channelId.
        if (channel.type == 1 && channel.buy != 1) {
            intent.setClass(activity, PurchaseActivity.class);
        } else {
            intent.setClass(activity, ArticlesActivity.class);
            intent.putExtra("channelId", channel.channel_id);
        }
        activity.startActivity(intent);
    }

    void loadChannels(Bundle args, boolean reload) {
        // run() is called directly, so the load happens on the calling thread and no new thread is
        // started.
        new CategoryLoadRunnable(this, args, reload).run();
    }

    void fetchChannels() {
        // How the result is handled is decided in ChannelFetchTask.onPostExecute.
        new ChannelFetchTask(this).execute();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passing true means a change under any child URI of the channel URI also triggers the
        // observer.
        activity.getContentResolver().registerContentObserver(ChannelUris.CONTENT_URI, true, channelObserver);
    }

    @Override
    public void onDetach() {
        // The observer is unregistered before super.onDetach, while getSherlockActivity still
        // returns the activity.
        getSherlockActivity().getContentResolver().unregisterContentObserver(channelObserver);
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Local broadcasts reach only receivers in this app process. Both receivers stay
        // registered until onDestroy.
        LocalBroadcastManager.getInstance(getSherlockActivity()).registerReceiver(networkErrorReceiver,
                new IntentFilter(AppConstants.NETWORK_ERROR_ACTION));
        LocalBroadcastManager.getInstance(getSherlockActivity()).registerReceiver(refreshReceiver,
                new IntentFilter(AppConstants.ACTION_VIP_PURCHASED));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getSherlockActivity()).unregisterReceiver(networkErrorReceiver);
        LocalBroadcastManager.getInstance(getSherlockActivity()).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(Color.WHITE);
        loadingView = view.findViewById(AppResourceIds.progress_bar);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getSherlockActivity().getIntent().getExtras();
        // When the intent has no extras, args is null and the fragment uses normal mode.
        pickerMode = args != null && args.getBoolean("isPickerMode");
        // Passes reload as false on this first load, with the raw extras as arguments.
        loadChannels(args, false);
    }

    @Override
    public void onListItemClick(ListView listView, View v, int position, long id) {
        // No header view is added to this list, so position indexes channels directly.
        MediaChannel channel = (MediaChannel) channels.get(position);
        if (pickerMode) {
            // The result carries both the id and the name. finish hands them back to the activity
            // that started this one for a result, such as the alarm editor.
            getSherlockActivity().setResult(Activity.RESULT_OK, new Intent()
                    .putExtra("channelId", channel.channel_id).putExtra("channelName", channel.name));
            getSherlockActivity().finish();
        } else {
            openChannel(getSherlockActivity(), channel);
        }
    }
}
