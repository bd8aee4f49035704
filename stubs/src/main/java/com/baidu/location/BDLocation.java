// Stand-in for the Baidu location SDK fix (com.baidu.location.BDLocation).
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private String coorType;
    private String city;
    private String cityCode;
    private String addrStr;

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

    /** "gcj02", "bd09ll" or "wgs84". */
    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    @Override
    public String toString() {
        return "BDLocation{" + coorType + " " + latitude + "," + longitude + ", city=" + city + ", cityCode=" + cityCode + ", addr=" + addrStr + '}';
    }
}
