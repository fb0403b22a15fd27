/*
 * Provides a dialog class and a fluent, self-typed builder that collects settings and listeners
 * before any dialog exists. Setters return the builder cast to B, so subclasses keep their own
 * type while chaining. create() makes the BaseDialog, applies the stored options to it and its
 * window, and installs single platform listeners that fan out to the builder's listener lists.
 * show() creates the dialog on first use and reuses it after that; view lookups and click wiring
 * go through the inflated content view, which setContentView must supply first.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog built by a self-typed BaseDialogBuilder from a content layout, gravity and window
 * animation.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * Told when the dialog is cancelled: back key, a touch outside, or cancel().
     */
    public interface OnCancelListener {
        void onCancel(BaseDialog dialog);
    }

    /**
     * Told when the dialog goes away, whichever way it was closed.
     */
    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    /**
     * Told when the dialog has been shown.
     */
    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    /**
     * B should be the subclass itself, so chained calls keep its type; the unchecked casts rely on
     * that.
     */
    @SuppressWarnings("unchecked")
    public static class BaseDialogBuilder<B extends BaseDialogBuilder<?>> implements View.OnClickListener {
        private final Context context;
        /**
         * Null until create(); show, dismiss and isShowing check for that.
         */
        private BaseDialog dialog;
        private View contentView;
        /**
         * 0 leaves the window's default gravity in place.
         */
        private int gravity;
        private int animStyle;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private final List<OnCancelListener> cancelListeners = new ArrayList<>();
        private final List<OnDismissListener> dismissListeners = new ArrayList<>();
        private final List<OnShowListener> showListeners = new ArrayList<>();
        /**
         * -1 means not set, which leaves the theme's dim.
         */
        private float dimAmount = -1;
        /**
         * Bound to the main looper, so posted runnables run on the thread that may touch views.
         */
        private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

        public BaseDialogBuilder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }

        public B setContentView(@LayoutRes int id) {
            // Inflated without a parent, so the layout root's own layout params are dropped. This
            // must run before findViewById, which reads contentView.
            contentView = LayoutInflater.from(context).inflate(id, null, false);
            return (B) this;
        }

        /**
         * Read only in create(), like the anim, cancel and touch-outside settings, so a call after
         * the dialog exists does not change it.
         */
        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return (B) this;
        }

        public B addOnCancelListener(OnCancelListener listener) {
            // Listeners added after create() still fire, because the platform listeners read these
            // lists each time an event occurs.
            cancelListeners.add(listener);
            return (B) this;
        }

        public B addOnDismissListener(OnDismissListener listener) {
            dismissListeners.add(listener);
            return (B) this;
        }

        public B addOnShowListener(OnShowListener listener) {
            showListeners.add(listener);
            return (B) this;
        }

        /**
         * How dark the screen behind the dialog gets, 0 (none) to 1 (black).
         */
        public B setBackgroundDimAmount(float amount) {
            dimAmount = amount;
            // Unlike the other setters, this one also applies at once to the window of a dialog
            // that already exists.
            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().setDimAmount(amount);
            }
            return (B) this;
        }

        /**
         * Sends the clicks of the views with these ids to onClick.
         */
        public void setOnClickListener(@IdRes int... ids) {
            // Ids not found in the content view are skipped.
            for (int id : ids) {
                View view = findViewById(id);
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
        }

        public android.content.res.Resources getResources() {
            return context.getResources();
        }

        public boolean post(Runnable r) {
            return handler.post(r);
        }

        public boolean postDelayed(Runnable r, long delayMillis) {
            return handler.postDelayed(r, delayMillis);
        }

        /**
         * Drops everything this builder posted and has not run yet.
         */
        public void removeCallbacks() {
            // Passing null clears every pending runnable and message of this handler, including
            // delayed work from postDelayed.
            handler.removeCallbacksAndMessages(null);
        }

        /**
         * Focuses the view and opens the soft keyboard for it.
         */
        public void showKeyboard(View view) {
            if (view == null) {
                return;
            }
            view.requestFocus();
            android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                    context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
            }
        }

        public <V extends View> V findViewById(@IdRes int id) {
            // Looks only inside the content view; this throws if setContentView was never called.
            return contentView.findViewById(id);
        }

        public void setOnClickListener(View... views) {
            for (View view : views) {
                if (view != null) {
                    view.setOnClickListener(this);
                }
            }
        }

        /**
         * Empty by default; subclasses override it to handle the views wired through
         * setOnClickListener.
         */
        @Override
        public void onClick(View v) {
        }

        public String getString(@StringRes int id) {
            return context.getString(id);
        }

        public Drawable getDrawable(@DrawableRes int id) {
            return ContextCompat.getDrawable(context, id);
        }

        public int getColor(@ColorRes int id) {
            return ContextCompat.getColor(context, id);
        }

        public BaseDialog create() {
            // Each call makes a new dialog and replaces the field, so a second create() leaves the
            // builder without a reference to the first dialog.
            dialog = new BaseDialog(context);
            // Must come before setContentView, because window features cannot be requested once
            // content is set.
            dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            // Captured so the listeners report this dialog even if a later create() replaces the
            // field.
            final BaseDialog created = dialog;
            dialog.setOnCancelListener(d -> {
                // Iterates over a copy, so a listener may add or remove listeners while it is
                // being called.
                for (OnCancelListener listener : new ArrayList<>(cancelListeners)) {
                    listener.onCancel(created);
                }
            });
            dialog.setOnDismissListener(d -> {
                for (OnDismissListener listener : new ArrayList<>(dismissListeners)) {
                    listener.onDismiss(created);
                }
            });
            dialog.setOnShowListener(d -> {
                for (OnShowListener listener : new ArrayList<>(showListeners)) {
                    listener.onShow(created);
                }
            });
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent background lets the layout draw its own shape instead of the
                // default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setWindowAnimations(animStyle);
                if (dimAmount >= 0) {
                    window.setDimAmount(dimAmount);
                }
                if (gravity != 0) {
                    window.setGravity(gravity);
                }
                // Full width and content height; the gravity set above decides where that strip
                // sits on screen.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        public BaseDialog getDialog() {
            return dialog;
        }

        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }

        public BaseDialog show() {
            // Created lazily on the first show and reused on every later one.
            if (dialog == null) {
                create();
            }
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            // Does nothing before the dialog exists.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
