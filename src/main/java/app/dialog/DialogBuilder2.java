/*
 * Builds a centred message dialog from the ui_dialogs layout with the ANIM_IOS animation style.
 * The constructor looks up the title, cancel, confirm, divider and content container views once,
 * and every setter then changes one of them. Each setter returns the builder cast to the self type
 * B, so subclass calls can be chained. Clicks on cancel and confirm go through the base builder's
 * click handling, where autoDismiss closes the dialog unless setAutoDismiss(false) was called.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.qualerel.common.R;
import com.qualerel.common.action.AnimAction;

/**
 * 通用信息对话框
 */
public class DialogBuilder2<B extends DialogBuilder2<?>> extends BaseDialog.BaseDialogBuilder<B> {

    /**
     * Holds the content views; custom views are inserted into it.
     */
    private final ViewGroup container;

    private final TextView titleView;
    private final TextView cancelView;
    private final TextView confirmView;
    private final View divider;

    /**
     * Starts true, so autoDismiss closes the dialog until a caller turns this off.
     */
    private boolean autoDismissEnabled = true;

    public DialogBuilder2(Context context) {
        super(context);

        // The content view must be set before the findViewById lookups below, or they would have
        // no layout to search.
        setContentView(R.layout.ui_dialogs);
        setAnimStyle(AnimAction.ANIM_IOS);
        setGravity(Gravity.CENTER);

        container = findViewById(R.id.ll_ui_container);
        titleView = findViewById(R.id.tv_ui_title);
        cancelView = findViewById(R.id.tv_ui_cancel);
        divider = findViewById(R.id.v_ui_line);
        confirmView = findViewById(R.id.tv_ui_confirm);

        // Registers both buttons with the base builder's click handling.
        setOnClickListener(cancelView, confirmView);
    }

    public void autoDismiss() {
        if (autoDismissEnabled) {
            dismiss();
        }
    }

    public B setAutoDismiss(boolean enabled) {
        this.autoDismissEnabled = enabled;
        // An unchecked cast to the self type, so subclass setters keep chaining.
        return (B) this;
    }
    /**
     * 取消按钮文本
     */
    public B setCancel(@StringRes int id) {
        return setCancel(getString(id));
    }

    public B setCancel(CharSequence text) {
        cancelView.setText(text);
        // A null or empty label hides the divider, while any other text shows it.
        divider.setVisibility(text == null || "".equals(text.toString()) ? View.GONE : View.VISIBLE);
        return (B) this;
    }

    /**
     * 不显示取消按钮
     */
    public B setCancel() {
        // Hides the divider together with the button, so no separator is left.
        cancelView.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        return (B) this;
    }

    /**
     * 确定按钮文本
     */
    public B setConfirm(@StringRes int id) {
        return setConfirm(getString(id));
    }

    public B setConfirm(CharSequence text) {
        confirmView.setText(text);
        return (B) this;
    }

    public B setConfirmBg(@DrawableRes int id) {
        return setConfirmBg(getDrawable(id));
    }

    /**
     * 确定按钮样式
     */
    public B setConfirmBg(Drawable background) {
        confirmView.setBackground(background);
        return (B) this;
    }

    public B setConfirmColor(@ColorRes int id) {
        confirmView.setTextColor(getColor(id));
        return (B) this;
    }

    /**
     * 添加自定义布局
     */
    public B setCustomView(@LayoutRes int id) {
        // Inflating against the container without attaching gives the view that container's layout
        // params before it is added at index 1.
        return setCustomView(LayoutInflater.from(getContext()).inflate(id, container, false));
    }

    public B setCustomView(View view) {
        // Index 1 places the view after the container's first child. A second call inserts at
        // index 1 again, which pushes the earlier custom view down one slot.
        container.addView(view, 1);
        return (B) this;
    }

    /**
     * 标题内容
     */
    public B setTitle(@StringRes int resId) {
        return setTitle(getString(resId));
    }

    public B setTitle(CharSequence text) {
        titleView.setText(text);
        return (B) this;
    }
}
