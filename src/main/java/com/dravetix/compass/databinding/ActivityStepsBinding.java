/*
 * Typed holder for the steps page's three text views, for the date, the step count and the time
 * taken, set once by the constructor.
 */
package com.dravetix.compass.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityStepsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSteps;

  @NonNull
  public final TextView tvTimeConsuming;

  /**
   * ActivityStepsBindingImpl passes the views in this order, which matches the fields.
   */
  protected ActivityStepsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDate, TextView tvSteps, TextView tvTimeConsuming) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
    this.tvSteps = tvSteps;
    this.tvTimeConsuming = tvTimeConsuming;
  }
}
