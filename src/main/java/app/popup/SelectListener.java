/*
 * Callback for a chosen list entry, given the popup, position and item.
 */
package app.popup;

/**
 * 选择回调
 */
public interface SelectListener<T> {

    void onSelected(BasePopup popup, int position, T item);
}
