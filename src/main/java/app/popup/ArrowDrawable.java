/*
 * Builds one path from a rounded rectangle and a triangular arrow each time the bounds change. A
 * single paint draws it, with a shadow layer that blurs by half the shadow size. The box is the
 * bounds shrunk by the shadow margin on every side, and by the arrow size on the arrow's side; the
 * arrow is then drawn into that freed strip. getPadding reports the same margins so content sits
 * inside the box, which Builder.apply relies on when it pads the view.
 */
package app.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A bubble background: a rounded box in one colour with a small arrow on one side (the arrow's
 * orientation) at a position along it (the arrow's gravity), inset by a shadow margin. apply()
 * sets it as a view's background and pads the view so its content stays inside the box.
 */
public final class ArrowDrawable extends Drawable {
    /**
     * Anti-aliasing keeps the rounded corners and the arrow's slanted edges smooth.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The path is rebuilt in onBoundsChange and only drawn in draw, so drawing does no geometry
     * work.
     */
    private final Path path = new Path();
    /**
     * Every switch treats any value other than TOP, BOTTOM or LEFT as RIGHT.
     */
    private final int orientation;
    private final int arrowGravity;
    private final int arrowSize;
    private final int shadowSize;
    private final float radius;

    private ArrowDrawable(Builder builder) {
        orientation = builder.orientation;
        arrowGravity = builder.arrowGravity;
        arrowSize = builder.arrowSize;
        shadowSize = builder.shadowSize;
        radius = builder.radius;
        paint.setColor(builder.backgroundColor);
        if (shadowSize > 0) {
            // The blur radius is half the margin and the offset is zero, so the shadow spreads
            // evenly; e.g. a shadow size of 8 px gives radius 4.
            paint.setShadowLayer(shadowSize / 2f, 0, 0, builder.shadowColor);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        path.reset();
        // Example: bounds 0,0,200,100 with shadow 4 give a box of 4,4,196,96; with TOP orientation
        // and arrow 12, the top then moves to 16.
        RectF box = new RectF(bounds.left + shadowSize, bounds.top + shadowSize,
                bounds.right - shadowSize, bounds.bottom - shadowSize);
        switch (orientation) {
            case Gravity.TOP:
                box.top += arrowSize;
                break;
            case Gravity.BOTTOM:
                box.bottom -= arrowSize;
                break;
            case Gravity.LEFT:
                box.left += arrowSize;
                break;
            default:
                box.right -= arrowSize;
                break;
        }
        path.addRoundRect(box, radius, radius, Path.Direction.CW);
        boolean horizontal = orientation == Gravity.TOP || orientation == Gravity.BOTTOM;
        // start and end run along the arrow's side, one corner radius in from each end, so the
        // arrow never sits on a rounded corner.
        float start = horizontal ? box.left + radius : box.top + radius;
        float end = horizontal ? box.right - radius : box.bottom - radius;
        float centre;
        // The values are compared with ==, so only an exact LEFT/TOP or RIGHT/BOTTOM moves the
        // arrow; any other value, CENTER included, centres it.
        if (arrowGravity == Gravity.LEFT || arrowGravity == Gravity.TOP) {
            // The base is 2 × arrowSize wide, so a centre one arrowSize past start makes the base
            // begin exactly where the corner ends.
            centre = start + arrowSize;
        } else if (arrowGravity == Gravity.RIGHT || arrowGravity == Gravity.BOTTOM) {
            centre = end - arrowSize;
        } else {
            // Example: box left 4, right 196 and radius 8 give start 12 and end 188, so the centre
            // is 100.
            centre = (start + end) / 2f;
        }
        Path arrow = new Path();
        switch (orientation) {
            case Gravity.TOP:
                // The triangle's base lies on the box edge, and its tip reaches into the strip
                // that was freed above the box.
                arrow.moveTo(centre - arrowSize, box.top);
                arrow.lineTo(centre, box.top - arrowSize);
                arrow.lineTo(centre + arrowSize, box.top);
                break;
            case Gravity.BOTTOM:
                arrow.moveTo(centre - arrowSize, box.bottom);
                arrow.lineTo(centre, box.bottom + arrowSize);
                arrow.lineTo(centre + arrowSize, box.bottom);
                break;
            case Gravity.LEFT:
                arrow.moveTo(box.left, centre - arrowSize);
                arrow.lineTo(box.left - arrowSize, centre);
                arrow.lineTo(box.left, centre + arrowSize);
                break;
            default:
                arrow.moveTo(box.right, centre - arrowSize);
                arrow.lineTo(box.right + arrowSize, centre);
                arrow.lineTo(box.right, centre + arrowSize);
                break;
        }
        // Closing makes a filled triangle that joins the box in one fill, under one shadow.
        arrow.close();
        path.addPath(arrow);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Box and arrow are filled in one call, so the shadow outlines the whole bubble rather
        // than two shapes.
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean getPadding(@NonNull Rect padding) {
        // The padding equals what onBoundsChange took off, so content fits the box exactly; e.g.
        // shadow 4 and arrow 12 on TOP give 4,16,4,4.
        padding.set(shadowSize, shadowSize, shadowSize, shadowSize);
        switch (orientation) {
            case Gravity.TOP:
                padding.top += arrowSize;
                break;
            case Gravity.BOTTOM:
                padding.bottom += arrowSize;
                break;
            case Gravity.LEFT:
                padding.left += arrowSize;
                break;
            default:
                padding.right += arrowSize;
                break;
        }
        // Returning true tells the view that this drawable has padding.
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners, the area around the arrow and the shadow leave
        // transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Collects the bubble's look; apply() builds it onto a view.
     */
    public static final class Builder {
        /**
         * Defaults: arrow on top and centred, white fill, translucent black shadow colour, and no
         * shadow margin until setShadowSize is called.
         */
        private int orientation = Gravity.TOP;
        private int arrowGravity = Gravity.CENTER;
        private int arrowSize;
        private int shadowSize;
        private float radius;
        private int backgroundColor = 0xFFFFFFFF;
        private int shadowColor = 0x33000000;

        public Builder(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            // A 6 dp arrow and a 4 dp corner radius in pixels; e.g. density 3 gives 18 px and 12
            // px.
            arrowSize = Math.round(6 * density);
            radius = 4 * density;
        }

        /** The side the arrow sticks out of: Gravity.TOP, BOTTOM, LEFT or RIGHT. */
        public Builder setArrowOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /** Where along that side the arrow sits: start, Gravity.CENTER or end. */
        public Builder setArrowGravity(int gravity) {
            this.arrowGravity = gravity;
            return this;
        }

        /**
         * In pixels; this is both the margin on every side and twice the blur radius.
         */
        public Builder setShadowSize(int size) {
            this.shadowSize = size;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public ArrowDrawable build() {
            return new ArrowDrawable(this);
        }

        /**
         * Sets the bubble as the view's background (software drawn, for the shadow) and pads the
         * view by the bubble's margins.
         */
        public void apply(View view) {
            ArrowDrawable drawable = build();
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            view.setBackground(drawable);
            Rect padding = new Rect();
            drawable.getPadding(padding);
            // Overwrites any padding the view had before.
            view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }
    }
}
