/*
 * Shows the article history list and serves as the application's article navigator for next and
 * previous playback. loadArticleList hands a HistoryLoadCallback to LocalListLoader, and every
 * reload, whether from onViewCreated, the audio-download broadcast, a popup refresh or a dialog,
 * goes through it. Deletions from the options menu, a slid row or a selection all end in
 * deleteArticles; row and selection deletes first pass a confirmation dialog, the menu delete does
 * not. Navigation walks the articles list in order with wraparound, or picks at random when the
 * saved loop mode is 3.
 */
package com.altatro.gucdxj.reader.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.MenuItem;
import com.altatro.app.AppResourceIds;
import com.altatro.app.EudicApplication;
import com.altatro.app.LayoutRes;
import com.altatro.app.ResourceIds;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.gucdxj.io.model.MediaArticle;
import com.altatro.gucdxj.io.model.MediaArticleDataModel;
import com.altatro.reader.ui.ArticlesActivity;
import com.altatro.reader.ui.ReaderActivity;
import com.altatro.gucdxj.ui.adapter.ArticleActionListener;
import com.altatro.gucdxj.ui.adapter.ArticleListAdapter;
import com.altatro.gucdxj.ui.view.ArticleNavigator;
import com.altatro.gucdxj.ui.view.PopupRefreshListener;
import com.altatro.gucdxj.ui.view.ReaderPopupView;
import com.altatro.gucdxj.ui.view.RowDeleteListener;
import com.altatro.gucdxj.ui.view.SlideCutListView;
import com.altatro.app.util.LocalListLoader;

import java.util.ArrayList;
import java.util.Random;

public class ChannelHistoryFragment extends SherlockFragment implements
        ArticleActionListener, RowDeleteListener, PopupRefreshListener, ArticleNavigator {
    ArrayList<MediaArticleDataModel> articles = new ArrayList<MediaArticleDataModel>();
    ArticleListAdapter adapter;

    SlideCutListView listView;
    ProgressDialog progressDialog;
    View emptyView;
    /**
     * Set only by refresh, just before its reload; the first load from onViewCreated leaves it
     * false.
     */
    boolean reloadRequested = false;

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Registered as a PopupRefreshListener with the shared popup, and unregistered in
        // onDestroy along with the receiver below.
        ReaderPopupView.getInstance().register(this);
        LocalBroadcastManager.getInstance(getSherlockActivity()).registerReceiver(
                downloadReceiver,
                new IntentFilter("com.altatro.article_audio_download_finish"));
        ((EudicApplication) getSherlockActivity().getApplication()).articleNavigator = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes.channel_history_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyView = view.findViewById(AppResourceIds.empty_view);
        listView = (SlideCutListView) view.findViewById(AppResourceIds.article_list);
        listView.setItemListener(this);
        // First load, once the list and empty views have been found.
        loadArticleList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ReaderPopupView.getInstance().unregister(this);
        LocalBroadcastManager.getInstance(getSherlockActivity()).unregisterReceiver(downloadReceiver);
    }

    @Override
    public final void refresh() {
        try {
            // Marks the load as a reload, then starts it; any exception is printed and swallowed,
            // so the broadcast receiver and dialog buttons that call refresh never see it.
            reloadRequested = true;
            loadArticleList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Menu item 2 deletes every loaded article at once, without the confirmation dialog;
            // an empty or null list does nothing.
            case 2:
                if (articles != null && !articles.isEmpty()) {
                    deleteArticles(articles);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    final void loadArticleList() {
        // Results come back to HistoryLoadCallback, which holds this fragment.
        LocalListLoader.getInstance(getSherlockActivity()).loadHistoryArticles(
                new HistoryLoadCallback(this));
    }

    private void deleteArticles(final ArrayList models) {
        // The loader performs the delete and reports to ArticlesDeletedCallback.
        LocalListLoader.getInstance(getSherlockActivity()).deleteArticles(
                models, new ArticlesDeletedCallback(this));
    }

    @Override
    public final String getNextArticleId(String uuid) {
        // random pick, or the article after uuid, wrapping to the first
        if (isRandomPlayMode()) {
            return randomArticleId();
        }
        // With ids a, b, c: uuid b returns c; uuid c ends the loop with nextId null, so a is
        // returned; an unknown uuid also yields a. An empty list returns null, and a null uuid
        // with a non-empty list throws in equals and returns null.
        String nextId = null;
        try {
            boolean found = false;
            for (MediaArticleDataModel article : articles) {
                String id = article.article.uuid;
                if (found) {
                    nextId = id;
                    break;
                }
                if (uuid.equals(id)) {
                    found = true;
                }
            }
        } catch (Exception e) {
            return null;
        }
        try {
            if (nextId == null && articles.size() > 0) {
                return articles.get(0).article.uuid;
            }
        } catch (Exception e) {
        }
        return nextId;
    }

    @Override
    public final String getPreviousArticleId(String uuid) {
        if (isRandomPlayMode()) {
            return randomArticleId();
        }
        // With ids a, b, c: uuid b returns a; uuid a breaks at once with previousId null, so c is
        // returned; an unknown uuid runs the whole loop and returns c, the last id seen.
        String previousId = null;
        try {
            for (MediaArticleDataModel article : articles) {
                String id = article.article.uuid;
                if (uuid.equals(id)) {
                    break;
                }
                previousId = id;
            }
            if (previousId == null
                    && articles.size() > 0) {
                return articles.get(articles.size() - 1).article.uuid;
            }
            return previousId;
        } catch (Exception e) {
        }
        return previousId;
    }

    private boolean isRandomPlayMode() {
        boolean result = false;

        try {
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(getSherlockActivity());
            // A mode of 3 selects random order; a missing key reads as 0, so sequential order is
            // the default.
            if (prefs.getInt("key_loop_play_article_mode", 0) == 3)
                result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private String randomArticleId() {
        // An empty history has no article to pick, as in sequential order.
        if (articles.isEmpty())
            return null;
        Random rnd = new Random();
        // nextInt(size) returns 0 to size - 1, for example 0, 1 or 2 for three articles.
        int choice = rnd.nextInt(articles.size());
        if (choice > articles.size() - 1 || choice < 0) {
            choice = 0;
        }
        return articles.get(choice).article.uuid;
    }

    @Override
    public final void confirmDeleteAt(int position) {
        // Only the one article at position is wrapped in a list and sent through the same
        // confirmation as a selection, with the single-article message.
        if (articles != null && position < articles.size()) {
            ArrayList<MediaArticleDataModel> models = new ArrayList<MediaArticleDataModel>();
            models.add(articles.get(position));
            onArticlesSelected(models, false);
        }
    }

    // ArticleActionListener
    @Override
    public final void onArticlesSelected(
            final ArrayList models, boolean isDeleteAll) {
        // Nothing is deleted until the positive button; the negative button and cancelling the
        // dialog both reload the list instead.
        AlertDialog dialog = new AlertDialog.Builder(getSherlockActivity())
                .create();
        dialog.setTitle(getString(ResourceIds.delete_confirm_title));
        dialog.setMessage(isDeleteAll ? getString(ResourceIds.delete_all_articles_message)
                : getString(ResourceIds.delete_article_message));
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(ResourceIds.dialog_confirm),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteArticles(models);
                    }
                });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(ResourceIds.dialog_cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        refresh();
                    }
                });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                refresh();
            }
        });
        dialog.show();
    }

    @Override
    public final void onArticleDownload(final MediaArticle article) {
        try {
            int error = MediaDataUtils.queueArticleDownload(getSherlockActivity()
                    .getContentResolver(), article.uuid);
            // A non-zero code from queueArticleDownload is shown to the user and marks this
            // in-memory article as still needing download.
            if (error != 0) {
                EudicApplication.showSubscribeResult(getSherlockActivity(), error);
                article.need_download = 1;
            } else {
                // On success, an article whose downloaded and audio_downloaded flags are both 1
                // only gets the already-downloaded toast.
                if (article.audio_downloaded == 1 && article.downloaded == 1) {
                    Toast.makeText(getSherlockActivity(),
                            getSherlockActivity().getString(ResourceIds.article_already_downloaded),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Otherwise the queued toast appears only when need_download is 1, followed by
                    // showSubscribeResult with the zero code.
                    if (article.need_download == 1) {
                        Toast.makeText(getSherlockActivity(),
                                getSherlockActivity().getString(ResourceIds.article_download_queued),
                                Toast.LENGTH_SHORT).show();
                        EudicApplication.showSubscribeResult(getSherlockActivity(),
                                error);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onChannelClick(String channelId) {
        try {
            Intent intent = new Intent(getSherlockActivity(), ArticlesActivity.class);
            intent.putExtra("channelId", channelId);
            startActivity(intent);
            // The slide state is reset through a static call after the activity starts.
            SlideCutListView.resetSlideState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onArticleAction(final String id, boolean isPlay) {
        try {
            Intent intent = new Intent(getSherlockActivity(), ReaderActivity.class);
            // The "auto" extra is only added when playing; when it is absent, a boolean read with
            // a false default sees false.
            if (isPlay) {
                intent.putExtra("auto", isPlay);
            }
            intent.putExtra("articleId", id);
            startActivity(intent);
            SlideCutListView.resetSlideState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
