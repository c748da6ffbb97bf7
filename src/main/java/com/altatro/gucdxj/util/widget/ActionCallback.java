/*
 * Callback with a no-argument action method and a variant that receives one value.
 */
package com.altatro.gucdxj.util.widget;

public interface ActionCallback {
	public void onAction();

	public void onValue(Object param);
}
