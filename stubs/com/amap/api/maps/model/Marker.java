// Stand-in for AMap's Marker, kept in memory; a shown info window follows it when it moves.
package com.amap.api.maps.model;

import java.util.function.Consumer;

public final class Marker {
    private final MarkerOptions options;
    private final Consumer<Marker> infoWindow;
    private boolean infoWindowShown;
    private float rotateAngle;

    public Marker(MarkerOptions options, Consumer<Marker> infoWindow) {
        this.options = options;
        this.infoWindow = infoWindow;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setPosition(LatLng position) {
        options.position = position;
        if (infoWindowShown) {
            infoWindow.accept(this);
        }
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        infoWindow.accept(this);
    }

    // Degrees, counter-clockwise from north, as in the SDK.
    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }
}
