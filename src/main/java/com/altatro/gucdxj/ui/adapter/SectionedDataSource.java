/*
 * Supplies section and item counts, builds header and item views, and receives item selections for
 * SectionedListAdapter.
 */
package com.altatro.gucdxj.ui.adapter;

import android.view.View;

public interface SectionedDataSource {

	public abstract int getSectionCount();

	public abstract int getItemCount(int sectionIndex);

	public abstract View getItemView(SectionPosition position);

	public abstract View getSectionView(int sectionIndex);

	public abstract void onItemSelected(SectionPosition position);
}
