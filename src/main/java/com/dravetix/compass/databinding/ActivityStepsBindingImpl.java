/*
 * Builds ActivityStepsBinding by numbering three ids as slots 1 to 3, collecting the views with
 * mapBindings and casting each to TextView.
 */
package com.dravetix.compass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravetix.compass.R;

public class ActivityStepsBindingImpl extends ActivityStepsBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvDate, 1);
    sViewsWithIds.put(R.id.tvSteps, 2);
    sViewsWithIds.put(R.id.tvTimeConsuming, 3);
  }

  public ActivityStepsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the three views plus slot 0, which is not read; null means no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private ActivityStepsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // All three slots are TextView, so a wrong index would put text in the wrong field without any
    // error: slot 2 must stay tvSteps.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    // Stores this binding on the root, then schedules the first pass.
    setRootTag(root);
    invalidateAll();
  }
}
