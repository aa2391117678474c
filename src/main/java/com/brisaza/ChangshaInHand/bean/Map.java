/*
 * Mutable destination holder. The coordinates default to 0, so a point that was never set reads as
 * 0,0.
 */
package com.brisaza.ChangshaInHand.bean;

/**
 * 导航目的地：地址与经纬度（也由 H5 传来的 JSON 解析而来）
 */
public class Map {
    /**
     * The class shares its simple name with java.util.Map, so any file that uses both must fully
     * qualify one of them.
     */
    private String address;
    private double longitude;
    private double latitude;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
