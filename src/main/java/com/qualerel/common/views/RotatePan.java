/*
 * Draws a disc of equal sectors, one per rule bean in fields, and spins by animating its own
 * rotation property. setData replaces the fields and redraws. startRotate cancels any running
 * spin, computes a clockwise target that brings the chosen sector's centre to the top, and
 * animates there from the current angle reduced modulo 360. When a spin ends without being
 * cancelled, every listener added so far is called once and the list is emptied, so listeners must
 * be added again for each spin.
 */
package com.qualerel.common.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.qualerel.common.bean.LuckPanDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The lucky wheel: one sector per field, field 0 starting at the top and the rest clockwise.
 * startRotate spins it a few turns and stops with the chosen field under the pointer at the top,
 * then tells the listeners added with addOnListener.
 */
public class RotatePan extends View {
    /**
     * Sectors take these colours by i % 2. With an odd field count, the first and last sectors,
     * which are neighbours, share a colour.
     */
    private static final int[] SECTOR_COLORS = {0xFFFFE5F2, 0xFFFFFFFF};
    /**
     * Whole turns added in front of the final offset, so every spin goes round several times
     * before it stops.
     */
    private static final int TURNS = 5;

    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final List<LuckPanDataBean.RuleBean> fields = new ArrayList<>();
    private final List<AnimationEndListener> listeners = new ArrayList<>();
    /**
     * Kept so that a new spin or a detach can cancel the spin in flight.
     */
    private ObjectAnimator animator;

    /**
     * Told once a spin has stopped.
     */
    public interface AnimationEndListener {
        void endAnimation();
    }

    public RotatePan(Context context) {
        this(context, null);
    }

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xFF131313);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 12 sp turned into pixels with the scaled density, so the label follows the user's font
        // scale.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<LuckPanDataBean.RuleBean> data) {
        // The caller's items are copied into fields, so later changes to that list are not seen. A
        // null list just empties the wheel.
        fields.clear();
        if (data != null) {
            fields.addAll(data);
        }
        invalidate();
    }

    /**
     * Adds a listener for the end of the next spins; each one is told once and then dropped.
     */
    public void addOnListener(AnimationEndListener listener) {
        listeners.add(listener);
    }

    /**
     * Spins to the field at index; an index outside the fields spins whole turns and stops where
     * it started.
     */
    public void startRotate(int index) {
        // Cancelling calls the old spin's onAnimationCancel and then its onAnimationEnd. Its
        // cancelled flag keeps the listeners from being told about that spin.
        if (animator != null) {
            animator.cancel();
        }
        // With no fields the sweep is a full circle, which only avoids a division by zero. The
        // index check below then fails for every index.
        float sweep = fields.isEmpty() ? 360f : 360f / fields.size();
        // The wheel turns clockwise; field index sits at index * sweep, its centre half a sweep on.
        float target = 360f * TURNS;
        if (index >= 0 && index < fields.size()) {
            // With 4 fields the sweep is 90, and field 1's centre lies 135 degrees clockwise from
            // the top. Turning 360 - 135 = 225 more brings it to the top, so target = 1800 + 225 =
            // 2025.
            target += 360f - (index * sweep + sweep / 2);
        }
        // After the last example, 2025 becomes 225. Setting it first keeps the view where it
        // stands, and from a start of 0 to 360 the spin covers between four and six turns.
        float start = getRotation() % 360f;
        setRotation(start);
        animator = ObjectAnimator.ofFloat(this, "rotation", start, target);
        // The spin lasts 4 s and slows down towards its end.
        animator.setDuration(4000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            // Each spin has its own flag, so ignoring a cancelled spin's end never mutes the next
            // spin.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // Copy first, then clear, then call. A listener that adds itself again for the
                // next spin is kept and is not called now.
                List<AnimationEndListener> done = new ArrayList<>(listeners);
                listeners.clear();
                for (AnimationEndListener listener : done) {
                    listener.endAnimation();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window stops the spin, and because of the cancelled flag no listener is
        // told.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The wheel is the largest square inside the padding, centred in whatever space is left
        // over.
        int size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        // With no fields only a plain disc is drawn.
        if (fields.isEmpty()) {
            sectorPaint.setColor(Color.WHITE);
            canvas.drawOval(bounds, sectorPaint);
            return;
        }
        float sweep = 360f / fields.size();
        float radius = size / 2f;
        for (int i = 0; i < fields.size(); i++) {
            // Canvas angles start at 3 o'clock; -90 puts field 0 at the top.
            float startAngle = -90 + i * sweep;
            sectorPaint.setColor(SECTOR_COLORS[i % SECTOR_COLORS.length]);
            canvas.drawArc(bounds, startAngle, sweep, true, sectorPaint);
            String name = fields.get(i).getName();
            if (name != null) {
                double middle = Math.toRadians(startAngle + sweep / 2);
                // The label sits at 65% of the radius along the sector's middle angle. The CENTER
                // text align centres it on x, and y is its baseline.
                float x = (float) (bounds.centerX() + radius * 0.65 * Math.cos(middle));
                float y = (float) (bounds.centerY() + radius * 0.65 * Math.sin(middle));
                canvas.drawText(name, x, y, textPaint);
            }
        }
    }
}
