/*
 * Turns accelerometer and magnetometer readings into a spirit-level display. Both sensors share
 * one listener, registered in onResume and removed in onPause. Each event refreshes the stored
 * reading for its own sensor, rebuilds the rotation matrix from the latest pair and derives
 * azimuth, pitch and roll. Roll and pitch, in radians, move the bubble in mLevelView and are also
 * shown as whole degrees.
 */
package com.dravetix.compass.fragments;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravetix.compass.R;
import com.dravetix.compass.base.BaseFragment;
import com.dravetix.compass.databinding.FragmentGradienterBinding;

import java.util.Objects;

/**
 * 水平仪fragment
 */
public class GradienterFragment extends BaseFragment<FragmentGradienterBinding> {
    /**
     * Latest reading from each sensor; each array is replaced by a copy of the event values
     * whenever its sensor reports.
     */
    private float[] accValues = new float[3];
    private float[] magValues = new float[3];
    /**
     * Nine floats hold the 3 by 3 matrix that getRotationMatrix fills; values receives azimuth,
     * pitch and roll in radians from getOrientation.
     */
    private float[] rotationMatrix=new float[9];
    private float[] values = new float[3];
    private SensorManager mSensorManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = loadView(R.layout.fragment_gradienter, container, context);
        initSensorManager();
        return  rootView;
    }

    private void initSensorManager() {
        // requireNonNull throws if the fragment has no activity when the view is created.
        mSensorManager = (SensorManager) Objects.requireNonNull(getActivity()).getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        registerSensor();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterSensor();
    }

    /**
     * 传感器监听
     */
    private final SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            switch(event.sensor.getType()){
                case Sensor.TYPE_MAGNETIC_FIELD://获取磁场值
                    // Each sensor keeps its own copy of the event's array, and the other sensor's
                    // last reading is kept, so every event can use a full pair.
                    magValues= event.values.clone();
                    break;
                case Sensor.TYPE_ACCELEROMETER://获取加速度值
                    accValues= event.values.clone();
                    break;
            }

            //获取设备的旋转矩阵
            SensorManager.getRotationMatrix(rotationMatrix, null,accValues,magValues);
            //获取设备的方向
            SensorManager.getOrientation(rotationMatrix,values);

            float azimuth = values[0];
            float pitch = values[1];
            // Roll is negated before it reaches the level view and the text, so its sign is the
            // reverse of what getOrientation reports.
            float roll = -values[2];
            //根据得到的角度设置气泡的位置和数字方向角
            setGradienterData(roll,pitch,azimuth);

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };

    private void setGradienterData(float roll, float pitch, float azimuth) {
        viewBinding.mLevelView.setAngle(roll,pitch);

        // Radians are converted to degrees, and the int cast drops the fraction toward zero: 0.3
        // rad is about 17.19° and shows 17°, while -0.3 rad shows -17°.
        viewBinding.tvHorz.setText((int) Math.toDegrees(roll)+"°");
        viewBinding.tvVert.setText((int) Math.toDegrees(pitch)+"°");

    }

    /**
     * 注册传感器
     */
    private void registerSensor() {
        // 获取传感器类型
        if (mSensorManager!=null){
            Sensor aSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);//加速度传感器
            Sensor mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);//地磁传感器
            // 注册listener，第三个参数是采样频率
            mSensorManager.registerListener(mSensorEventListener, aSensor, SensorManager.SENSOR_DELAY_NORMAL);
            // Both sensors use the same listener at SENSOR_DELAY_NORMAL, which is why
            // onSensorChanged switches on the sensor type.
            mSensorManager.registerListener(mSensorEventListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * 解除传感器监听
     */
    private void unregisterSensor() {
        // Unregistering by listener alone removes it from both sensors at once.
        if (mSensorManager!=null) mSensorManager.unregisterListener(mSensorEventListener);
    }
}
