/*
 * Carries a user id and their new intimacy value, both kept as strings exactly as given; it can be
 * built at once or built empty and then filled through the setters.
 */
package im.event;

/**
 * Posted when the intimacy with uid changes.
 */
public class FansEvent {
    private String uid;
    private String intimacy;

    public FansEvent() {
    }

    public FansEvent(String uid, String intimacy) {
        this.uid = uid;
        this.intimacy = intimacy;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(String intimacy) {
        this.intimacy = intimacy;
    }
}
