/*
 * Reads the app's own package data through the application context (package info, label, manifest
 * meta-data) and offers small helpers for number formatting and text styling.
 */
package com.dravetix.compass.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.widget.TextView;

import com.dravetix.compass.base.BaseApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PublicUtil {

    public static PackageInfo getAppInfo() {
        Context context = BaseApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup of the app's own package is not expected to fail, so the checked exception
            // is rethrown unchecked rather than returned.
            throw new IllegalStateException(e);
        }
    }

    public static String getAppName() {
        Context context = BaseApplication.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * The application's meta-data value under key, or null when it has none.
     */
    public static String metadata(String key) {
        Context context = BaseApplication.getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // Values that are not strings come back as their toString text, so an integer
            // meta-data entry is returned as its digits.
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Degrees, minutes and seconds of the absolute value; for example, 39.9075 gives 39°54′27″.
     */
    public static String latLongitudeTransition(double value) {
        // Rounding to whole seconds before splitting keeps the seconds below 60: 0.99999 gives
        // 3599.964, which rounds to 3600 and prints 1°0′0″.
        long seconds = Math.round(Math.abs(value) * 3600);
        return seconds / 3600 + "°" + seconds % 3600 / 60 + "′" + seconds % 60 + "″";
    }

    public static double round(double value, int places) {
        // valueOf goes through the double's decimal text, so 2.675 at 2 places gives 2.68, with
        // ties moving away from zero.
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    public static void setTextViewBold(TextView textView) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
