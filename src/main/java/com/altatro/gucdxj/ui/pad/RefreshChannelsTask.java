/*
 * Runs one channel refresh for PadSplitViewFragment. The background step downloads the key's
 * channels and reads the stored list back. The UI step hides the progress and, if the key is still
 * selected, shows a non-empty result through a new adapter. The two reserved keys skip both
 * download and read.
 */
package com.altatro.gucdxj.ui.pad;

import android.os.AsyncTask;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.altatro.dict.DictConstants;
import com.altatro.api.config.ArticleDownloader;
import com.altatro.api.config.MediaDataUtils;
import com.altatro.gucdxj.ui.adapter.ChannelListAdapter;

import java.util.ArrayList;

/**
 * Downloads the channels for a key, then reads the stored channel list back, so a list is shown
 * even when the download throws.
 */
final class RefreshChannelsTask extends AsyncTask<String, Void, ArrayList> {

	final PadSplitViewFragment fragment;
	String query;

	RefreshChannelsTask(PadSplitViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected ArrayList doInBackground(String... keys) {
		// Kept in a field because onPostExecute compares it with the key selected by then.
		query = keys[0];
		if (query.equals(DictConstants.PLACEHOLDER_KEY) || query.equals(DictConstants.RESERVED_KEY)) {
			return null;
		} else {
			try {
				ArticleDownloader.getInstance().downloadChannels(query);
				// requestFailed is only cleared by a successful download; a failed one leaves it
				// unchanged.
				fragment.requestFailed = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A fragment that was detached while the download ran has no list to fill.
			SherlockFragmentActivity activity = fragment.getSherlockActivity();
			return activity == null ? null : MediaDataUtils.getChannelsByCategory(
					activity.getContentResolver(), query, true);
		}
	}

	@Override
	protected void onPostExecute(ArrayList result) {
		super.onPostExecute(result);
		// Called before the key check, so the progress view hides even for a result that is thrown
		// away.
		fragment.onLoadFinished();
		// query must equal the selected key, otherwise the user has
		// switched to another item meanwhile
		if (!query.equals(fragment.selectedKey))
			return;
		// A null or empty result keeps the current list on screen instead of clearing it.
		if (result != null && result.size() > 0) {
			fragment.items = result;
			// The old adapter is detached before the new one, built on the list now held in items,
			// is set.
			fragment.listView.setAdapter(null);
			fragment.adapter = new ChannelListAdapter(fragment.getSherlockActivity(), result,
					fragment.listView);
			fragment.listView.setAdapter(fragment.adapter);
		}
	}

}
