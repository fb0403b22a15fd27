/*
 * Builds the shared bottom-anchored dialog. The constructor inflates one layout, looks up the
 * title, message, hint, cancel and confirm views and the content container, then registers click
 * handling on cancel and confirm. Each setter writes into one of those views and returns the
 * builder cast to B, so subclasses can chain their own setters. The int overloads resolve a string
 * or layout resource and forward to the CharSequence or View overload. notifyClick closes the
 * dialog first when auto-dismiss is on, then calls the listener's confirm or cancel according to
 * the clicked view's id.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.core.text.HtmlCompat;

import com.qualerel.common.R;
import com.qualerel.common.action.AnimAction;

/**
 * B is the concrete builder type, and every (B) this cast is unchecked, so each subclass has to
 * name itself as B for chained calls to stay correctly typed.
 */
@SuppressWarnings({"unchecked", "rawtypes", "unused", "UnusedReturnValue"})
public class DialogBuilder<B extends DialogBuilder<?>> extends BaseDialog.BaseDialogBuilder<B> {

    private final TextView titleView;
    private final TextView messageView;
    private final TextView messageHintView;
    private final TextView cancelView;
    private final TextView confirmView;
    private final ViewGroup contentContainer;

    // Defaults to true, so notifyClick dismisses before notifying unless setAutoDismiss(false) has
    // been called.
    private boolean autoDismissEnabled = true;

    public DialogBuilder(Context activity) {
        super(activity);
        // 设置布局
        setContentView(R.layout.ui_dialog);
        // Slides in from the bottom and sits at the bottom edge of the screen.
        setAnimStyle(AnimAction.ANIM_BOTTOM);
        setGravity(Gravity.BOTTOM);
        // The final view fields are never null-checked, so the later setters assume each of these
        // ids exists in ui_dialog.
        contentContainer = findViewById(R.id.ll_ui_container);
        titleView = findViewById(R.id.tv_title);
        cancelView = findViewById(R.id.cancel);
        messageView = findViewById(R.id.tv_message_message);
        messageHintView = findViewById(R.id.tv_message_message_hint);
        confirmView = findViewById(R.id.save);

        // 添加点击事件监听
        setOnClickListener(cancelView, confirmView);
    }

    // notifyClick calls this before any listener runs; with auto-dismiss off, the dialog stays
    // open and the caller has to dismiss it.
    public void autoDismiss() {
        if (autoDismissEnabled) {
            dismiss();
        }
    }

    public B setAutoDismiss(boolean autoDismiss) {
        this.autoDismissEnabled = autoDismiss;
        return (B) this;
    }

    public B setCancel(@StringRes int id) {
        return setCancel(getString(id));
    }

    public B setConfirm(@StringRes int id) {
        return setConfirm(getString(id));
    }

    public B setCustomView(@LayoutRes int id) {
        // The view is inflated with the container as parent for its layout params but is not
        // attached (false); setCustomView(View) does the adding.
        View customView = LayoutInflater.from(getContext()).inflate(id, contentContainer, false);
        return setCustomView(customView);
    }

    public B setMessage(@StringRes int id) {
        return setMessage(getString(id));
    }

    public B setMessageHint(@StringRes int id) {
        return setMessageHint(getString(id));
    }

    public B setMessageMax(int max) {
        // Caps the message width in ems, not in characters or lines.
        messageView.setMaxEms(max);
        return (B) this;
    }

    public B setTitle(@StringRes int id) {
        return setTitle(getString(id));
    }
    /** Shows the cancel button with its usual text, as MessageDialog does. */
    public B setCancel() {
        // Forces the button visible before applying the standard dialog_cancel text, because the
        // text setters on their own never change visibility.
        cancelView.setVisibility(android.view.View.VISIBLE);
        return setCancel(com.qualerel.common.R.string.dialog_cancel);
    }

    public B setCancel(CharSequence text) {
        cancelView.setText(text);
        return (B) this;
    }

    public B setConfirm(CharSequence text) {
        confirmView.setText(text);
        return (B) this;
    }

    public B setCustomView(View view) {
        // Inserted at child index 3, so it lands after the container's first three children;
        // addView throws if the container has fewer than three children.
        contentContainer.addView(view, 3);
        return (B) this;
    }

    public B setMessage(CharSequence text) {
        messageView.setText(text);
        return (B) this;
    }

    /**
     * Shows the message from HTML markup (the server's prompts carry links and colours).
     */
    public B setMessageHtml(String html) {
        // A null html becomes an empty message instead of reaching fromHtml; legacy mode separates
        // block elements with blank lines.
        return setMessage(HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Aligns the message text (Gravity.LEFT for a long release note).
     */
    public B setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
        return (B) this;
    }

    public B setConfirmBg(@androidx.annotation.DrawableRes int id) {
        confirmView.setBackgroundResource(id);
        return (B) this;
    }

    public B setConfirmColor(@androidx.annotation.ColorRes int id) {
        // Resolves the colour resource to a colour value here, so callers must pass a resource id,
        // not a raw colour int.
        confirmView.setTextColor(getColor(id));
        return (B) this;
    }

    public B setMessageHint(CharSequence text) {
        messageHintView.setText(text);
        return (B) this;
    }

    public B setTitle(CharSequence text) {
        titleView.setText(text);
        return (B) this;
    }

    /**
     * Closes the dialog, then tells the listener whether confirm or cancel was tapped.
     */
    protected void notifyClick(View v, DialogListener listener) {
        // Dismisses even when no listener is set; with a null listener nothing else happens.
        autoDismiss();
        if (listener == null) {
            return;
        }
        // A click on any view other than save or cancel only triggers the auto-dismiss and calls
        // neither callback.
        if (v.getId() == R.id.save) {
            listener.onConfirm(getDialog());
        } else if (v.getId() == R.id.cancel) {
            listener.onCancel(getDialog());
        }
    }
}
