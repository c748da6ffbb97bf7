/*
 * Keeps the player and the sentence state in step with the progress seek bar. A user drag seeks
 * the player. In dictation or sentence-loop mode the drag also resets the repeat count and
 * recomputes sentenceIndex and nextBoundary from timeList.
 */
package com.altatro.reader.ui;

import android.widget.SeekBar;

import com.altatro.api.config.TimeFormatter;

final class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ReaderActivity activity;

	ProgressSeekBarListener(ReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress set from code, such as the position polling, arrives with fromUser false and is
		// skipped here.
		if (fromUser && activity.player != null) {
			activity.player.seekTo(progress);
			if (activity.isDictation() ||
					activity.isSentenceLoop()) {
				activity.repeatCount = 0;
				activity.sentenceIndex = TimeFormatter.findSentenceIndex(progress,
						activity.timeList);
				activity.nextBoundary = TimeFormatter.getSentenceTime(activity.sentenceIndex + 1,
						activity.timeList);
				if (activity.isDictation()) {
					// Dictation mode also passes the new sentence index to the page's listen
					// module.
					activity.webView.loadUrl("javascript: CIKUReader.setModule('listenType', 'dictation', {'index':"
							+ activity.sentenceIndex + "})");
				}
			}
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// On release, the sentence at the final thumb position is highlighted.
		int progress = activity.progressSeekBar.getProgress();
		activity.updateSentenceHighlight(progress);
	}
}
