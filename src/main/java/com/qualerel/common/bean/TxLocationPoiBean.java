/*
 * Deserialized by fastjson from one item of the search reply; most keys map by field name, while
 * the distance key, which begins with an underscore, is named explicitly on both the field and its
 * accessors so reading and writing use the same key. Absent keys leave location null and distance
 * 0.
 */
package com.qualerel.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One place from the map place search (keys of Tencent's /ws/place/v1/search "data" items).
 */
public class TxLocationPoiBean {
    private String id;
    private String title;
    private String address;
    private String category;
    /**
     * Null when the item carries no location, so readers check it before reading lat and lng.
     */
    private LocationBean location;
    @JSONField(name = "_distance")
    private double distance;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    @JSONField(name = "_distance")
    public double getDistance() {
        return distance;
    }

    @JSONField(name = "_distance")
    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Coordinates of a place.
     */
    public static class LocationBean {
        /**
         * Both stay 0.0 when absent, which is itself a valid point, so 0 cannot mark a missing
         * coordinate.
         */
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
