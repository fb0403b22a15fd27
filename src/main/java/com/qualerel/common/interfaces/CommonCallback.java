/*
 * Generic single-method callback that hands one value of type T back to its caller.
 */
package com.qualerel.common.interfaces;

public abstract class CommonCallback<T> {
    public abstract void callback(T bean);
}
