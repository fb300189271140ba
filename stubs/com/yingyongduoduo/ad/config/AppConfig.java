// Stand-in for the ad SDK's AppConfig: no ad server is reached, so no splash ad and no map number show unless a test sets them.
package com.yingyongduoduo.ad.config;

import android.content.Context;

public class AppConfig {
    public static boolean showKP = false;
    public static boolean showMapNO = false;

    public static void init(Context context, String channel) {
    }

    public static boolean isShowKP() {
        return showKP;
    }

    public static boolean isShowMapNO() {
        return showMapNO;
    }
}
