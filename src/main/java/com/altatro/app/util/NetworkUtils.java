/*
 * Answers whether the device is online or may download audio, and builds every local path under
 * one root folder taken from LocalStorage at init. init must run before any path method; until
 * then rootDir is null and string concatenation makes the paths start with the text "null".
 * toLocal rewrites server URLs when the altatro.server system property is set, so requests can go
 * to another server without changing the URL constants.
 */
package com.altatro.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.altatro.api.config.AppConstants;
import com.altatro.dict.LocalStorage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Connectivity checks and the on-disk layout of articles, audio and the reader's common resources:
 * root/articles/&lt;uuid&gt;/ (index.html + data/), root/articles/&lt;uuid&gt;.zip while it downloads,
 * root/audio/&lt;uuid&gt;.mp3, root/common_res.zip unpacked into root/res/.
 */
public final class NetworkUtils {

    /**
     * Scheme and host (and port) that replace those of the content server's URLs, e.g.
     * "http://127.0.0.1:8765"; read from the system property "altatro.server". Null keeps the URLs.
     */
    public static String baseUrl = System.getProperty("altatro.server");

    /** The folder the common resources archive is unpacked into. */
    public static String commonResourceDir;
    /** The same folder with a trailing separator, for file names to be appended. */
    public static String resourceDir;

    private static String rootDir;

    private NetworkUtils() {
    }

    public static void init(Context context) {
        // The root is a folder named ting inside the current storage location; the resource
        // folders are derived here, so they follow the same root.
        rootDir = new File(LocalStorage.getCurrentLocation(context), "ting").getPath();
        commonResourceDir = rootDir + File.separator + "res";
        resourceDir = commonResourceDir + File.separator;
    }

    /** The URL with its scheme and host replaced by {@link #baseUrl} when that is set. */
    public static String toLocal(String url) {
        // A blank or unset baseUrl, or a null URL, returns the input unchanged.
        if (isBlank(baseUrl) || url == null)
            return url;
        // Replaces everything before the first '/' after the scheme's '://'. Trailing slashes on
        // baseUrl are dropped so the path's own slash is not doubled, and a URL without a scheme
        // does not match and stays as it is.
        return url.replaceFirst("^[a-zA-Z]+://[^/]+", baseUrl.replaceAll("/+$", ""));
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No connectivity service or no active network counts as offline.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isOffline(Context context) {
        return !isConnected(context);
    }

    /** Audio is fetched when connected, and on a mobile network only if Wi-Fi-only downloads are off. */
    public static boolean canDownloadAudio(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Wi-Fi always allows; any other connected type allows unless SUBSCRIBE_WIFI_ONLY_KEY is
        // set, and that setting defaults to off.
        return info != null && info.isConnected() && (info.getType() == ConnectivityManager.TYPE_WIFI
                || !PreferenceManager.getDefaultSharedPreferences(context).getBoolean(AppConstants.SUBSCRIBE_WIFI_ONLY_KEY, false));
    }

    public static boolean isBlank(String s) {
        // Whitespace-only strings count as blank.
        return s == null || s.trim().length() == 0;
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static File toArticleDir(String path) {
        return new File(path);
    }

    public static String getArticleDir(String uuid) {
        return rootDir + File.separator + "articles" + File.separator + uuid;
    }

    public static String getArticleZipPath(String uuid) {
        return getArticleDir(uuid) + ".zip";
    }

    public static String getZipPath() {
        return rootDir + File.separator + "common_res.zip";
    }

    public static String getResourceZipPath() {
        return getZipPath();
    }

    public static File getFile(String path) {
        return new File(path);
    }

    public static File getDownloadFile(String fileName) {
        return new File(rootDir + File.separator + "audio", fileName);
    }

    public static String getAudioFileName(String uuid) {
        return uuid + ".mp3";
    }

    public static boolean isStoredArticle(String uuid) {
        // index.html marks a finished unpack; a zip still present or a partly filled folder
        // without it does not count.
        return new File(getArticleDir(uuid), "index.html").exists();
    }

    public static boolean hasArticleZip(String uuid) {
        return new File(getArticleZipPath(uuid)).exists();
    }

    public static boolean isArticleDownloaded(String uuid) {
        return isStoredArticle(uuid);
    }

    public static boolean isAudioDownloaded(String uuid) {
        return getDownloadFile(getAudioFileName(uuid)).exists();
    }

    public static String readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
            // The whole file is read into memory and decoded as UTF-8.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        // listFiles gives null for a plain file or a missing path, so the recursion stops there.
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                deleteFile(child);
        // The result covers only the top file: false if it was missing or a child could not be
        // removed.
        return file.delete();
    }

    /** Deletes an article's local files: its folder, a pending zip and its audio. */
    public static void clearArticleCache(String uuid) {
        // Each delete's result is ignored, so parts already gone don't stop the rest.
        deleteFile(new File(getArticleDir(uuid)));
        deleteFile(new File(getArticleZipPath(uuid)));
        deleteFile(getDownloadFile(getAudioFileName(uuid)));
    }
}
