/*
 * Shows either the user agreement or the privacy policy in a WebView dialog that covers nearly the
 * whole screen; the type passed to the constructor picks which one. init inflates the data-binding
 * layout, sizes the window and wires the three buttons. It then sets up the WebView, registering a
 * JavaScript interface built from the app name and two manifest metadata values before loading a
 * bundled asset page. Clicks go through onClick to an optional OnClickListener's onConfirm or
 * onReject.
 */
package com.dravetix.compass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.databinding.DataBindingUtil;

import com.dravetix.compass.R;
import com.dravetix.compass.activity.ProtocolActivity;
import com.dravetix.compass.databinding.DialogProtocolBinding;
import com.dravetix.compass.util.PublicUtil;
import com.dravetix.compass.util.ScreenUtils;

/**
 * 协议弹框
 */
public class ProtocolDialog extends Dialog implements View.OnClickListener{

    /**
     * 0 selects the user agreement and 1 the privacy policy; any other value loads no page and
     * leaves the title as the layout sets it.
     */
    private final int type;
    private OnClickListener listener;
    private final Context context;

    public ProtocolDialog setListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    public ProtocolDialog(Context context,int type) {
        super(context, R.style.mDialogBottomRadiusTheme);

        this.context = context;
        this.type = type;
        init();
    }
    /**
     * Touches outside the window do not close the dialog; the back key is left at Dialog's default
     * cancelable behaviour.
     */
    private void init() {
        setCanceledOnTouchOutside(false);
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        DialogProtocolBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_protocol, null, false);
        setContentView(binding.getRoot());

        WindowManager.LayoutParams params = null;
        Window window = getWindow();
        if (window!=null){
            window.setGravity(Gravity.CENTER);
            params = window.getAttributes();
        }
        // The window is 30 dp narrower and 55 dp shorter than the screen. For example, on a 1080
        // by 2340 pixel screen where 1 dp is 3 pixels, it becomes 990 by 2175 pixels.
        if (params!=null){
            params.width = ScreenUtils.getScreenWidth(context)-ScreenUtils.dp2px(context,30);
            params.height = ScreenUtils.getScreenHeight(context)-ScreenUtils.dp2px(context, 55);
            window.setAttributes(params);
        }

        binding.tvUserProtocolConfirm.setOnClickListener(this);
        binding.tvConfirm.setOnClickListener(this);
        binding.tvReject.setOnClickListener(this);

        WebSettings webSettings = binding.mWebView.getSettings();
        ProtocolActivity.JsInterface jsInterface = new ProtocolActivity.JsInterface(context, PublicUtil.getAppName(), PublicUtil.metadata("COMPANY_NAME"), PublicUtil.metadata("KEFU_QQ"));
        // Pages in the WebView reach the interface's methods through the JavaScript name
        // DuanZiObject. It is added before loadUrl, so the first page loaded already sees it.
        binding.mWebView.addJavascriptInterface(jsInterface, "DuanZiObject");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // JavaScript must be enabled for the loaded page to call the injected interface.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // Both known types show the llUserProtocol row and hide llUserProtocolAndPrivacyAgreement;
        // only the title and the asset page differ between them.
        if (type==0){
            binding.tvTitle.setText("用户协议");
            binding.mWebView.loadUrl("file:///android_asset/agreement.html");

            binding.llUserProtocol.setVisibility(View.VISIBLE);
            binding.llUserProtocolAndPrivacyAgreement.setVisibility(View.GONE);
        }else if (type==1){
            binding.tvTitle.setText("隐私政策");
            binding.mWebView.loadUrl("file:///android_asset/privacy_agreement.html");

            binding.llUserProtocol.setVisibility(View.VISIBLE);
            binding.llUserProtocolAndPrivacyAgreement.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Either confirm button notifies the listener before dismissing, whereas reject dismisses
        // first and then calls onReject. Without a listener, every button simply closes the
        // dialog.
        if (id == R.id.tvUserProtocolConfirm||id==R.id.tvConfirm) {
            if (listener!=null){
                listener.onConfirm();
            }
            dismiss();
        }else if (id == R.id.tvReject) {
            dismiss();
            if (listener!=null){
                listener.onReject();
            }
        }
    }

    public interface OnClickListener {
        void onConfirm();
        void onReject();
    }
}
