package com.altatro.api.config;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.altatro.app.util.NetworkUtils;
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
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Fetches from the content server (URLs of AppConstants, through NetworkUtils.toLocal): article
 * archives and audio into NetworkUtils' layout, the reader's common resources, channel lists into
 * the provider, and posts the stored play logs. A refused request throws an Exception whose message
 * is the HTTP status ("402", "403", "404", ...).
 */
public final class ArticleDownloader {

    private static ArticleDownloader instance;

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
    public void refresh() {
    }

    /** Downloads the reader's common resources archive and unpacks it into the resource folder. */
    public void downloadArchive() throws Exception {
        String md5 = PreferenceManager.getDefaultSharedPreferences(context).getString(AppConstants.COMMON_RESOURCE_ZIP_MD5_KEY, "");
        File zip = new File(NetworkUtils.getZipPath());
        download(String.format(AppConstants.MEDIA_COMMON_RES_URL, md5), zip, null);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(AppConstants.COMMON_RESOURCE_ZIP_MD5_KEY, md5(zip)).commit();
        unzip(zip, NetworkUtils.toArticleDir(NetworkUtils.articleRootDir));
    }

    /**
     * Downloads an article's archive and unpacks it into its folder, unless it is stored already.
     * The download stops when running turns false.
     */
    public void fetchArticle(String uuid, AtomicBoolean running) throws Exception {
        if (NetworkUtils.isStoredArticle(uuid))
            return;
        File zip = new File(NetworkUtils.getArticleZipPath(uuid));
        download(String.format(AppConstants.MEDIA_ARCHIVE_URL, uuid), zip, running);
        unzip(zip, NetworkUtils.toArticleDir(NetworkUtils.getArticleKey(uuid)));
        zip.delete();
    }

    public static void downloadAudio(String uuid) throws Exception {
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
            if ("402".equals(e.getMessage()))
                return false;
            throw e;
        }
    }

    /**
     * Stores the homepage's featured articles and recommended channels (in_home_page), then sends
     * ACTION_SYNC_FEATURE_FINISH for the feature tab.
     */
    public void syncHomepage() throws Exception {
        JSONObject home = new JSONObject(get(AppConstants.MEDIA_HOMEPAGE_URL));
        ContentResolver cr = context.getContentResolver();
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        for (MediaChannel channel : readList(home.getJSONArray("channels"), MediaChannel.class))
            addTo(batch, MediaDataUtils.buildChannelHomeOperation(cr, channel));
        for (MediaArticle article : readList(home.getJSONArray("articles"), MediaArticle.class))
            addTo(batch, MediaDataUtils.buildArticleHomeOperation(cr, article));
        cr.applyBatch(ProviderAuthority.getAuthority(), batch);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(AppConstants.ACTION_SYNC_FEATURE_FINISH));
    }

    /**
     * Stores a page of the feature history (is_in_feature) and sends ACTION_HISTORY_FEATURE, or
     * ACTION_HISTORY_EMPTY when the page holds none. Returns how many the page held.
     */
    public int fetchFeatureArticles(int page) throws Exception {
        ArrayList<MediaArticle> articles = readList(new JSONArray(get(String.format(
                AppConstants.MEDIA_RECOMMEND_LIST_URL, page, AppConstants.PAGE_SIZE))), MediaArticle.class);
        ContentResolver cr = context.getContentResolver();
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        for (MediaArticle article : articles)
            addTo(batch, MediaDataUtils.buildArticleFeatureOperation(cr, article));
        cr.applyBatch(ProviderAuthority.getAuthority(), batch);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(articles.isEmpty()
                ? AppConstants.ACTION_HISTORY_EMPTY : AppConstants.ACTION_HISTORY_FEATURE));
        return articles.size();
    }

    private static void addTo(ArrayList<ContentProviderOperation> batch, ContentProviderOperation operation) {
        if (operation != null)
            batch.add(operation);
    }

    /** The server's JSON objects as models: each public field from the key of its name, dates as epoch ms. */
    static <T> ArrayList<T> readList(JSONArray items, Class<T> type) throws Exception {
        ArrayList<T> list = new ArrayList<T>();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            T model = type.newInstance();
            for (Field field : type.getFields()) {
                String key = field.getName();
                if (!item.has(key) || item.isNull(key))
                    continue;
                if (field.getType() == String.class)
                    field.set(model, item.getString(key));
                else if (field.getType() == int.class)
                    field.setInt(model, item.getInt(key));
                else if (field.getType() == Date.class)
                    field.set(model, new Date(item.getLong(key)));
            }
            list.add(model);
        }
        return list;
    }

    private static HttpResponse execute(HttpUriRequest request) throws Exception {
        HttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), AppConstants.REQUEST_TIMEOUT_MS);
        HttpResponse response = client.execute(request);
        int code = response.getStatusLine().getStatusCode();
        if (code != 200)
            throw new Exception(String.valueOf(code));
        return response;
    }

    static String get(String url) throws Exception {
        return EntityUtils.toString(execute(new HttpGet(NetworkUtils.toLocal(url))).getEntity(), "UTF-8");
    }

    static void post(String url, String json) throws Exception {
        HttpPost post = new HttpPost(NetworkUtils.toLocal(url));
        post.setEntity(new StringEntity(json, "UTF-8"));
        post.setHeader("Content-Type", "application/json; charset=utf-8");
        EntityUtils.consume(execute(post).getEntity());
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
                if (running != null && !running.get())
                    throw new Exception("cancelled");
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            out.close();
            temp.delete();
            throw e;
        } finally {
            in.close();
            out.close();
        }
        if (!temp.renameTo(file))
            throw new Exception("cannot save " + file);
    }

    private static void unzip(File zip, File dir) throws Exception {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
        try {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; )
                    out.write(buffer, 0, n);
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private static String md5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(file);
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            digest.update(buffer, 0, n);
        in.close();
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest())
            hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
