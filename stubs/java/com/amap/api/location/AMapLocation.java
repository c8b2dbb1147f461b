/*
 * Stand-in for AMap's location SDK (a device: no location provider here): one fix.
 */
package com.amap.api.location;

public class AMapLocation {
    private final double latitude;
    private final double longitude;

    public AMapLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** 0: a fix. */
    public int getErrorCode() {
        return 0;
    }

    public String getErrorInfo() {
        return "success";
    }

    /** 1: a satellite fix. */
    public int getLocationType() {
        return 1;
    }

    public float getAccuracy() {
        return 10f;
    }
}
