/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.dravetix.compass.util;

import android.widget.Toast;

import com.dravetix.compass.base.BaseApplication;

public class T {
    public static void s(String message) {
        Toast.makeText(BaseApplication.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
