/*
 * Lists channel categories for selection, with a separate search overlay list beside them.
 * loadCategories rebuilds the shared categories list with two history entries first and provider
 * categories after, and onListItemClick uses a list position directly as an index into that list.
 * Search text from SearchTextListener calls is turned into handler messages rather than acted on
 * directly, while showOverlay and hideOverlay toggle the header and overlay views. A content
 * observer registered in onAttach and removed in onDetach watches the category provider.
 */
package com.altatro.gucdxj.reader.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockListFragment;
import com.altatro.dict.Constants;
import com.altatro.app.AppResourceIds;
import com.altatro.app.DimenRes;
import com.altatro.app.LayoutRes;
import com.altatro.app.ResourceIds;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.gucdxj.io.model.ChannelCategory;
import com.altatro.gucdxj.provider.CategoryUriBuilder;
import com.altatro.reader.ui.ChannelHistoryActivity;
import com.altatro.reader.ui.ChannelsActivity;
import com.altatro.reader.ui.FeatureHistoryListActivity;
import com.altatro.reader.ui.TabManagerActivity;
import com.altatro.gucdxj.ui.view.SearchTextListener;
import com.altatro.app.util.ViewUtils;
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.ArrayList;

/**
 * Shows the category list: two fixed history rows at the top, then categories from the provider. A
 * second list, the overlay, is filled from SearchTextListener callbacks and shown or hidden over
 * the category list.
 */
public class CategoryListFragment extends SherlockListFragment implements SearchTextListener {
    public BaseAdapter listAdapter;
    public boolean pickerMode;
    ListView overlayList;
    View headerView;
    ChannelSearchTask searchTask;
    SmoothProgressBar progressBar;
    boolean isLoading;
    public ArrayList searchResults = new ArrayList();
    public ArrayList<ChannelCategory> categories = new ArrayList<ChannelCategory>();
    /**
     * Static, so the overlay-shown flag is shared by every instance of this fragment rather than
     * held per view.
     */
    public static boolean shown;
    Handler uiHandler = new OverlayHandler(this);

    /**
     * Message codes posted to uiHandler: MSG_SEARCH carries the query text in obj, the other two
     * carry nothing.
     */
    static final int MSG_RESET = 0;
    static final int MSG_SEARCH = 1;
    static final int MSG_EMPTY = 2;

    public OverlayListAdapter overlayAdapter;

    // SearchTextListener
    @Override
    public final void onTextReceived(String text) {
        // Null or empty text while typing posts nothing, unlike onTextFinished, which turns it
        // into MSG_EMPTY.
        if (text != null && text.length() > 0) {
            Message msg = new Message();
            msg.what = MSG_SEARCH;
            msg.obj = text;
            // Each call posts its own message with a 5 ms delay and earlier pending messages are
            // not removed, so several searches can be queued in order.
            uiHandler.sendMessageDelayed(msg, 5);
        }
    }

    @Override
    public final void onTextFinished(String text) {
        if (text != null && text.length() > 0) {
            Message msg = new Message();
            msg.what = MSG_SEARCH;
            msg.obj = text;
            uiHandler.sendMessageDelayed(msg, 5);
        } else {
            // A finished empty or null query is handled the same way as onTextEmpty.
            uiHandler.sendEmptyMessage(MSG_EMPTY);
        }
    }

    @Override
    public final void onTextEmpty() {
        uiHandler.sendEmptyMessage(MSG_EMPTY);
    }

    @Override
    public final void hideOverlay() {
        ViewUtils.hideView(headerView);
        ViewUtils.hideView(overlayList);
        // The reset goes through the handler, so it is queued after any MSG_SEARCH still
        // pending from the 5 ms delayed posts.
        uiHandler.sendEmptyMessage(MSG_RESET);
        shown = false;
    }

    @Override
    public final void showOverlay() {
        ViewUtils.showView(overlayList);
        ViewUtils.showView(headerView);
        shown = true;
    }

    private final ContentObserver categoryObserver = new CategoryObserver(this, new Handler());

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Rebuilds categories in place; clearing first keeps a repeated call from duplicating the two
     * history rows.
     */
    protected final void loadCategories() {
        categories.clear();

        // The two history rows always lead the list, so position 0 is feature history and position
        // 1 channel history, and onListItemClick recognises them by id.
        ChannelCategory featureHistory = new ChannelCategory();
        featureHistory.id = Constants.FEATURE_HISTORY_ID;
        featureHistory.description = getString(ResourceIds.feature_history_description);
        featureHistory.name = getString(ResourceIds.feature_history_name);
        categories.add(featureHistory);

        ChannelCategory channelHistory = new ChannelCategory();
        channelHistory.id = Constants.CHANNEL_HISTORY_ID;
        channelHistory.description = getString(ResourceIds.channel_history_description);
        channelHistory.name = getString(ResourceIds.channel_history_name);
        categories.add(channelHistory);

        ArrayList<ChannelCategory> catelist = new ArrayList<ChannelCategory>();

        ContentResolver cr = getSherlockActivity().getContentResolver();
        // When the app language resource is "zh", only categories for the category_language
        // resource are read; otherwise every category is read.
        if ("zh".equals(getSherlockActivity().getString(ResourceIds.app_language))) {
            catelist = MediaDataUtils.getCategoriesByLanguage(cr, getString(ResourceIds.category_language));
        } else {
            catelist = MediaDataUtils.getAllCategories(cr);
        }

        // A null result from the provider still leaves the two history rows in place.
        if (catelist != null) {
            categories.addAll(catelist);
        }

        // The adapter is created on the first load only; later loads just notify it of the changed
        // list.
        if (listAdapter == null)
            setListAdapter(listAdapter = new CategoryAdapter(this));
        else {
            listAdapter.notifyDataSetChanged();
        }
    }

    public void onViewCreated(View view, Bundle SavedInstanceState) {
        super.onViewCreated(view, SavedInstanceState);

        // Publishes this instance through a static field of TabManagerActivity as soon as the view
        // exists.
        TabManagerActivity.categoryListFragment = this;

        view.setBackgroundColor(Color.WHITE);

        // The fragment's own list; overlayList below is the separate list of search results.
        ListView listView = getListView();
        listView.setDivider(new ColorDrawable(getResources().getColor(
                DimenRes.list_divider)));
        // The divider height is in pixels, 2 px, with the colour read from DimenRes.list_divider.
        listView.setDividerHeight(2);

        headerView = view.findViewById(AppResourceIds.header_view);

        overlayList = (ListView) view.findViewById(AppResourceIds.overlay_list);
        overlayList.setBackgroundColor(Color.WHITE);
        overlayAdapter = new OverlayListAdapter(this);
        // The overlay has its own adapter; the category list's adapter is set later by
        // loadCategories.
        overlayList.setAdapter(overlayAdapter);

        overlayList.setOnItemClickListener(new OverlayItemClickListener(this));

        headerView.setOnClickListener(new HeaderClickListener(this));
        progressBar = (SmoothProgressBar) view.findViewById(AppResourceIds.progress_bar);

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.list_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the list view and overlay are already set up when the first
        // load fills the adapter.
        loadCategories();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registered with notifyForDescendants true, so changes to any URI below the category
        // content URI also reach the observer.
        activity.getContentResolver().registerContentObserver(CategoryUriBuilder.CONTENT_URI, true,
                categoryObserver);
    }

    @Override
    public void onDetach() {
        getSherlockActivity().getContentResolver().unregisterContentObserver(categoryObserver);
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onListItemClick(ListView listView, View v, int position, long id) {
        // Positions map straight onto categories because the list view has no header rows of its
        // own.
        String categoryId = categories.get(position).id;


        if(categoryId.equals(Constants.CHANNEL_HISTORY_ID)){
            Intent intent = new Intent(getSherlockActivity(), ChannelHistoryActivity.class);
            startActivity(intent);
        }

        else if(categoryId.equals(Constants.FEATURE_HISTORY_ID)){
            Intent intent = new Intent(getSherlockActivity(), FeatureHistoryListActivity.class);
            startActivity(intent);
        }
        else {
            // Chinese category ids carry a three-character language suffix
            if ("zh".equals(getString(ResourceIds.app_language))) {
                // For example, an id of 10 characters keeps its first 7.
                categoryId = categoryId.substring(0, categoryId.length() - 3);
            }
            Intent intent = new Intent(getSherlockActivity(), ChannelsActivity.class);
            intent.putExtra("categoryId", categoryId);
            // Picker mode is passed on unchanged under "isPickerMode".
            intent.putExtra("isPickerMode", pickerMode);
            startActivity(intent);
        }
    }

    /** The header over the search results closes them. */
    static final class HeaderClickListener implements View.OnClickListener {
        final CategoryListFragment fragment;

        HeaderClickListener(CategoryListFragment fragment) {
            this.fragment = fragment;
        }

        public final void onClick(View v) {
            fragment.hideOverlay();
        }
    }
}
