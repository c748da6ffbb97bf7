/*
 * Callback with one no-argument confirmation method, stored by the list view as its confirm
 * listener.
 */
package com.altatro.gucdxj.util.widget;

public interface DeleteCallback {
	void onConfirm();
}
