/*
 * Builds a centred dialog from a fixed vertical layout with a title, an optional custom body, and
 * cancel, confirm and back controls, all three of which are routed to the base builder's click
 * handling in the constructor. The type parameter is the concrete subclass, so each setter returns
 * that subclass and calls can be chained. The text and colour setters have a resource-id overload
 * that resolves the resource and calls the direct-value overload. The no-argument setCancel and
 * setConfirm hide their control instead of changing it, and autoDismiss closes the dialog only
 * while the flag allows it.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.qualerel.common.R;
import com.qualerel.common.action.AnimAction;
import com.qualerel.common.custom.DrawableTextView;

/**
 * desc   : 自定义通用弹窗
 */

public class BaseDialog2<B extends BaseDialog2<?>> extends BaseDialog.BaseDialogBuilder<B> {


    private final ViewGroup container;
    private final TextView titleView;
    private final View confirmView;
    private final DrawableTextView confirmTextView;
    private final TextView cancelView;
    private final ImageView backView;

    public BaseDialog2(Context context) {
        super(context);

        setContentView(R.layout.ui_dialog_vertical);
        setAnimStyle(AnimAction.ANIM_IOS);
        setGravity(Gravity.CENTER);

        container = findViewById(R.id.ll_ui_container);

        titleView = findViewById(R.id.tv_ui_title);

        cancelView = findViewById(R.id.tv_ui_cancel);

        confirmView = findViewById(R.id.ui_confirm);
        confirmTextView = findViewById(R.id.tv_ui_confirm);

        backView = findViewById(R.id.btn_back);

        // Without this registration, taps on cancel, confirm or back would not reach the builder's
        // click handling.
        setOnClickListener(cancelView, confirmView, backView);
    }


    /**
     * Callers use this instead of dismiss() so the dialog can be kept open with
     * setAutoDismiss(false). It closes by default because the flag starts as true.
     */
    public void autoDismiss() {
        if (autoDismissEnabled) {
            dismiss();
        }
    }

    private boolean autoDismissEnabled = true;

    public B setAutoDismiss(boolean enable) {
        autoDismissEnabled = enable;
        // The unchecked cast holds because B is bounded to the subclass that extends this builder.
        // Every setter below uses the same cast to keep chaining typed.
        return (B) this;
    }

    public B setCancel(@StringRes int id) {
        return setCancel(getString(id));
    }

    public B setConfirm(@StringRes int id) {
        return setConfirm(getString(id));
    }

    public B setConfirmBg(@DrawableRes int id) {
        return setConfirmBg(getDrawable(id));
    }

    public B setConfirmColor(@ColorRes int id) {
        confirmTextView.setTextColor(getColor(id));
        return (B) this;
    }

    public B setCustomView(@LayoutRes int id) {
        // Inflating against container with attachToRoot false gives the view layout params from
        // container without adding it yet. The View overload then inserts it.
        return setCustomView(LayoutInflater.from(getContext()).inflate(id, container, false));
    }

    public B setNoLeftDrawable() {
        confirmTextView.setLeftDrawable(null);
        return (B) this;
    }

    public B setTitle(@StringRes int id) {
        return setTitle(getString(id));
    }


    public B setCancel(CharSequence text) {
        cancelView.setText(text);
        return (B) this;
    }

    public B setConfirm(CharSequence text) {
        confirmTextView.setText(text);
        return (B) this;
    }

    public B setConfirmBg(Drawable d) {
        confirmView.setBackground(d);
        return (B) this;
    }

    public B setCustomView(View view) {
        // Index 1 puts the custom view right after the container's first child. ViewGroup.addView
        // needs at least one child to exist already, or the index is out of range.
        container.addView(view, 1);
        return (B) this;
    }

    public B setTitle(CharSequence text) {
        titleView.setText(text);
        return (B) this;
    }

    public B setCancel() {
        cancelView.setVisibility(View.GONE);
        return (B) this;
    }

    public B setConfirm() {
        confirmView.setVisibility(View.GONE);
        return (B) this;
    }
}
