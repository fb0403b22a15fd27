/*
 * Fixes the title, message and button texts to the consent strings, then leaves each click to the
 * base notifyClick with the listener set here.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.qualerel.common.R;

/**
 * The consent dialog: the terms to agree to, disagree and agree; each button closes the dialog and
 * tells the listener.
 */
public final class ConfirmDialogBuilder extends DialogBuilder<ConfirmDialogBuilder> {
    private DialogListener listener;

    /**
     * Reuses the shared app.dialog.DialogListener under the same simple name, so callers pass a
     * ConfirmDialogBuilder.DialogListener.
     */
    public interface DialogListener extends app.dialog.DialogListener {
    }

    public ConfirmDialogBuilder(Context context) {
        super(context);
        setTitle(R.string.consent_title);
        setMessage(R.string.consent_message);
        setCancel(R.string.consent_disagree);
        setConfirm(R.string.consent_agree);
    }

    public ConfirmDialogBuilder setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Passes the listener as it stands, which is null when setListener was never called.
        notifyClick(v, listener);
    }
}
