/*
 * Holds two static hooks that each take an invite listener and a dialog; both bodies are empty, so
 * calls have no effect.
 */
package pelroren;

import app.dialog.BaseDialog;

public final class DialogCallbacks {
    public static void notifyConfirm(final InviteFriendsDialog.InviteActionListener listener, final BaseDialog baseDialog) {
    }

    public static void notifyCancel(final InviteFriendsDialog.InviteActionListener listener, final BaseDialog baseDialog) {
    }
}
