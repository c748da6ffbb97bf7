/*
 * Timer task that on each tick posts the remaining countdown seconds to the progress handler as
 * arg1 and then decrements them, so a count starting at 5 posts 5, then 4, then 3 and onward.
 */
package com.altatro.reader.ui;

import android.os.Message;

import java.util.TimerTask;

final class ReaderCountdownMessageTask extends TimerTask {
	ReaderCountdownMessageTask(ReaderActivity readerActivity) {
		activity = readerActivity;
	}

	private final ReaderActivity activity;

	@Override
	public final void run() {
		try {
			Message msg = new Message();
			msg.arg1 = activity.countdownSeconds;
			activity.progressHandler.sendMessage(msg);
			activity.countdownSeconds--;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
