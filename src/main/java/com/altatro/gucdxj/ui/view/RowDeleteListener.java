/*
 * SlideCutListView calls confirmDeleteAt with the position of a row swiped away.
 */
package com.altatro.gucdxj.ui.view;

/** A list whose rows can be slid out; the list asks it to confirm deleting the row slid out. */
public interface RowDeleteListener {

    void confirmDeleteAt(int position);
}
