// Stand-in for the AMap location SDK's AMapLocationClient: fixes from Android's GPS provider, address from Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    private static boolean privacyShown, privacyAgreed;
    private final LocationManager manager;
    private final Geocoder geocoder;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final LocationListener gps = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            listener.onLocationChanged(new AMapLocation(location, 0, "success", address(location)));
        }

        @Override
        public void onProviderDisabled(String provider) {
            error(13, "定位失败，GPS未开启");
        }
    };

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public AMapLocationClient(Context context) throws Exception {
        // As the SDK: no client before the privacy policy is shown and agreed.
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("隐私合规校验未通过");
        }
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context.getApplicationContext());
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        try {
            // Fixes come only from the GPS provider, with no minimum distance, so no network or
            // cell fix ever arrives as it would from the SDK.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.interval, 0, gps, Looper.getMainLooper());
        } catch (SecurityException e) {
            error(12, "缺少定位权限");
        }
    }

    public void onDestroy() {
        manager.removeUpdates(gps);
    }

    private void error(int code, String info) {
        listener.onLocationChanged(new AMapLocation(new Location(LocationManager.GPS_PROVIDER), code, info, ""));
    }

    private String address(Location location) {
        try {
            List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            return list == null || list.isEmpty() ? "" : list.get(0).getAddressLine(0);
        } catch (IOException e) {
            return "";
        }
    }
}
