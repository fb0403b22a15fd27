/*
 * Immutable carrier of one call signal: its three values are fixed at construction and only read
 * afterwards, so one instance can be handed around as is.
 */
package app.chatevent;

/**
 * A call signal that arrived over IM for this user: action says what happened to the call
 * (1, 3, 13 cancelled; 4, 6 answered; 5, 7 refused; 8, 9 hung up; 15 connected), senderId who
 * sent it and sessionId which call it is about.
 */
public class ChatImEvent {
    private final int action;
    private final String senderId;
    private final String sessionId;

    /**
     * Stores the action code as given; nothing here checks that it is one of the listed codes.
     */
    public ChatImEvent(int action, String senderId, String sessionId) {
        this.action = action;
        this.senderId = senderId;
        this.sessionId = sessionId;
    }

    public int getAction() {
        return action;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
