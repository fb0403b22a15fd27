/*
 * A modal progress dialog built from the dialog_call layout, whose one message line is shown only
 * when there is text to show.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.qualerel.common.R;

/**
 * A waiting dialog: a spinner with a message such as "connecting" or "submitting", shown while a
 * call connects or a request runs. It cannot be cancelled by touching outside it.
 */
public final class CallDialog extends BaseDialog.BaseDialogBuilder<CallDialog> {
    private final TextView messageView;

    public CallDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_call);
        setCanceledOnTouchOutside(false);
        messageView = findViewById(R.id.tv_call_message);
    }

    public CallDialog setMessage(@StringRes int id) {
        // Resolves the string resource and goes through the text overload, so the same
        // hide-on-empty rule applies.
        return setMessage(getString(id));
    }

    public CallDialog setMessage(CharSequence text) {
        messageView.setText(text);
        // Null or empty text hides the message view entirely, leaving only the spinner.
        messageView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }
}
