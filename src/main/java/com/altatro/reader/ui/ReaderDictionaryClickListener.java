/*
 * Click handler that opens a dictionary lookup for the reader's current word, titled with the
 * lookup title string resource and shown from the reader activity.
 */
package com.altatro.reader.ui;

import android.view.View;

import com.altatro.dict.DictLookup;
import com.altatro.app.ResourceIds;

final class ReaderDictionaryClickListener implements View.OnClickListener {
	ReaderDictionaryClickListener(ReaderActivity readerActivity) {
		activity = readerActivity;
	}

	private final ReaderActivity activity;

	@Override
	public final void onClick(View v) {
		DictLookup.show(activity.currentWord, ResourceIds.lookupTitle, activity);
	}
}
