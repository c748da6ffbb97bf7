/*
 * Parcelable creator for the tab strip's saved state. createFromParcel rebuilds a state through
 * SavedState's Parcel constructor, and newArray allocates an array of the requested size.
 */
package com.altatro.gucdxj.util.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<PagerSlidingTabStrip.SavedState> {

    @Override
    public final PagerSlidingTabStrip.SavedState[] newArray(final int size) {
        return new PagerSlidingTabStrip.SavedState[size];
    }

    @Override
    public final PagerSlidingTabStrip.SavedState createFromParcel(final Parcel in) {
        return new PagerSlidingTabStrip.SavedState(in);
    }
}
