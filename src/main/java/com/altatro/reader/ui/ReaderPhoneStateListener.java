/*
 * Call state listener that pauses reading when a call rings or is answered and resumes it when the
 * call ends. The static pausedByCall flag records whether this listener paused anything, so idle
 * only resumes playback that was stopped here.
 */
package com.altatro.reader.ui;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

final class ReaderPhoneStateListener extends PhoneStateListener {
	ReaderPhoneStateListener(ReaderActivity readerActivity) {
		activity = readerActivity;
	}

	private final ReaderActivity activity;
	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		// Ringing and off-hook are handled alike: clear the flag, pause if playing (state 2), and
		// if still loading keep playback from starting once the player is prepared.
		if (state == TelephonyManager.CALL_STATE_RINGING) {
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

		} else if (state == TelephonyManager.CALL_STATE_IDLE) {
			if (ReaderActivity.pausedByCall) {
				// Resumes through playAt with -1, then clears the flag so a second idle event does
				// nothing.
				activity.playAt(-1);
				ReaderActivity.pausedByCall = false;
			}
		} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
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
