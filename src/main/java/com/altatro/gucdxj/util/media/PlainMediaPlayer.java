/*
 * Forwards every MediaPlayerBase call to one android.media.MediaPlayer created with the object,
 * and reports no speed support.
 */
package com.altatro.gucdxj.util.media;

import android.media.MediaPlayer;

import java.io.IOException;

/** Plays through android.media.MediaPlayer, at normal speed only. */
public class PlainMediaPlayer extends MediaPlayerBase {

    private final MediaPlayer player = new MediaPlayer();

    /**
     * These setters take the platform listener types, which the aocate-backed player does not
     * share.
     */
    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        player.setOnErrorListener(l);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        player.setOnCompletionListener(l);
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        player.setOnBufferingUpdateListener(l);
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        player.setOnSeekCompleteListener(l);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        player.setOnPreparedListener(l);
    }

    public void setAudioStreamType(int type) {
        player.setAudioStreamType(type);
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    /**
     * Returns at once; the prepared listener signals when start may be called.
     */
    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public void reset() {
        player.reset();
    }

    public void release() {
        // After release the platform player cannot be used again, and this object has no way to
        // replace it.
        player.release();
    }

    public void seekTo(int msec) {
        player.seekTo(msec);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getDuration() {
        return player.getDuration();
    }

    public boolean canSetSpeed() {
        return false;
    }

    /**
     * Ignores the speed, so playback stays at normal rate whatever value is passed.
     */
    public void setPlaybackSpeed(float speed) {
    }
}
