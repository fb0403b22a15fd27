/*
 * Declares one callback, onCoordinatorUpdate, taking the movingHeader and movingFooter flags.
 */
package refresh.listener;

public interface CoordinatorUpdateListener {
    void onCoordinatorUpdate(boolean movingHeader, boolean movingFooter);
}
