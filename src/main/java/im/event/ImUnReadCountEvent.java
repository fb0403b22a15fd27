/*
 * Holds a single count, fixed at construction; there is no setter.
 */
package im.event;

/**
 * Posted by ImManager.refreshAllUnReadMsgCount with the signed-in user's total unread messages.
 */
public class ImUnReadCountEvent {
    private final long count;

    public ImUnReadCountEvent(long count) {
        this.count = count;
    }

    public long getCount() {
        return count;
    }
}
