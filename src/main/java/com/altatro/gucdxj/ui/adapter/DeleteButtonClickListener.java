/*
 * Keeps the row position from when the button was bound, and on a tap has the owning factory's
 * list view delete that row.
 */
package com.altatro.gucdxj.ui.adapter;

import android.view.View;

/**
 * The delete button asks the list to delete the item at the captured position.
 */
final class DeleteButtonClickListener implements View.OnClickListener {

	final SwipeDeleteViewFactory owner;
	final int position;


	DeleteButtonClickListener(SwipeDeleteViewFactory owner, int pos) {
		this.owner = owner;
		position = pos;
	}

	@Override
	public final void onClick(View view) {
		owner.listView.deleteItem(position);
	}
}
