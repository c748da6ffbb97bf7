package com.altatro.reader.ui;

/** The download queue screen; the article list opens it from its selection count. */
public class DownloadListActivity extends BaseActivity {
}
