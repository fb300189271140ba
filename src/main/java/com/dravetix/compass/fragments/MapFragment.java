/*
 * Map screen that shows the device's position on an AMap view with a marker, an accuracy circle
 * and an info window giving the address and hemisphere-labelled coordinates. The location client,
 * created once by initLocation, reports every 2000 ms to onLocationChanged, which creates the
 * marker, circle and camera position on the first fix; later fixes only move the marker and
 * circle. The relocate button first checks that GPS is on, sending the user to system settings if
 * not, then asks for location permission; onActivityResult continues that chain using the listener
 * stored in a field. Lifecycle calls are forwarded to the map view and the sensor helper.
 */
package com.dravetix.compass.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.yingyongduoduo.ad.config.AppConfig;
import com.yingyongduoduo.ad.utils.MapUtil;
import com.dravetix.compass.R;
import com.dravetix.compass.base.BaseFragment;
import com.dravetix.compass.databinding.FragmentMapBinding;
import com.dravetix.compass.dialog.DialogTextViewBuilder;
import com.dravetix.compass.net.eventbus.RequestPermissionSucceed;
import com.dravetix.compass.util.AppPhoneUtil;
import com.dravetix.compass.util.LogUtil;
import com.dravetix.compass.util.PermissionUtil;
import com.dravetix.compass.util.PublicUtil;
import com.dravetix.compass.util.ScreenUtils;
import com.dravetix.compass.util.SensorEventHelper;
import com.dravetix.compass.util.SpUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class MapFragment extends BaseFragment<FragmentMapBinding> implements AMapLocationListener {

    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Taken from the map view in initMap and used by every map operation afterwards, so initMap
     * must run before any of them.
     */
    AMap aMap = null;
    private AMapLocation mAmapLocation;
    private Marker locationMarker;
    private Circle mCircle;
    /**
     * Alpha 0 makes the circle's outline invisible; FILL_COLOR's alpha of 50 out of 255 gives
     * about 20% opacity, so the map shows through the accuracy circle.
     */
    private static final int STROKE_COLOR = Color.argb(0, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(50, 255, 102, 0);
    private SensorEventHelper mSensorHelper;
    /**
     * Kept so that onActivityResult can pass the caller's listener on after the user returns from
     * the GPS settings screen.
     */
    private PermissionUtil.OnGrantedListener listener;
    /**
     * Holds the last non-empty address, shown after the label in the info window.
     */
    private String locationAddress = "";
    /**
     * Last fixed position, used by the relocate button to recentre; null until the first
     * successful fix.
     */
    LatLng lastLatLng;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = loadView(R.layout.fragment_map, container, context);
        // The label's visibility depends on configuration, and its text comes from MapUtil.
        viewBinding.tvMapGaodeNo.setVisibility(AppConfig.isShowMapNO() ? View.VISIBLE : View.GONE);
        viewBinding.tvMapGaodeNo.setText(MapUtil.getMapNo(context));
        // The map is set up before location can start, so aMap exists when the first fix arrives.
        initMap(savedInstanceState);
        setNeedChargeType("Map");
        // initLocation is handed over as the callback to run, so location may start from here.
        PermissionUtil.jumpAwardLocationPermission(this::initLocation);
        return rootView;
    }

    /**
     * Returning true opts this fragment in to the event bus, which requestPermissionSucceedEvent
     * relies on.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * initLocation posts this same event after starting; the client is already set by then, so the
     * guard at the top of initLocation returns and no loop occurs.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void requestPermissionSucceedEvent(RequestPermissionSucceed event){
        initLocation();
    }

    private void getLocation(PermissionUtil.OnGrantedListener listener){
        this.listener = listener;
        // With GPS off, only the dialog's open button continues, via the settings screen and
        // onActivityResult; cancel ends the flow without calling the listener.
        if (!AppPhoneUtil.isOpenGPS(context)){
            // 提示用户转到手机设置界面打开GPS
            new DialogTextViewBuilder.Builder(context, "提示",
                    "您的GPS未打开，某些功能不能使用，请打开GPS",
                    "打开").twoButton("取消")
                    .listener(new DialogTextViewBuilder.DialogOnClickListener() {
                        @Override
                        public void oneClick() {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 2002); //此为设置完成后返回到获取界面
                        }

                        @Override
                        public void twoClick() {

                        }
                    }).build(false);
        }else {
            requestLocationPermission(listener);
        }
    }

    private void requestLocationPermission(PermissionUtil.OnGrantedListener listener){
        // The wrapper starts location before forwarding consent, so the caller's onConsent runs
        // with the client already started.
        PermissionUtil.requestPermission(this,
                PermissionUtil.LocationPermissionDescribe,
                PermissionUtil.LocationPermission, new PermissionUtil.OnGrantedListener(){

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

    private void initMap(Bundle savedInstanceState) {
        // The map view must receive onCreate with the saved state before getMap is used.
        viewBinding.mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = viewBinding.mMapView.getMap();
        }
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        // 设置 UI 可用性
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        mSensorHelper = new SensorEventHelper(context);
        // Registered here and again in onResume; onPause unregisters it while the fragment is
        // hidden.
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
        mapConfig();
    }

    private void mapConfig() {
        // 设置底部 logo 边距
        aMap.getUiSettings().setLogoBottomMargin(-100);
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // The guard keeps a single client: calls that come from the event, from permission consent
        // or from onActivityResult after the first one return here.
        if (null != mlocationClient) {
            return;
        }
        try {
            //初始化定位
            mlocationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //定位客户端创建失败时不继续
        if (mlocationClient == null) {
            // Without a client nothing is started and the event below is not posted.
            return;
        }
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 按设置的间隔持续发起定位请求
        mlocationClient.startLocation();
        // Tells subscribers that location has started; this fragment receives it too, and its own
        // guard above turns that into an immediate return.
        EventBus.getDefault().post(new RequestPermissionSucceed());
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                // Only successful fixes are kept; failed ones are logged below and leave the
                // marker where it was.
                mAmapLocation = amapLocation;
                LogUtil.e("locationBearing", "locationBearing:" + amapLocation.getBearing());
                // A fix without an address keeps the previous one, so the info window never swaps
                // a known address for an empty one.
                if (amapLocation.getAddress() != null && !amapLocation.getAddress().equals("")) {
                    locationAddress = amapLocation.getAddress();
                }
                LatLng location = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                lastLatLng = location;
                // On the first fix the marker is centred on the point, its info window raised 30
                // dp, and the circle radius is the reported accuracy in metres; the camera jumps
                // there at zoom 15. Later fixes move marker and circle but not the camera, so the
                // user's panning is not undone.
                if (locationMarker == null) {
                    locationMarker = aMap.addMarker(new MarkerOptions()
                            .position(location)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_location_icon))
                            .anchor(0.5f, 0.5f)
                            .setInfoWindowOffset(0, ScreenUtils.dp2px(context, -30)));
                    locationMarker.showInfoWindow();
                    addCircle(location, amapLocation.getAccuracy());
                    mSensorHelper.setCurrentMarker(locationMarker);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
                } else {
                    // mCircle is created together with the marker, so it is non-null whenever
                    // locationMarker is.
                    mCircle.setCenter(location);
                    mCircle.setRadius(amapLocation.getAccuracy());
                    startChangeLocation(location);
                }
                // Recorded after every successful fix.
                SpUtils.put("IS_GET_LOCATION_PERMISSION", true);
            } else {
                LogUtil.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
            }
        }
    }

    private void addCircle(LatLng latlng, double radius) {
        CircleOptions options = new CircleOptions();
        options.strokeWidth(1f);
        options.fillColor(FILL_COLOR);
        options.strokeColor(STROKE_COLOR);
        options.center(latlng);
        options.radius(radius);
        mCircle = aMap.addCircle(options);
    }

    private void startChangeLocation(LatLng location) {
        if (locationMarker != null) {
            LatLng curLatlng = locationMarker.getPosition();
            // Skips setPosition when the fix equals the marker's current position.
            if (curLatlng == null || !curLatlng.equals(location)) {
                locationMarker.setPosition(location);
            }
        }
    }

    /**
     * Both callbacks return the same custom view built from the marker, so the window looks the
     * same whichever one the map uses.
     */
    private final AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            return initInfoWindowView(marker);
        }

        // 自定义弹出窗口的内容
        @Override
        public View getInfoContents(Marker marker) {
            return initInfoWindowView(marker);
        }
    };

    private View initInfoWindowView(Marker marker) {
        // A new view is inflated on each call and reads locationAddress as it is at that moment.
        View view = LayoutInflater.from(context).inflate(R.layout.map_inforwindow, null);// 获取自定义的弹窗layout
        TextView tvAddress = view.findViewById(R.id.tvAddress);
        TextView tvLatitude = view.findViewById(R.id.tvLatitude);
        TextView tvLongitude = view.findViewById(R.id.tvLongitude);
        String latitude = PublicUtil.latLongitudeTransition(marker.getPosition().latitude);
        String longitude = PublicUtil.latLongitudeTransition(marker.getPosition().longitude);
        SpannableString address = new SpannableString("【我的位置】" + locationAddress);
        // The span covers only the label: its 6 characters, indices 0 to 5, are coloured, and the
        // address after it keeps the default colour.
        address.setSpan(new ForegroundColorSpan(Color.parseColor("#759832")), 0, "【我的位置】".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAddress.setText(address);
        // Hemisphere prefix plus the converted value; for example a latitude of 39.9 gets the
        // north prefix and -33.8 the south one.
        tvLatitude.setText(getLatitudeName(marker.getPosition().latitude) + latitude);
        tvLongitude.setText(getLongitudeName(marker.getPosition().longitude) + longitude);
        return view;
    }

    @Override
    protected void initView(View rootView) {
        viewBinding.ivMapNear.setOnClickListener(v -> {
            // Each tap changes the zoom by one level, in or out.
            aMap.moveCamera(CameraUpdateFactory.zoomIn());
        });
        viewBinding.ivMapFar.setOnClickListener(v -> {
            aMap.moveCamera(CameraUpdateFactory.zoomOut());
        });
        viewBinding.ivRestartLocation.setOnClickListener(v -> {
            // The relocate button goes through the GPS and permission checks every time; on
            // consent it recentres on lastLatLng at zoom 15, and moves nothing if no fix has
            // arrived yet.
            getLocation(new PermissionUtil.OnGrantedListenerRealize(){
                @Override
                public void onConsent() {
                    super.onConsent();
                    if (lastLatLng != null){
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastLatLng, 15));
                    }
                }
            });
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2002 is the request code used when opening the GPS settings; if GPS is still off on
        // return, the flow stops here.
        if (requestCode == 2002){
            if (AppPhoneUtil.isOpenGPS(context)) {
                requestLocationPermission(listener);
            }
        }else if (requestCode == 9001) {
            if (PermissionUtil.isAllAccredit(context, PermissionUtil.LocationPermission)) {
                initLocation();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view needs the fragment's resume, pause, save-state and destroy calls forwarded
        // to keep its rendering in step.
        viewBinding.mMapView.onResume();
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        viewBinding.mMapView.onPause();
        if (mSensorHelper != null) {
            // Sensor updates stop while the fragment is paused and restart in onResume.
            mSensorHelper.unRegisterSensorListener();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewBinding.mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map view first, then stops the periodic updates if a client was ever
        // created.
        viewBinding.mMapView.onDestroy();
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    /**
     * 获取经纬度描述（南纬/北纬；东经/西经）
     */
    private String getLatitudeName(double latitude) {
        // Positive latitude is north and negative south; exactly 0, the equator, gets no prefix,
        // so only the number is shown.
        if (latitude > 0) {
            return "北纬 ";
        } else if (latitude < 0) {
            return "南纬 ";
        }
        return "";
    }

    private String getLongitudeName(double longitude) {
        // Positive longitude is east and negative west; 0 returns an empty prefix, so the prime
        // meridian shows only the number.
        if (longitude > 0) {
            return "东经 ";
        } else if (longitude < 0) {
            return "西经 ";
        }
        return "";
    }

}
