/*
 * Timer task that decrements the sleep counter on every tick and, only on the tick where it
 * reaches exactly zero, sends the sleep handler a message with arg1 set to 1.
 */
package com.altatro.reader.ui;

import android.os.Message;

import java.util.TimerTask;

final class ReaderCountdownTask extends TimerTask {
	ReaderCountdownTask(ReaderActivity readerActivity) {
		activity = readerActivity;
	}

	private final ReaderActivity activity;

	@Override
	public final void run() {
		activity.sleepSeconds--;
		if (activity.sleepSeconds == 0) {
			Message msg = new Message();
			msg.arg1 =1;
			activity.sleepHandler.sendMessage(msg);
		}
	}
}
