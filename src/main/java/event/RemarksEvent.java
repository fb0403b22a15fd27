/*
 * Mutable message with no constructor arguments: the poster sets the target user id (touid) and
 * the remark text before posting it.
 */
package event;

/**
 * Posted when the user gives another user a remark name.
 */
public class RemarksEvent {
    private String touid;
    private String remarks;

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
