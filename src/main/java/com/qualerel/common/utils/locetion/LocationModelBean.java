/*
 * Mutable holder for one location result. Its setters are filled field by field and its getters
 * read them back, with no checks or conversions in between.
 */
package com.qualerel.common.utils.locetion;

import com.tencent.map.geolocation.TencentPoi;

import java.util.List;

/**
 * One location fix as the app keeps it: administrative names, address, coordinates and nearby
 * places.
 */
public class LocationModelBean {
    private String province;
    private String city;
    private String district;
    private String address;
    /**
     * An unset bean reads 0.0 for both coordinates, and that value cannot be told apart from a
     * real fix at that point.
     */
    private double latitude;
    private double longitude;
    /**
     * Nearby places as the Tencent location SDK's TencentPoi objects. The list is stored as given
     * and is null until set.
     */
    private List<TencentPoi> poiList;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public List<TencentPoi> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<TencentPoi> poiList) {
        this.poiList = poiList;
    }
}
