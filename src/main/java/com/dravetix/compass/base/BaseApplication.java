package com.dravetix.compass.base;

import android.app.Application;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;

public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Runs only after the user's consent: the location SDK refuses to start before it is told of it.
     */
    public static void initSDK(Context context) {
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
    }
}
