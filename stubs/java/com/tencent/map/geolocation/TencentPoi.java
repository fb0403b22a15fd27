package com.tencent.map.geolocation;

/**
 * Stand-in for the Tencent location SDK's TencentPoi: a named place near a fix.
 */
public interface TencentPoi {
    String getName();

    String getAddress();

    double getLatitude();

    double getLongitude();
}
