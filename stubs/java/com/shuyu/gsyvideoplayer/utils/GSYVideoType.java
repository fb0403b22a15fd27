package com.shuyu.gsyvideoplayer.utils;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoType: how the picture is scaled in its view.
 */
public final class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_TYPE_16_9 = 1;
    public static final int SCREEN_TYPE_4_3 = 2;
    public static final int SCREEN_TYPE_FULL = 4;
    public static final int SCREEN_MATCH_FULL = -4;

    private static int showType = SCREEN_TYPE_DEFAULT;

    private GSYVideoType() {
    }

    public static int getShowType() {
        return showType;
    }

    /**
     * This value is only stored: no view here scales the picture by it, unlike GSYVideoPlayer.
     */
    public static void setShowType(int type) {
        showType = type;
    }
}
