// Stand-in for AMap's MarkerOptions.
package com.amap.api.maps.model;

public class MarkerOptions {
    LatLng position;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f, anchorV = 1f;
    private int offsetX, offsetY;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions setInfoWindowOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public int getInfoWindowOffsetX() {
        return offsetX;
    }

    public int getInfoWindowOffsetY() {
        return offsetY;
    }
}
