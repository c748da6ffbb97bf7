package com.altatro.reader.ui;

import com.altatro.api.config.TimeFormatter;

/**
 * Runnable run on the activity's progress handler. Each run checks the sentence loop or advances the
 * dictation repeat state, and refreshes the time labels. lastIndex is the index of the last sentence.
 */
final class AudioProgressTask implements Runnable {
    final PositionUpdater owner;
    final int lastIndex;

    AudioProgressTask(PositionUpdater owner, int lastIndex) {
        this.owner = owner;
        this.lastIndex = lastIndex;
    }

    @Override
    public final void run() {
        try {
            // Without a player there is nothing to track, so pending posts of this task are
            // removed and nothing else is updated.
            if (this.owner.activity.player == null) {
                this.owner.activity.progressHandler.removeCallbacks(this);
                return;
            }
            if (this.owner.activity.isSentenceLoop()) {
                this.owner.activity.checkSentenceLoop();
            } else if (this.owner.activity.isDictation()) {
                // Each segment is played again until its repeat count is used up, then playback moves on
                if (this.owner.activity.sentenceIndex >= this.lastIndex) {
                    // From the last sentence onward the segment ends with the track, so progress
                    // is checked against the full duration.
                    int currentPosition = this.owner.activity.progressSeekBar.getProgress();
                    int duration = this.owner.activity.player.getDuration();
                    // Counts as finished within 200 ms of the end. For example, with a duration of
                    // 60000 any progress from 59800 qualifies.
                    if (currentPosition >= duration - 200) {
                        if (this.owner.activity.repeatCount < this.owner.activity.studyRepeatLevel - 1) {
                            this.owner.activity.repeatCount++;
                            // The page receives repeatCount + 1, a one-based count.
                            this.owner.activity.webView.loadUrl("javascript:  CIKUReader.setPlayTimes(" + this.owner.activity.sentenceIndex + "," + (this.owner.activity.repeatCount + 1) + ")");
                            this.owner.activity.pauseForSentence();
                        } else {
                            // Ticks stop before the segments are reset and the finished handler
                            // runs.
                            this.owner.activity.progressHandler.removeCallbacks(this);
                            this.owner.activity.sentenceIndex = this.owner.activity.repeatCount = 0;
                            this.owner.activity.sendReaderUpdate();
                        }
                    }
                } else if (this.owner.activity.progressSeekBar.getProgress() > this.owner.activity.nextBoundary) {
                    if (this.owner.activity.repeatCount >= this.owner.activity.studyRepeatLevel - 1) {
                        this.owner.activity.sentenceIndex++;
                        this.owner.activity.repeatCount = 0;
                        // The new end time is looked up at index sentenceIndex + 1, never below
                        // 0.
                        this.owner.activity.nextBoundary = TimeFormatter.getSegmentTime(Math.max(0, this.owner.activity.sentenceIndex + 1), this.owner.activity.timeList);
                    } else {
                        this.owner.activity.repeatCount++;
                    }
                    this.owner.activity.webView.loadUrl("javascript:  CIKUReader.setPlayTimes(" + this.owner.activity.sentenceIndex + "," + (this.owner.activity.repeatCount + 1) + ")");
                    this.owner.activity.pauseForSentence();
                }
            }
            // Labels are refreshed on every tick, including when playback is complete or paused.
            this.owner.activity.currentTimeText.setText(TimeFormatter.formatTime(this.owner.activity.player.getCurrentPosition()));
            this.owner.activity.durationText.setText(TimeFormatter.formatTime(this.owner.activity.player.getDuration()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
