package com.aocate.media;

import android.content.Context;
import android.media.PlaybackParams;
import android.os.Build;

import java.io.IOException;

/**
 * Stand-in for the speed-capable media player library (com.aocate.media), which is not served. It plays
 * through android.media.MediaPlayer and sets the speed with PlaybackParams (API 23 and up).
 */
public class MediaPlayer {

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(MediaPlayer mp);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    private final android.media.MediaPlayer player = new android.media.MediaPlayer();
    private float speed = 1.0f;

    /**
     * The context is ignored in this stub. The com.aocate.media player keeps it and uses it to
     * reach an outside service that changes playback speed; here the speed comes only from
     * Android's own player.
     */
    public MediaPlayer(Context context) {
    }

    public boolean canSetSpeed() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public void setPlaybackSpeed(float f) {
        speed = f;
        if (canSetSpeed() && player.isPlaying())
            player.setPlaybackParams(new PlaybackParams().setSpeed(f));
    }

    public void setAudioStreamType(int type) {
        player.setAudioStreamType(type);
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
        if (canSetSpeed() && speed != 1.0f)
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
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

    public void setOnCompletionListener(final OnCompletionListener l) {
        player.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            public void onCompletion(android.media.MediaPlayer mp) {
                l.onCompletion(MediaPlayer.this);
            }
        });
    }

    public void setOnErrorListener(final OnErrorListener l) {
        player.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                return l.onError(MediaPlayer.this, what, extra);
            }
        });
    }

    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener l) {
        player.setOnBufferingUpdateListener(new android.media.MediaPlayer.OnBufferingUpdateListener() {
            public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
                l.onBufferingUpdate(MediaPlayer.this, percent);
            }
        });
    }

    public void setOnSeekCompleteListener(final OnSeekCompleteListener l) {
        player.setOnSeekCompleteListener(new android.media.MediaPlayer.OnSeekCompleteListener() {
            public void onSeekComplete(android.media.MediaPlayer mp) {
                l.onSeekComplete(MediaPlayer.this);
            }
        });
    }

    public void setOnPreparedListener(final OnPreparedListener l) {
        player.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            public void onPrepared(android.media.MediaPlayer mp) {
                l.onPrepared(MediaPlayer.this);
            }
        });
    }
}
