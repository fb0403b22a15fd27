/*
 * Generic row-tap callback, typed by the list's item class.
 */
package com.qualerel.common.interfaces;

/**
 * Receives a tap on one row of a list: the row's item and its position.
 */
public interface OnItemClickListener<T> {

    void onItemClick(T bean, int position);
}
