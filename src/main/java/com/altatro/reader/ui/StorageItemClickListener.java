package com.altatro.reader.ui;

import android.view.View;
import android.widget.AdapterView;

final class StorageItemClickListener
        implements android.widget.AdapterView.OnItemClickListener
{

    final SwitchLocalStorageActivity activity;

    StorageItemClickListener(SwitchLocalStorageActivity activity)
    {
        super();
        this.activity = activity;
    }

    /**
     * Records the tapped storage as selected. confirmSwitch is called only when it differs from the
     * current storage.
     */
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        activity.selectedStorage = activity.storageList.get(position);
        if(!activity.selectedStorage.equals(activity.currentStorage))
            activity.confirmSwitch();
    }
}
