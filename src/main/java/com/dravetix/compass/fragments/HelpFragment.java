/*
 * Help screen that turns the device's current position into a location share link and sends it
 * through the system share text, and that places a phone call once call permission is granted.
 * Location fixes arrive every 2000 ms through mAMapLocationListener, which caches address,
 * latitude and longitude in fields that locationShare reads. The isShareLocation flag ties a share
 * tap to the next successful fix, so a tap made before any fix shares automatically once one
 * arrives. The location client is created either at view creation, when permission is already
 * held, or on the first share tap.
 */
package com.dravetix.compass.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonSharePoint;
import com.amap.api.services.share.ShareSearch;
import com.dravetix.compass.R;
import com.dravetix.compass.activity.SettingActivity;
import com.dravetix.compass.activity.StepsActivity;
import com.dravetix.compass.base.BaseFragment;
import com.dravetix.compass.databinding.FragmentHelpBinding;
import com.dravetix.compass.util.AppPhoneUtil;
import com.dravetix.compass.util.LogUtil;
import com.dravetix.compass.util.PermissionUtil;
import com.dravetix.compass.util.T;

public class HelpFragment extends BaseFragment<FragmentHelpBinding> implements ShareSearch.OnShareSearchListener {
    /**
     * 经纬度
     */
    private double longitude;
    private double latitude;
    /**
     * When true, the next successful fix hides the progress shown by startLocationAndShare and
     * calls locationShare; the listener clears it afterwards, so later periodic fixes only refresh
     * the cached values.
     */
    private boolean isShareLocation;
    /**
     * 地址
     */
    private String address = "";
    /**
     * 定位权限请求码
     */
    private final int REQUEST_LOCATION_PERMISSION_CODE = 9003;
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    //声明mLocationOption对象
    private AMapLocationClientOption mLocationOption = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = loadView(R.layout.fragment_help, container, context);
        // With permission already granted, location starts here with isShareLocation false, so
        // fixes only fill the cache and a later share tap can use them at once.
        if (PermissionUtil.isAllAccredit(context, PermissionUtil.LocationPermission)){
            initLocation();
        }
        return rootView;
    }

    @Override
    protected void initView(View rootView) {
        setTitle("求助", false);
        viewBinding.titleLayout.ivSteps.setOnClickListener(v -> jumpToActivity(StepsActivity.class));
        viewBinding.titleLayout.ivSetting.setOnClickListener(v -> jumpToActivity(SettingActivity.class));
        viewBinding.tvLocationShare.setOnClickListener(v -> {
            if (PermissionUtil.isAllAccredit(context, PermissionUtil.LocationPermission)){
                // A null client means location was never started, so the tap starts it and defers
                // the share to the first fix; otherwise the cached values are shared directly, and
                // if no fix has arrived yet locationShare reports that no address is known.
                if (mlocationClient == null){
                    startLocationAndShare();
                }else {
                    locationShare();
                }
            }else {
                // Without location permission the share flow resumes only through onConsent; a
                // refusal leaves nothing started.
                PermissionUtil.requestPermission(this
                        , PermissionUtil.LocationPermissionDescribe
                        , PermissionUtil.LocationPermission , new PermissionUtil.OnGrantedListenerRealize(){
                            @Override
                            public void onConsent() {
                                super.onConsent();
                                startLocationAndShare();
                            }
                        });
            }
        });
        viewBinding.tvCallPolice.setOnClickListener(v -> {
            // The call is placed only after call permission is granted; a refusal does nothing.
            PermissionUtil.requestPermission(this
                    , PermissionUtil.CallPermissionDescribe, PermissionUtil.CallPermission
                    , new PermissionUtil.OnGrantedListener() {
                @Override
                public void onConsent() {
                    AppPhoneUtil.callPhone(context, "110");
                }

                @Override
                public void onReject() {

                }
            });
        });
    }

    /**
     * 跳转应用详情设置
     *
     * @param fragment    Fragment
     * @param requestCode 请求码
     */
    public static void goIntentSetting(Fragment fragment, int requestCode) {
        // Builds the system details screen for the package of the fragment's activity; the result
        // returns to that fragment's onActivityResult under the given request code, and a failure
        // to start the screen is only printed.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", fragment.getActivity().getPackageName(), null);
        intent.setData(uri);
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void startLocationAndShare(){
        // The flag must be set before initLocation, because the listener reads it when the first
        // fix arrives.
        isShareLocation = true;
        showProgress();
        initLocation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_LOCATION_PERMISSION_CODE is handled; on return the permission is checked
        // again, and sharing starts if it is now held.
        if (requestCode == REQUEST_LOCATION_PERMISSION_CODE){
            if (PermissionUtil.isAllAccredit(context, PermissionUtil.LocationPermission)){
                startLocationAndShare();
            }else {
                T.s("授权失败");
            }
        }
    }

    public void locationShare(){
        // A latitude or longitude of exactly 0 counts as no fix yet, the same as the fields'
        // initial value, so sharing is refused until a fix sets both.
        if (address != null && latitude != 0D && longitude != 0D){
            // This progress stays up until onLocationShareUrlSearched or the constructor failure
            // below hides it.
            showProgress();
            ShareSearch search = null;
            try {
                search = new ShareSearch(context);
            } catch (AMapException e) {
                e.printStackTrace();
                hideProgress();
                T.s("分享失败");
                return;
            }
            search.setOnShareSearchListener(this);
            // The lookup is asynchronous; its result comes back through onLocationShareUrlSearched
            // on this fragment.
            search.searchLocationShareUrlAsyn(new LatLonSharePoint(latitude, longitude, address));
        }else {
            T.s("还未获取到地址");
        }
    }

    /**
     * 声明定位回调监听器
     */
    private AMapLocationListener mAMapLocationListener = aMapLocation -> {
        if (aMapLocation != null) {
            // Error code 0 marks a successful fix; any other code is only logged and leaves the
            // cached values unchanged.
            if (aMapLocation.getErrorCode() == 0) {
                address = aMapLocation.getAddress();
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                if (isShareLocation){
                    // Hides the progress shown by startLocationAndShare; locationShare shows its
                    // own again if a link lookup starts.
                    hideProgress();
                    locationShare();
                    isShareLocation = false;
                }
            } else {
                LogUtil.e("AmapError","location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    };

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Each call assigns a new client to the field, and onDestroy releases whichever client the
        // field holds at that time.
        try {
            //初始化定位
            mlocationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //定位客户端创建失败时不继续，并收起等待定位的进度
        if (mlocationClient == null) {
            hideProgress();
            return;
        }
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位回调监听
        mlocationClient.setLocationListener(mAMapLocationListener);
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //设置是否使用传感器
        mLocationOption.setSensorEnable(false);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 按设置的间隔持续发起定位请求
        mlocationClient.startLocation();
    }

    @Override
    public void onDestroy() {
        // mlocationClient stays null when location was never started, for example when permission
        // was missing at creation and no share was tapped.
        super.onDestroy();
        //销毁定位客户端
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void onLocationShareUrlSearched(String shareUrl, int errorCode) {
        // shareUrl is placed after the share label and passed to the system share text; a failed lookup
        // only says so.
        hideProgress();
        // Progress is already hidden above, so a failed lookup ends with only a message.
        if (errorCode != AMapException.CODE_AMAP_SUCCESS) {
            T.s("分享失败");
            return;
        }
        AppPhoneUtil.shareText(context,"分享位置", "分享位置：" + shareUrl);
    }

    /**
     * Only location share links are requested in this fragment, so this and the other route, POI
     * and navigation callbacks of the listener interface have nothing to handle.
     */
    @Override
    public void onPoiShareUrlSearched(String s, int i) {

    }

    @Override
    public void onDrivingRouteShareUrlSearched(String s, int i) {

    }

    @Override
    public void onWalkRouteShareUrlSearched(String s, int i) {

    }

    @Override
    public void onBusRouteShareUrlSearched(String s, int i) {

    }

    @Override
    public void onNaviShareUrlSearched(String s, int i) {

    }
}
