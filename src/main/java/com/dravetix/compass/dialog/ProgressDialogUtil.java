package com.dravetix.compass.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtil {
    private ProgressDialog progDialog = null;
    private boolean isCancel;

    public void showDialog(Context context, boolean isCancel) {
        // One dialog is reused. A new one is built only when none exists or when the requested
        // cancelability differs from the previous call's; the previous one is dismissed first.
        if (progDialog == null||isCancel!=this.isCancel) {
            dismissDialog();
            progDialog = new ProgressDialog(context);
            progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progDialog.setCancelable(isCancel);
            progDialog.setIndeterminate(false);
            progDialog.setMessage("正在加载...");
        }
        progDialog.show();
        this.isCancel = isCancel;
    }

    public void dismissDialog() {
        if (null != progDialog && progDialog.isShowing()) {
            progDialog.dismiss();
        }
    }
}
