/*
 * Gives the home title header a typed holder for two image views, its RelativeLayout and a title
 * text, plus static factories that inflate title_home_layout or bind an existing view. The
 * gradienter and help bindings each receive an instance of this class for their included header.
 * They forward invalidation, the lifecycle owner and pending-work checks to it.
 */
package com.dravetix.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravetix.compass.R;

public abstract class TitleHomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSteps;

  @NonNull
  public final RelativeLayout titleRoot;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views the subclass has cast from its bindings array; none of them can be reassigned
   * later.
   */
  protected TitleHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSetting, ImageView ivSteps, RelativeLayout titleRoot, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSetting = ivSetting;
    this.ivSteps = ivSteps;
    this.titleRoot = titleRoot;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static TitleHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, the same pattern every binding holder in this package
    // uses.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TitleHomeLayoutBinding>inflateInternal(inflater, R.layout.title_home_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TitleHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TitleHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the inflater ignores the layout_ attributes of the header's
    // root element.
    return ViewDataBinding.<TitleHomeLayoutBinding>inflateInternal(inflater, R.layout.title_home_layout, null, false, component);
  }

  public static TitleHomeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleHomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from title_home_layout, and the layout id selects the
    // binding class to build.
    return (TitleHomeLayoutBinding)bind(component, view, R.layout.title_home_layout);
  }
}
