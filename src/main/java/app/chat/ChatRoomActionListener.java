/*
 * Each method is a click forwarded from the chat room view; the host decides what to open or
 * start.
 */
package app.chat;

/**
 * What the screen hosting a ChatRoomHolder does for the chat's buttons.
 */
public interface ChatRoomActionListener {
    void onCloseClick();

    void onChooseImageClick();

    void onCameraClick();

    void onVoiceClick();

    void onGiftClick();

    void onVideoChatClick();

    void onVoiceChatClick();
}
