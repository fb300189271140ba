// Stand-in for the ad SDK's MapUtil: the map approval number comes from the SDK's server config, which is not reached here.
package com.yingyongduoduo.ad.utils;

import android.content.Context;

public class MapUtil {
    public static String getMapNo(Context context) {
        return "";
    }
}
