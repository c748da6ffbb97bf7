package com.altatro.gucdxj.util.widget;

/**
 * Type of the list's deletion listener, told the position of a row that has collapsed.
 */
public interface SwipeCallback {
	void onSwipe(int position);
}
