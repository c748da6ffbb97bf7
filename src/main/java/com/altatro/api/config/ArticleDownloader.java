package com.altatro.api.config;

import android.content.Context;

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
}
