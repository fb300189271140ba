/*
 * Drives the home compass screen. A CompassUtil callback feeds headings into the compass view and
 * a direction label, a pressure-sensor listener updates the air-pressure text, and an AMap
 * location client fills in address, latitude, longitude and altitude. The sensors are registered
 * in onResume and released in onPause; the location client is created once by initLocation and
 * destroyed in onDestroy. Location starts only after GPS and permission checks, which run through
 * getLocation, requestLocationPermission, onActivityResult and an EventBus event that initLocation
 * posts itself. The early return in initLocation stops that event from creating a second client.
 */
package com.dravetix.compass.fragments;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dravetix.compass.R;
import com.dravetix.compass.activity.SettingActivity;
import com.dravetix.compass.activity.StepsActivity;
import com.dravetix.compass.base.BaseFragment;
import com.dravetix.compass.databinding.FragmentCompassBinding;
import com.dravetix.compass.dialog.DialogTextViewBuilder;
import com.dravetix.compass.net.eventbus.RequestPermissionSucceed;
import com.dravetix.compass.util.AppPhoneUtil;
import com.dravetix.compass.util.CompassUtil;
import com.dravetix.compass.util.LogUtil;
import com.dravetix.compass.util.PermissionUtil;
import com.dravetix.compass.util.PublicUtil;
import com.dravetix.compass.util.SpUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Objects;

/**
 * 主页，指南针布局
 */
public class CompassFragment extends BaseFragment<FragmentCompassBinding> {
    /**
     * Recreated each time initLocation builds a client; the client field itself serves as the
     * marker that location has already started.
     */
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mlocationClient;
    /**
     * These hold the last values shown on screen. 0 means nothing has been shown yet, so the first
     * reading always passes the change filters.
     */
    private float lastAirPressure,lastDegree;
    private SensorManager mSensorManager;
    private CompassUtil compassUtil;
    /**
     * Saved by getLocation so that, on return from the GPS settings screen, onActivityResult can
     * continue the permission request with the same callbacks.
     */
    private PermissionUtil.OnGrantedListener listener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initSensorManager();
        setNeedChargeType("Compass");
        View rootView = loadView(R.layout.fragment_compass, container, context);

        //指南针方向传感器
        compassUtil = new CompassUtil(context);
        compassUtil.setListener(getCompassListener());//注册监听

        //第一次进入首页时检查GPS并申请定位权限
        if ((boolean) SpUtils.get("IS_FIRST_IN_HOME",true)){
            SpUtils.put("IS_FIRST_IN_HOME",false);

            getLocation(new PermissionUtil.OnGrantedListenerRealize());
        }else {
            //不是第一次打开首页，直接判断定位权限是否已授权
            PermissionUtil.jumpAwardLocationPermission(this::initLocation);
        }

        return rootView;
    }

    /**
     * 获取指南针信息回调
     */
    private CompassUtil.CompassListener getCompassListener() {
        // Each heading is posted to the activity's UI thread before it touches views;
        // requireNonNull throws if the fragment has no activity when a reading arrives.
        return degree ->{
            //更新UI
            Objects.requireNonNull(getActivity()).runOnUiThread(() -> setCompassData(degree));
        };
    }

    private void setCompassData(float degree) {
        //角度变化四舍五入为0时不重新设置数据
        if (lastDegree != 0 && Math.abs(Math.round(lastDegree - degree)) == 0) return;
        lastDegree = degree;
        viewBinding.mCompassView.setmDegree(degree);

        String str;
        // The circle is split into eight 45-degree sectors, with north wrapping across 0. Upper
        // bounds are inclusive, so 22.5 is 北 and 67.5 is 东北. Anything up to 22.5 or from 337.5 up
        // counts as north, which leaves only NaN for the empty label.
        if ((22.5 >= degree) || (degree >= 337.5)) {
            str = "北";
        } else if ((22.5 < degree) && (degree <= 67.5)) {
            str = "东北";
        } else if ((67.5 < degree) && (degree <= 112.5)) {
            str = "东";
        } else if ((112.5 < degree) && (degree <= 157.5)) {
            str = "东南";
        } else if ((157.5 < degree) && (degree <= 202.5)) {
            str = "南";
        } else if ((202.5 < degree) && (degree <= 247.5)) {
            str = "西南";
        } else if ((247.5 < degree) && (degree <= 292.5)) {
            str = "西";
        } else if ((292.5 < degree) && (degree <= 337.5)) {
            str = "西北";
        } else {
            str = "";
        }

        //如果没有被锁定，根据角度显示指南针方向
        if (!viewBinding.mCompassView.isLock()) {
            viewBinding.tvDirection.setText(str + Math.round(degree) + "°");
        }
    }


    /**
     * 获取定位
     */
    private void getLocation(PermissionUtil.OnGrantedListener listener) {
        this.listener = listener;
        // With GPS off, a prompt offers the location settings screen under request code 2002, and
        // its cancel button does nothing. Permission is requested straight away only when GPS is
        // already on; otherwise onActivityResult requests it once GPS has been switched on.
        if (!AppPhoneUtil.isOpenGPS(context)) {//判断GPS是否开启
            new DialogTextViewBuilder.Builder(context, "提示", "您的GPS未打开，某些功能不能使用，请打开GPS", "打开")
                    .twoButton("取消")
                    .listener(new DialogTextViewBuilder.DialogOnClickListener() {
                        @Override
                        public void oneClick() {
                            //跳转到GPS设置界面
                            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),2002);
                        }

                        @Override
                        public void twoClick() {

                        }
                    }).build(false);

        }else {
            requestLocationPermission(listener);
        }

    }

    /**
     * 收到权限申请成功事件后，在这里初始化定位
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void requestPermissionSucceedEvent(RequestPermissionSucceed event) {

        // This runs on the main thread for every RequestPermissionSucceed post, including the one
        // initLocation sends itself; because a client already exists by then, that repeat call
        // returns at once.
        initLocation();

    }

    /**
     * 申请定位的权限
     * listener 同意跟拒绝的监听函数
     */
    private void requestLocationPermission(PermissionUtil.OnGrantedListener listener) {
        // The caller's listener must be non-null, because both outcomes are forwarded to it; on
        // consent, location starts before the caller is told.
        PermissionUtil.requestPermission(this, PermissionUtil.LocationPermissionDescribe, PermissionUtil.LocationPermission, new PermissionUtil.OnGrantedListener() {
            @Override
            public void onConsent() {

                initLocation();
                listener.onConsent();
            }

            @Override
            public void onReject() {
                listener.onReject();
            }
        });
    }

    private void initSensorManager() {
        // requireNonNull throws if the fragment is not attached to an activity when the view is
        // created.
        mSensorManager = (SensorManager) Objects.requireNonNull(getActivity()).getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView(View rootView) {

        setTitle("指南针", false);
        //点击步数计
        viewBinding.titleLayout.ivSteps.setOnClickListener(v->{
            //跳转到步数计
            jumpToActivity(StepsActivity.class);
        });

        viewBinding.titleLayout.ivSetting.setOnClickListener(v ->{
           //跳转到设置页面
            jumpToActivity(SettingActivity.class);

        });

        //显示--未打开GPS
        viewBinding.notLocationTip.setOnClickListener(v->{
            //重新检测一下权限
            getLocation(new PermissionUtil.OnGrantedListenerRealize());
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        //注册传感器
        registerSensor();
    }


    @Override
    public void onPause() {
        super.onPause();
        //解除传感器监听
        unregisterSensor();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }

    }
    /**
     * 注册传感器
     */
    private void registerSensor() {
        // 获取传感器类型
        if (mSensorManager!=null){
            // getDefaultSensor returns null on a device without a barometer; the compass helper
            // below is started either way.
            Sensor aSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
            // 注册listener，第三个参数是采样频率
            mSensorManager.registerListener(mSensorEventListener, aSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        if (compassUtil!=null)compassUtil.start();
    }

    /**
     * 解除传感器监听
     */
    private void unregisterSensor() {
        // This pairs with the start in registerSensor, so neither the compass helper nor the
        // pressure listener keeps running while the fragment is paused.
        if (compassUtil!=null)compassUtil.stop();
        if (mSensorManager!=null)mSensorManager.unregisterListener(mSensorEventListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2002 is the code used when getLocation opens the location settings. The permission
        // request goes ahead only if GPS is now on, and it reuses the listener that getLocation
        // saved.
        if (requestCode == 2002) {
            //判断GPS是否打开
            if (AppPhoneUtil.isOpenGPS(context)) {
                requestLocationPermission(listener);
            }
        } else if (requestCode == 9001) {
            // For request code 9001, location starts only if every permission in
            // PermissionUtil.LocationPermission is granted.
            if (PermissionUtil.isAllAccredit(context, PermissionUtil.LocationPermission)) {
                initLocation();
            }
        }
    }

    /**
     * Calling this again does nothing once a client exists, which is what lets several paths call
     * it freely.
     */
    private void initLocation() {
        if (null != mlocationClient) {
            return;
        }
        // If the constructor throws, the field stays null, the check below returns, and a later
        // call tries again.
        try {
            mlocationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //定位客户端创建失败时不继续
        if (mlocationClient == null) {
            return;
        }
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(mAMapLocationListener);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(5000);
        //开启设备传感器
        mLocationOption.setSensorEnable(true);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();

        //发送权限获取成功事件
        EventBus.getDefault().post(new RequestPermissionSucceed());
    }

    /**
     * 定位监听
     */
    private final AMapLocationListener mAMapLocationListener = aMapLocation -> {
        // A non-zero error code only logs the code and message, so the address, coordinates and
        // not-located tip keep whatever state they had.
        if (null != aMapLocation) {
            //定位成功回调信息，设置相关消息
            if (aMapLocation.getErrorCode() == 0) {
                String address = aMapLocation.getAddress();
                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();
                double altitude = aMapLocation.getAltitude();
                //不为null，才设置值
                if (address!=null&&!address.equals("")){
                    viewBinding.tvAddress.setText(address);
                }

                String lat = PublicUtil.latLongitudeTransition(latitude);
                String lon = PublicUtil.latLongitudeTransition(longitude);
                // The hemisphere comes from the sign: latitude -33.9 gets 南纬 and longitude 151.2
                // gets 东经. The number after it comes from PublicUtil.latLongitudeTransition.
                viewBinding.tvLatitude.setText(getLatitudeName(latitude) + lat);
                viewBinding.tvLongitude.setText(getLongitudeName(longitude) + lon);
                // Altitude is rounded to whole metres, so 43.6 shows as 海拔 44米.
                viewBinding.tvAltitude.setText("海拔 " + Math.round(altitude) + "米");

                //隐藏未定位提示，显示定位信息
                viewBinding.notLocationTip.setVisibility(View.GONE);
                viewBinding.locationInfo.setVisibility(View.VISIBLE);
                // A successful fix stores true under IS_GET_LOCATION_PERMISSION in SpUtils.
                SpUtils.put("IS_GET_LOCATION_PERMISSION", true);
            } else {
                LogUtil.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    };

    /**
     * 传感器监听
     */
    private final SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
                // With the two-decimal rounding, 1013.254 followed by 1013.257 differs by 0.003,
                // which rounds to 0 and is ignored.
                float temp = event.values[0];
                //差值保留两位小数后为0，视为同一值，否则更新气压
                if (lastAirPressure != 0 && Math.abs(PublicUtil.round(lastAirPressure - temp,2)) == 0)
                    return;
                lastAirPressure = temp;
                viewBinding.tvAirPressure.setText("气压 " + PublicUtil.round(temp,2) + "hPa");
            }
        }
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    /**
     * Exactly 0 matches neither branch, so the equator gets no prefix; getLongitudeName treats the
     * prime meridian the same way.
     */
    private String getLatitudeName(double latitude) {
        String top = "";
        if (latitude > 0) {
            top = "北纬 ";
        } else if (latitude < 0) {
            top = "南纬 ";
        }
        return top;
    }

    private String getLongitudeName(double longitude) {
        String end = "";
        if (longitude > 0) {
            end = "东经 ";
        } else if (longitude < 0) {
            end = "西经 ";
        }
        return end;
    }
}
