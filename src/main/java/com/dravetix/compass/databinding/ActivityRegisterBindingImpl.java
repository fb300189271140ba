/*
 * Builds ActivityRegisterBinding by mapping three ids to slots 1 to 3, gathering the views with
 * mapBindings and casting each slot to its field type.
 */
package com.dravetix.compass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravetix.compass.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // etPassword is slot 2 and etUserName is slot 3, in the same order the constructor reads them;
    // the two are both EditText, so a swapped index would bind the wrong input without any error.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnRegister, 1);
    sViewsWithIds.put(R.id.etPassword, 2);
    sViewsWithIds.put(R.id.etUserName, 3);
  }

  public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the three views plus slot 0, which is not read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (EditText) bindings[2]
        , (EditText) bindings[3]
        );
    // Tags the root with this binding, then asks for a first binding pass.
    setRootTag(root);
    invalidateAll();
  }
}
