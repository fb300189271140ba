/*
 * Listens to the accelerometer and the magnetic sensor and keeps the latest three values of each.
 * After every event it rebuilds a rotation matrix and orientation and passes the heading to the
 * listener. start and stop pair the registration of both sensors.
 */
package com.dravetix.compass.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 指南针方向：由加速度与地磁传感器算出朝向角度（0-360，正北为0）
 */
public class CompassUtil implements SensorEventListener {
    private final SensorManager sensorManager;
    /**
     * Reused for every event, so no arrays are allocated while sensors run.
     */
    private final float[] accValues = new float[3];
    private final float[] magValues = new float[3];
    private final float[] rotationMatrix = new float[9];
    /**
     * getOrientation writes azimuth, pitch and roll here, in radians; only the azimuth is used.
     */
    private final float[] values = new float[3];
    private CompassListener listener;

    public CompassUtil(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setListener(CompassListener listener) {
        this.listener = listener;
    }

    public void start() {
        // SENSOR_DELAY_GAME gives a rate fast enough for a smoothly turning needle.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        // Unregisters this listener from both sensors at once.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Any event not from the accelerometer is taken as magnetic, which holds because only
        // those two sensors are registered.
        float[] target = event.sensor.getType() == Sensor.TYPE_ACCELEROMETER ? accValues : magValues;
        System.arraycopy(event.values, 0, target, 0, 3);
        //两个传感器都有读数后才能算出方向
        if (SensorManager.getRotationMatrix(rotationMatrix, null, accValues, magValues)) {
            SensorManager.getOrientation(rotationMatrix, values);
            // The azimuth lies in -180 to 180 degrees; adding 360 and taking the remainder maps
            // -90 to 270 and keeps 90 at 90.
            float degree = ((float) Math.toDegrees(values[0]) + 360) % 360;
            if (listener != null) {
                listener.onDegreeChanged(degree);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface CompassListener {
        void onDegreeChanged(float degree);
    }
}
