/*
 * Typed holder for the feedback page: two text inputs, a submit row and a text view, set once by
 * the constructor.
 */
package com.dravetix.compass.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final LinearLayout llSubmit;

  @NonNull
  public final TextView tvInputNumber;

  /**
   * The four views are passed in field order by ActivityFeedBackBindingImpl.
   */
  protected ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, EditText etPhone, LinearLayout llSubmit, TextView tvInputNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.llSubmit = llSubmit;
    this.tvInputNumber = tvInputNumber;
  }
}
