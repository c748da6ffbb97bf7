/*
 * Loads thumbnails on two background threads and posts each result to the main thread, applying it
 * only if the ImageView still wants that URL. Up to 64 bitmaps are kept by URL; the LruCache
 * counts entries here, not bytes, since sizeOf is not overridden.
 */
package com.altatro.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Loads list thumbnails from their URLs off the main thread, keeping recent ones in memory. */
public final class ImageLoader {

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(64);
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void displayImage(final String url, final ImageView view) {
        // the view shows the last URL asked for, so an earlier slower load does not land on it,
        // and no picture until its own is loaded
        view.setTag(url);
        // A null URL skips the cache lookup and leaves the view empty.
        Bitmap cached = url == null ? null : cache.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        // Clears the previous picture, so a reused row shows nothing instead of another item's
        // image.
        view.setImageDrawable(null);
        if (url == null || url.length() == 0)
            return;
        executor.execute(new Runnable() {
            public void run() {
                final Bitmap bitmap = fetch(url);
                // A failed load is not cached, so the next request for that URL tries again.
                if (bitmap == null)
                    return;
                cache.put(url, bitmap);
                handler.post(new Runnable() {
                    public void run() {
                        // The tag changes whenever the view is asked for another URL, so a late
                        // result for an old one is dropped.
                        if (url.equals(view.getTag()))
                            view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    public void loadImage(String url, ImageView view) {
        displayImage(url, view);
    }

    private static Bitmap fetch(String url) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
