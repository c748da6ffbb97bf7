/*
 * Fills the tablet feature tab from stored data. reload reads the featured articles, then the
 * subscribed channels with their unread counts, then the recommended ones, and posts the view
 * update to the UI thread. Pulling the scroll view goes through PullRefreshListener, and loadData
 * asks the main screen to sync again. Taps on the grid open an ad's link, a channel or the reader,
 * and taps on the list open the channel at that index. FullGridView and FullListView measure to
 * their whole content, so both scroll as one inside the pull-to-refresh view.
 */
package com.altatro.gucdxj.ui.pad;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.altatro.api.config.MediaDataUtils;
import com.altatro.app.R;
import com.altatro.gucdxj.io.model.MediaArticle;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.reader.ui.ReaderActivity;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

/**
 * The feature tab: a grid of the homepage's featured articles above the subscribed channels (with
 * their unread counts) and the recommended ones, in a scroll view that refreshes when pulled.
 */
public class PadFeatureFragment extends PadBaseFragment {

    /**
     * Both lists are replaced whole by reload, and positions in the grid and the list index them
     * directly.
     */
    ArrayList articles = new ArrayList();
    ArrayList channels = new ArrayList();
    /**
     * The grid cell size in pixels, set by setItemSize.
     */
    int itemWidth;
    int itemHeight;
    PullToRefreshScrollView refreshScrollView;
    GridView gridView;
    ListView listView;
    ArticleAdapter articleAdapter;
    ChannelAdapter channelAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pad_feature, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.refresh_scroll);
        refreshScrollView.setOnRefreshListener(new PullRefreshListener(this));
        gridView = (GridView) view.findViewById(R.id.article_grid);
        listView = (ListView) view.findViewById(R.id.channel_list);
        // setItemSize also creates the grid's adapter, so it must run before anything notifies
        // that adapter.
        setItemSize();
        listView.setAdapter(channelAdapter = new ChannelAdapter(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // as on the phone's feature tab, an "ad" opens its link and a "channel" that channel
                MediaArticle article = (MediaArticle) articles.get(position);
                if ("ad".equals(article.action))
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(article.source_url.startsWith("http://")
                            || article.source_url.startsWith("https://") ? article.source_url : "http://" + article.source_url)));
                else if ("channel".equals(article.action))
                    PadMainPageActivity.openChannel(getSherlockActivity(), MediaDataUtils.getChannelById(
                            getSherlockActivity().getContentResolver(), article.channel_id), false);
                else
                    startActivity(new Intent(getSherlockActivity(), ReaderActivity.class)
                            .putExtra("articleId", article.uuid));
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes channels: subscribed channels come first, and the
                // recommended ones follow.
                PadMainPageActivity.openChannel(getSherlockActivity(), (MediaChannel) channels.get(position), false);
            }
        });
        reload();
        // the lists take focus when filled, which scrolls the view down to them
        view.post(new ResetScrollRunnable(this));
    }

    /** Sizes the grid's cells for the screen's width, also after a turn: its cells are made anew. */
    void setItemSize() {
        // three cells a row across the padded width, each a 640:360 cover above two lines of text
        itemWidth = (getResources().getDisplayMetrics().widthPixels - (int) (16 * getResources().getDisplayMetrics().density)) / 3;
        // With that width, 416 * 360 / 640 = 234 px for the cover, plus 64 dp (128 px) for the
        // text, gives a height of 362 px.
        itemHeight = itemWidth * 360 / 640 + (int) (64 * getResources().getDisplayMetrics().density);
        // A new adapter is made each time, so the cells are rebuilt at the new size.
        gridView.setAdapter(articleAdapter = new ArticleAdapter(this));
    }

    /** Fetches the homepage again; the main screen reloads this tab when it arrives. */
    void loadData() {
        ((PadMainPageActivity) getSherlockActivity()).load(false);
    }

    @Override
    void reload() {
        ContentResolver cr = getSherlockActivity().getContentResolver();
        // The reads run on the caller's thread; only the view update is posted to the UI thread.
        articles = MediaDataUtils.getRecentArticles(cr);
        channels = MediaDataUtils.getSubscribedChannels(cr);
        for (Object channel : channels)
            ((MediaChannel) channel).unOpenArticleCount = MediaDataUtils.countUnreadArticles(cr, (MediaChannel) channel);
        channels.addAll(MediaDataUtils.getRecommendedChannels(cr));
        getSherlockActivity().runOnUiThread(new ScrollToTopRunnable(this));
    }

    void updateViews() {
        // Called once the lists have been swapped, so that both views redraw from them.
        articleAdapter.notifyDataSetChanged();
        channelAdapter.notifyDataSetChanged();
    }

    /** A grid as tall as all its rows, for use inside a scroll view. */
    public static class FullGridView extends GridView {

        public FullGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // A MeasureSpec holds its size in 30 bits, so Integer.MAX_VALUE >> 2 still fits. With
            // AT_MOST, the grid then takes the height of all its rows instead of one screen.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }

    /** A list as tall as all its rows, for use inside a scroll view. */
    public static class FullListView extends ListView {

        public FullListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Same measure as FullGridView: the list grows to the height of all its rows.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        }
    }
}
