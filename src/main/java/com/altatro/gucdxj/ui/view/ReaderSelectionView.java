/*
 * A plain View with only the code constructor; it draws nothing of its own and cannot be inflated
 * from a layout.
 */
package com.altatro.gucdxj.ui.view;

import android.content.Context;
import android.view.View;

/** Selection overlay of the reader page; the reader only declares it. */
public class ReaderSelectionView extends View {

    public ReaderSelectionView(Context context) {
        super(context);
    }
}
