// A stand-in for the step-counter library (today-step): counts today's steps from the step-counter sensor,
// which reports the steps since boot. Today's steps = reading - base, the reading at the start of the day.
package com.today.step.lib;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.text.format.DateFormat;

public class TodayStepService extends Service implements SensorEventListener {
    private SharedPreferences sp;

    private final ISportStepInterface.Stub binder = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            return today().equals(sp.getString("day", null)) ? sp.getInt("steps", 0) : 0;
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        sp = getSharedPreferences("TodayStep", MODE_PRIVATE);
        SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
        sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onDestroy() {
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int reading = (int) event.values[0];
        String day = today();
        int base = sp.getInt("base", 0);
        if (!day.equals(sp.getString("day", null))) {
            base = reading; // a new day starts from 0
        } else if (reading < base) {
            base = -sp.getInt("steps", 0); // rebooted: the sensor started again from 0
        }
        sp.edit().putString("day", day).putInt("base", base).putInt("steps", reading - base).apply();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private static String today() {
        return DateFormat.format("yyyyMMdd", System.currentTimeMillis()).toString();
    }
}
