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
		activity.selectionHandler.sendEmptyMessage(1);
	}

	@Override
	public final void selectionChanged(String text) {
		try {
			ReaderActivity.access$11300(activity, text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void endSelection() {
		try {
			activity.selectionHandler.sendEmptyMessage(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void ignoreSelection() {

		activity.selectionHandler.sendEmptyMessage(6);
		activity.captureMode = 0;
		activity.selectionHandler.sendEmptyMessage(7);

	}

}
