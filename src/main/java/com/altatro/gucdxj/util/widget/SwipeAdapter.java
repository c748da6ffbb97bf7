/*
 * Wraps the caller's ListAdapter, passing count, items and ids straight through, while lazily
 * keeping one RowState per position. getView picks each row's view from that state. Normal and
 * dragged rows get the wrapped view, and deleted rows get the DeletedViewProvider's view.
 * Collapsing rows get a reused or blank view, sized from the state's height and scale. removeState
 * drops a finished row's state and shifts later states down, so the keys stay aligned with the
 * wrapped adapter's positions.
 */
package com.altatro.gucdxj.util.widget;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class SwipeAdapter extends BaseAdapter {
	private SwipeToDeleteListView listView;
	private ListAdapter wrappedAdapter;
	private SparseArray<RowState> states = new SparseArray<RowState>();

	public SwipeAdapter(final SwipeToDeleteListView listView, final ListAdapter wrappedAdapter) {
		super();
		this.listView = listView;
		this.wrappedAdapter = wrappedAdapter;
	}

	public final ListAdapter getWrappedAdapter() {
		return this.wrappedAdapter;
	}

	@Override
	public final View getView(final int pos, final View convertView, final ViewGroup parent) {
		final RowState state = this.getState(pos);
		View res;
		switch (state.getStatus()) {
		// Deleted rows call the DeletedViewProvider without a null check, so a provider must be
		// set before any row reaches this status.
		case Deleted:
			res = this.obtainDeletedView(pos, convertView, state);
			break;
		case DeletionConfirmed:
			res = this.obtainView(pos, convertView, parent, state);
			break;
		case Normal:
		case Dragged:
		default:
			res = this.createWrappedView(pos, convertView, parent, state);
			break;
		}
		return res;
	}

	public final RowState getState(final int position) {
		RowState res = null;
		// Negative positions yield null, so callers skip them. Examples are INVALID_POSITION from
		// pointToPosition, or a header row once the header count is subtracted.
		if (position < 0) {
			res = null;
		} else {
			res = this.states.get(position);
			if (res == null) {
				res = new RowState(position);
				this.states.put(position, res);
			}
		}
		return res;
	}

	private View obtainView(final int pos, final View convertView, final ViewGroup parent, final RowState state) {
		View res = convertView;
		// A recycled view of the same view type is reused and only resized. Without one, immediate
		// mode builds the wrapped row, and otherwise an empty View fills the shrinking space.
		if (res == null) {
			if (this.listView.isDeleteImmediately()) {
				res = this.createWrappedView(pos, convertView, parent, state);
			} else {
				res = new View(this.listView.getContext());
			}
		}
		SwipeAdapter.applyHeight(res, state);
		return res;
	}

	private View obtainDeletedView(final int pos, final View convertView, final RowState state) {
		View res = this.listView.getDeletedViewProvider().getView(pos, convertView);
		SwipeAdapter.applyHeight(res, state);
		return res;
	}

	private View createWrappedView(final int pos, final View convertView, final ViewGroup parent, final RowState state) {
		final View res = this.wrappedAdapter.getView(pos, convertView, parent);
		// Records the row's height for later collapse sizing. A view not yet laid out reports 0,
		// which getLayoutHeight treats as wrap-content.
		state.setHeight(res.getHeight());
		// Tags the row with its state under the list's id, so drawChild can find the state and
		// draw the drag offset.
		res.setTag(this.listView.getId(), state);
		return res;
	}

	private static void applyHeight(final View view, final RowState state) {
		// Full width, with the height taken from the state: wrap-content until a height is
		// recorded, then the height times the scale.
		final AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 0);
		lp.height = state.getLayoutHeight();
		view.setLayoutParams(lp);
	}

	public final void removeState(final RowState state) {
		final int pos = state.getPosition();
		this.states.remove(pos);
		final List<Integer> indexes = new ArrayList<Integer>();
		// Collects every key above the removed position; with states at 2, 3 and 5, removing 2
		// collects 3 and 5, which end up at keys 2 and 4.
		for (int i = 0; i < this.states.size(); i++) {
			final int k = this.states.keyAt(i);
			if (k > pos) {
				indexes.add(k);
			}
		}
		// Moving keys in ascending order frees each target first. With keys 3 and 4, key 3 moves
		// to 2 before key 4 moves to 3, whereas descending order would overwrite 3.
		Collections.sort(indexes);
		for (final int index : indexes) {
			final RowState item = this.states.get(index);
			this.states.remove(index);
			item.setPosition(item.getPosition() - 1);
			this.states.put(item.getPosition(), item);
		}
	}

	@Override
	public final int getItemViewType(final int position) {
		final RowState state = this.getState(position);
		int res;
		// Keeps recycling consistent: type 0 is for wrapped rows, type 1 for deleted views and for
		// immediate-mode collapsing rows, and type 2 for blank collapsing rows.
		switch (state.getStatus()) {
		case Deleted:
			res = 1;
			break;
		case DeletionConfirmed:
			res = this.listView.isDeleteImmediately() ? 1 : 2;
			break;
		case Normal:
		case Dragged:
		default:
			res = 0;
			break;
		}
		return res;
	}

	@Override
	public final int getViewTypeCount() {
		return 3;
	}

	@Override
	public final int getCount() {
		return this.wrappedAdapter.getCount();
	}

	@Override
	public final Object getItem(final int position) {
		return this.wrappedAdapter.getItem(position);
	}

	@Override
	public final long getItemId(final int position) {
		return this.wrappedAdapter.getItemId(position);
	}

	/**
	 * Returns positions of rows in Deleted status in ascending key order; collapsing rows are left
	 * out.
	 */
	public final List getDeletedPositions() {
		final List res = new ArrayList();
		for (int i = 0; i < this.states.size(); i++) {
			final RowState state = this.states.valueAt(i);
			if (state.getStatus() == RowStatus.Deleted) {
				res.add(state.getPosition());
			}
		}
		return res;
	}
}
