/*
 * Keeps the row position from when the button was bound, and on a tap has the owning factory's
 * list view restore that row.
 */
package com.altatro.gucdxj.ui.adapter;

import android.view.View;

/**
 * The restore button asks the list to restore the item at the captured position.
 */
final class RestoreButtonClickListener implements View.OnClickListener {

	final SwipeDeleteViewFactory owner;
	final int position;

	RestoreButtonClickListener(SwipeDeleteViewFactory owner, int pos) {
		this.owner = owner;
		position = pos;
	}

	@Override
	public final void onClick(View view) {
		owner.listView.restoreItem(position);
	}
}
