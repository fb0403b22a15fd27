/*
 * Wraps one MediaPlayer that is made afresh on each startPlay and released by stopPlay, so at most
 * one file plays per instance. The started and paused flags track what the caller asked for.
 * prepareAsync starts playback once the player is ready. Completion and errors both reset the
 * player, but only completion tells the listener. Call destroy when done.
 */
package app.chat;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one voice file or url at a time with MediaPlayer; pause and resume keep the place, and
 * the listener hears when playing ends by itself.
 */
public class VoicePlayer {
    private final Context context;
    private MediaPlayer mediaPlayer;
    private String mCurPath;
    private boolean started;
    private boolean paused;
    private PlayEndListener actionListener;

    /**
     * Told when a file has played to its end.
     */
    public interface PlayEndListener {
        void onPlayEnd();
    }

    public VoicePlayer(Context context) {
        this.context = context;
    }

    public void setActionListener(PlayEndListener listener) {
        actionListener = listener;
    }

    /** Stops what plays now and starts path from its beginning. */
    public void startPlay(String path) {
        // Releases any previous player first, so a new path cuts the old one off without firing
        // its completion call.
        stopPlay();
        mCurPath = path;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(mp -> {
            stopPlay();
            if (actionListener != null) {
                actionListener.onPlayEnd();
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            stopPlay();
            // Returning true marks the error as handled, so the completion callback does not also
            // run and the listener hears nothing.
            return true;
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            // started is set before preparation ends, so isStarted is already true while the file
            // is still loading.
            started = true;
            paused = false;
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // A failed setDataSource leaves a released player with both flags false, while
            // mCurPath still holds the path.
            stopPlay();
        }
    }

    public void pausePlay() {
        if (mediaPlayer != null && started && !paused) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            paused = true;
        }
    }

    public void resumePlay() {
        if (mediaPlayer != null && paused) {
            mediaPlayer.start();
            paused = false;
        }
    }

    public void stopPlay() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // Not prepared yet: releasing is enough.
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        started = false;
        paused = false;
    }

    public void destroy() {
        stopPlay();
        actionListener = null;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isPaused() {
        return paused;
    }

    /** The file or url last started ("" before any). */
    public String getmCurPath() {
        return mCurPath == null ? "" : mCurPath;
    }
}
