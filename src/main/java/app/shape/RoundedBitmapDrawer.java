/*
 * Draws a bitmap scaled to the reported bounds, clipped to a rounded rectangle when the corner
 * radius is above zero. A BitmapShader built from the bitmap is cached and reused across frames.
 * The cache is cleared whenever the bounds or radius change, so the next onDraw rebuilds it
 * against the new geometry. Bounds start empty, so onBoundsChange should run before any drawing.
 */
package app.shape;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

public class RoundedBitmapDrawer implements BitmapDrawListener {

    private final RectF bounds = new RectF();

    private Shader shader;
    private float cornerRadius;

    public RoundedBitmapDrawer(@FloatRange(from = 0.0) float radius) {
        updateCornerRadius(radius);
    }

    private void updateCornerRadius(@FloatRange(from = 0.0) float radius) {
        radius = Math.max(0.0f, radius); // 防止够穿进来的值是负数
        // An equal radius leaves the cached shader intact, so repeated setCornerRadius calls with
        // the same value do no work.
        if (radius != cornerRadius) {
            this.cornerRadius = radius;
            this.shader = null; // 圆角变化的时候需要把Shader的状态置空
        }
    }

    @NonNull
    public RectF getBounds() {
        return bounds;
    }

    @FloatRange(from = 0.0)
    public float getCornerRadius() {
        return this.cornerRadius;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        this.bounds.set(bounds);
        this.shader = null; // 边界变化的时候需要把Shader的状态置空
    }

    @Override
    public void onDraw(Canvas canvas, Paint paint, Bitmap bitmap) {
        if (cornerRadius == 0.0f) { // 不用绘制圆角
            // With no rounding, the bitmap is stretched straight into the bounds and no shader is
            // built.
            canvas.drawBitmap(bitmap, null, bounds, paint);
            return;
        }
        if (shader == null) {
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix matrix = new Matrix();
            // For a 100x50 bitmap in bounds from (10,20) to (210,120), this translates by 10,20
            // and pre-scales by 2 and 2, so bitmap pixel (100,50) lands on (210,120).
            matrix.setTranslate(bounds.left, bounds.top);
            matrix.preScale(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
    }

    public void setCornerRadius(@FloatRange(from = 0.0) float radius) {
        updateCornerRadius(radius);
    }
}
