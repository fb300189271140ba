/*
 * Declares the views of the protocol dialog layout as public final fields that data binding fills.
 * A generated subclass finds each view and passes it to the constructor, so every field is set
 * once, during construction, and is never reassigned.
 */
package com.dravetix.compass.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogProtocolBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llUserProtocol;

  @NonNull
  public final LinearLayout llUserProtocolAndPrivacyAgreement;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserProtocolConfirm;

  /**
   * The first three arguments go unchanged to ViewDataBinding. The seven views follow in field
   * order and are stored exactly as given.
   */
  protected DialogProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llUserProtocol, LinearLayout llUserProtocolAndPrivacyAgreement, WebView mWebView, TextView tvConfirm, TextView tvReject, TextView tvTitle, TextView tvUserProtocolConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llUserProtocol = llUserProtocol;
    this.llUserProtocolAndPrivacyAgreement = llUserProtocolAndPrivacyAgreement;
    this.mWebView = mWebView;
    this.tvConfirm = tvConfirm;
    this.tvReject = tvReject;
    this.tvTitle = tvTitle;
    this.tvUserProtocolConfirm = tvUserProtocolConfirm;
  }
}
