/*
 * Supplies rows for a SwipeToDeleteListView, inflating swipe_delete_item when no view is given to
 * reuse. Each call attaches new restore and delete click listeners that carry the current
 * position, so a reused row reports the position it now shows.
 */
package com.altatro.gucdxj.ui.adapter;

import android.view.View;

import com.altatro.app.AppResourceIds;
import com.altatro.app.LayoutRes;
import com.altatro.gucdxj.util.widget.DeletedViewProvider;
import com.altatro.gucdxj.util.widget.SwipeToDeleteListView;

public final class SwipeDeleteViewFactory implements DeletedViewProvider {

	SwipeToDeleteListView listView;
	private SwipeDeleteViewFactory(SwipeToDeleteListView view) {
		listView = view;
	}

	@Override
	public final View getView(int position, View convertView) {
		if (convertView == null)
			convertView = View.inflate(listView.getContext(), LayoutRes.swipe_delete_item, null);
		convertView.findViewById(AppResourceIds.restore_button).setOnClickListener(new RestoreButtonClickListener(this, position));
		convertView.findViewById(AppResourceIds.delete_button).setOnClickListener(new DeleteButtonClickListener(this, position));
		return convertView;
	}
}
