/*
 * Builds ActivityProtocolBinding by mapping R.id.mWebView to slot 1, collecting it with
 * mapBindings and casting it to WebView.
 */
package com.dravetix.compass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravetix.compass.R;

public class ActivityProtocolBindingImpl extends ActivityProtocolBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mWebView, 1);
  }

  public ActivityProtocolBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 slots means the WebView plus slot 0, which is not read; null means no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private ActivityProtocolBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 local fields because the layout binds no variables; slot 1 must really be a WebView.
    super(bindingComponent, root, 0
        , (WebView) bindings[1]
        );
    // Stores the binding on the root, then requests a first pass.
    setRootTag(root);
    invalidateAll();
  }
}
