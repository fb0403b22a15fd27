/*
 * Offers a static dispatch method that takes a click listener and its dialog.
 */
package app.dialog;

public final class DialogCallbacks<T> {

    public static void dispatch(DialogClickListener listener, BaseDialog dialog) {}
}
