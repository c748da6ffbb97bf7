package com.altatro.gucdxj.util.widget;

/**
 * Type of the list's deletion listener.
 */
public interface SwipeCallback {
	void onSwipe();
}
