/*
 * start saves the current text, disables the view and calls run. run shows the remaining seconds
 * and reposts itself every second until the count reaches zero, then restores the text and enables
 * the view again. Detaching removes the pending run.
 */
package com.qualerel.common.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Counts down 60 seconds, one a second, showing "Ns" and the suffix; disabled until it ends, then
 * shows its first text again.
 */
public class CountdownView extends AppCompatTextView implements Runnable {
    private static final int TOTAL_SECONDS = 60;
    private int seconds;
    private String suffix = "";
    private CharSequence originalText;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSuffixDescription(String suffix) {
        this.suffix = suffix;
    }

    public void setUnderline(boolean underline) {
        int flags = getPaintFlags();
        setPaintFlags(underline ? flags | Paint.UNDERLINE_TEXT_FLAG : flags & ~Paint.UNDERLINE_TEXT_FLAG);
    }

    public void start() {
        // Saved only the first time, so restarting mid-count never saves a text like "42s" as the
        // one to restore.
        if (originalText == null) {
            originalText = getText();
        }
        seconds = TOTAL_SECONDS;
        setEnabled(false);
        // Drops any pending tick, so a restart never leaves two countdowns running.
        removeCallbacks(this);
        run();
    }

    @Override
    public void run() {
        if (seconds <= 0) {
            setText(originalText);
            setEnabled(true);
            return;
        }
        setText(seconds + "s" + suffix);
        seconds--;
        postDelayed(this, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
