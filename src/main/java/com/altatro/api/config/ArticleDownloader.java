/*
 * Handles the app's HTTP traffic with the content server and turns its JSON answers into provider
 * writes and files on disk. Every request goes through execute, which builds a fresh client and
 * turns any status other than 200 into an Exception whose message is only that number. List
 * answers become models through fromJson and provider operations through the MediaDataUtils
 * builders. They are collected in one batch and applied at the end, so a failure midway stores
 * nothing from that call. Files are written by download under a temporary name and renamed only
 * when complete.
 */
package com.altatro.api.config;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.altatro.app.util.NetworkErrorMapper;
import com.altatro.app.util.NetworkUtils;
import com.altatro.dict.util.JniApi;
import com.altatro.gucdxj.io.model.ChannelCategory;
import com.altatro.gucdxj.io.model.Log;
import com.altatro.gucdxj.io.model.MediaArticle;
import com.altatro.gucdxj.io.model.MediaChannel;
import com.altatro.gucdxj.provider.ProviderAuthority;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fetches from the content server (URLs of AppConstants, through NetworkUtils.toLocal): article
 * archives and audio into NetworkUtils' layout, the reader's common resources, channel lists into
 * the provider, and posts the stored play logs. A refused request throws an Exception whose message
 * is the HTTP status ("402", "403", "404", ...).
 */
public final class ArticleDownloader {

    /**
     * Set by init; getInstance returns null until init has run.
     */
    private static ArticleDownloader instance;

    /**
     * Held as the application context, so the singleton never keeps an Activity alive.
     */
    private final Context context;

    private ArticleDownloader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        instance = new ArticleDownloader(context);
    }

    public static ArticleDownloader getInstance() {
        return instance;
    }

    /** Posts the stored play logs to the server and clears them. */
    public void uploadLogs() {
        ContentResolver cr = context.getContentResolver();
        ArrayList logs = MediaDataUtils.getLogs(cr);
        // An empty log list returns before any request, so nothing is posted.
        if (logs.isEmpty())
            return;
        // Joins the stored log bodies as they are into a JSON array: for bodies A and B the loop
        // yields "[A,B" and the closing bracket added at the post gives "[A,B]".
        StringBuilder body = new StringBuilder();
        for (Object log : logs)
            body.append(body.length() == 0 ? "[" : ",").append(((Log) log).logBody);
        try {
            post(AppConstants.MEDIA_LOG_URL, body.append("]").toString());
            // Logs are cleared only after the post answered 200; on any failure they stay stored
            // and go out again on the next upload.
            MediaDataUtils.clearLogs(cr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Stores the server's categories; language "zh" takes the list of every language. */
    public Boolean fetchCategories(String language) {
        try {
            // A failed request or an unparsable answer reaches the catch before the batch is
            // applied, so in those cases false means nothing new was stored.
            JSONArray items = new JSONArray(get("zh".equals(language) ? AppConstants.CHANNEL_TRANS_CATE_LIST_URL : AppConstants.CHANNEL_CATE_LIST_URL));
            ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
            for (int i = 0; i < items.length(); i++)
                add(batch, MediaDataUtils.buildCategoryUpsert(context.getContentResolver(), fromJson(items.getJSONObject(i), new ChannelCategory()), language));
            context.getContentResolver().applyBatch(ProviderAuthority.getAuthority(), batch);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Stores the category's channels; on failure tells the channel list to show what is stored. */
    public Boolean fetchChannels(String categoryId) {
        try {
            downloadChannels(categoryId);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // The code sent is the one NetworkErrorMapper.toAction maps to the channel-list
            // action; a local broadcast reaches receivers in this process only.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(AppConstants.NETWORK_ERROR_ACTION)
                    .putExtra(AppConstants.NETWORK_ERROR_KEY, NetworkErrorMapper.CHANNEL_LIST));
            return false;
        }
    }

    /** Fetches every page of the category's channels and stores them, stamped for this session. */
    public void downloadChannels(String categoryId) throws Exception {
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        JSONArray items;
        // Pages are numbered from 0 and fetched until one comes back shorter than PAGE_SIZE: with
        // a page size of 20 and 47 channels the requests are pages 0, 1 and 2, and with exactly 40
        // a third request returns an empty page that ends the loop.
        int page = 0;
        do {
            items = new JSONArray(get(String.format(AppConstants.CHANNEL_LIST_URL, categoryId, page++, AppConstants.PAGE_SIZE)));
            for (int i = 0; i < items.length(); i++) {
                MediaChannel channel = fromJson(items.getJSONObject(i), new MediaChannel());
                // The category id comes from the argument and overwrites any value the JSON gave,
                // so every stored channel belongs to the requested category.
                channel.categoryId = categoryId;
                add(batch, MediaDataUtils.buildChannelUpsert(context.getContentResolver(), channel));
            }
        } while (items.length() == AppConstants.PAGE_SIZE);
        // All pages go into one batch applied after the last page, so an error on any page throws
        // before anything is stored.
        context.getContentResolver().applyBatch(ProviderAuthority.getAuthority(), batch);
    }

    /** Downloads the reader's common resources archive and unpacks it into the resource folder. */
    public void downloadCommonResources() throws Exception {
        // The hash of the archive fetched last time becomes part of the request URL.
        String md5 = PreferenceManager.getDefaultSharedPreferences(context).getString(AppConstants.COMMON_RESOURCE_ZIP_MD5_KEY, "");
        File zip = new File(NetworkUtils.getZipPath());
        download(String.format(AppConstants.MEDIA_COMMON_RES_URL, md5), zip, null);
        // The hash of the archive just saved is stored for the next request before unpacking
        // starts.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(AppConstants.COMMON_RESOURCE_ZIP_MD5_KEY, md5(zip)).commit();
        // Unpacks into the common resource folder; a false result becomes an exception for the
        // caller.
        if (!JniApi.unZipFile(zip.getPath(), NetworkUtils.toArticleDir(NetworkUtils.commonResourceDir).getPath(), true, ""))
            throw new Exception("cannot unpack " + zip);
    }

    /**
     * Downloads an article's archive and unpacks it into its folder, unless it is stored already.
     * The download stops when running turns false. Each download counts toward the reader's
     * sign-in gate (DOWNLOAD_ARTICLE_COUNT_KEY).
     */
    public void fetchArticle(String uuid, AtomicBoolean running) throws Exception {
        // An article counts as stored once its folder holds index.html, so a repeat call makes no
        // request and does not raise the count.
        if (NetworkUtils.isStoredArticle(uuid))
            return;
        File zip = new File(NetworkUtils.getArticleZipPath(uuid));
        // running is polled between chunks; when it turns false the download throws and its
        // partial temporary file is deleted.
        download(String.format(AppConstants.MEDIA_ARCHIVE_URL, uuid), zip, running);
        if (!JniApi.unZipFile(zip.getPath(), NetworkUtils.toArticleDir(NetworkUtils.getArticleDir(uuid)).getPath(), true, ""))
            throw new Exception("cannot unpack " + zip);
        // The archive is removed only after a successful unpack; a failed unpack leaves it and
        // throws before the count is raised.
        zip.delete();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Read-increment-write of the counter, reached only once the article is fully stored.
        prefs.edit().putInt(AppConstants.DOWNLOAD_ARTICLE_COUNT_KEY, prefs.getInt(AppConstants.DOWNLOAD_ARTICLE_COUNT_KEY, 0) + 1).commit();
    }

    public static void downloadAudio(String uuid) throws Exception {
        // Passes no cancel flag, so an audio download runs to its end or to an error; the file
        // lands in the audio folder as the uuid with .mp3.
        download(String.format(AppConstants.MEDIA_MP3_URL, uuid), NetworkUtils.getDownloadFile(NetworkUtils.getAudioFileName(uuid)), null);
    }

    /** Deletes the article's local files. */
    public void deleteArticle(String uuid) throws Exception {
        NetworkUtils.clearArticleCache(uuid);
    }

    /** Asks the server to buy the item; true only when it answers that it is paid. */
    public Boolean purchase(int id) throws Exception {
        try {
            execute(new HttpPost(NetworkUtils.toLocal(AppConstants.API_HOST + "/api/v3/media/purchase/" + id)));
            return true;
        } catch (Exception e) {
            // A 402 status, carried as the exception message by execute, means not paid and gives
            // false; every other status or error propagates.
            if ("402".equals(e.getMessage()))
                return false;
            throw e;
        }
    }

    /** The server's channels whose names hold the keyword, stored so that a found one opens. */
    public ArrayList<MediaChannel> searchChannels(String keyword) throws Exception {
        // The keyword is URL-encoded as UTF-8 before it fills the search URL's placeholder.
        JSONArray items = new JSONArray(get(String.format(AppConstants.CHANNEL_SEARCH_URL, URLEncoder.encode(keyword, "UTF-8"))));
        ArrayList<MediaChannel> channels = new ArrayList<MediaChannel>();
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        for (int i = 0; i < items.length(); i++) {
            channels.add(fromJson(items.getJSONObject(i), new MediaChannel()));
            // channels.get(i) is the model just added, since each pass adds exactly one; the same
            // objects are returned after the batch stores them.
            add(batch, MediaDataUtils.buildChannelUpsert(context.getContentResolver(), channels.get(i)));
        }
        context.getContentResolver().applyBatch(ProviderAuthority.getAuthority(), batch);
        return channels;
    }

    /**
     * Stores the homepage's featured articles and recommended channels (in_home_page), then sends
     * ACTION_SYNC_FEATURE_FINISH for the feature tab.
     */
    public void syncHomepage() throws Exception {
        JSONObject home = new JSONObject(get(AppConstants.MEDIA_HOMEPAGE_URL));
        ContentResolver cr = context.getContentResolver();
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        // Both keys are required: a missing one throws a JSONException before anything is stored
        // or broadcast.
        JSONArray channels = home.getJSONArray("channels"), articles = home.getJSONArray("articles");
        for (int i = 0; i < channels.length(); i++)
            add(batch, MediaDataUtils.buildChannelHomeOperation(cr, fromJson(channels.getJSONObject(i), new MediaChannel())));
        for (int i = 0; i < articles.length(); i++)
            add(batch, MediaDataUtils.buildArticleHomeOperation(cr, fromJson(articles.getJSONObject(i), new MediaArticle())));
        // The finish broadcast goes out only after the batch is applied, so receivers that query
        // the provider see the new rows.
        cr.applyBatch(ProviderAuthority.getAuthority(), batch);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(AppConstants.ACTION_SYNC_FEATURE_FINISH));
    }

    /**
     * Stores a page of the feature history (is_in_feature) and sends ACTION_HISTORY_FEATURE, or
     * ACTION_HISTORY_EMPTY when the page holds none. Returns how many the page held.
     */
    public int fetchFeatureArticles(int page) throws Exception {
        JSONArray items = new JSONArray(get(String.format(AppConstants.MEDIA_RECOMMEND_LIST_URL, page, AppConstants.PAGE_SIZE)));
        ContentResolver cr = context.getContentResolver();
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        for (int i = 0; i < items.length(); i++)
            add(batch, MediaDataUtils.buildArticleFeatureOperation(cr, fromJson(items.getJSONObject(i), new MediaArticle())));
        cr.applyBatch(ProviderAuthority.getAuthority(), batch);
        // The action depends on this page's size alone: an empty page sends ACTION_HISTORY_EMPTY
        // even when earlier pages held articles.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(items.length() == 0
                ? AppConstants.ACTION_HISTORY_EMPTY : AppConstants.ACTION_HISTORY_FEATURE));
        return items.length();
    }

    private static void add(ArrayList<ContentProviderOperation> batch, ContentProviderOperation operation) {
        if (operation != null)
            batch.add(operation);
    }

    /** Fills the model's public fields from the JSON keys of the same names; dates are epoch ms. */
    public static <T> T fromJson(JSONObject json, T model) throws Exception {
        // getFields lists public fields only, inherited ones included; a field keeps its value
        // when its key is absent or JSON null, and fields of types other than String, int and Date
        // are never set. For {"title":"A","duration":90}, a model with public String title and int
        // duration gets both.
        for (Field field : model.getClass().getFields()) {
            if (!json.has(field.getName()) || json.isNull(field.getName()))
                continue;
            Class<?> type = field.getType();
            if (type == String.class)
                field.set(model, json.getString(field.getName()));
            else if (type == int.class)
                field.setInt(model, json.getInt(field.getName()));
            else if (type == Date.class)
                field.set(model, new Date(json.getLong(field.getName())));
        }
        return model;
    }

    private static HttpResponse execute(HttpUriRequest request) throws Exception {
        // A new DefaultHttpClient is built for every request, with REQUEST_TIMEOUT_MS as its
        // connection timeout.
        HttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), AppConstants.REQUEST_TIMEOUT_MS);
        HttpResponse response = client.execute(request);
        int code = response.getStatusLine().getStatusCode();
        // Every status but 200 is thrown with only its digits as the message, e.g. 404 gives
        // "404"; the subscribe service matches that pattern to tell server refusals from other
        // failures.
        if (code != 200)
            throw new Exception(String.valueOf(code));
        return response;
    }

    /** The body of a GET of the URL (through NetworkUtils.toLocal); other than 200 throws its status. */
    public static String get(String url) throws Exception {
        return EntityUtils.toString(execute(new HttpGet(NetworkUtils.toLocal(url))).getEntity(), "UTF-8");
    }

    /** POSTs the JSON text to the URL (through NetworkUtils.toLocal) and gives the answer; other than 200 throws its status. */
    public static String post(String url, String json) throws Exception {
        HttpPost post = new HttpPost(NetworkUtils.toLocal(url));
        post.setEntity(new StringEntity(json, "UTF-8"));
        post.setHeader("Content-Type", "application/json; charset=utf-8");
        return EntityUtils.toString(execute(post).getEntity(), "UTF-8");
    }

    /** Saves the body under a temporary name first, so a broken download never looks complete. */
    private static void download(String url, File file, AtomicBoolean running) throws Exception {
        HttpEntity entity = execute(new HttpGet(NetworkUtils.toLocal(url))).getEntity();
        File temp = new File(file.getPath() + AppConstants.TEMP_FILE_SUFFIX);
        temp.getParentFile().mkdirs();
        InputStream in = entity.getContent();
        OutputStream out = new FileOutputStream(temp);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                // Checked once per chunk of up to 8192 bytes, so a cancel takes effect at the next
                // chunk read.
                if (running != null && !running.get())
                    throw new Exception("cancelled");
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            out.close();
            // A failed or cancelled download deletes the partial file and rethrows, leaving any
            // earlier file under the target name untouched.
            temp.delete();
            throw e;
        } finally {
            in.close();
            out.close();
        }
        // Only a complete body reaches the rename; a false result from renameTo becomes an
        // exception.
        if (!temp.renameTo(file))
            throw new Exception("cannot save " + file);
    }

    private static String md5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(file);
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            digest.update(buffer, 0, n);
        in.close();
        StringBuilder hex = new StringBuilder();
        // Each digest byte becomes two lowercase hex digits, so the 16-byte MD5 gives 32
        // characters; a byte of -1 prints as "ff".
        for (byte b : digest.digest())
            hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
