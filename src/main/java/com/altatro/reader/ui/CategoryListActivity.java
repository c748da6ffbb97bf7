package com.altatro.reader.ui;

import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;
import com.altatro.gucdxj.reader.fragment.CategoryListFragment;

/** Hosts CategoryListFragment on its own; opened as a pop-up view (extra "isPopView") it offers Up. */
public class CategoryListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("isPopView", false));
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new CategoryListFragment()).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
