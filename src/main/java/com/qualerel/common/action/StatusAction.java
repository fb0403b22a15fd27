/*
 * Both defaults do nothing when getStatusLayout returns null, so screens without the layout can
 * still call them. showComplete hides the layout only while it is showing.
 */
package com.qualerel.common.action;

import com.qualerel.common.views.StatusLayout;

/**
 * Gives a screen that holds a StatusLayout its empty and loaded states.
 */
public interface StatusAction {

    StatusLayout getStatusLayout();

    /**
     * Covers the content with the "no data" hint.
     */
    default void showEmpty() {
        StatusLayout layout = getStatusLayout();
        if (layout != null) {
            layout.showEmpty();
        }
    }

    /**
     * Uncovers the content.
     */
    default void showComplete() {
        StatusLayout layout = getStatusLayout();
        if (layout != null && layout.isShow()) {
            layout.hide();
        }
    }
}
