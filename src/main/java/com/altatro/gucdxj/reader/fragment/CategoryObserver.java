/*
 * Content observer that reloads the category list fragment whenever the provider reports a change.
 * Each change is delivered through the handler given at construction.
 */
package com.altatro.gucdxj.reader.fragment;

import android.database.ContentObserver;
import android.os.Handler;

/** Reloads the category list when the provider's categories change. */
final class CategoryObserver extends ContentObserver {
    final CategoryListFragment fragment;

    CategoryObserver(CategoryListFragment fragment, Handler handler) {
        // The handler decides which thread onChange runs on.
        super(handler);
        this.fragment = fragment;
    }

    public final void onChange(boolean selfChange) {
        // A change that arrives once the fragment has left its activity is ignored.
        if (fragment.getSherlockActivity() != null) {
            fragment.loadCategories();
        }
    }
}
