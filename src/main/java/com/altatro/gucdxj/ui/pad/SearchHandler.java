/*
 * Drives the search screen through message codes handled on the handler's thread. Codes 0 and 2
 * stop the search: they hide the progress view, cancel any running task and empty the shown
 * channel list. Code 1 starts a new search for msg.obj. Only one SearchTask is meant to run at a
 * time, and searchCancelled is set to true whenever the current task is cancelled. Codes other
 * than 0, 1 and 2 are ignored.
 */
package com.altatro.gucdxj.ui.pad;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.altatro.app.util.ViewUtils;

final class SearchHandler extends Handler {
	final PadSearchFragmentActivity activity;

	SearchHandler(PadSearchFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ViewUtils.hideView(activity.progressView);
			// The old task is marked cancelled before cancel(true) is called, which may interrupt
			// its thread.
			if (activity.searchTask != null) {
				activity.searchCancelled = true;
				activity.searchTask.cancel(true);
			}

			// Clearing the list and notifying the adapter right away empties the result list on
			// screen.
			activity.channels.clear();
			activity.adapter.notifyDataSetChanged();
			break;
		case 1:
			ViewUtils.showView(activity.progressView);
			try {
				if (activity.searchTask != null) {
					activity.searchCancelled = true;
					activity.searchTask.cancel(true);
				}
				// The flag is set for the old task and then cleared before the new task starts.
				activity.searchCancelled = false;
				activity.searchTask = new SearchTask(activity);
				// From Honeycomb on, execute() runs tasks one after another, so the thread pool
				// lets a new search run without waiting. The query is String.valueOf(msg.obj), so
				// a null obj becomes the text "null".
				if (ViewUtils.isHoneycombOrLater())
					activity.searchTask.executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR,
							new String[]{String.valueOf(msg.obj)});
				else
					activity.searchTask.execute(new String[]{String.valueOf(msg.obj)});
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2:
			ViewUtils.hideView(activity.progressView);
			if (activity.searchTask != null) {
				activity.searchCancelled = true;
				activity.searchTask.cancel(true);
			}

			activity.channels.clear();
			activity.adapter.notifyDataSetChanged();
			break;
		}
	}
}
