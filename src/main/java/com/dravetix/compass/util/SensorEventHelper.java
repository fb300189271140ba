/*
 * Callers wrap use in registerSensorListener and unRegisterSensorListener; setCurrentMarker
 * supplies the marker that each sensor event rotates.
 */
package com.dravetix.compass.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.amap.api.maps.model.Marker;

/**
 * Turns the map's location marker with the device's heading from the rotation-vector sensor.
 */
public class SensorEventHelper implements SensorEventListener {
    private final SensorManager sensorManager;
    private final Sensor sensor;
    private Marker marker;

    public SensorEventHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Null when the device has no rotation-vector sensor; registration is then skipped and the
        // marker never turns.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    public void registerSensorListener() {
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void unRegisterSensorListener() {
        sensorManager.unregisterListener(this, sensor);
    }

    public void setCurrentMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events are dropped until a marker has been set.
        if (event.sensor != sensor || marker == null) {
            return;
        }
        float[] matrix = new float[9];
        float[] orientation = new float[3];
        SensorManager.getRotationMatrixFromVector(matrix, event.values);
        // orientation[0] is the azimuth in radians, from -π to π.
        SensorManager.getOrientation(matrix, orientation);
        // Heading is clockwise from north; the marker's angle counts counter-clockwise.
        float heading = (float) Math.toDegrees(orientation[0]);
        // The modulo folds the result into 0 to 360: heading 90 (east) gives 270, heading -90
        // gives 450 % 360 = 90, and heading 0 gives 0.
        marker.setRotateAngle((360 - heading) % 360);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
