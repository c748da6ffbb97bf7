/*
 * Runs one sync per received intent on the IntentService worker thread, always in the same order.
 * It reconciles the subscriptions with the server, refreshes each channel's first page, announces
 * ACTION_SUBSCRIBE_UPDATE, then works through the download queue. The first two steps catch and
 * log their own failures, so a server error there still lets the later steps run on what is
 * stored. The static running flag is shared with cancelSync and with ArticleDownloader.download,
 * which polls it between chunks.
 */
package com.altatro.app.service;

import android.app.IntentService;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.altatro.api.config.AppConstants;
import com.altatro.api.config.ArticleDownloader;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.app.util.NetworkUtils;
import com.altatro.gucdxj.io.model.MediaArticle;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.gucdxj.provider.ProviderAuthority;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Background sync of subscribed channels, started with Intent.ACTION_SYNC: posts the local
 * subscriptions to the server and stores the ones it answers (channels it leaves out are
 * unsubscribed), fetches each subscribed channel's newest articles (buildArticleUpsert queues the
 * new ones), then downloads the queue (text and audio) unless only Wi-Fi may be used and there is
 * none. Progress goes out as local broadcasts.
 */
public class EudicTingSubscribeService extends IntentService {

    /** Articles downloaded since showSubscribeResult last started a sync. */
    public static int pendingCount;
    /**
     * Static so cancelSync, called from any thread, reaches the worker; atomic so the write is
     * seen by the polling loops.
     */
    private static final AtomicBoolean running = new AtomicBoolean();

    public EudicTingSubscribeService() {
        super("EudicTingSubscribeService");
    }

    /** Stops the running sync after (or in the middle of) the current download. */
    public static void cancelSync() {
        // Only lowers the flag; the queue loop and the chunk loop in download notice it at their
        // next check.
        running.set(false);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Set at the start of every intent, so a cancel made before this sync began does not stop
        // it.
        running.set(true);
        // Offline, the sync ends silently without any broadcast.
        if (!NetworkUtils.isConnected(this))
            return;
        ContentResolver cr = getContentResolver();
        syncChannels(cr);
        fetchNewArticles(cr);
        send(new Intent(AppConstants.ACTION_SUBSCRIBE_UPDATE));
        // When downloads are not allowed, the queue stays as it is for a later sync.
        if (NetworkUtils.canDownloadAudio(this))
            downloadQueue(cr);
        else
            send(new Intent(AppConstants.ACTION_NOT_WIFI_DOWNLOAD_ERROR));
    }

    private void syncChannels(ContentResolver cr) {
        try {
            ArrayList local = MediaDataUtils.getSubscribedChannels(cr);
            JSONArray ids = new JSONArray();
            for (Object channel : local)
                ids.put(((MediaChannel) channel).channel_id);
            // The request body is a JSON array of the local channel ids; the answer is the array
            // of channels the server keeps subscribed.
            JSONArray items = new JSONArray(ArticleDownloader.post(AppConstants.CHANNEL_SYNC_URL, ids.toString()));
            ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
            ArrayList<String> kept = new ArrayList<String>();
            for (int i = 0; i < items.length(); i++) {
                MediaChannel channel = ArticleDownloader.fromJson(items.getJSONObject(i), new MediaChannel());
                kept.add(channel.channel_id);
                add(batch, MediaDataUtils.buildChannelSubscribeOperation(cr, channel));
            }
            cr.applyBatch(ProviderAuthority.getAuthority(), batch);
            boolean cleared = false;
            for (Object channel : local) {
                // Local ids missing from the answer are unsubscribed: local a, b, c with an answer
                // of a, c unsubscribes b and sends ACTION_SUBSCRIBE_CLEAR once.
                if (!kept.contains(((MediaChannel) channel).channel_id)) {
                    MediaDataUtils.unsubscribeChannel(cr, ((MediaChannel) channel).channel_id);
                    cleared = true;
                }
            }
            if (cleared)
                send(new Intent(AppConstants.ACTION_SUBSCRIBE_CLEAR));
        } catch (Exception e) {
            // Any failure skips the rest of the reconciliation, unsubscribing included, and the
            // sync goes on with the local list.
            e.printStackTrace();
        }
    }

    /** The first page of each subscribed channel; articles newer than the subscription get need_download. */
    private void fetchNewArticles(ContentResolver cr) {
        for (Object item : MediaDataUtils.getSubscribedChannels(cr)) {
            // The stored row is read back for the upsert builder; if the lookup gives null, the
            // format call throws inside the try and only that channel is skipped.
            MediaChannel channel = MediaDataUtils.getChannelById(cr, ((MediaChannel) item).channel_id);
            try {
                JSONArray items = new JSONArray(ArticleDownloader.get(String.format(AppConstants.MEDIA_LIST_URL,
                        channel.channel_id, 0, AppConstants.PAGE_SIZE)));
                ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
                for (int i = 0; i < items.length(); i++)
                    add(batch, MediaDataUtils.buildArticleUpsert(cr,
                            ArticleDownloader.fromJson(items.getJSONObject(i), new MediaArticle()), channel));
                cr.applyBatch(ProviderAuthority.getAuthority(), batch);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Downloads the queued articles one by one. An article the server refuses (402, 403, 404...)
     * leaves the queue; any other failure or cancelSync stops the run and keeps the queue.
     */
    private void downloadQueue(ContentResolver cr) {
        send(new Intent(AppConstants.ACTION_DOWNLOAD_ARTICLE_START));
        MediaArticle article;
        // The queue is read from the provider on every pass, so articles marked downloaded or
        // cancelled drop out, and running is checked before each article.
        while (running.get() && (article = MediaDataUtils.getNextArticleToDownload(cr)) != null) {
            try {
                ArticleDownloader.getInstance().fetchArticle(article.uuid, running);
                MediaDataUtils.markArticleDownloaded(cr, article.uuid);
                ArticleDownloader.downloadAudio(article.uuid);
                MediaDataUtils.markAudioDownloaded(cr, article.uuid);
                MediaDataUtils.setChannelHasCache(cr, article.channel_id);
                // Counted only when both text and audio are stored.
                pendingCount++;
                send(new Intent(AppConstants.ACTION_ARTICLE_AUDIO_DOWNLOAD_FINISH).putExtra("channelId", article.channel_id));
                send(new Intent(AppConstants.ACTION_ARTICLE_DOWNLOAD_FINISH).putExtra("articleId", article.uuid));
                send(new Intent(AppConstants.ACTION_ARTICLE_SUBSCRIBE_DOWNLOAD_FINISH));
            } catch (Exception e) {
                e.printStackTrace();
                // A digits-only message is an HTTP status from ArticleDownloader.execute, such as
                // "404", and only that removes the article and moves on; "cancelled", unpack
                // errors and I/O errors with other or no messages end the run and keep the queue.
                if (e.getMessage() == null || !e.getMessage().matches("\\d+"))
                    break;
                MediaDataUtils.cancelArticleDownload(cr, article.uuid);
                send(new Intent(AppConstants.ACTION_ARTICLE_SUBSCRIBE_DOWNLOAD_SERVER_ERROR)
                        .putExtra("articleId", article.uuid).putExtra("status", e.getMessage()));
            }
        }
        // FINISH only when not cancelled and the queue is empty; a break, a cancel or articles
        // still queued give STOP.
        send(new Intent(running.get() && MediaDataUtils.getNextArticleToDownload(cr) == null
                ? AppConstants.ACTION_DOWNLOAD_ARTICLE_FINISH : AppConstants.ACTION_DOWNLOAD_ARTICLE_STOP));
    }

    private static void add(ArrayList<ContentProviderOperation> batch, ContentProviderOperation operation) {
        if (operation != null)
            batch.add(operation);
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
