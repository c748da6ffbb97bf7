package com.altatro.reader.ui;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.altatro.api.config.MediaDataUtils;
import com.altatro.app.LayoutRes;
import com.altatro.app.R;
import com.altatro.gucdxj.io.model.MediaArticle;
import com.altatro.gucdxj.provider.ArticleUris;

/** The download queue: the articles waiting to download, in the order they are fetched. */
public class DownloadListActivity extends BaseActivity {

    SimpleCursorAdapter adapter;

    private final ContentObserver articleObserver = new ContentObserver(new Handler()) {
        public void onChange(boolean selfChange) {
            adapter.changeCursor(queryQueue());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.download_list_title);
        setContentView(LayoutRes.list_fragment);
        ListView list = (ListView) findViewById(android.R.id.list);
        TextView empty = (TextView) findViewById(android.R.id.empty);
        empty.setText(R.string.download_list_empty);
        list.setEmptyView(empty);
        adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, queryQueue(),
                new String[]{"title"}, new int[]{android.R.id.text1}, 0);
        list.setAdapter(adapter);
        registerForContextMenu(list);
        getContentResolver().registerContentObserver(ArticleUris.CONTENT_URI, true, articleObserver);
    }

    /** The same rows and order as MediaDataUtils.getNextArticleToDownload takes them. */
    private Cursor queryQueue() {
        return getContentResolver().query(ArticleUris.CONTENT_URI, MediaArticle.ArticlesQuery.PROJECTION,
                " (downloaded == 0 or audio_downloaded == 0) and need_download = 1 ", null,
                "need_download_add_time ASC,res_update_time ASC");
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, 1, 0, R.string.cancel_download);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        Cursor row = (Cursor) adapter.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        MediaDataUtils.cancelArticleDownload(getContentResolver(), row.getString(1));
        return true;
    }

    @Override
    protected void onDestroy() {
        getContentResolver().unregisterContentObserver(articleObserver);
        adapter.changeCursor(null);
        super.onDestroy();
    }
}
