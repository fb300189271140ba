/*
 * Shows one of two bundled HTML pages in a WebView, picked by the integer extra "type": 1 gives
 * the privacy page and any other value gives the user agreement. startActivity puts the extra on
 * the Intent. initView reads it back, sets the matching title and enables JavaScript. It then
 * registers a JsInterface as "DuanZiObject" before loading the asset file.
 */
package com.dravetix.compass.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.dravetix.compass.R;
import com.dravetix.compass.base.BaseActivity;
import com.dravetix.compass.databinding.ActivityProtocolBinding;
import com.dravetix.compass.util.PublicUtil;

/**
 * 用户协议(0) / 隐私政策(1)
 */
public class ProtocolActivity extends BaseActivity<ActivityProtocolBinding> {

    public static void startActivity(Context context, int type) {
        context.startActivity(new Intent(context, ProtocolActivity.class).putExtra("type", type));
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initView() {
        // A missing extra reads as 0, so the agreement is shown; any value other than 1, such as
        // 2, also gives the agreement.
        boolean privacy = getIntent().getIntExtra("type", 0) == 1;
        setTitleCenter(privacy ? "隐私政策" : "用户协议");
        viewBinding.mWebView.getSettings().setJavaScriptEnabled(true);
        // Registered before loadUrl so that the page's scripts can find the object when they run;
        // the three values are fixed when the interface is built.
        viewBinding.mWebView.addJavascriptInterface(new JsInterface(context, PublicUtil.getAppName(),
                PublicUtil.metadata("COMPANY_NAME"), PublicUtil.metadata("KEFU_QQ")), "DuanZiObject");
        viewBinding.mWebView.loadUrl("file:///android_asset/" + (privacy ? "privacy_agreement.html" : "agreement.html"));
    }

    // The pages read the app name, company and QQ through it.
    public static class JsInterface {
        /**
         * Set once in the constructor; each getter returns its value unchanged to the page.
         */
        private final String appName, companyName, qq;

        public JsInterface(Context context, String appName, String companyName, String qq) {
            this.appName = appName;
            this.companyName = companyName;
            this.qq = qq;
        }

        @JavascriptInterface
        public String getAppName() {
            return appName;
        }

        @JavascriptInterface
        public String getCompanyName() {
            return companyName;
        }

        @JavascriptInterface
        public String getQQ() {
            return qq;
        }
    }
}
