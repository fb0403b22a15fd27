package event;

/**
 * Posted on the EventBus when a recharge has been paid.
 */
public class ChargeSuccessEvent {
}
