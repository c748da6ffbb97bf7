/*
 * Stores the string form of each non-null value it receives in EudicApplication.lastCallbackValue;
 * onAction does nothing.
 */
package com.altatro.app;

import com.altatro.gucdxj.util.widget.ActionCallback;

final class DictionaryCallback implements ActionCallback {

	@Override
	public final void onAction() {

	}

	@Override
	public final void onValue(Object result) {
		if (null != result) {
			EudicApplication.lastCallbackValue = result.toString();
		}
	}

}
