/*
 * An event object that carries the other user's id and a block flag.
 */
package app.event;

/**
 * Posted when the signed-in user blocks (isBlack 1) or unblocks toUid.
 */
public class BlackEvent {
    private String toUid;
    private int isBlack;

    /**
     * Leaves toUid null and isBlack 0 until the setters run.
     */
    public BlackEvent() {
    }

    /**
     * isBlack is stored as given, with no check of its value.
     */
    public BlackEvent(String toUid, int isBlack) {
        this.toUid = toUid;
        this.isBlack = isBlack;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }
}
