/*
 * Flattens the sections of a SectionedDataSource into one list, with a header row before each
 * section's items. getView and the item click listener both turn a flat position back into a
 * SectionPosition and call the data source. sectionSource must be set before the list asks for a
 * count.
 */
package com.altatro.gucdxj.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

public final class SectionedListAdapter extends BaseAdapter {

	public SectionedDataSource sectionSource;
	public AdapterView.OnItemClickListener itemClickListener;

	public SectionedListAdapter() {
		itemClickListener = new SectionItemClickListener(this);
	}

	@Override
	public final int getCount() {
		int count = 0;
		int sections = sectionSource.getSectionCount();
		for (int i = 0; i < sections; i++)
			count += sectionSource.getItemCount(i);

		// One header row per section is added to the items. Example: item counts 2 and 3 give 7
		// rows.
		return count + sections;
	}

	@Override
	public final Object getItem(int i) {
		return null;
	}

	@Override
	public final long getItemId(int i) {
		return 0;
	}

	// Each section takes one header row followed by its items; itemIndex -1 marks the header
	public final SectionPosition positionForFlatIndex(int flatIndex) {
		SectionPosition pos = new SectionPosition(this);
		for (int i = 0; i < sectionSource.getSectionCount(); i++) {
			int count = sectionSource.getItemCount(i);
			// Example with item counts 2 and 3: flat 3 gives 3-2-1=0 in section 0, so flat becomes
			// 0 and section 1 yields itemIndex -1, its header. Flat 6 gives section 1 item 2. An
			// index past the end leaves both fields 0.
			if (flatIndex - count - 1 < 0) {
				pos.sectionIndex = i;
				pos.itemIndex = flatIndex - 1;
				break;
			}
			flatIndex -= count + 1;
		}

		return pos;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		SectionPosition pos = positionForFlatIndex(position);
		if (pos.itemIndex == -1) {
			return sectionSource.getSectionView(pos.sectionIndex);
		} else {
			return sectionSource.getItemView(pos);
		}
	}
}
