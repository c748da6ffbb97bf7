package com.altatro.reader.ui;

import android.telephony.PhoneStateListener;

final class ReaderPhoneStateListener extends PhoneStateListener {
	ReaderPhoneStateListener(ReaderActivity readerActivity) {
		activity = readerActivity;
	}

	private final ReaderActivity activity;
	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		if (state == 1) {
			ReaderActivity.pausedByCall = false;
			if (activity.playState == 2) {
				activity.togglePlayPause();
				ReaderActivity.pausedByCall = true;
			}
			if (activity.isLoading) {
				activity.resumeOnPrepared = false;
				activity.readingActive = false;
				ReaderActivity.pausedByCall = true;
			}

		} else if (state == 0) {
			if (ReaderActivity.pausedByCall) {
				activity.playAt(-1);
				ReaderActivity.pausedByCall = false;
			}
		} else if (state == 2) {
			ReaderActivity.pausedByCall = false;
			if (activity.playState == 2) {
				activity.togglePlayPause();
				ReaderActivity.pausedByCall = true;
			}
			if (activity.isLoading) {
				activity.resumeOnPrepared = false;
				activity.readingActive = false;
				ReaderActivity.pausedByCall = true;
			}
		}
		super.onCallStateChanged(state, incomingNumber);
	}
}
