/*
 * Wraps three system actions: checking whether GPS is on, dialing a number directly, and sharing
 * text through the system chooser.
 */
package com.dravetix.compass.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;

public class AppPhoneUtil {

    /**
     * GPS定位是否打开
     */
    public static boolean isOpenGPS(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network-based location being on does not count.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 直接拨打电话
     */
    public static void callPhone(Context context, String number) {
        // ACTION_CALL dials without a confirmation screen and needs the CALL_PHONE permission;
        // without it, startActivity throws a SecurityException.
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }

    /**
     * 系统分享文本
     */
    public static void shareText(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser opens every time, and title is its heading, not part of what is shared.
        context.startActivity(Intent.createChooser(intent, title));
    }
}
