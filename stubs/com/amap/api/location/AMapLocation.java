// Stand-in for the AMap location SDK's AMapLocation: an Android Location with error code, error text and address.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private final String address;

    AMapLocation(Location location, int errorCode, String errorInfo, String address) {
        super(location);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.address = address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }
}
