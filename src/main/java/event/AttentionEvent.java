package event;

/**
 * Posted when the signed-in user follows or unfollows touid.
 */
public class AttentionEvent {
    public final String touid;
    public final int isAttention;

    public AttentionEvent(String touid, int isAttention) {
        this.touid = touid;
        this.isAttention = isAttention;
    }
}
