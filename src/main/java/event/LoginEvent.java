package event;

/**
 * Posted on the EventBus once a user has signed in.
 */
public class LoginEvent {
}
