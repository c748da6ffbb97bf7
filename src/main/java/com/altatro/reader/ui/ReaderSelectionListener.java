/*
 * Bridge from web-view text selection to the reader: the start and end of a selection become UI
 * messages 1 and 0, changes set the current word, and an ignored selection sends 6, resets the
 * capture mode and then sends 7.
 */
package com.altatro.reader.ui;

import com.bossturban.webviewmarker.TextSelectionSupport;

final class ReaderSelectionListener implements
		TextSelectionSupport.SelectionListener {
	ReaderSelectionListener(ReaderActivity readerActivity) {
		activity = readerActivity;
	}

	private final ReaderActivity activity;

	@Override
	public final void startSelection() {
		activity.uiHandler.sendEmptyMessage(1);
	}

	@Override
	public final void selectionChanged(String text) {
		try {
			// The selected text becomes the word that dictionary lookup uses.
			activity.setCurrentWord(text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void endSelection() {
		try {
			activity.uiHandler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void ignoreSelection() {

		activity.uiHandler.sendEmptyMessage(6);
		activity.captureMode = 0;
		activity.uiHandler.sendEmptyMessage(7);

	}

}
