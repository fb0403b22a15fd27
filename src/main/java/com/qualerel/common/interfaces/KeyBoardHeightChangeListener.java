/*
 * Contract a keyboard watcher calls into: it passes two heights on each change and can ask whether
 * input shows.
 */
package com.qualerel.common.interfaces;

/**
 * Implemented by a screen that watches its soft keyboard: told the keyboard's height when it
 * opens or closes, and asked whether it shows now.
 */
public interface KeyBoardHeightChangeListener {
    void onKeyBoardHeightChanged(int visibleHeight, int keyboardHeight);

    boolean isSoftInputShowed();
}
