/*
 * Wraps a LocationProvider and gives it the LocationCallback at construction, through
 * provider.init. The start, stop and destroy calls are then passed on to the provider.
 */
package location;

import androidx.annotation.NonNull;

public class LocationController {
    private LocationProvider provider;
    private LocationCallback callback;
    public LocationController(@NonNull LocationProvider provider, @NonNull LocationCallback callback) {
        this.provider = provider;
        provider.init(callback);
        this.callback = callback;
    }

    public void destroyLocation() {
        if(provider != null) {
            provider.destroyLocation();
        }
    }

    /**
     * This relies on the provider passed to the constructor. That provider has already received
     * the callback through init, so results reach the callback.
     */
    public void startLocation() {
        provider.startLocation();
    }

    public void stopLocation() {
        if(provider != null) {
            provider.stopLocation();
        }
    }


}
