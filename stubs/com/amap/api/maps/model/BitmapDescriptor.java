// Stand-in for AMap's BitmapDescriptor: the stand-in map draws nothing, so it keeps the image's resource id.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
