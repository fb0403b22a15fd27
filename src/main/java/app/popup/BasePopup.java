/*
 * A Builder collects a content view, size, gravity and animation. create() then makes a focusable
 * PopupWindow with a transparent background, so touches outside dismiss it. The builder keeps the
 * window it made: the show methods create it on first use and reuse it afterwards. Settings
 * changed after the first show therefore do not apply until create() is called again. The self
 * type B lets subclasses chain their own setters together with these.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.StringRes;

/**
 * A popup window built by a self-typed Builder from a content view, a gravity and a window
 * animation; it closes on a touch outside.
 */
public class BasePopup extends PopupWindow {

    public BasePopup(Context context) {
        super(context);
    }

    /**
     * Collects the popup's content and settings; create() builds the window, the show methods
     * build it when needed and show it.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> {
        private final Context context;
        private View contentView;
        /**
         * Set by create(); until then it is null, so isShowing returns false and dismiss does
         * nothing.
         */
        private BasePopup popup;
        private int gravity = Gravity.NO_GRAVITY;
        private int animStyle;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public B setContentView(View view) {
            contentView = view;
            // Unchecked cast to the subclass type; it holds as long as each subclass passes itself
            // as B.
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return (B) this;
        }

        public B setWidth(int width) {
            this.width = width;
            return (B) this;
        }

        public B setHeight(int height) {
            this.height = height;
            return (B) this;
        }

        public String getString(@StringRes int id) {
            return context.getString(id);
        }

        public BasePopup create() {
            popup = new BasePopup(context);
            popup.setContentView(contentView);
            popup.setWidth(width);
            popup.setHeight(height);
            popup.setAnimationStyle(animStyle);
            // Focusable, so the back key and outside touches go to the popup rather than to the
            // window below.
            popup.setFocusable(true);
            popup.setTouchable(true);
            popup.setOutsideTouchable(true);
            // A non-null background lets outside touches dismiss the popup on older API levels;
            // colour 0 keeps it fully transparent.
            popup.setBackgroundDrawable(new ColorDrawable(0));
            return popup;
        }

        public BasePopup getPopupWindow() {
            return popup;
        }

        public boolean isShowing() {
            return popup != null && popup.isShowing();
        }

        /**
         * Shows the popup below the anchor, aligned by the gravity.
         */
        public BasePopup showAsDropDown(View anchor) {
            // The window is created only once, and later calls reuse it.
            if (popup == null) {
                create();
            }
            // No offsets; the gravity aligns the popup against the anchor, e.g. Gravity.END lines
            // up their right edges.
            popup.showAsDropDown(anchor, 0, 0, gravity);
            return popup;
        }

        /**
         * Shows the popup in the anchor's window at the gravity.
         */
        public BasePopup showAtLocation(View anchor) {
            if (popup == null) {
                create();
            }
            // Here the gravity places the popup within the anchor's whole window, e.g.
            // Gravity.BOTTOM puts it at the bottom.
            popup.showAtLocation(anchor, gravity, 0, 0);
            return popup;
        }

        public void dismiss() {
            if (popup != null) {
                popup.dismiss();
            }
        }
    }
}
