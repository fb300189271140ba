/*
 * Builds ActivityLoginBinding from the inflated login layout. Six ids map to slots 1 to 6, and
 * mapBindings fills a 7-slot array from the view tree. The private constructor casts each slot
 * into its typed field.
 */
package com.dravetix.compass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravetix.compass.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers here must match the indexes read below: cbProtocol is slot 2, which is cast to
    // CheckBox.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnLogin, 1);
    sViewsWithIds.put(R.id.cbProtocol, 2);
    sViewsWithIds.put(R.id.etPassword, 3);
    sViewsWithIds.put(R.id.etUserName, 4);
    sViewsWithIds.put(R.id.ivIcon, 5);
    sViewsWithIds.put(R.id.tvRegister, 6);
  }

  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 is the six mapped views plus slot 0, which goes unread; there are no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // No observed variables, so 0 local fields; a view whose class differs from its cast makes
    // construction throw ClassCastException.
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (CheckBox) bindings[2]
        , (EditText) bindings[3]
        , (EditText) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[6]
        );
    // Links the binding to its root view, then requests a first binding pass.
    setRootTag(root);
    invalidateAll();
  }
}
