/*
 * Builds ActivityFeedBackBinding by mapping the feedback layout's four ids to slots 1 to 4,
 * collecting the views with mapBindings and casting each slot to its field's type.
 */
package com.dravetix.compass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravetix.compass.R;

public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The slot numbers here must match the indexes read in the private constructor: etPhone is
    // slot 2, which is cast to EditText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.etContent, 1);
    sViewsWithIds.put(R.id.etPhone, 2);
    sViewsWithIds.put(R.id.llSubmit, 3);
    sViewsWithIds.put(R.id.tvInputNumber, 4);
  }

  public ActivityFeedBackBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots means four views plus slot 0, which is not read; null means there are no included
    // layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private ActivityFeedBackBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observed fields, since the layout binds no variables.
    super(bindingComponent, root, 0
        , (EditText) bindings[1]
        , (EditText) bindings[2]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        );
    // Tags the root with this binding, then asks for an initial binding pass.
    setRootTag(root);
    invalidateAll();
  }
}
