/*
 * Each callback carries no arguments, so a listener must itself know which clip it is following.
 */
package callback;

/**
 * Told how a comment's voice clip plays: started, paused, resumed, stopped, or played to its end.
 */
public interface VoicePlayCallback {
    void onPlayStart();

    void onPlayPause();

    void onPlayResume();

    void onPlayEnd();

    void onPlayAutoEnd();
}
