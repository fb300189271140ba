/*
 * Checks whether the app may post notifications and opens the matching system settings screen. It
 * uses the per-app notification page from Android 8 and the app details page before that.
 */
package com.dravetix.compass.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtil {

    public static boolean isNotifyEnabled(Context context) {
        // Reports the app-level switch only, not per-channel settings.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the app's notification settings (before Android 8, the app's details page).
     */
    public static void openNotification(Context context) {
        Intent intent;
        // ACTION_APP_NOTIFICATION_SETTINGS and EXTRA_APP_PACKAGE exist from API 26 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + context.getPackageName()));
        }
        // No task flag is added, so the context passed in is expected to be an Activity.
        context.startActivity(intent);
    }
}
