package com.shuyu.gsyvideoplayer;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu:GSYVideoPlayer): the shared player
 * settings; here only whether video plays muted.
 */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private boolean needMute;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    /**
     * Deletes the player's default cache folder (video-cache under the app's cache dir).
     */
    public void clearAllDefaultCache(android.content.Context context) {
        delete(new java.io.File(context.getCacheDir(), "video-cache"));
    }

    private static void delete(java.io.File file) {
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
