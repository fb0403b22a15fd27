/*
 * Implemented by whoever asks for the permission, which reacts in the matching method.
 */
package app.callback;

/**
 * The outcome of asking for a special permission (starting screens from the background): granted,
 * denied, or the request was left without an answer.
 */
public interface PermissionListener {
    void onGranted();

    void onDenied();

    void cancel();
}
