/*
 * Binds an inflated protocol dialog root. A static table maps each view ID to a slot, mapBindings
 * fills an array of views by those slots, and the private constructor casts slots 1 to 7 into the
 * parent's fields.
 */
package com.dravetix.compass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravetix.compass.R;

public class DialogProtocolBindingImpl extends DialogProtocolBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 holds the root. These numbers must match the indexes read in the private constructor,
    // or a view lands in the wrong field or its cast fails.
    sViewsWithIds.put(R.id.llUserProtocol, 1);
    sViewsWithIds.put(R.id.llUserProtocolAndPrivacyAgreement, 2);
    sViewsWithIds.put(R.id.mWebView, 3);
    sViewsWithIds.put(R.id.tvConfirm, 4);
    sViewsWithIds.put(R.id.tvReject, 5);
    sViewsWithIds.put(R.id.tvTitle, 6);
    sViewsWithIds.put(R.id.tvUserProtocolConfirm, 7);
  }

  public DialogProtocolBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size is 8: the root plus seven views with IDs. No included layouts are passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private DialogProtocolBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (WebView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        );
    // setRootTag ties the root view to this binding, and invalidateAll then asks for a first
    // binding pass.
    setRootTag(root);
    invalidateAll();
  }
}
