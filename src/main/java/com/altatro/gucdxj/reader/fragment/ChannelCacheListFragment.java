/*
 * Shows channels that have cached content and opens their articles or the download list.
 * loadChannels asks LocalListLoader for the cached channels, and the load is repeated whenever the
 * channel provider changes or a subscription-download-finished local broadcast arrives. When
 * headerCount is above zero, list position 0 is a header row, so clicks and the context menu
 * subtract one before indexing channels. The observer is paired with onAttach and onDetach, the
 * receiver with onCreate and onDestroy.
 */
package com.altatro.gucdxj.reader.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.altatro.app.DimenRes;
import com.altatro.app.LayoutRes;
import com.altatro.app.ResourceIds;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.gucdxj.provider.ChannelUris;
import com.altatro.reader.ui.ArticlesActivity;
import com.altatro.reader.ui.DownloadListActivity;
import com.altatro.app.util.LocalListLoader;

import java.util.ArrayList;

public class ChannelCacheListFragment extends SherlockListFragment {
    BaseAdapter adapter;
    ArrayList<MediaChannel> channels = new ArrayList<MediaChannel>();
    /**
     * Any non-zero value is treated as one header row: list position p then maps to channels index
     * p - 1.
     */
    int headerCount;
    View headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerView = getSherlockActivity().getLayoutInflater().inflate(
                LayoutRes.cache_list_header, null);

        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // fragment, not just its view.
        LocalBroadcastManager.getInstance(getSherlockActivity()).registerReceiver(
                downloadReceiver,
                new IntentFilter(
                        "com.altatro.article_subscribe_download_finish"));
    }

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Exceptions from the reload are printed and dropped so a failed load cannot escape
            // the broadcast callback.
            try {
                loadChannels();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Every change, including self changes, triggers a full reload.
     */
    private final ContentObserver channelObserver = new ContentObserver(new Handler()) {

        public void onChange(boolean selfChange) {
            loadChannels();
        }

    };

    public final void loadChannels() {
        // The loader is handed a CachedChannelsCallback holding this fragment; loadChannels itself
        // changes no field.
        LocalListLoader.getInstance(getSherlockActivity()).loadCachedChannels(
                new CachedChannelsCallback(this));
    }

    public void onViewCreated(View view, Bundle SavedInstanceState) {
        super.onViewCreated(view, SavedInstanceState);

        view.setBackgroundColor(Color.WHITE);

        ListView listView = getListView();
        // The list_fragment layout must give the list a TextView empty view, or this cast or the
        // setText below fails.
        TextView emptyView = (TextView) listView.getEmptyView();
        // Registers the fragment as the list's context-menu creator, which leads to
        // onCreateContextMenu below.
        listView.setOnCreateContextMenuListener(this);
        emptyView.setText(getString(ResourceIds.empty_channel_cache_list));

        listView.setDivider(new ColorDrawable(getResources().getColor(
                DimenRes.list_divider)));
        listView.setDividerHeight(2);

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.list_fragment,
                container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadChannels();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // notifyForDescendants is true, so changes under any child URI of the channel content URI
        // also reload.
        getSherlockActivity().getContentResolver().registerContentObserver(
                ChannelUris.CONTENT_URI, true, channelObserver);
    }

    @Override
    public void onDetach() {
        getSherlockActivity().getContentResolver().unregisterContentObserver(
                channelObserver);
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getSherlockActivity()).unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        String cid = null;
        // With a header, position 0 opens the download list and position 3 opens channels.get(2);
        // without one, position 3 opens channels.get(3).
        if (headerCount == 0) {
            cid = channels.get(position).channel_id;
        } else {
            if (position <= 0) {
                Intent intent = new Intent(getSherlockActivity(),
                        DownloadListActivity.class);
                startActivity(intent);
                return;
            }
            cid = channels.get(position - 1).channel_id;
        }
        Intent intent = new Intent(getSherlockActivity(), ArticlesActivity.class);
        intent.putExtra("channelId", cid);
        // isCache is sent as the string "true", not a boolean, so it must be read back as a string
        // extra.
        intent.putExtra("isCache", "true");
        startActivity(intent);

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenuInfo menuInfo) {
        AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;
        int position = info.position;
        boolean show = true;
        // The header row gets no menu item, so an empty menu is passed on for it.
        if (headerCount > 0 && position == 0) {
            show = false;
        }
        if (show) {
            // Item id 1 is the id onContextItemSelected checks for.
            menu.add(0, 1, 0, getString(ResourceIds.reset_media_channel));
        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            AdapterContextMenuInfo info = (AdapterContextMenuInfo) item
                    .getMenuInfo();
            int pos = info.position;
            MediaChannel channel = null;

            // Same position offset as onListItemClick; the header row never reaches here because
            // it gets no menu item.
            if (headerCount > 0) {
                channel = channels.get(pos - 1);
            } else
                channel = channels.get(pos);
            MediaDataUtils.resetChannelDownloadFlags(getSherlockActivity()
                    .getContentResolver(), channel.channel_id);
        }
        return super.onContextItemSelected(item);
    }
}
