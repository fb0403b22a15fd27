/*
 * Plain holder for one notice as parsed from the server's list; every field is a string, the send
 * time included.
 */
package app.bean;

/**
 * One system notice: its id, text and the time it was sent.
 */
public class SystemMessageBean {
    private String id;
    private String content;
    /**
     * Kept as text exactly as the server sent it; nothing here parses it into a date.
     */
    private String addtime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
