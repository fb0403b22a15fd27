/*
 * Plain holder of a shared place, built empty and filled by setters, or filled at once by the
 * four-argument constructor; nothing here checks the values.
 */
package app.bean;

/**
 * A place sent in a location message: coordinates, map zoom and the address JSON ({"name", "info"}).
 */
public class LocationInfo {
    private double lat;
    private double lng;
    private int zoom;
    /**
     * Kept as raw JSON text and never parsed here, so whoever reads it must pull out the name and
     * info keys.
     */
    private String address;

    public LocationInfo() {
    }

    public LocationInfo(double lat, double lng, int zoom, String address) {
        this.lat = lat;
        this.lng = lng;
        this.zoom = zoom;
        this.address = address;
    }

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

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
