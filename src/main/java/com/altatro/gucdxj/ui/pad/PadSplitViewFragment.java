/*
 * Shows a split view: stored categories fill the left list, and a tap there sets selectedKey and
 * reloads the channel list on the right. Channel loads run in tasks that show progressView and end
 * in onLoadFinished. A load result becomes both items and the adapter's list, so a tapped position
 * indexes the row shown.
 */
package com.altatro.gucdxj.ui.pad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.altatro.api.config.MediaDataUtils;
import com.altatro.app.R;
import com.altatro.app.ResourceIds;
import com.altatro.app.util.ViewUtils;
import com.altatro.gucdxj.io.model.ChannelCategory;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.gucdxj.ui.adapter.ChannelListAdapter;

import java.util.ArrayList;

/**
 * The split view: the categories on the left, the selected one's channels on the right (all stored
 * channels before one is selected). A paid channel not bought yet is bought in place, any other
 * opens.
 */
public class PadSplitViewFragment extends PadBaseFragment {

    boolean loadComplete;
    String selectedKey;
    /**
     * Must be the same list the current adapter shows, because the channel click reads its row by
     * position from here.
     */
    ArrayList items = new ArrayList();
    ListView listView;
    ChannelListAdapter adapter;
    /**
     * While set, a tap on a channel that must be bought starts no PurchaseTask.
     */
    boolean purchasing;
    /**
     * Cleared by RefreshChannelsTask after a download that did not throw.
     */
    boolean requestFailed;
    ArrayList<ChannelCategory> categories = new ArrayList<ChannelCategory>();
    ArrayAdapter<String> categoryAdapter;
    View emptyView;
    View progressView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pad_split_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.channel_list);
        emptyView = view.findViewById(R.id.empty_view);
        progressView = view.findViewById(R.id.progress);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                MediaChannel channel = (MediaChannel) items.get(position);
                // Only type 1 with buy 0 goes to purchase; every other channel opens at once.
                if (channel.type == 1 && channel.buy == 0) {
                    if (!purchasing)
                        new PurchaseTask(PadSplitViewFragment.this, (byte) 0).execute(Integer.valueOf(channel.channel_id));
                } else {
                    PadMainPageActivity.openChannel(getSherlockActivity(), channel, false);
                }
            }
        });
        ListView categoryList = (ListView) view.findViewById(R.id.category_list);
        categoryAdapter = new ArrayAdapter<String>(getSherlockActivity(), android.R.layout.simple_list_item_activated_1);
        categoryList.setAdapter(categoryAdapter);
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                String key = categories.get(position).id;
                // Chinese category ids carry a three-character language suffix, as on the phone
                if ("zh".equals(getString(ResourceIds.app_language)))
                    key = key.substring(0, key.length() - 3);
                // With the suffix cut, an id such as "abcdxyz" becomes "abcd"; ids must be at
                // least three characters long.
                selectedKey = key;
                refresh(true);
            }
        });
        // Runs last because reload fills categoryAdapter and refresh shows progressView, both
        // found above.
        reload();
    }

    /** Shows the stored categories and the selected key's stored channels. */
    @Override
    void reload() {
        // Chinese builds read only the categories of the category_language resource; others read
        // every stored category.
        categories = "zh".equals(getString(ResourceIds.app_language))
                ? MediaDataUtils.getCategoriesByLanguage(getSherlockActivity().getContentResolver(), getString(ResourceIds.category_language))
                : MediaDataUtils.getAllCategories(getSherlockActivity().getContentResolver());
        // Cleared first so a repeated reload does not list each category twice.
        categoryAdapter.clear();
        for (ChannelCategory category : categories)
            categoryAdapter.add(category.name);
        // No append here: selectedKey stays null until a category is tapped.
        refresh(false);
    }

    /** Loads the selected key's channels; with append, only those of this session, then from the server. */
    void refresh(boolean append) {
        ViewUtils.showView(progressView);
        new ChannelLoadTask(this, append).execute(selectedKey);
    }

    void onLoadFinished() {
        ViewUtils.hideView(progressView);
    }

    /**
     * Swaps in a fresh empty list rather than clearing the old one, drops the adapter and sets the
     * empty view again so it shows instead of rows.
     */
    void onEmptyResult() {
        items = new ArrayList();
        adapter = null;
        listView.setAdapter(null);
        listView.setEmptyView(emptyView);
    }
}
