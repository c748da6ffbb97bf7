/*
 * Shows the stored feature articles as a pull-to-refresh history list. HistoryLoadTask loads them
 * when the view is created and again on each pull, while loadMore fetches further pages through
 * HistoryPageLoadTask. Three local broadcast receivers registered in onCreate pass events to
 * helper classes and are unregistered in onDestroy. reloadArticles replaces the shared articles
 * list from the content provider and notifies the adapter, and scheduleRefresh defers that reload
 * and makes this fragment the reader's article navigator. A long press offers one context action
 * that caches or uncaches the chosen article.
 */
package com.altatro.gucdxj.reader.fragment;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.altatro.app.AppResourceIds;
import com.altatro.app.EudicApplication;
import com.altatro.app.LayoutRes;
import com.altatro.app.ResourceIds;
import com.altatro.api.config.AppConstants;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.gucdxj.io.model.MediaArticle;
import com.altatro.reader.ui.ReaderActivity;
import com.altatro.gucdxj.ui.view.ArticleNavigator;
import com.altatro.app.util.ViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FeatureHistoryListFragment extends SherlockFragment implements ArticleNavigator {
    PullToRefreshListView refreshView;
    ListView listView;
    HistoryListAdapter adapter;
    /**
     * Set once reloadArticles has read the stored articles, whether or not the shown list was
     * replaced.
     */
    boolean listLoaded;
    List<MediaArticle> articles = new ArrayList<MediaArticle>();
    
    boolean isRefreshing = false;
    /**
     * Set by loadMore, which returns early while it is true, so only one page load is started at a
     * time.
     */
    boolean loadingMore;
    int lastVisibleIndex;
    boolean reachedEnd;
    View footerView;
    boolean autoLoad;
    boolean showAll = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // pageNumber is static and shared by every instance, so it is reset here; loadMore then
        // derives a fresh page from the list size.
        pageNumber = 0;
        LocalBroadcastManager.getInstance(getSherlockActivity()).registerReceiver(historyReceiver, new IntentFilter("com.altatro.feature.history"));
        LocalBroadcastManager.getInstance(getSherlockActivity()).registerReceiver(audioDownloadReceiver, new IntentFilter("com.altatro.article_audio_download_finish"));
        LocalBroadcastManager.getInstance(getSherlockActivity()).registerReceiver(emptyReceiver, new IntentFilter("com.altatro.feature.history_empty"));
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.fragment_feature_history, container, false);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(Color.WHITE);

        refreshView = (PullToRefreshListView) view.findViewById(AppResourceIds.history_list_view);
        this.listView = refreshView.getRefreshableView();
        // Reuses an empty view supplied by the layout, which is cast to TextView, or creates a
        // centered one.
        TextView emptyView = (TextView) listView.getEmptyView();
        if (emptyView == null) {
            emptyView = new TextView(getSherlockActivity());
            emptyView.setGravity(Gravity.CENTER);
            listView.setEmptyView(emptyView);
        }

        emptyView.setText(this.getString(ResourceIds.history_empty));
        // The context menu handlers take the position from menuInfo less the list header.
        listView.setOnCreateContextMenuListener(this);
        // Inflated here and compared against in the click and context-menu handlers, so taps on
        // the footer are ignored.
        this.footerView = getSherlockActivity().getLayoutInflater().inflate(
                LayoutRes.list_footer, null);
        adapter = new HistoryListAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> p, View v, int pos, long id) {
                if (v == footerView) {
                    return;
                }
                // adjust index for the list header
                if (pos > 0 && articles.size() > 0)
                    pos = pos - 1;
                // Positions at or past the list size are rejected after the header offset is
                // applied.
                if (articles.size() <= pos)
                    return;

                MediaArticle article = articles.get(pos);
                openReader(article.uuid, false);
            }

        });

        // Shows the header loading state right away and loads the history; a pull reloads it.
        refreshView.setRefreshing();
        loadHistory();

        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadHistory();
            }

        });

    }
    
    /**
     * The "auto" extra is added only when auto is true. Unlike scheduleRefresh, this method does
     * not register the navigator.
     */
    void openReader(String articleId, boolean auto) {
        SherlockFragmentActivity activity = getSherlockActivity();
        Intent intent = new Intent(activity, ReaderActivity.class);
        if (auto) {
            intent.putExtra("auto", true);
        }

        intent.putExtra("articleId", articleId);
        this.startActivity(intent);
    }
    
    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getSherlockActivity()).unregisterReceiver(historyReceiver);
        LocalBroadcastManager.getInstance(getSherlockActivity()).unregisterReceiver(audioDownloadReceiver);
        LocalBroadcastManager.getInstance(getSherlockActivity()).unregisterReceiver(emptyReceiver);
        super.onDestroy();
    }

    private BroadcastReceiver emptyReceiver = new EmptyHistoryReceiver(FeatureHistoryListFragment.this);
    /**
     * The reload is posted 50 ms later on the Looper of the calling thread and is forced, so the
     * list is replaced even if its size is unchanged. The navigator is set at once, before that
     * reload runs.
     */
    final public void scheduleRefresh() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                reloadArticles(true);
            }

        }, 50);

        ((EudicApplication) getSherlockActivity().getApplication()).articleNavigator = this;
    }

    final private BroadcastReceiver historyReceiver = new HistoryReceiver(FeatureHistoryListFragment.this);

    @TargetApi(11)
    private void loadHistory() {
        // On API 11 and later, plain execute runs tasks one at a time on a shared serial executor,
        // so the thread pool lets this load run beside other tasks; older versions already run
        // execute in parallel.
        HistoryLoadTask loadTask = new HistoryLoadTask(this);
        if (ViewUtils.isHoneycombOrLater()) {
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, 0);
        } else {
            loadTask.execute(0);
        }
    }

        private BroadcastReceiver audioDownloadReceiver = new AudioDownloadReceiver(FeatureHistoryListFragment.this);

    /**
     * Uses the same order rules as the featured pager: for [a, b, c], b gives c, c wraps to a, and
     * an empty list gives null. Random mode needs a non-empty list because Random.nextInt rejects
     * 0.
     */
    @Override
    public final String getNextArticleId(String lastUuid) {
        String nextUuid = null;
        if (!isRandomPlayMode()) {
            boolean readCurrent = false;
            for (MediaArticle article : articles) {
                nextUuid = article.uuid;
                if (readCurrent) {
                    break;
                }
                if (lastUuid.equals(nextUuid)) {
                    readCurrent = true;
                }
                nextUuid = null;
            }
            if (nextUuid == null && articles.size() > 0) {
                nextUuid = articles.get(0).uuid;
            }
        } else {
            nextUuid = getRandomUuid();
        }
        return nextUuid;
    }

    /**
     * Returns the article before lastUuid; a first or unknown id yields the last article, so for
     * [a, b, c], a gives c and b gives a.
     */
    @Override
    public final String getPreviousArticleId(String lastUuid) {
        String preUuid = null;
        if (!isRandomPlayMode()) {
            for (MediaArticle article : articles) {
                String uuid = article.uuid;
                if (lastUuid.equals(uuid)) {
                    break;
                }
                preUuid = uuid;
            }
            if (preUuid == null && articles.size() > 0) {
                preUuid = articles.get(articles.size() - 1).uuid;
            }
        } else {
            preUuid = getRandomUuid();
        }
        return preUuid;
    }

    /**
     * Only mode 3 selects random play; a missing key or any preference error means sequential
     * order.
     */
    private boolean isRandomPlayMode() {
        boolean random = false;
        try {
            SharedPreferences pref = PreferenceManager
                    .getDefaultSharedPreferences(getSherlockActivity());
            int mode = pref.getInt("key_loop_play_article_mode", 0);
            if (mode == 3) {
                random = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return random;
    }

    /**
     * Picks any article uniformly, possibly the one currently being read.
     */
    private String getRandomUuid() {
        int pos = new Random().nextInt(articles.size());
        if (pos > articles.size() - 1 || pos < 0) {
            pos = 0;
        }
        return articles.get(pos).uuid;
    }

    /**
     * The list is replaced when the call is forced, when the list is empty, or when the stored
     * count differs. An unforced call with the same count keeps the old list even if the stored
     * articles changed, and a failed read leaves the list and adapter untouched.
     */
    public final void reloadArticles(boolean forceUpdate) {
        try {
            List<MediaArticle> stored = MediaDataUtils
                    .getFeatureArticles(getSherlockActivity()
                            .getContentResolver());
            listLoaded = true;
            if (forceUpdate || articles == null || articles.size() == 0
                    || articles.size() != stored.size()) {
                articles = stored;
                adapter.notifyDataSetChanged();
            } 
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static int pageNumber;

    /**
     * Does nothing on an empty list or while a page load is pending. The first call derives the
     * page from the loaded count, and later calls keep counting from the static value; with a page
     * size of 20 and 45 articles loaded, integer division gives 2, so page 3 is requested.
     */
    final public void loadMore() {
        int size = articles.size();
        if (size == 0)
             return;

        if (loadingMore)
            return;

        loadingMore = true;

        if (pageNumber == 0) {
            pageNumber = size / AppConstants.PAGE_SIZE;
        }
        pageNumber++;
        new HistoryPageLoadTask(this).execute(pageNumber);
    }

    public final void showArticleMenu(final MediaArticle article) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The second menu item is delete only when both the article and its audio are downloaded,
        // and download otherwise; ArticleActionDialogListener handles the choice.
        boolean downloaded = (article.downloaded == 1)
                && (article.audio_downloaded == 1);

        String[] items = null;

        if (downloaded) {
            items = new String[] {
                    getSherlockActivity().getString(ResourceIds.article_menu_read),
                    getSherlockActivity().getString(ResourceIds.article_menu_delete) };
        } else {
            items = new String[] {
                    getSherlockActivity().getString(ResourceIds.article_menu_read),
                    getSherlockActivity().getString(ResourceIds.article_menu_download) };
        }

        DialogInterface.OnClickListener onClickListener = new ArticleActionDialogListener(FeatureHistoryListFragment.this, article);
        builder.setItems(items, onClickListener);
        builder.show();
    }

    /**
     * A cached article has its download reset and the list is reloaded by force; if no articles
     * remain, the hosting activity is finished. Otherwise a download is queued. A non-zero error
     * is reported, an article whose text and audio are both downloaded gets a toast, and one with
     * need_download set gets a started toast plus a zero result report; any other case shows
     * nothing.
     */
    void toggleArticleCache(MediaArticle article) {
        if (article.isCached()) {
            MediaDataUtils.resetArticleDownload(getSherlockActivity()
                    .getContentResolver(), article);
            reloadArticles(true);
            if (articles.size() == 0) {
                getSherlockActivity().finish();
            }
        } else {
            int error = MediaDataUtils.queueArticleDownload(getSherlockActivity()
                    .getContentResolver(), article.uuid);
            if (error != 0) {
                EudicApplication.showSubscribeResult(getSherlockActivity(), error);
            } else if (article.audio_downloaded == 1
                    && article.downloaded == 1) {
                Toast.makeText(
                        getSherlockActivity(),
                        getSherlockActivity()
                                .getString(ResourceIds.toast_article_downloaded),
                        Toast.LENGTH_SHORT).show();
            } else if (article.need_download == 1) {
                Toast.makeText(getSherlockActivity(),
                        getSherlockActivity().getString(ResourceIds.toast_download_started),
                        Toast.LENGTH_SHORT).show();
                EudicApplication.showSubscribeResult(getSherlockActivity(), 0);
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        if (v != footerView) {
            // Both labels use item id 1, so onContextItemSelected just toggles the cache state of
            // the same row.
            int index = ((AdapterView.AdapterContextMenuInfo) menuInfo).position - 1;
            if (articles.size() > index) {
                MediaArticle article = articles.get(index);
                if (article.isCached()) {
                    menu.add(0, 1, 0, getSherlockActivity().getString(ResourceIds.menu_remove_cache));
                } else {
                    menu.add(0, 1, 0, getSherlockActivity().getString(ResourceIds.menu_download));
                }
            }
        }
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // Uses the same header-adjusted index the menu was built from, so the toggled article
            // is the pressed row.
            int index = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position - 1;
            if (articles.size() > index) {
                toggleArticleCache(articles.get(index));
            }
        }
        return super.onContextItemSelected(item);
    }
}
