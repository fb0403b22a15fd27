/*
 * A DialogBuilder that sends its button clicks to an OnListener through notifyClick.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

/**
 * A message with a confirm button (and cancel); confirm closes the dialog and tells the listener.
 */
public final class MessageDialogBuilder extends DialogBuilder<MessageDialogBuilder> {
    private OnListener listener;

    public interface OnListener extends DialogListener {
        /**
         * An empty default, so an implementer only has to handle confirm.
         */
        @Override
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
        notifyClick(v, listener);
    }
}
