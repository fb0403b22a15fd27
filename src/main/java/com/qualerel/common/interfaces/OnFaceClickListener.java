/*
 * Callback for the face panel: a tapped face gives its token and resource id, and the delete key
 * gives nothing.
 */
package com.qualerel.common.interfaces;

/**
 * Told when a face of the face panel, or its delete key, is tapped.
 */
public interface OnFaceClickListener {
    /**
     * @param name the face's token, such as "[smile]"
     */
    void onFaceClick(String name, int resId);

    void onFaceDeleteClick();
}
