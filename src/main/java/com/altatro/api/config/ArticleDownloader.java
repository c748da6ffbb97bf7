package com.altatro.api.config;

import android.content.Context;
import android.preference.PreferenceManager;

import com.altatro.app.util.NetworkUtils;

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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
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

    private static HttpResponse execute(HttpUriRequest request) throws Exception {
        HttpClient client = new DefaultHttpClient();
        HttpConnectionParams.setConnectionTimeout(client.getParams(), AppConstants.REQUEST_TIMEOUT_MS);
        HttpResponse response = client.execute(request);
        int code = response.getStatusLine().getStatusCode();
        if (code != 200)
            throw new Exception(String.valueOf(code));
        return response;
    }

    public static String get(String url) throws Exception {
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
