/*
 * Runs one channel query off the UI thread and shows the result in the PadSplitViewFragment. The
 * key picks the source: null for all channels, nothing for the two reserved keys, and a category
 * for any other key. Back on the UI thread, the load is first marked done, and the list is applied
 * only if the key is still the selected one. With append set, a RefreshChannelsTask for that key
 * follows.
 */
package com.altatro.gucdxj.ui.pad;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.altatro.dict.DictConstants;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.gucdxj.ui.adapter.ChannelListAdapter;

import java.util.ArrayList;

/**
 * Loads the channel list for one key off the UI thread and shows it on the fragment's list. With
 * append set, it then starts a RefreshChannelsTask for the selected key.
 */
final class ChannelLoadTask extends AsyncTask<String, Void, ArrayList> {

	final PadSplitViewFragment fragment;
	/**
	 * Passed on to the category query. It also decides whether an empty result is reported and
	 * whether a refresh follows.
	 */
	boolean append;
	/**
	 * The key this task loaded, kept for the check in onPostExecute.
	 */
	String query;

	ChannelLoadTask(PadSplitViewFragment fragment, boolean append) {
		this.fragment = fragment;
		this.append = append;
	}

	@Override
	protected ArrayList doInBackground(String... keys) {
		try {
			// Cleared here and set again in onPostExecute, so loadComplete stays false for the
			// whole background load.
			fragment.loadComplete = false;
			query = keys[0];
			if (query == null) {
				return MediaDataUtils.getAllChannels(fragment.getSherlockActivity()
						.getContentResolver());
			} else if (query.equals(DictConstants.PLACEHOLDER_KEY) || query.equals(DictConstants.RESERVED_KEY)) {
				// These keys have no stored channels, so the result is null.
				return null;
			} else {
				return MediaDataUtils.getChannelsByCategory(fragment.getSherlockActivity()
						.getContentResolver(), query, append);
			}
		} catch (Exception e) {
			// A failed query is printed and ends up as a null result.
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(ArrayList result) {
		super.onPostExecute(result);
		fragment.loadComplete = true;
		fragment.onLoadFinished();
		// A result for a key the user has since left is dropped, but only after the load flags are
		// reset.
		if (!TextUtils.equals(query, fragment.selectedKey))
			return;
		if (append) {
			if (result != null && result.size() > 0) {
				fragment.items = result;
				fragment.listView.setAdapter(null);
				fragment.adapter = new ChannelListAdapter(fragment.getSherlockActivity(),
						result, fragment.listView);
				fragment.listView.setAdapter(fragment.adapter);
			} else {
				// With append set, a null or empty result is reported as empty instead of keeping
				// the old list silently.
				fragment.onEmptyResult();
			}
			// The refresh starts whether or not the stored channels were found.
			new RefreshChannelsTask(fragment).execute(fragment.selectedKey);
		} else if (result != null) {
			fragment.items = result;
			fragment.adapter = new ChannelListAdapter(fragment.getSherlockActivity(), result, fragment.listView);
			fragment.listView.setAdapter(fragment.adapter);
		}
	}

}
