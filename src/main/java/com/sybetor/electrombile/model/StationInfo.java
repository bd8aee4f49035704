/*
 * Data holder for one repair station, with a getter and setter for each field. The coordinates are
 * primitive doubles, so a station that was never given a position reads 0,0 rather than null.
 */
package com.sybetor.electrombile.model;

/**
 * An after-sales repair station. Its position is in Baidu coordinates (bd09ll), the system of the
 * map it is drawn on.
 */
public class StationInfo {

    private String name;
    private String phone;
    private String address;
    /**
     * Kept as a plain string; this class never fetches or checks it.
     */
    private String imageUrl;
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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
}
