package com.altatro.reader.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.altatro.api.config.AppConstants;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.app.LayoutRes;
import com.altatro.app.R;
import com.altatro.app.util.NetworkUtils;
import com.altatro.gucdxj.io.model.MediaArticle;

import java.io.File;

/**
 * The cache settings: row 0 clears the downloaded articles and their audio, row 1 picks the
 * auto-clean option. The rows show the cache size and the option, and are redrawn on
 * "com.altatro.cache_clear".
 */
public class CacheManagerListActivity extends BaseActivity {

    BaseAdapter adapter;
    private CacheListReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.cache_manager_title);
        setContentView(LayoutRes.list_fragment);
        ListView list = (ListView) findViewById(android.R.id.list);
        adapter = new CacheRowsAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0)
                    confirmClear();
                else
                    chooseAutoClean();
            }
        });
        receiver = new CacheListReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter(AppConstants.ACTION_CACHE_CLEAR));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    final void confirmClear() {
        new AlertDialog.Builder(this).setTitle(R.string.clear_cache).setMessage(R.string.clear_cache_message)
                .setPositiveButton(R.string.clear_cache, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        clearCache();
                    }
                })
                .setNegativeButton(R.string.dialog_cancel, new CacheManagerClickListener(this)).show();
    }

    /** Deletes the stored articles and audio, resets their flags, then offers a restart. */
    final void clearCache() {
        NetworkUtils.deleteFile(new File(NetworkUtils.getRootDir(), "articles"));
        NetworkUtils.deleteFile(new File(NetworkUtils.getRootDir(), "audio"));
        MediaDataUtils.resetAllDownloadFlags(getContentResolver());
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(AppConstants.ACTION_CACHE_CLEAR));
        new AlertDialog.Builder(this).setMessage(R.string.cache_cleared_message)
                .setPositiveButton(R.string.restart_now, new ExitAppOnClickListener(this))
                .setNegativeButton(R.string.later, new CacheManagerClickListener(this)).show();
    }

    final void chooseAutoClean() {
        new AlertDialog.Builder(this).setTitle(R.string.auto_clean_cache)
                .setSingleChoiceItems(R.array.auto_clean_options, autoCleanOption(), new CacheOptionClickListener(this))
                .setPositiveButton(R.string.dialog_ok, new CacheManagerClickListener(this)).show();
    }

    /**
     * At the start: removes the downloaded articles whose files are older than the chosen age (the
     * stored index in auto_clean_options: 0 never, 1 a week, 2 a month).
     */
    static void autoClean(Context context) {
        int option = PreferenceManager.getDefaultSharedPreferences(context).getInt(AppConstants.AUTO_CLEAN_CACHE_KEY, 0);
        File[] folders = new File(NetworkUtils.getRootDir(), "articles").listFiles();
        if (option == 0 || folders == null)
            return;
        long oldest = System.currentTimeMillis() - (option == 1 ? 7 : 30) * 24 * 3600 * 1000L;
        for (File folder : folders) {
            MediaArticle article = MediaDataUtils.getArticleByUuid(context.getContentResolver(), folder.getName());
            if (article != null && new File(folder, "index.html").lastModified() < oldest)
                MediaDataUtils.resetArticleDownload(context.getContentResolver(), article);
        }
    }

    private int autoCleanOption() {
        return PreferenceManager.getDefaultSharedPreferences(this).getInt("key_auto_clean_cache", 0);
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        long size = file.isFile() ? file.length() : 0;
        if (children != null)
            for (File child : children)
                size += sizeOf(child);
        return size;
    }

    final class CacheRowsAdapter extends BaseAdapter {

        public int getCount() {
            return 2;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
            TextView title = (TextView) row.findViewById(android.R.id.text1);
            TextView value = (TextView) row.findViewById(android.R.id.text2);
            if (position == 0) {
                title.setText(R.string.clear_cache);
                value.setText(Formatter.formatFileSize(CacheManagerListActivity.this, sizeOf(new File(NetworkUtils.getRootDir(), "articles"))
                        + sizeOf(new File(NetworkUtils.getRootDir(), "audio"))));
            } else {
                title.setText(R.string.auto_clean_cache);
                value.setText(getResources().getStringArray(R.array.auto_clean_options)[autoCleanOption()]);
            }
            return row;
        }
    }
}
