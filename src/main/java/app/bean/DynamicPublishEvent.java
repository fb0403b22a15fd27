package app.bean;

/**
 * Posted on the event bus when the user has published a post, so feeds reload.
 */
public class DynamicPublishEvent {
}
