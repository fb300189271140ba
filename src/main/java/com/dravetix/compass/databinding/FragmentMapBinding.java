/*
 * Gives the map fragment layout a typed holder for its map view, three image views and a text
 * view, plus static factories that inflate fragment_map or bind an existing view. The
 * non-deprecated overloads pass the default component on to the deprecated ones, which call
 * ViewDataBinding to inflate or bind.
 */
package com.dravetix.compass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.dravetix.compass.R;

public abstract class FragmentMapBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMapFar;

  @NonNull
  public final ImageView ivMapNear;

  @NonNull
  public final ImageView ivRestartLocation;

  /**
   * The map library's view is held as its own type, so callers can reach its API without a cast.
   */
  @NonNull
  public final MapView mMapView;

  @NonNull
  public final TextView tvMapGaodeNo;

  /**
   * All five fields are final and set once, in the order the subclass passes them, and
   * _localFieldCount goes to the parent for change tracking.
   */
  protected FragmentMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMapFar, ImageView ivMapNear, ImageView ivRestartLocation, MapView mMapView,
      TextView tvMapGaodeNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMapFar = ivMapFar;
    this.ivMapNear = ivMapNear;
    this.ivRestartLocation = ivRestartLocation;
    this.mMapView = mMapView;
    this.tvMapGaodeNo = tvMapGaodeNo;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters and
    // the inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflater ignores the root element's layout_ attributes.
    return ViewDataBinding.<FragmentMapBinding>inflateInternal(inflater, R.layout.fragment_map, null, false, component);
  }

  public static FragmentMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from fragment_map, and the layout id picks which binding
    // class is built for it.
    return (FragmentMapBinding)bind(component, view, R.layout.fragment_map);
  }
}
