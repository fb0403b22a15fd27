package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Tencent location SDK's TencentLocationManager. No positioning service is
 * asked: the place comes from settings (system properties) {@code location.latitude},
 * {@code location.longitude}, {@code location.province}, {@code location.city},
 * {@code location.district} and {@code location.address}. Without latitude and longitude every
 * request fails with {@link TencentLocation#ERROR_NETWORK}.
 */
public class TencentLocationManager {
    private static TencentLocationManager instance;
    private final List<TencentLocationListener> listeners = new ArrayList<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /** Delivers one fix (or failure) to the listener on the given looper; returns 0 when accepted. */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener,
                                      Looper looper) {
        listeners.add(listener);
        // The request, and so its interval, is ignored and only one fix is posted, unlike the SDK,
        // which keeps reporting at the request's interval until removeUpdates.
        new Handler(looper).post(() -> {
            if (!listeners.contains(listener)) {
                return;
            }
            SettingLocation location = SettingLocation.fromSettings();
            if (location == null) {
                listener.onLocationChanged(null, TencentLocation.ERROR_NETWORK, "no location set");
            } else {
                listener.onLocationChanged(location, TencentLocation.ERROR_OK, "OK");
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    /** A fix read from the location settings. */
    static final class SettingLocation implements TencentLocation {
        private final double latitude;
        private final double longitude;

        private SettingLocation(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        static SettingLocation fromSettings() {
            String lat = System.getProperty("location.latitude");
            String lng = System.getProperty("location.longitude");
            if (lat == null || lng == null) {
                return null;
            }
            try {
                return new SettingLocation(Double.parseDouble(lat), Double.parseDouble(lng));
            } catch (NumberFormatException e) {
                return null;
            }
        }

        @Override
        public String getProvince() {
            return System.getProperty("location.province", "");
        }

        @Override
        public String getCity() {
            return System.getProperty("location.city", "");
        }

        @Override
        public String getDistrict() {
            return System.getProperty("location.district", "");
        }

        @Override
        public String getAddress() {
            return System.getProperty("location.address", "");
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public List<TencentPoi> getPoiList() {
            // Always empty, even for a request at the POI level, where the SDK returns nearby
            // points of interest.
            return Collections.emptyList();
        }

        @Override
        public String toString() {
            return "TencentLocation{" + latitude + "," + longitude + "," + getCity() + "}";
        }
    }
}
