/*
 * Opens the protocol dialog for first launch, with the privacy agreement loaded from app assets
 * into its web view. setListener adapts ProtocolDialog's confirm and reject callbacks to a consent
 * listener.
 */
package com.dravetix.compass.dialog;

import android.app.Activity;
import android.webkit.WebView;

import com.dravetix.compass.R;

/**
 * 首次启动的协议确认：ProtocolDialog 的同意/不同意一栏（type 2）
 */
public class FirstProtocolDialog extends ProtocolDialog {

    public FirstProtocolDialog(Activity activity) {
        super(activity, 2);
        // Consent must be answered: the back key cannot close it.
        setCancelable(false);
        ((WebView) findViewById(R.id.mWebView)).loadUrl("file:///android_asset/privacy_agreement.html");
    }

    public FirstProtocolDialog setListener(ProtocolClickListener listener) {
        // Maps onConfirm to onConsent and onReject to onReject. Returns this for chaining after
        // the constructor.
        setListener(new ProtocolDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                listener.onConsent();
            }

            @Override
            public void onReject() {
                listener.onReject();
            }
        });
        return this;
    }

    public interface ProtocolClickListener {
        void onConsent();

        void onReject();
    }
}
