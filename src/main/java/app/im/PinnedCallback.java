/*
 * Single-method callback that ImManager.isPinned calls with true or false.
 */
package app.im;

/**
 * Answer of ImManager.isPinned: whether the conversation is pinned.
 */
public interface PinnedCallback {
    void isPinned(boolean value);
}
