/*
 * A class of static members only; its single bind method takes a listener and a dialog and does
 * nothing.
 */
package app.dialog;

/**
 * Holds the body of {@link DateSelectListener#onCancel}'s default, moved out by desugaring: a
 * cancelled date pick needs no action.
 */
public final class DateSelectHelper {

    /**
     * Private, so the class is never instantiated.
     */
    private DateSelectHelper() {
    }

    /**
     * Has an empty body; the listener is never called from here.
     */
    public static void bind(DateSelectListener listener, BaseDialog dialog) {
    }
}
