/*
 * Gives the help screen layout a typed holder for its header binding and two text views, plus
 * static factories that inflate fragment_help or bind an existing view. The non-deprecated
 * overloads fill in the default component and delegate to the deprecated ones, which do the work
 * through ViewDataBinding.
 */
package com.dravetix.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravetix.compass.R;

public abstract class FragmentHelpBinding extends ViewDataBinding {
  @NonNull
  public final TitleHomeLayoutBinding titleLayout;

  @NonNull
  public final TextView tvCallPolice;

  @NonNull
  public final TextView tvLocationShare;

  /**
   * Stores each view once, in the order the subclass passes them, and forwards the local field
   * count to the parent for change tracking.
   */
  protected FragmentHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleHomeLayoutBinding titleLayout, TextView tvCallPolice, TextView tvLocationShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.tvCallPolice = tvCallPolice;
    this.tvLocationShare = tvLocationShare;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, R.layout.fragment_help, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container itself.
    return ViewDataBinding.<FragmentHelpBinding>inflateInternal(inflater, R.layout.fragment_help, null, false, component);
  }

  public static FragmentHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from fragment_help, and the layout id selects which binding
    // class is built for it.
    return (FragmentHelpBinding)bind(component, view, R.layout.fragment_help);
  }
}
