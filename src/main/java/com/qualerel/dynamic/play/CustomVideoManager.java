/*
 * Groups video players into lists by key in one static map, so a screen can pause, resume or
 * release all of its players in one call without holding them itself. SampleCoverVideo adds itself
 * when it starts and removes itself on release. The static methods are synchronized on the class,
 * so the map and its lists change under one lock. clearAllVideo drops the key's manager, so a
 * later lookup or register for that key gets a fresh, unmuted one.
 */
package com.qualerel.dynamic.play;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the players of one list (one key) together, so a screen can pause, resume or release all
 * of them; each key also has its own mute setting.
 */
public class CustomVideoManager {
    /**
     * Lives as long as the process; a key stays here, even with an empty list, until clearAllVideo
     * removes it.
     */
    private static final Map<String, CustomVideoManager> MANAGERS = new HashMap<>();
    private final List<StandardGSYVideoPlayer> players = new ArrayList<>();
    private boolean needMute;

    /** The key of the players of one list (one play tag). */
    public static String keyOf(String playTag) {
        // E.g. play tag "home" gives key "video_home".
        return "video_" + playTag;
    }

    public static synchronized CustomVideoManager getCustomManager(String key) {
        CustomVideoManager manager = MANAGERS.get(key);
        if (manager == null) {
            manager = new CustomVideoManager();
            MANAGERS.put(key, manager);
        }
        return manager;
    }

    static synchronized void register(String key, StandardGSYVideoPlayer player) {
        CustomVideoManager manager = getCustomManager(key);
        // A player that starts twice is kept once, so pause and resume reach it once.
        if (!manager.players.contains(player)) {
            manager.players.add(player);
        }
    }

    static synchronized void unregister(String key, StandardGSYVideoPlayer player) {
        // Uses get, not getCustomManager, so an unregister never creates a manager for a key that
        // was cleared.
        CustomVideoManager manager = MANAGERS.get(key);
        if (manager != null) {
            manager.players.remove(player);
        }
    }

    /**
     * Also sets the mute of the global GSYVideoManager instance, which reaches beyond this key's
     * players.
     */
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        GSYVideoManager.instance().setNeedMute(needMute);
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public static synchronized void onPauseAll(String key) {
        CustomVideoManager manager = MANAGERS.get(key);
        if (manager != null) {
            for (StandardGSYVideoPlayer player : manager.players) {
                player.onVideoPause();
            }
        }
    }

    public static synchronized void onResumeAll(String key) {
        CustomVideoManager manager = MANAGERS.get(key);
        if (manager != null) {
            for (StandardGSYVideoPlayer player : manager.players) {
                player.onVideoResume();
            }
        }
    }

    /** Stops and forgets every player of the key. */
    public static synchronized void clearAllVideo(String key) {
        CustomVideoManager manager = MANAGERS.remove(key);
        if (manager != null) {
            // Iterates a copy so the list cannot change under the loop. The manager is already out
            // of the map, so the unregister called by SampleCoverVideo.release finds nothing, and
            // clear empties the list afterwards.
            for (StandardGSYVideoPlayer player : new ArrayList<>(manager.players)) {
                player.release();
            }
            manager.players.clear();
        }
    }
}
