/*
 * Carries a peer id and whether that conversation is now pinned (true) or unpinned (false); it is
 * built at once or built empty and then filled through the setters.
 */
package im.event;

/**
 * Posted when the conversation with touid is pinned or unpinned.
 */
public class TopPingEvent {
    private String touid;
    private boolean topPing;

    public TopPingEvent() {
    }

    public TopPingEvent(String touid, boolean topPing) {
        this.touid = touid;
        this.topPing = topPing;
    }

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public boolean isTopPing() {
        return topPing;
    }

    public void setTopPing(boolean topPing) {
        this.topPing = topPing;
    }
}
