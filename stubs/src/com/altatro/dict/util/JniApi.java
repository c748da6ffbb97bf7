package com.altatro.dict.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for the maker's native dictionary library (JNI), which is not served. App settings are
 * kept in a private preferences file instead of the native settings store.
 */
public class JniApi {

    private static SharedPreferences settings;

    public static void init(Context context) {
        settings = context.getSharedPreferences("jni_settings", Context.MODE_PRIVATE);
    }

    /** The native settings store's handle; the stand-in has one store. */
    public static long ptr_Customize() {
        return 1L;
    }

    public static String getAppSetting(long ptr, String key) {
        return settings == null ? "" : settings.getString(key, "");
    }

    public static void setAppSetting(long ptr, String key, String value) {
        settings.edit().putString(key, value).commit();
    }

    /** Sharing-service keys per language and service; the stand-in has none. */
    public static String getApiKey(String language, String platform) {
        return "";
    }

    public static String getApiSecret(String language, String platform) {
        return "";
    }

    /** Unpacks a zip into a folder with java.util.zip; the stand-in takes no password. */
    public static boolean unZipFile(String zipPath, String destDir, boolean overwrite, String password) {
        try {
            ZipFile zip = new ZipFile(zipPath);
            try {
                for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
                    ZipEntry entry = e.nextElement();
                    File out = new File(destDir, entry.getName());
                    if (entry.isDirectory()) {
                        out.mkdirs();
                    } else if (overwrite || !out.exists()) {
                        out.getParentFile().mkdirs();
                        InputStream in = zip.getInputStream(entry);
                        OutputStream os = new FileOutputStream(out);
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0;)
                            os.write(buf, 0, n);
                        os.close();
                        in.close();
                    }
                }
            } finally {
                zip.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
