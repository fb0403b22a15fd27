/*
 * Two-way answer for a started activity: onSuccess with the returned Intent, or onFailure with
 * nothing.
 */
package com.qualerel.common.interfaces;

import android.content.Intent;

/**
 * Result of an activity started for a result: success carries the returned data.
 */
public interface ActivityResultCallback {
    void onSuccess(Intent intent);

    void onFailure();
}
