package com.haarman.listviewanimations.swinginadapters.prepared;

import android.widget.BaseAdapter;

/**
 * A stand-in for ListViewAnimations' adapter under its old package name (com.haarman), which is
 * not served: the served library's (com.nhaarman) class under the name the code uses.
 */
public class SwingRightInAnimationAdapter
        extends com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter {

    public SwingRightInAnimationAdapter(BaseAdapter baseAdapter) {
        super(baseAdapter);
    }
}
