/*
 * Pair of section and item indices that locates one row of a SectionedListAdapter.
 */
package com.altatro.gucdxj.ui.adapter;

public final class SectionPosition {

	public int sectionIndex;
	public int itemIndex;
	final SectionedListAdapter adapter;

	public SectionPosition(SectionedListAdapter owner) {
		adapter = owner;
	}
}
