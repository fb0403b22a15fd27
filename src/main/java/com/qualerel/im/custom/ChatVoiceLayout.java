/*
 * Builds its two children in code: a 16dp wave icon, and a duration label padded 8dp away from it.
 * The caller drives playback visuals by calling animate with a rising frame counter, then
 * cancelAnim when playback ends. The stored message lets a click handler find what this bubble
 * belongs to.
 */
package com.qualerel.im.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qualerel.im.R;
import com.qualerel.im.bean.ImMessageBean;

/**
 * The bubble body of a voice message: a wave icon that steps through three frames while the clip
 * plays, and the clip's length ("12''"). It remembers the message it shows.
 */
public class ChatVoiceLayout extends LinearLayout {
    /**
     * Frames differ only in icon alpha; no images are swapped. Frame 0 is dimmest and frame 2 is
     * fully opaque.
     */
    private static final float[] FRAME_ALPHA = {0.4f, 0.7f, 1f};

    private final ImageView waveView;
    private final TextView durationView;
    private ImMessageBean imMessageBean;

    public ChatVoiceLayout(Context context) {
        this(context, null);
    }

    public ChatVoiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        waveView = new ImageView(context);
        waveView.setImageResource(R.mipmap.icon_chat_voice_wave);
        // 16dp converted to pixels. At density 3, size is 48px, and the label's left padding is
        // 24px.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        addView(waveView, new LayoutParams(size, size));
        durationView = new TextView(context);
        durationView.setTextColor(ContextCompat.getColor(context, R.color.color_131313));
        durationView.setPadding(size / 2, 0, 0, 0);
        addView(durationView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ImMessageBean getImMessageBean() {
        return imMessageBean;
    }

    public void setImMessageBean(ImMessageBean imMessageBean) {
        this.imMessageBean = imMessageBean;
    }

    /** The clip's length in seconds. */
    public void setDuration(int seconds) {
        durationView.setText(seconds + "''");
    }

    /** Shows wave frame (frame modulo 3). */
    public void animate(int frame) {
        // Any int frame is accepted. For example, frame 4 gives 4 % 3 = 1 and alpha 0.7, and frame
        // -5 gives 5 % 3 = 2 and alpha 1.
        waveView.setAlpha(FRAME_ALPHA[Math.abs(frame) % FRAME_ALPHA.length]);
    }

    /** Back to the still wave. */
    public void cancelAnim() {
        // Alpha 1 matches the last frame, so the still icon looks the same as frame 2.
        waveView.setAlpha(1f);
    }
}
