/*
 * Downloads an article's audio on a background thread and reports the outcome on the reader
 * activity. doInBackground passes the String params to downloadAudio. For a non-blank id,
 * downloadAudio downloads the audio, broadcasts a finish event carrying the article's channel id,
 * marks the article and its audio as downloaded, and flags the channel as cached. Its result, null
 * or the exception text, reaches onPostExecute, which dismisses the activity's progress dialog and
 * may show a notice.
 */
package com.altatro.reader.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.altatro.app.DrawableIds;
import com.altatro.app.ResourceIds;
import com.altatro.api.config.ArticleDownloader;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.app.util.NetworkUtils;

final class ArticleAudioDownloadTask extends AsyncTask {
    public String articleId = null;
    final ReaderActivity readerActivity;

    ArticleAudioDownloadTask(ReaderActivity activity) {
        this.readerActivity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The params must be Strings, because downloadAudio reads the first one as the audio id.
        return downloadAudio((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // The dialog is dismissed in its own try, so a failure there still lets the notice
        // show.
        try {
            if (this.readerActivity.progressDialog != null) {
                this.readerActivity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The notice shows only after a download that did not fail, for an article with a
        // non-blank uuid.
        if (result == null && !NetworkUtils.isBlank(this.readerActivity.article.uuid)) {
            Toast.makeText(this.readerActivity.getApplicationContext(), this.readerActivity.getString(ResourceIds.operationNotice), Toast.LENGTH_SHORT).show();
        }
    }

    private String downloadAudio(String... params) {
        // params[0] is the audio id. A blank id skips the download and null is
        // returned.
        String id = params[0];
        // The activity's current article id is copied here, when the background work starts, not
        // when the task was created.
        this.articleId = this.readerActivity.articleId;
        if (!NetworkUtils.isBlank(id)) {
            try {
                // The returned instance is not kept; the download itself goes through the static
                // call below.
                ArticleDownloader.getInstance();
                ArticleDownloader.downloadAudio(id);
                Intent intent = new Intent("com.altatro.article_audio_download_finish");
                intent.putExtra("channelId", this.readerActivity.article.channel_id);
                LocalBroadcastManager.getInstance(this.readerActivity).sendBroadcast(intent);
                MediaDataUtils.markArticleDownloaded(this.readerActivity.getContentResolver(), id);
                MediaDataUtils.markAudioDownloaded(this.readerActivity.getContentResolver(), id);
                // The channel row is written only while has_cache is still 0, so a channel already
                // flagged is left as it is.
                if (MediaDataUtils.getChannelById(this.readerActivity.getContentResolver(), this.readerActivity.article.channel_id).has_cache == 0) {
                    MediaDataUtils.setChannelHasCache(this.readerActivity.getContentResolver(), this.readerActivity.article.channel_id);
                }
            } catch (Exception e) {
                // On failure the exception text is returned, and nothing is marked downloaded.
                return e.toString();
            }
        }
        return null;
    }

    /**
     * Repeats onPostExecute's steps for a String result. The dialog is dismissed in its own try,
     * and the notice shows only for a null result and a non-blank article uuid.
     */
    private void finishLoading(String result) {
        super.onPostExecute(result);
        try {
            if (this.readerActivity.progressDialog != null) {
                this.readerActivity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result == null && !NetworkUtils.isBlank(this.readerActivity.article.uuid)) {
            Toast.makeText(this.readerActivity.getApplicationContext(), this.readerActivity.getString(ResourceIds.operationNotice), Toast.LENGTH_SHORT).show();
        }
    }
}
