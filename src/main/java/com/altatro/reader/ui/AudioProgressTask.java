package com.altatro.reader.ui;

import com.altatro.api.config.TimeFormatter;

/**
 * Runnable run on the activity's progress handler. Each run advances the segment repeat state and
 * refreshes the time labels. position is the segment index compared with currentSegment.
 */
final class AudioProgressTask implements Runnable {
    final PositionUpdater owner;
    final int position;

    AudioProgressTask(PositionUpdater owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        try {
            // Without a player there is nothing to track, so pending posts of this task are
            // removed and nothing else is updated.
            if (this.owner.activity.audioPlayer == null) {
                this.owner.activity.progressHandler.removeCallbacks(this);
                return;
            }
            if (this.owner.activity.isPlaybackComplete()) {
                ReaderActivity.handlePlaybackComplete(this.owner.activity);
            } else if (this.owner.activity.isPlaying()) {
                // Each segment is played again until its repeat count is used up, then playback moves on
                if (this.owner.activity.currentSegment >= this.position) {
                    // From the given position onward the segment ends with the track, so progress
                    // is checked against the full duration.
                    int currentPosition = this.owner.activity.seekBar.getProgress();
                    int duration = this.owner.activity.audioPlayer.getDuration();
                    // Counts as finished within 200 ms of the end. For example, with a duration of
                    // 60000 any progress from 59800 qualifies.
                    if (currentPosition >= duration - 200) {
                        if (this.owner.activity.playRepeat <= this.owner.activity.playRepeatLimit - 1) {
                            this.owner.activity.playRepeat++;
                            // The page receives playRepeat + 1, a one-based count.
                            this.owner.activity.webView.loadUrl("javascript:  CIKUReader.setPlayTimes(" + this.owner.activity.currentSegment + "," + (this.owner.activity.playRepeat + 1) + ")");
                            ReaderActivity.updatePlayTimes(this.owner.activity);
                        } else {
                            // Ticks stop before the segments are reset and the finished handler
                            // runs.
                            this.owner.activity.progressHandler.removeCallbacks(this);
                            this.owner.activity.currentSegment = ReaderActivity.resetSegments(this.owner.activity);
                            ReaderActivity.onSegmentFinished(this.owner.activity);
                        }
                    }
                } else if (this.owner.activity.seekBar.getProgress() > this.owner.activity.segmentEndTime) {
                    if (this.owner.activity.playRepeat >= this.owner.activity.playRepeatLimit - 1) {
                        this.owner.activity.currentSegment++;
                        ReaderActivity.resetSegments(this.owner.activity);
                        // The new end time is looked up at index currentSegment + 1, never below
                        // 0.
                        this.owner.activity.segmentEndTime = TimeFormatter.getSegmentTime(Math.max(0, this.owner.activity.currentSegment + 1), this.owner.activity.segmentTimes);
                    } else {
                        this.owner.activity.playRepeat++;
                    }
                    this.owner.activity.webView.loadUrl("javascript:  CIKUReader.setPlayTimes(" + this.owner.activity.currentSegment + "," + (this.owner.activity.playRepeat + 1) + ")");
                    ReaderActivity.updatePlayTimes(this.owner.activity);
                }
            }
            // Labels are refreshed on every tick, including when playback is complete or paused.
            this.owner.activity.currentTimeView.setText(TimeFormatter.formatTime(this.owner.activity.audioPlayer.getCurrentPosition()));
            this.owner.activity.durationView.setText(TimeFormatter.formatTime(this.owner.activity.audioPlayer.getDuration()));
        } catch (Exception e) {
        }
    }
}
