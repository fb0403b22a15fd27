package event;

/**
 * Posted when the signed-in user blocks or unblocks toUid.
 */
public class BlackStateEvent {
    public final String toUid;
    public final int isBlack;

    public BlackStateEvent(String toUid, int isBlack) {
        this.toUid = toUid;
        this.isBlack = isBlack;
    }
}
