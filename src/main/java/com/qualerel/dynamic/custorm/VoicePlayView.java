/*
 * Shows one voice clip as a clickable row. setVoiceInfo fills in the length and path; a click
 * starts or stops playback on a VoicePlayer handed in from outside; and the icon's frame animation
 * mirrors the state. The player can be shared by several rows. The row that started last owns the
 * end listener, and a row decides it is the one playing by comparing its path with the player's
 * current path.
 */
package com.qualerel.dynamic.custorm;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.dynamic.R;

import app.chat.VoicePlayer;

/**
 * A recorded voice clip: its length, and a button that plays it or stops it through the given
 * VoicePlayer; the button's animation runs while it plays.
 */
public class VoicePlayView extends LinearLayout {
    private final ImageView playView;
    private final TextView timeView;
    private VoicePlayer voicePlayer;
    private String voicePath;

    public VoicePlayView(Context context) {
        this(context, null);
    }

    public VoicePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.voice_play_view, this, true);
        playView = findViewById(R.id.voice_play);
        timeView = findViewById(R.id.voice_time);
        // The whole row, not only the icon, toggles playback.
        setOnClickListener(v -> togglePlay());
    }

    public void setVoiceMediaPlayerUtil(VoicePlayer player) {
        voicePlayer = player;
    }

    /** Shows the clip's length (seconds) and remembers the file to play. */
    public void setVoiceInfo(int seconds, String path) {
        voicePath = path;
        // The seconds get an s suffix, e.g. 7 shows as "7s"; the reset keeps a reused row from
        // showing a previous clip's animation.
        timeView.setText(String.format("%ss", seconds));
        resetView();
    }

    private void togglePlay() {
        // Clicks do nothing until both a player and a path are set.
        if (voicePlayer == null || voicePath == null) {
            return;
        }
        // Stops only when the player is busy with this row's own path; if it plays another path,
        // the else branch starts this clip and moves the end listener here.
        if (voicePlayer.isStarted() && voicePath.equals(voicePlayer.getmCurPath())) {
            voicePlayer.stopPlay();
            resetView();
        } else {
            // Set before startPlay so the clip's end resets this row's icon.
            voicePlayer.setActionListener(this::resetView);
            voicePlayer.startPlay(voicePath);
            Drawable drawable = playView.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
    }

    /** Shows the clip as not playing. */
    public void resetView() {
        Drawable drawable = playView.getDrawable();
        // After stopping, frame 0 is shown so the icon returns to its first picture rather than
        // halting mid-animation.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
            ((AnimationDrawable) drawable).selectDrawable(0);
        }
    }

    /** Stops the clip for good (the screen is closing). */
    public void release() {
        // Stops the player whatever it is playing; no path check is made here.
        if (voicePlayer != null) {
            voicePlayer.stopPlay();
        }
        resetView();
    }
}
