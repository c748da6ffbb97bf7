/*
 * Phases a row passes through; SwipeAdapter picks each row's view and view type from them.
 */
package com.altatro.gucdxj.util.widget;

enum RowStatus {
	Normal, Dragged, Deleted, DeletionConfirmed,
}
