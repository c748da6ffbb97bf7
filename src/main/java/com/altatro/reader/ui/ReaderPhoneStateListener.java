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
				activity.pausePlayback();
				ReaderActivity.pausedByCall = true;
			}
			if (activity.speaking) {
				ReaderActivity.access$3600(activity);
				activity.readingActive = false;
				ReaderActivity.pausedByCall = true;
			}

		} else if (state == 0) {
			if (ReaderActivity.pausedByCall) {
				ReaderActivity.access$11700(activity, -1);
				ReaderActivity.pausedByCall = false;
			}
		} else if (state == 2) {
			ReaderActivity.pausedByCall = false;
			if (activity.playState == 2) {
				activity.pausePlayback();
				ReaderActivity.pausedByCall = true;
			}
			if (activity.speaking) {
				ReaderActivity.access$3600(activity);
				activity.readingActive = false;
				ReaderActivity.pausedByCall = true;
			}
		}
		super.onCallStateChanged(state, incomingNumber);
	}
}
