/*
 * Process-wide holder of the latest location, read and written through one shared instance with
 * plain getters and setters.
 */
package com.brisaza.ChangshaInHand.manager;

/**
 * 定位信息（高德定位结果）：区县与经纬度
 */
public class LocationInfoManager {

    /**
     * Created when the class loads, so the null check in getInstance normally finds it already
     * set.
     */
    public static LocationInfoManager instance = new LocationInfoManager();

    /**
     * Starts as an empty string rather than null; longitude and latitude stay 0 until a location
     * is stored.
     */
    private String district = "";
    private double longitude;
    private double latitude;

    private LocationInfoManager() {
    }

    public static LocationInfoManager getInstance() {
        if (instance == null) {
            synchronized (LocationInfoManager.class) {
                if (instance == null) {
                    instance = new LocationInfoManager();
                }
            }
        }
        return instance;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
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
