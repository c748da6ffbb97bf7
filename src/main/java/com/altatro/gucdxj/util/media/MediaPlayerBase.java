/*
 * Declares the player calls the reader uses, so either implementation can stand behind them;
 * listener setters stay on each subclass because their types differ.
 */
package com.altatro.gucdxj.util.media;

import java.io.IOException;

/** The reader's audio player: the plain platform player, or the speed-capable one. */
public abstract class MediaPlayerBase {

    public abstract void setAudioStreamType(int type);

    public abstract void setDataSource(String path) throws IOException;

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void stop();

    public abstract void reset();

    public abstract void release();

    public abstract void seekTo(int msec);

    public abstract boolean isPlaying();

    public abstract int getCurrentPosition();

    public abstract int getDuration();

    /**
     * Tells whether setPlaybackSpeed has any effect.
     */
    public abstract boolean canSetSpeed();

    public abstract void setPlaybackSpeed(float speed);
}
