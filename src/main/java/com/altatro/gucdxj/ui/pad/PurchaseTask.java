/*
 * Buys one item by id on a background thread. On success it refreshes the split-view fragment;
 * otherwise it shows a request-failed toast. The fragment's purchasing flag is set while the task
 * runs, and requestFailed is set when the call throws.
 */
package com.altatro.gucdxj.ui.pad;

import android.os.AsyncTask;
import android.widget.Toast;

import com.altatro.app.ResourceIds;
import com.altatro.api.config.ArticleDownloader;

final class PurchaseTask extends AsyncTask<Integer, Void, Boolean> {

	final PadSplitViewFragment fragment;

	private PurchaseTask(PadSplitViewFragment fragment) {
		this.fragment = fragment;
	}

	PurchaseTask(PadSplitViewFragment fragment, byte unused) {
		this(fragment);
	}

	@Override
	protected Boolean doInBackground(Integer... ids) {
		// The flag is set from the background thread once the task starts, not when it is queued.
		fragment.purchasing = true;
		int id = ids[0];
		try {
			// Only the first id passed to execute is used.
			return ArticleDownloader.getInstance().purchase(id);
		} catch (Exception e) {
			fragment.requestFailed = true;
			e.printStackTrace();
		}
		// Reached only after an exception, so null means the request itself failed.
		return null;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// Both a null result and false lead to the toast, and only true refreshes the fragment.
		if (result != null && result) {
			fragment.refresh(false);
		} else {
			Toast.makeText(fragment.getSherlockActivity(),
					fragment.getString(ResourceIds.request_failed),
					Toast.LENGTH_SHORT).show();
		}
		// The flag is cleared after either outcome.
		fragment.purchasing = false;
	}
}
