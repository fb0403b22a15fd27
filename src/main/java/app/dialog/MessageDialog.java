/*
 * A DialogBuilder variant that lets callers align the message, drop its icon, and show the cancel
 * and confirm buttons with default texts. Its clicks reach notifyClick with no listener, so no
 * answer is reported.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qualerel.common.R;

/**
 * A message to read, such as the speed-matching introduction: either button closes it, and what
 * follows is up to the dismiss and cancel listeners.
 */
public final class MessageDialog extends DialogBuilder<MessageDialog> {
    private final TextView messageView;
    private final TextView cancelView;

    public MessageDialog(Context context) {
        super(context);
        messageView = findViewById(R.id.tv_message_message);
        cancelView = findViewById(R.id.cancel);
    }

    /**
     * Aligns the message, for example Gravity.LEFT for a text of several lines.
     */
    public MessageDialog setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
        return this;
    }

    /**
     * Shows the message without the icon at its left.
     */
    public MessageDialog setNoLeftDrawable() {
        // Clears both the relative and the absolute drawables, so the icon goes whichever way it
        // was set.
        messageView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        messageView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        return this;
    }

    /**
     * Shows the cancel button with its usual text.
     */
    public MessageDialog setCancel() {
        // The view is made visible first, since only setting the text may leave it hidden.
        cancelView.setVisibility(View.VISIBLE);
        return setCancel(R.string.dialog_cancel);
    }

    /**
     * Shows the confirm button with its usual text.
     */
    public MessageDialog setConfirm() {
        return setConfirm(R.string.dialog_confirm);
    }

    @Override
    public void onClick(View v) {
        // With a null listener, notifyClick has no one to tell.
        notifyClick(v, null);
    }
}
