/*
 * Carries only the peer id whose messages are gone; it can be built empty and filled through the
 * setter.
 */
package im.event;

/**
 * Posted when all messages with toUid were deleted.
 */
public class ImRemoveAllMsgEvent {
    private String toUid;

    public ImRemoveAllMsgEvent() {
    }

    public ImRemoveAllMsgEvent(String toUid) {
        this.toUid = toUid;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }
}
