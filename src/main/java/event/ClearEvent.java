package event;

/**
 * Posted on the EventBus just before the signed-in user's data is cleared.
 */
public class ClearEvent {
}
