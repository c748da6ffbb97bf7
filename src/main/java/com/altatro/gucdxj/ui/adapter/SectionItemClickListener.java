/*
 * Maps a clicked flat position to its section and item and forwards only item rows to the data
 * source; header taps, with itemIndex -1, are ignored.
 */
package com.altatro.gucdxj.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

final class SectionItemClickListener implements AdapterView.OnItemClickListener {

	final SectionedListAdapter adapter;

	SectionItemClickListener(SectionedListAdapter owner) {
		adapter = owner;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		SectionPosition pos = adapter.positionForFlatIndex(position);
		if (pos.itemIndex >= 0) {
			adapter.sectionSource.onItemSelected(pos);
		}
	}
}
