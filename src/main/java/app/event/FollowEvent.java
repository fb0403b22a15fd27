/*
 * An event object that carries the other user's id and the follow state.
 */
package app.event;

/**
 * Posted when the signed-in user follows or unfollows toUid (isAttention: 0 none, 1 following, 3 mutual).
 */
public class FollowEvent {
    private String toUid;
    private int isAttention;

    /**
     * Leaves toUid null and isAttention 0 until the setters run.
     */
    public FollowEvent() {
    }

    /**
     * isAttention is stored as given, with no check against the listed values.
     */
    public FollowEvent(String toUid, int isAttention) {
        this.toUid = toUid;
        this.isAttention = isAttention;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }
}
