/*
 * ListView whose rows can be dragged sideways and removed. setAdapter wraps the caller's adapter
 * in a SwipeAdapter, whose RowState entries carry each row's status and offset. onTouchEvent marks
 * the touched row Dragged and moves its offset with horizontal finger motion, and drawChild draws
 * that row shifted and faded. On release, a row dragged past half the width is slid out by
 * SwipeOutAnimator; any other row is sprung back by ResetAnimator. After sliding out, the row is
 * either marked Deleted and drawn by the deleted-view provider, or collapsed by CollapseAnimator.
 * After a collapse, the deletion listener receives the row's position and the row's state is
 * removed.
 */
package com.altatro.gucdxj.util.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.altatro.app.DrawableIds;

import java.util.ArrayList;
import java.util.List;

public class SwipeToDeleteListView extends ListView {

	/**
	 * Default animation length in milliseconds for the reset, swipe-out and collapse animators.
	 */
	private static final long animationDuration = 300;

	private SwipeAdapter wrapper;
	private DeletedViewProvider deletedViewProvider;
	/**
	 * Copy of the previous touch event; each move's drag distance is the difference between it and
	 * the current event.
	 */
	private MotionEvent lastEvent;

	private AdapterView.OnItemClickListener itemClickListener;
	private AdapterView.OnItemLongClickListener itemLongClickListener;

	private Drawable defaultSelector;
	/**
	 * Adapter position of the row being dragged, with headers excluded, or NO_POSITION when no row
	 * is being dragged.
	 */
	private int draggedPosition = NO_POSITION;
	private static final int NO_POSITION = -1;
	private SwipeCallback deletionListener;
	private DeleteCallback confirmListener;

	private long duration = animationDuration;
	/**
	 * When true, a swiped-out row stays in the list as a Deleted row instead of collapsing.
	 */
	private boolean deleteImmediately = false;

	private SwipeToDeleteListView(final Context context) {
		super(context);
		this.init();
	}

	public SwipeToDeleteListView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	public SwipeToDeleteListView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}

	private void init() {
		// Kept so it can be put back after a swipe swaps in a transparent selector; if the list
		// has no selector, a drawable from DrawableIds is used.
		this.defaultSelector = this.getSelector();
		if (this.defaultSelector == null) {
			this.defaultSelector = this.getResources().getDrawable(DrawableIds.drawableDn);
		}
	}

	@Override
	protected boolean drawChild(final Canvas canvas, final View child, final long drawingTime) {
		// Only rows built by the adapter's wrapped-view path carry this tag, so any other row
		// draws normally.
		RowState state = (RowState) child.getTag(this.getId());
		if (state != null && state.getStatus() == RowStatus.Dragged) {
			return this.drawSwipedChild(canvas, child, drawingTime);
		}
		return super.drawChild(canvas, child, drawingTime);
	}

	private boolean drawSwipedChild(final Canvas canvas, final View child, final long drawingTime) {
		RowState state = (RowState) child.getTag(this.getId());
		canvas.save(Canvas.ALL_SAVE_FLAG);
		// The fade layer is pushed before the translation, so the layer spans the full canvas
		// while only the child is shifted.
		SwipeToDeleteListView.applyFadeLayer(canvas, state);
		this.applyOffset(canvas, state);
		final boolean sc = super.drawChild(canvas, child, drawingTime);
		canvas.restore();
		return sc;
	}

	private static void applyFadeLayer(final Canvas canvas, final RowState state) {
		// Opacity falls with distance: offset 0 gives 255, offset 0.25 gives 127, and from offset
		// 0.4 onward it stays at the 0.2 floor, which is 51.
		final int alpha = (int) (Math.max(1f - 2 * Math.abs(state.getOffset()), 0.2f) * 255);
		canvas.saveLayerAlpha(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), alpha, Canvas.ALL_SAVE_FLAG);
	}

	private void applyOffset(final Canvas canvas, final RowState state) {
		// The offset is a fraction of the list width: 0.3 on a 1000 px list shifts the row 300 px.
		canvas.translate(state.getOffset() * this.getWidth(), 0);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		boolean res = false;
		// With no adapter set there are no row states, so touches go straight to ListView.
		if (this.wrapper == null) {
			res = super.onTouchEvent(event);
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Each new gesture restores the selector and the caller's click listeners, which a
				// previous swipe may have removed.
				if (this.defaultSelector != null) {
					this.setSelector(this.defaultSelector);
				}
				super.setOnItemClickListener(this.itemClickListener);
				super.setOnItemLongClickListener(this.itemLongClickListener);
				// Header rows are subtracted so that pos matches SwipeAdapter positions. A touch
				// on a header or on empty space gives a negative pos, and getState returns null.
				int pos = this.pointToPosition((int) event.getX(), (int) event.getY()) - this.getHeaderViewsCount();
				RowState state = this.wrapper.getState(pos);
				if (state != null && state.getStatus() == RowStatus.Normal) {
					this.draggedPosition = pos;
					state.setStatus(RowStatus.Dragged);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Any exception thrown while handling a move is caught and dropped, so the event
				// still reaches ListView below.
				try {
					// The row is dragged only when horizontal travel since the previous event is
					// larger than vertical travel.
					if (this.lastEvent != null && event != null
							&& Math.abs(event.getX() - this.lastEvent.getX()) > Math.abs(event.getY() - this.lastEvent.getY())) {
						RowState dragged = this.getDraggedItem();
						// Once the drag passes 20 px, the selector is cleared and the click
						// listeners are detached, so lifting the finger does not also click or
						// long-click the row.
						if (dragged != null && dragged.getStatus() == RowStatus.Dragged
								&& Math.abs(dragged.getOffset() * this.getWidth()) > 20) {
							this.setSelector(android.R.color.transparent);
							super.setOnItemClickListener(null);
							super.setOnItemLongClickListener(null);
						}

						RowState item = this.getDraggedItem();
						if (item != null && item.getStatus() == RowStatus.Dragged) {
							// Example: a 50 px move on a 1000 px list adds 0.05 to the offset.
							final float offset = event.getX() - this.lastEvent.getX();
							item.setOffset(item.getOffset() + offset / this.getWidth());
							this.invalidate();
						}
					} else if (Math.abs(event.getY() - this.lastEvent.getY()) > 20) {
						// A vertical step of more than 20 px is treated as scrolling, and the row
						// springs back.
						this.cancelDrag();
					}
				} catch (final Exception e) {

				}
				break;

			case MotionEvent.ACTION_UP:
				// Beyond half the width, where the absolute offset is over 0.5, the row slides
				// out; otherwise it springs back. In both cases the drag slot is then cleared.
				if (this.isSwipedPastHalf()) {
					this.swipeOutDragged();
				} else {
					this.cancelDrag();
				}
				this.draggedPosition = SwipeToDeleteListView.NO_POSITION;
				break;
			case MotionEvent.ACTION_CANCEL:
				// A cancelled gesture never swipes out: the row springs back and the slot is cleared.
				this.cancelDrag();
				this.draggedPosition = SwipeToDeleteListView.NO_POSITION;
				break;
			}
			// Saved after handling, so the next event's deltas are measured from this one;
			// ListView still receives every event for scrolling and clicks.
			this.setLastEvent(event);
			res = super.onTouchEvent(event);
		}

		return res;
	}

	private void setLastEvent(final MotionEvent event) {
		if (this.lastEvent != null) {
			// The previous copy is recycled and a fresh copy is obtained, because the framework
			// may reuse the event object after this call.
			this.lastEvent.recycle();
		}
		this.lastEvent = MotionEvent.obtain(event);
	}

	/**
	 * Performs the same steps as the ACTION_DOWN branch of onTouchEvent.
	 */
	private void handleDown(final MotionEvent event) {
		if (this.defaultSelector != null) {
			this.setSelector(this.defaultSelector);
		}
		super.setOnItemClickListener(this.itemClickListener);
		super.setOnItemLongClickListener(this.itemLongClickListener);
		final int pos = this.pointToPosition((int) event.getX(), (int) event.getY()) - this.getHeaderViewsCount();
		final RowState state = this.wrapper.getState(pos);
		if (state != null && state.getStatus() == RowStatus.Normal) {
			this.draggedPosition = pos;
			state.setStatus(RowStatus.Dragged);
		}
	}

	private void startDrag(final MotionEvent event) {
		final int pos = this.pointToPosition((int) event.getX(), (int) event.getY()) - this.getHeaderViewsCount();
		final RowState state = this.wrapper.getState(pos);
		if (state != null && state.getStatus() == RowStatus.Normal) {
			this.draggedPosition = pos;
			state.setStatus(RowStatus.Dragged);
		}
	}

	/**
	 * Makes the same decisions as the ACTION_MOVE branch of onTouchEvent, split into helper
	 * predicates.
	 */
	private void handleMove(final MotionEvent event) {
		try {
			if (this.isHorizontalMove(event)) {
				if (this.isSwiping()) {
					this.disableItemClicks();
				}
				this.moveDragged(event);
			} else if (this.isVerticalMove(event)) {
				this.cancelDrag();
			}
		} catch (final Exception e) {

		}
	}

	private boolean isHorizontalMove(final MotionEvent event) {
		return this.lastEvent != null && event != null && Math.abs(event.getX() - this.lastEvent.getX())
				> Math.abs(event.getY() - this.lastEvent.getY());
	}

	private boolean isVerticalMove(final MotionEvent event) {
		return Math.abs(event.getY() - this.lastEvent.getY()) > 20;
	}

	private boolean isSwiping() {
		RowState dragged = this.getDraggedItem();
		return dragged != null && dragged.getStatus() == RowStatus.Dragged
				&& Math.abs(dragged.getOffset() * this.getWidth()) > 20;
	}

	private void disableItemClicks() {
		this.setSelector(android.R.color.transparent);
		super.setOnItemClickListener(null);
		super.setOnItemLongClickListener(null);
	}

	private void moveDragged(final MotionEvent event) {
		RowState item = this.getDraggedItem();
		if (item != null && item.getStatus() == RowStatus.Dragged) {
			final float offset = event.getX() - this.lastEvent.getX();
			item.setOffset(item.getOffset() + offset / this.getWidth());
			this.invalidate();
		}
	}

	/**
	 * Performs the same steps as the ACTION_UP branch: slide out or spring back, then clear the
	 * drag slot.
	 */
	private void releaseDrag() {
		if (this.isSwipedPastHalf()) {
			this.swipeOutDragged();
		} else {
			this.cancelDrag();
		}
		this.draggedPosition = SwipeToDeleteListView.NO_POSITION;
	}

	private void restoreItemListeners() {
		if (this.defaultSelector != null) {
			this.setSelector(defaultSelector);
		}
		super.setOnItemClickListener(this.itemClickListener);
		super.setOnItemLongClickListener(this.itemLongClickListener);
	}

	private void finishDrag() {
		if (this.isSwipedPastHalf()) {
			this.swipeOutDragged();
		} else {
			this.cancelDrag();
		}
		this.draggedPosition = SwipeToDeleteListView.NO_POSITION;
	}

	private boolean isSwipedPastHalf() {
		RowState dragged = this.getDraggedItem();
		// Offset 0.6 or -0.6 passes this check; offset 0.5 does not.
		return dragged != null && dragged.getStatus() == RowStatus.Dragged && Math.abs(dragged.getOffset()) > 0.5;
	}

	private RowState getDraggedItem() {
		// Null when no row is being dragged or no adapter is set, which makes the callers skip
		// their work.
		return this.draggedPosition == SwipeToDeleteListView.NO_POSITION || this.wrapper == null ? null
				: this.wrapper.getState(this.draggedPosition);
	}

	private void cancelDrag() {
		this.animateBack(this.getDraggedItem());
	}

	private void animateBack(final RowState state) {
		if (state != null) {
			// ResetAnimator ends by setting the row back to Normal, after which drawChild stops
			// applying an offset to it.
			new ResetAnimator(this, state, this.duration).startAnimation();
		}
	}

	private void swipeOutDragged() {
		final int position = this.draggedPosition;
		this.swipeOutAt(position);
	}

	private void swipeOutAt(final int position) {
		if (this.wrapper != null) {
			final RowState state = this.wrapper.getState(position);
			if (state != null) {
				new SwipeOutAnimator(this, state, this.duration).startAnimation();
			}
		}
	}

	private void collapseItem(final RowState item) {
		// DeletionConfirmed switches the row to view type 2, or type 1 in immediate mode, before
		// the scale animation starts shrinking it.
		item.setStatus(RowStatus.DeletionConfirmed);
		new CollapseAnimator(this, item, this.duration).startAnimation();
	}

	public final void refresh() {
		// Re-runs getView for the visible rows so collapsing rows pick up their new height; an
		// adapter must have been set.
		this.wrapper.notifyDataSetChanged();
	}

	final void onSwipeOutFinished(final RowState state) {
		if (this.deleteImmediately) {
			if (this.getDeletionListener() != null) {
				// the listener is looked up but not notified
				state.getPosition();
			}

			// The row is now drawn through the DeletedViewProvider, sized from its state.
			state.setStatus(RowStatus.Deleted);
			this.wrapper.notifyDataSetChanged();
		} else {
			this.collapseItem(state);
			this.invalidate();
		}
	}

	final void onCollapseFinished(final RowState state) {
		if (this.getDeletionListener() != null) {
			// The position is reported before removeState moves later rows' states down by one.
			this.getDeletionListener().onSwipe(state.getPosition());
		}
		this.wrapper.removeState(state);
	}

	private void deleteAt(final int position) {
		if (this.deleteImmediately) {
			this.swipeOutDragged();
		} else {
			this.deleteItem(position);
		}
	}

	private List<Integer> getDeletedPositions() {
		return this.wrapper == null ? new ArrayList<Integer>() : this.wrapper.getDeletedPositions();
	}

	/**
	 * Collapses the row at position whatever its status; a negative position, or no adapter, does
	 * nothing.
	 */
	public final void deleteItem(final int position) {
		if (this.wrapper != null) {
			final RowState state = this.wrapper.getState(position);
			if (state != null) {
				this.collapseItem(state);
			}
		}
	}

	private void deleteAllPending() {
		// Collapses every row currently in Deleted status.
		for (int i : this.getDeletedPositions()) {
			this.deleteItem(i);
		}
	}

	public final void restoreItem(final int position) {
		final RowState state = this.wrapper.getState(position);
		if (state != null) {
			// Dragged status makes the adapter build the normal row again and makes drawChild
			// apply the offset. After a swipe-out that offset is ±1, so the row slides back in as
			// ResetAnimator runs the offset to 0 and then returns the row to Normal. An adapter
			// must be set.
			state.setStatus(RowStatus.Dragged);
			this.wrapper.notifyDataSetChanged();
			this.animateBack(state);
		}
	}

	private void restoreAllDeleted() {
		for (int i : this.getDeletedPositions()) {
			this.restoreItem(i);
		}
	}

	@Override
	public ListAdapter getAdapter() {
		// Callers get their own adapter back rather than the SwipeAdapter wrapper.
		return this.wrapper == null ? null : this.wrapper.getWrappedAdapter();
	}

	@Override
	public void setAdapter(final ListAdapter adapter) {
		// A new wrapper starts with no row states, so any drag or deletion state from the previous
		// adapter is dropped.
		this.wrapper = new SwipeAdapter(this, adapter);
		super.setAdapter(this.wrapper);
	}

	public final DeletedViewProvider getDeletedViewProvider() {
		return this.deletedViewProvider;
	}

	private void setDeletedViewProvider(final DeletedViewProvider deletedViewProvider) {
		this.deletedViewProvider = deletedViewProvider;
	}

	@Override
	public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
		// Kept so that onTouchEvent can reattach it on the next touch down after a swipe has
		// detached it.
		this.itemClickListener = listener;
		super.setOnItemClickListener(listener);
	}

	@Override
	public void setOnItemLongClickListener(final AdapterView.OnItemLongClickListener listener) {
		this.itemLongClickListener = listener;
		super.setOnItemLongClickListener(listener);
	}

	private SwipeCallback getDeletionListener() {
		return this.deletionListener;
	}

	protected final void setDeletionListener(final SwipeCallback deletionListener) {
		this.deletionListener = deletionListener;
	}

	private DeleteCallback getConfirmListener() {
		return this.confirmListener;
	}

	private void setConfirmListener(final DeleteCallback confirmListener) {
		this.confirmListener = confirmListener;
	}

	private long getDuration() {
		return this.duration;
	}

	private void setDuration(final long duration) {
		this.duration = duration;
	}

	public final boolean isDeleteImmediately() {
		return this.deleteImmediately;
	}

	private void setDeleteImmediately(final boolean deleteImmediately) {
		this.deleteImmediately = deleteImmediately;
	}

}
