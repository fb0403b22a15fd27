/*
 * Every implementer shares one main-thread Handler. post and postDelayed both end in postAtTime,
 * so all timing follows the uptime clock, which does not advance during deep sleep.
 */
package com.qualerel.common.action;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Posts work to the main thread on behalf of its implementer; every runnable is posted with the
 * implementer as token, so removeCallbacks() drops exactly the implementer's pending work.
 */
public interface HandlerAction {

    Handler HANDLER = new Handler(Looper.getMainLooper());

    default Handler getHandler() {
        return HANDLER;
    }

    default boolean post(Runnable runnable) {
        return postDelayed(runnable, 0);
    }

    default boolean postDelayed(Runnable runnable, long delayMillis) {
        // A negative delay becomes zero; for example, -50 posts at the current uptime.
        if (delayMillis < 0) {
            delayMillis = 0;
        }
        return postAtTime(runnable, SystemClock.uptimeMillis() + delayMillis);
    }

    default boolean postAtTime(Runnable runnable, long uptimeMillis) {
        return HANDLER.postAtTime(runnable, this, uptimeMillis);
    }

    /**
     * No token is given, so this removes every pending post of this runnable, whichever
     * implementer posted it.
     */
    default void removeCallbacks(Runnable runnable) {
        HANDLER.removeCallbacks(runnable);
    }

    /**
     * Drops every runnable this implementer posted and has not run yet.
     */
    default void removeCallbacks() {
        HANDLER.removeCallbacksAndMessages(this);
    }
}
