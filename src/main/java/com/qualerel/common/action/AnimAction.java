/*
 * Each constant is a style resource id, passed wherever a window animation style is expected.
 */
package com.qualerel.common.action;

import com.qualerel.common.R;

/**
 * Window animation styles for dialogs.
 */
public interface AnimAction {
    int ANIM_IOS = R.style.IOSAnimStyle;
    int ANIM_SCALE = R.style.ScaleAnimStyle;
    int ANIM_BOTTOM = R.style.BottomAnimStyle;
}
