/*
 * Typed holder for the agreement page's single WebView.
 */
package com.dravetix.compass.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityProtocolBinding extends ViewDataBinding {
  @NonNull
  public final WebView mWebView;

  protected ActivityProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView mWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mWebView = mWebView;
  }
}
