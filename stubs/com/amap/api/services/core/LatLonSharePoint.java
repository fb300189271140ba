// Stand-in for the AMap search SDK's LatLonSharePoint: a point with a name to share.
package com.amap.api.services.core;

public class LatLonSharePoint {
    private final double latitude;
    private final double longitude;
    private final String name;

    public LatLonSharePoint(double latitude, double longitude, String name) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getSharePointName() {
        return name;
    }
}
