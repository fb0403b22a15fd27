package com.tencent.map.geolocation;

import java.util.List;

/**
 * Stand-in for the Tencent location SDK's TencentLocation: one position fix.
 */
public interface TencentLocation {
    int ERROR_OK = 0;
    int ERROR_NETWORK = 1;

    String getProvince();

    String getCity();

    String getDistrict();

    String getAddress();

    double getLatitude();

    double getLongitude();

    List<TencentPoi> getPoiList();
}
