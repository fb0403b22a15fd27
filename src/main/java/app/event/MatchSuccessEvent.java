package app.event;

/**
 * Posted when a speed match ends, so the match buttons redraw.
 */
public class MatchSuccessEvent {
}
