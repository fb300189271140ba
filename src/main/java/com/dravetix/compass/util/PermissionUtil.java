/*
 * Asks the user for runtime permissions in two steps: first a PermissionTipDialog that explains
 * the request, then the system prompt through the hosting activity's ActivityResultRegistry.
 * requestPermission is the entry point and reports onConsent straight away when everything is
 * already granted. Otherwise the tip's confirm button leads into systemRequest, whose result
 * callback checks the grant again and reports onConsent or onReject to the caller's
 * OnGrantedListener. Every step calls requireContext or requireActivity, so the fragment must stay
 * attached until the result arrives.
 */
package com.dravetix.compass.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dravetix.compass.base.BaseApplication;
import com.dravetix.compass.dialog.PermissionTipDialog;
import com.dravetix.compass.fragments.HelpFragment;

import java.util.Arrays;

/**
 * 权限申请：先弹窗说明，再发起系统申请
 */
public class PermissionUtil {
    public static final String[] LocationPermission = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String LocationPermissionDescribe = "定位权限";
    public static final String[] CallPermission = {Manifest.permission.CALL_PHONE};
    public static final String CallPermissionDescribe = "电话权限";

    /**
     * True only when every listed permission is granted; the first missing one ends the loop, and
     * an empty array returns true.
     */
    public static boolean isAllAccredit(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 已授权直接回调同意；否则弹窗说明，确认后向系统申请
     */
    public static void requestPermission(Fragment fragment, String describe, String[] permissions, OnGrantedListener listener) {
        if (isAllAccredit(fragment.requireContext(), permissions)) {
            listener.onConsent();
            return;
        }
        // Cancelling the explanation reports onReject without ever showing the system prompt.
        showTip(fragment, describe, null, () -> systemRequest(fragment, describe, permissions, listener), listener::onReject);
    }

    @SuppressWarnings("unchecked")
    private static void systemRequest(Fragment fragment, String describe, String[] permissions, OnGrantedListener listener) {
        // A one-element array lets the result lambda reach the launcher it is being registered
        // with, so it can unregister it.
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = fragment.requireActivity().getActivityResultRegistry().register("PermissionUtil",
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    // The result map is ignored and the grant is read again from the context, so a
                    // partial grant counts as a rejection: fine location granted but coarse denied
                    // reports onReject.
                    if (isAllAccredit(fragment.requireContext(), permissions)) {
                        listener.onConsent();
                        return;
                    }
                    //被拒绝且不再询问时，引导去应用设置开启
                    if (!fragment.shouldShowRequestPermissionRationale(permissions[0])) {
                        showTip(fragment, describe, "去设置", () -> HelpFragment.goIntentSetting(fragment, 9001), () -> { });
                    }
                    // onReject runs even while the settings tip is still showing; that tip's
                    // cancel does nothing.
                    listener.onReject();
                });
        launcher[0].launch(permissions);
    }

    private static void showTip(Fragment fragment, String describe, String confirm, Runnable onConfirm, Runnable onCancel) {
        new PermissionTipDialog(fragment.requireContext(), describe)
                .setPermissionTipDialogContent(null, confirm, null)
                .setListener(new PermissionTipDialog.DialogListener() {
                    @Override
                    public void onConfirm(PermissionTipDialog dialog) {
                        onConfirm.run();
                    }

                    @Override
                    public void onCancel(PermissionTipDialog dialog) {
                        onCancel.run();
                    }
                }).show();
    }

    /**
     * 已有定位权限时直接执行
     */
    public static void jumpAwardLocationPermission(Runnable runnable) {
        // Never asks and does nothing when location is missing; it uses the application context,
        // so no fragment is needed.
        if (isAllAccredit(BaseApplication.getContext(), LocationPermission)) {
            runnable.run();
        }
    }

    /**
     * 是否为深度定制的系统（国产厂商ROM）
     */
    public static boolean isDeepCustomizationSystem() {
        // Exact match of the lowercased manufacturer against six fixed names; a value with any
        // extra words does not count.
        return Arrays.asList("huawei", "honor", "xiaomi", "oppo", "vivo", "meizu").contains(Build.MANUFACTURER.toLowerCase());
    }

    public interface OnGrantedListener {
        void onConsent();

        void onReject();
    }

    public static class OnGrantedListenerRealize implements OnGrantedListener {
        @Override
        public void onConsent() {
        }

        @Override
        public void onReject() {
        }
    }
}
