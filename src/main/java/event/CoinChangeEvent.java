/*
 * Immutable EventBus message carrying the new balance as a string, as given, plus a flag for
 * whether a paid recharge caused the change.
 */
package event;

/**
 * Posted on the EventBus when the user's coin balance changes; chargeSuccess tells a balance that
 * changed because a recharge was paid.
 */
public class CoinChangeEvent {
    private final String coin;
    private final boolean chargeSuccess;

    public CoinChangeEvent(String coin, boolean chargeSuccess) {
        this.coin = coin;
        this.chargeSuccess = chargeSuccess;
    }

    public String getCoin() {
        return coin;
    }

    public boolean isChargeSuccess() {
        return chargeSuccess;
    }
}
