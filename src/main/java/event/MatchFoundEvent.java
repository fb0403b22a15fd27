package event;

/**
 * Posted on the EventBus when a speed match has turned into a call, so the waiting screens close.
 */
public class MatchFoundEvent {
}
