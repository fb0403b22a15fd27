package app.dialog;

import android.content.Context;
import android.view.View;

import com.qualerel.common.R;

/**
 * A message with a confirm button (and cancel); confirm closes the dialog and tells the listener.
 */
public final class MessageDialogBuilder extends DialogBuilder<MessageDialogBuilder> {
    private OnListener listener;

    public interface OnListener {
        void onConfirm(BaseDialog dialog);

        default void onCancel(BaseDialog dialog) {
        }
    }

    public MessageDialogBuilder(Context context) {
        super(context);
    }

    public MessageDialogBuilder setListener(OnListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        autoDismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.save) {
            listener.onConfirm(getDialog());
        } else if (v.getId() == R.id.cancel) {
            listener.onCancel(getDialog());
        }
    }
}
