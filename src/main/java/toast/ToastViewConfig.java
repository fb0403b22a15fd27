/*
 * Supplies a toast style that inflates a given layout and reports fixed gravity, offsets and
 * margins through the com.hjq.toast IToastStyle contract. The shorter constructors chain to the
 * full one, filling in Gravity.CENTER, zero offsets and zero margins. For example, a layout id
 * alone yields CENTER with offsets 0 and 0 and margins 0.0 and 0.0.
 */
package toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.hjq.toast.config.IToastStyle;

public class ToastViewConfig implements IToastStyle<View> {

    @LayoutRes
    private final int layoutId;
    private final int gravity;
    private final int xOffset;
    private final int yOffset;
    private final float horizontalMargin;
    private final float verticalMargin;

    public ToastViewConfig(@LayoutRes int layoutId) {
        this(layoutId, Gravity.CENTER);
    }

    public ToastViewConfig(@LayoutRes int layoutId, int gravity) {
        this(layoutId, gravity, 0, 0);
    }

    public ToastViewConfig(@LayoutRes int layoutId, int gravity, int xOffset, int yOffset) {
        this(layoutId, gravity, xOffset, yOffset, 0, 0);
    }

    /**
     * All values are final, so a new instance is needed to change any of them.
     */
    public ToastViewConfig(@LayoutRes int layoutId, int gravity, int xOffset, int yOffset, float horizontalMargin, float verticalMargin) {
        this.layoutId = layoutId;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
    }

    @Override
    public View createView(Context context) {
        // Inflates a new view on each call; with a null root, the layout parameters on the
        // layout's root element are not applied.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    public int getGravity() {
        return gravity;
    }

    @Override
    public float getHorizontalMargin() {
        return horizontalMargin;
    }

    @Override
    public float getVerticalMargin() {
        return verticalMargin;
    }

    @Override
    public int getXOffset() {
        return xOffset;
    }

    @Override
    public int getYOffset() {
        return yOffset;
    }
}
