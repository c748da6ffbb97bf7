/*
 * Opens the channel the user tapped in the search results by passing the matching entry of the
 * activity's channels list, and false, to PadMainPageActivity.openChannel.
 */
package com.altatro.gucdxj.ui.pad;

import android.view.View;
import android.widget.AdapterView;

import com.altatro.gucdxj.io.model.MediaChannel;

final class ChannelItemClickListener implements AdapterView.OnItemClickListener {
	final PadSearchFragmentActivity activity;

	ChannelItemClickListener(PadSearchFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the activity's channels list directly, so it must match the list
		// the adapter shows.
		PadMainPageActivity.openChannel(activity, (MediaChannel) activity.channels.get(position), false);
	}
}
