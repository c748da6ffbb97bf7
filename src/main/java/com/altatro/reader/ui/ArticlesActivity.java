package com.altatro.reader.ui;

import android.os.Bundle;

import com.actionbarsherlock.view.Menu;
import com.altatro.app.ResourceIds;
import com.altatro.gucdxj.reader.fragment.ArticleListFragment;

/**
 * One channel's articles (extra "channelId"; any "isCache" value lists only its downloaded ones).
 * Its menu items 2 (refresh), 3 (choose to download) and 4 (choose to delete) are the fragment's.
 */
public class ArticlesActivity extends BaseActivity {

    /** Read by ArticleListFragment before it inflates its layout. */
    public static boolean cacheMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cacheMode = getIntent().getStringExtra("isCache") != null;
        ArticleListFragment fragment = new ArticleListFragment();
        fragment.arguments = getIntent().getExtras();
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 2, 0, ResourceIds.articles_menu_refresh);
        menu.add(0, 3, 0, ResourceIds.articles_menu_select);
        menu.add(0, 4, 0, ResourceIds.articles_menu_delete);
        return true;
    }
}
