package com.altatro.gucdxj.ui.pad;

import com.actionbarsherlock.app.SherlockFragment;

/** A tab of the tablet main screen, which reloads the selected tab after a load or a broadcast. */
public abstract class PadBaseFragment extends SherlockFragment {

    /** Shows the stored data again. */
    abstract void reload();
}
