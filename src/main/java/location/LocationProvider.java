/*
 * Defines the lifecycle of a location source. init stores the listener, then startLocation,
 * stopLocation and destroyLocation control updates.
 */
package location;

public interface LocationProvider {
    void startLocation();

    void destroyLocation();

    void init(LocationCallback listener);

    void stopLocation();
}
