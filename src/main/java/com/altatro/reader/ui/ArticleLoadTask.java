/*
 * Loads one article for the reader activity and renders it in its WebView. loadArticle runs in the
 * background: it decides whether sentence translation is on (always for VIP users, otherwise while
 * a shared-preferences counter is below 30), prepares common resources from a zip or by download,
 * and fetches the article. It returns the article id, or null after posting an error runnable or
 * finishing the activity. On the UI thread, onPostExecute acts only when that id matches the
 * activity's articleUuid or articleUuid is null: it counts translation use, refreshes the article
 * and channel rows, marks and announces a first download, loads index.html with a local image and
 * injected asset scripts, and resets playback state. The two phases share state through the
 * activity's fields, among them articleLoaded, mediaTrans, articleId and the static
 * translateEnabled.
 */
package com.altatro.reader.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.altatro.dict.util.JniApi;
import com.altatro.app.EudicApplication;
import com.altatro.app.ResourceIds;
import com.altatro.api.config.ArticleDownloader;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.app.util.NetworkUtils;

import java.io.File;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ArticleLoadTask extends AsyncTask {
    /**
     * The activity whose fields this task reads and writes, from the background thread in
     * loadArticle and from the UI thread in onPostExecute.
     */
    final ReaderActivity readerActivity;

    ArticleLoadTask(ReaderActivity activity) {
        this.readerActivity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // Params must be Strings; the first is the article id handed to loadArticle.
        return loadArticle((String[]) params);
    }

    /**
     * result is the article id returned by loadArticle, or null when loading failed.
     */
    @Override
    protected final void onPostExecute(Object result) {
        String htmlPath;
        String articleDirPath;
        String articleImagePath;
        String articleId = (String) result;
        // The dialog is dismissed before the cancel check, so a cancelled load still clears it.
        try {
            if (this.readerActivity.progressDialog != null) {
                this.readerActivity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A cancelled task stops here, and articleLoaded keeps the false value that
            // loadArticle set.
            if (isCancelled()) {
                return;
            }
            this.readerActivity.articleLoaded = true;
            if (articleId == null) {
                Toast.makeText(this.readerActivity, this.readerActivity.getString(ResourceIds.articleLoadFailed), Toast.LENGTH_LONG).show();
            } else if (this.readerActivity.articleUuid == null || articleId.equals(this.readerActivity.articleUuid)) {
                // Translation handling is skipped when the languageCode string is "zh" or when
                // loadArticle turned translation off.
                if (!"zh".equals(this.readerActivity.getString(ResourceIds.languageCode)) && ReaderActivity.translateEnabled) {
                    // mediaTrans is read again from the content store here, replacing the value
                    // loadArticle left in it.
                    this.readerActivity.mediaTrans = MediaDataUtils.getSentenceTranslation(this.readerActivity.getContentResolver(), articleId);
                    try {
                        // With no translation or an empty lrc, the page's CIKUReader script hides
                        // the translation, and the counter is left unchanged.
                        if (this.readerActivity.mediaTrans == null || "".equals(this.readerActivity.mediaTrans.lrc)) {
                            this.readerActivity.webView.loadUrl("javascript: CIKUReader.hidetrans();");
                        } else {
                            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.readerActivity.getApplicationContext());
                            // The counter goes up for every translation shown here, and
                            // loadArticle enables translation for non-VIP users only while it is
                            // below 30. The first display (count 0) stores the start time and
                            // shows the trial notice, then the count becomes 1. A display at 29
                            // makes it 30, which turns translation off on the next non-VIP load.
                            int totalCount = sharedPrefs.getInt("key_article_translate_totalcount", 0);
                            if (totalCount == 0) {
                                sharedPrefs.edit().putLong("key_article_translate_date", System.currentTimeMillis()).commit();
                                Toast.makeText(this.readerActivity.getApplicationContext(), this.readerActivity.getString(ResourceIds.translationTrialNotice), Toast.LENGTH_SHORT).show();
                            }
                            sharedPrefs.edit().putInt("key_article_translate_totalcount", totalCount + 1).commit();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // articleId is set before the lookups below, which read it.
                this.readerActivity.articleId = articleId;
                // When a different article was open before, its play duration is logged now,
                // before article is replaced below.
                if (!(this.readerActivity.article == null || this.readerActivity.article.uuid.equals(articleId))) {
                    this.readerActivity.logPlayDuration();
                }
                // If a lookup throws, the error is only printed and article and channel keep their
                // earlier values. If either one is null, the lines below throw into the outer
                // catch.
                try {
                    this.readerActivity.article = MediaDataUtils.getArticleByUuid(this.readerActivity.getContentResolver(), this.readerActivity.articleId);
                    this.readerActivity.channel = MediaDataUtils.getChannelById(this.readerActivity.getContentResolver(), this.readerActivity.article.channel_id);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                if (this.readerActivity.channel.has_cache == 0) {
                    MediaDataUtils.setChannelHasCache(this.readerActivity.getContentResolver(), this.readerActivity.channel.channel_id);
                }
                // An article with downloaded == 0 is marked and announced with its id. For a
                // channel with subscribe == 1, a second broadcast carries the channel id.
                if (this.readerActivity.article.downloaded == 0) {
                    MediaDataUtils.markArticleDownloaded(this.readerActivity.getContentResolver(), articleId);
                    Intent intent = new Intent("com.altatro.article_download_finish");
                    intent.putExtra("articleId", this.readerActivity.articleId);
                    LocalBroadcastManager.getInstance(this.readerActivity).sendBroadcast(intent);
                    if (this.readerActivity.channel.subscribe == 1) {
                        Intent intent2 = new Intent("com.altatro.subscribe_article_read_finish");
                        intent2.putExtra("channelId", this.readerActivity.channel.channel_id);
                        LocalBroadcastManager.getInstance(this.readerActivity).sendBroadcast(intent2);
                    }
                }
                // Stored articles are read from their own folder. Ones with a zip are read from the
                // shared root folder after their zip is deleted. Any other id leaves every path
                // null, so reading the file below throws and ends in the outer catch.
                if (NetworkUtils.isStoredArticle(this.readerActivity.articleId)) {
                    articleDirPath = NetworkUtils.toArticleDir(NetworkUtils.getArticleDir(this.readerActivity.articleId)).getPath();
                    htmlPath = articleDirPath + File.separator + "index.html";
                    articleImagePath = NetworkUtils.toArticleDir(NetworkUtils.getArticleDir(this.readerActivity.articleId)).getPath() + File.separator + "data";
                } else if (NetworkUtils.hasArticleZip(this.readerActivity.articleId)) {
                    // If deleting the zip or building the paths throws, the unavailable notice
                    // shows. A null htmlPath then makes readFile throw into the outer catch.
                    try {
                        // The zip path is used only to delete the zip file; htmlPath is then
                        // reassigned to index.html in the shared root folder.
                        htmlPath = NetworkUtils.getArticleZipPath(this.readerActivity.articleId);
                        NetworkUtils.deleteFile(new File(htmlPath));
                        articleDirPath = NetworkUtils.toArticleDir(NetworkUtils.getRootDir()).getPath();
                        try {
                            htmlPath = articleDirPath + File.separator + "index.html";
                            try {
                                articleImagePath = NetworkUtils.toArticleDir(NetworkUtils.getRootDir()).getPath() + File.separator + "data";
                            } catch (Exception e4) {
                                Toast.makeText(this.readerActivity.getApplicationContext(), this.readerActivity.getString(ResourceIds.articleUnavailable), Toast.LENGTH_SHORT).show();
                                articleImagePath = null;
                            }
                        } catch (Exception e5) {
                            htmlPath = null;
                            Toast.makeText(this.readerActivity.getApplicationContext(), this.readerActivity.getString(ResourceIds.articleUnavailable), Toast.LENGTH_SHORT).show();
                            articleImagePath = null;
                        }
                    } catch (Exception e6) {
                        htmlPath = null;
                        articleDirPath = null;
                        Toast.makeText(this.readerActivity.getApplicationContext(), this.readerActivity.getString(ResourceIds.articleUnavailable), Toast.LENGTH_SHORT).show();
                        articleImagePath = null;
                    }
                } else {
                    articleImagePath = null;
                    htmlPath = null;
                    articleDirPath = null;
                }
                String htmlContent = NetworkUtils.readFile(new File(htmlPath));
                // Point the first <img> at a local image from the article's data folder
                Matcher matcher = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>").matcher(htmlContent);
                if (matcher.find()) {
                    // group(1) is the quoted src value; for <img alt=x src='pic/a.png'> it is
                    // pic/a.png.
                    String url = matcher.group(1);
                    File[] imageFiles = new File(articleImagePath).listFiles();
                    if (imageFiles == null)
                        imageFiles = new File[0];
                    String imagePath = null;
                    // The first file, in listFiles order, whose lowercased name ends with png,
                    // jpg, gif or jpeg is taken, so COVER.JPG counts. When none matches, the first
                    // file of any kind is used.
                    for (File imageFile : imageFiles) {
                        String fileName = imageFile.getName().toLowerCase();
                        if (fileName.endsWith("png") || fileName.endsWith("jpg") || fileName.endsWith("gif") || fileName.endsWith("jpeg")) {
                            imagePath = imageFile.getPath();
                            break;
                        }
                    }
                    if (imagePath == null && imageFiles.length > 0) {
                        imagePath = imageFiles[0].getPath();
                    }
                    // replace swaps every occurrence of that src string, not only the first tag. A
                    // missing or empty data folder leaves the src as it is.
                    if (imagePath != null)
                        htmlContent = htmlContent.replace(url, "file://" + imagePath);
                }
                // Only the literal lowercase <head> tag matches, and each occurrence gets the four
                // asset scripts. A page whose head tag has attributes or capitals gets none.
                htmlContent = htmlContent.replace("<head>", "<head><script type='text/javascript' src='file:///android_asset/android.selection.js'></script><script type='text/javascript' src='file:///android_asset/jpntext.js'></script><script type='text/javascript' src='file:///android_asset/rangy-core.js'></script><script type='text/javascript' src='file:///android_asset/rangy-serializer.js'></script>");
                // The base URL is the article folder with a trailing slash, so relative links in
                // the page resolve inside that folder.
                this.readerActivity.webView.loadDataWithBaseURL("file://" + articleDirPath + "/", htmlContent, "text/html", "UTF-8", null);
                // Playback state starts over for the new article: the repeat and sentence counters
                // and the next segment boundary go to 0, the seek bar is disabled, and both time
                // labels show the placeholder.
                this.readerActivity.repeatCount = 0;
                this.readerActivity.nextBoundary = 0;
                this.readerActivity.sentenceIndex = 0;
                this.readerActivity.hideMagnifier();
                this.readerActivity.progressSeekBar.setEnabled(false);
                this.readerActivity.currentTimeText.setText(this.readerActivity.getString(ResourceIds.timePlaceholder));
                this.readerActivity.durationText.setText(this.readerActivity.getString(ResourceIds.timePlaceholder));
                // openTime and playStartTime record when this article was put on screen.
                this.readerActivity.openTime = new Date();
                this.readerActivity.playStartTime = System.currentTimeMillis();
            }
        } catch (Exception e7) {
            Toast.makeText(this.readerActivity, this.readerActivity.getString(ResourceIds.operationNotice), Toast.LENGTH_SHORT).show();
            e7.printStackTrace();
        }
    }

    /**
     * Runs off the UI thread. It returns the article id once the common resources and the article
     * are in place. After any failure it returns null, having already posted an error runnable or
     * finished the activity.
     */
    private String loadArticle(String... params) {
        // Stays false until onPostExecute handles this load.
        this.readerActivity.articleLoaded = false;
        String articleId = params[0];
        try {
            // mediaTrans and translateEnabled are decided here and read again in onPostExecute.
            this.readerActivity.mediaTrans = null;
            ArticleDownloader downloader = ArticleDownloader.getInstance();
            try {
                // VIP users get translation enabled on every load. The stored translation is read
                // first, and loadFromNetwork is called when isOffline reports true or no
                // translation is stored.
                if (EudicApplication.isVip()) {
                    ReaderActivity.translateEnabled = true;
                    this.readerActivity.mediaTrans = MediaDataUtils.getSentenceTranslation(this.readerActivity.getContentResolver(), articleId);
                    if (NetworkUtils.isOffline(this.readerActivity.getApplicationContext())) {
                        ReaderActivity.loadFromNetwork(this.readerActivity, articleId);
                    } else if (this.readerActivity.mediaTrans == null) {
                        ReaderActivity.loadFromNetwork(this.readerActivity, articleId);
                    }
                } else {
                    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.readerActivity.getApplicationContext());
                    // For non-VIP users, translation is on while the counter is below 30: a count
                    // of 29 enables it, and a count of 30 disables it and clears mediaTrans. The
                    // stored translation is read only when isOffline reports false.
                    if (sharedPrefs.getInt("key_article_translate_totalcount", 0) < 30) {
                        ReaderActivity.translateEnabled = true;
                        if (NetworkUtils.isOffline(this.readerActivity.getApplicationContext())) {
                            ReaderActivity.loadFromNetwork(this.readerActivity, articleId);
                        } else {
                            this.readerActivity.mediaTrans = MediaDataUtils.getSentenceTranslation(this.readerActivity.getContentResolver(), articleId);
                            if (this.readerActivity.mediaTrans == null) {
                                ReaderActivity.loadFromNetwork(this.readerActivity, articleId);
                            }
                        }
                    } else {
                        this.readerActivity.mediaTrans = null;
                        ReaderActivity.translateEnabled = false;
                    }
                }
            } catch (Exception e2) {
                // A failure in the translation step is only printed, so the resource and article
                // fetch below still runs.
                System.err.println("java.lang.verifyErrro: " + e2);
            }
            // A zip found at getZipPath is extracted into the common resource folder; without it,
            // the common resources are downloaded instead.
            String zipDownloadPath = NetworkUtils.getZipPath();
            File zipFile = new File(zipDownloadPath);
            if (zipFile.exists()) {
                JniApi.unZipFile(zipFile.getPath(), NetworkUtils.toArticleDir(NetworkUtils.commonResourceDir).getPath(), true, "");
            } else {
                downloader.downloadCommonResources();
            }
            // Any exception from the extraction, the downloads or the fetch reaches the catch,
            // where its message selects the outcome.
            downloader.fetchArticle(articleId, new AtomicBoolean(true));
            return articleId;
        } catch (Exception e3) {
            // The message "402" posts the purchase redirect, "403" the access-denied close and
            // "404" the not-found close, each through uiHandler. Any other message finishes the
            // activity at once with no notice.
            if ("402".equals(e3.getMessage())) {
                this.readerActivity.uiHandler.post(new PurchaseRedirectTask(this));
            } else if ("403".equals(e3.getMessage())) {
                this.readerActivity.uiHandler.post(new CloseWithToastTask(this));
            } else if ("404".equals(e3.getMessage())) {
                this.readerActivity.uiHandler.post(new ArticleNotFoundTask(this));
            } else {
                this.readerActivity.finish();
            }
            e3.printStackTrace();
            // A null result makes onPostExecute show the load-failed notice, unless the task was
            // cancelled.
            return null;
        }
    }

    /**
     * Performs the same steps as onPostExecute, including the dialog dismissal, the cancel check,
     * the id guard, the page load and the playback reset, with the article id already typed as a
     * String.
     */
    private void showArticle(String articleId) {
        String htmlPath;
        String articleDirPath;
        String articleImagePath;
        try {
            if (this.readerActivity.progressDialog != null) {
                this.readerActivity.progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (isCancelled()) {
                return;
            }
            this.readerActivity.articleLoaded = true;
            if (articleId == null) {
                Toast.makeText(this.readerActivity, this.readerActivity.getString(ResourceIds.articleLoadFailed), Toast.LENGTH_LONG).show();
            } else if (this.readerActivity.articleUuid == null || articleId.equals(this.readerActivity.articleUuid)) {
                if (!"zh".equals(this.readerActivity.getString(ResourceIds.languageCode)) && ReaderActivity.translateEnabled) {
                    this.readerActivity.mediaTrans = MediaDataUtils.getSentenceTranslation(this.readerActivity.getContentResolver(), articleId);
                    try {
                        if (this.readerActivity.mediaTrans == null || "".equals(this.readerActivity.mediaTrans.lrc)) {
                            this.readerActivity.webView.loadUrl("javascript: CIKUReader.hidetrans();");
                        } else {
                            SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.readerActivity.getApplicationContext());
                            int totalCount = sharedPrefs.getInt("key_article_translate_totalcount", 0);
                            if (totalCount == 0) {
                                sharedPrefs.edit().putLong("key_article_translate_date", System.currentTimeMillis()).commit();
                                Toast.makeText(this.readerActivity.getApplicationContext(), this.readerActivity.getString(ResourceIds.translationTrialNotice), Toast.LENGTH_SHORT).show();
                            }
                            sharedPrefs.edit().putInt("key_article_translate_totalcount", totalCount + 1).commit();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                this.readerActivity.articleId = articleId;
                if (!(this.readerActivity.article == null || this.readerActivity.article.uuid.equals(articleId))) {
                    this.readerActivity.logPlayDuration();
                }
                try {
                    this.readerActivity.article = MediaDataUtils.getArticleByUuid(this.readerActivity.getContentResolver(), this.readerActivity.articleId);
                    this.readerActivity.channel = MediaDataUtils.getChannelById(this.readerActivity.getContentResolver(), this.readerActivity.article.channel_id);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                if (this.readerActivity.channel.has_cache == 0) {
                    MediaDataUtils.setChannelHasCache(this.readerActivity.getContentResolver(), this.readerActivity.channel.channel_id);
                }
                if (this.readerActivity.article.downloaded == 0) {
                    MediaDataUtils.markArticleDownloaded(this.readerActivity.getContentResolver(), articleId);
                    Intent intent = new Intent("com.altatro.article_download_finish");
                    intent.putExtra("articleId", this.readerActivity.articleId);
                    LocalBroadcastManager.getInstance(this.readerActivity).sendBroadcast(intent);
                    if (this.readerActivity.channel.subscribe == 1) {
                        Intent intent2 = new Intent("com.altatro.subscribe_article_read_finish");
                        intent2.putExtra("channelId", this.readerActivity.channel.channel_id);
                        LocalBroadcastManager.getInstance(this.readerActivity).sendBroadcast(intent2);
                    }
                }
                if (NetworkUtils.isStoredArticle(this.readerActivity.articleId)) {
                    articleDirPath = NetworkUtils.toArticleDir(NetworkUtils.getArticleDir(this.readerActivity.articleId)).getPath();
                    htmlPath = articleDirPath + File.separator + "index.html";
                    articleImagePath = NetworkUtils.toArticleDir(NetworkUtils.getArticleDir(this.readerActivity.articleId)).getPath() + File.separator + "data";
                } else if (NetworkUtils.hasArticleZip(this.readerActivity.articleId)) {
                    // The same zip handling as in onPostExecute: the zip is deleted first, then
                    // index.html and the data folder are taken from the shared root folder.
                    try {
                        htmlPath = NetworkUtils.getArticleZipPath(this.readerActivity.articleId);
                        NetworkUtils.deleteFile(new File(htmlPath));
                        articleDirPath = NetworkUtils.toArticleDir(NetworkUtils.getRootDir()).getPath();
                        try {
                            htmlPath = articleDirPath + File.separator + "index.html";
                            try {
                                articleImagePath = NetworkUtils.toArticleDir(NetworkUtils.getRootDir()).getPath() + File.separator + "data";
                            } catch (Exception e4) {
                                Toast.makeText(this.readerActivity.getApplicationContext(), this.readerActivity.getString(ResourceIds.articleUnavailable), Toast.LENGTH_SHORT).show();
                                articleImagePath = null;
                            }
                        } catch (Exception e5) {
                            htmlPath = null;
                            Toast.makeText(this.readerActivity.getApplicationContext(), this.readerActivity.getString(ResourceIds.articleUnavailable), Toast.LENGTH_SHORT).show();
                            articleImagePath = null;
                        }
                    } catch (Exception e6) {
                        htmlPath = null;
                        articleDirPath = null;
                        Toast.makeText(this.readerActivity.getApplicationContext(), this.readerActivity.getString(ResourceIds.articleUnavailable), Toast.LENGTH_SHORT).show();
                        articleImagePath = null;
                    }
                } else {
                    articleImagePath = null;
                    htmlPath = null;
                    articleDirPath = null;
                }
                String htmlContent = NetworkUtils.readFile(new File(htmlPath));
                // Point the first <img> at a local image from the article's data folder
                Matcher matcher = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>").matcher(htmlContent);
                if (matcher.find()) {
                    String url = matcher.group(1);
                    File[] imageFiles = new File(articleImagePath).listFiles();
                    if (imageFiles == null)
                        imageFiles = new File[0];
                    String imagePath = null;
                    for (File imageFile : imageFiles) {
                        String fileName = imageFile.getName().toLowerCase();
                        if (fileName.endsWith("png") || fileName.endsWith("jpg") || fileName.endsWith("gif") || fileName.endsWith("jpeg")) {
                            imagePath = imageFile.getPath();
                            break;
                        }
                    }
                    // Fallback example: a data folder holding only audio.mp3 and notes.txt gives
                    // whichever of the two listFiles returns first.
                    if (imagePath == null && imageFiles.length > 0) {
                        imagePath = imageFiles[0].getPath();
                    }
                    if (imagePath != null)
                        htmlContent = htmlContent.replace(url, "file://" + imagePath);
                }
                htmlContent = htmlContent.replace("<head>", "<head><script type='text/javascript' src='file:///android_asset/android.selection.js'></script><script type='text/javascript' src='file:///android_asset/jpntext.js'></script><script type='text/javascript' src='file:///android_asset/rangy-core.js'></script><script type='text/javascript' src='file:///android_asset/rangy-serializer.js'></script>");
                this.readerActivity.webView.loadDataWithBaseURL("file://" + articleDirPath + "/", htmlContent, "text/html", "UTF-8", null);
                this.readerActivity.repeatCount = 0;
                this.readerActivity.nextBoundary = 0;
                this.readerActivity.sentenceIndex = 0;
                this.readerActivity.hideMagnifier();
                this.readerActivity.progressSeekBar.setEnabled(false);
                this.readerActivity.currentTimeText.setText(this.readerActivity.getString(ResourceIds.timePlaceholder));
                this.readerActivity.durationText.setText(this.readerActivity.getString(ResourceIds.timePlaceholder));
                this.readerActivity.openTime = new Date();
                this.readerActivity.playStartTime = System.currentTimeMillis();
            }
        } catch (Exception e7) {
            Toast.makeText(this.readerActivity, this.readerActivity.getString(ResourceIds.operationNotice), Toast.LENGTH_SHORT).show();
            e7.printStackTrace();
        }
    }
}
