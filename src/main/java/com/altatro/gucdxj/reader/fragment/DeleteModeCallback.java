/*
 * Drives the delete action mode of ArticleListFragment. On start, the shared selection bar becomes
 * the mode's view and shows the current count. On end, the static deleteMode flag, the selection
 * map and the actionMode reference are cleared, and then the list reloads.
 */
package com.altatro.gucdxj.reader.fragment;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/** Delete mode shows the selection count; when it ends, the choice is dropped and the rows are read again. */
final class DeleteModeCallback implements ActionMode.Callback {
    final ArticleListFragment fragment;

    DeleteModeCallback(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The count text is set once, from the selection size at the moment the mode opens;
        // returning true lets the mode start.
        fragment.selectionCountView.setText("选中: " + fragment.selectedArticles.size());
        mode.setCustomView(fragment.selectionBar);
        return true;
    }

    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    public final void onDestroyActionMode(ActionMode mode) {
        ArticleListFragment.deleteMode = false;
        fragment.selectedArticles.clear();
        // Clearing actionMode lets DeleteModeExitListener see that no mode is open, so it reloads
        // the rows itself.
        fragment.actionMode = null;
        fragment.loadArticles(true);
    }
}
