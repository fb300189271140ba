// Stand-in for AMap's map controller: keeps markers, circles and camera in memory and shows the info window in the MapView.
package com.amap.api.maps;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    // The SDK's start view: Beijing at zoom 10; zoom stays within 3..20.
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private InfoWindowAdapter adapter;
    private View infoWindow;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::showInfoWindow);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition p = update.change.apply(camera);
        camera = new CameraPosition(p.target, Math.max(3, Math.min(20, p.zoom)));
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Every added marker is returned wherever the camera points, whereas the SDK lists only the
     * markers on screen.
     */
    public List<Marker> getMapScreenMarkers() {
        return markers;
    }

    public List<Circle> getCircles() {
        return circles;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.adapter = adapter;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * With no adapter set, this stub fails, whereas the SDK draws its default info window.
     */
    private void showInfoWindow(Marker marker) {
        View view = adapter.getInfoWindow(marker);
        if (view == null) {
            view = adapter.getInfoContents(marker);
        }
        mapView.removeView(infoWindow);
        infoWindow = view;
        view.setTranslationX(marker.getOptions().getInfoWindowOffsetX());
        view.setTranslationY(marker.getOptions().getInfoWindowOffsetY());
        mapView.addView(view, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
    }
}
