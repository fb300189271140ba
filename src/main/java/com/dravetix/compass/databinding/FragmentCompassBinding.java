/*
 * Declares the compass page's views as public final fields that data binding fills. The included
 * title layout appears as its own nested binding rather than as a view. The generated subclass
 * supplies every field once, in the constructor.
 */
package com.dravetix.compass.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dravetix.compass.view.CompassView;

public abstract class FragmentCompassBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout locationInfo;

  @NonNull
  public final CompassView mCompassView;

  @NonNull
  public final TextView notLocationTip;

  /**
   * This is a child binding, not a view; reach its views through its own fields.
   */
  @NonNull
  public final TitleHomeLayoutBinding titleLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAirPressure;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  /**
   * The three leading arguments go to ViewDataBinding. The ten views follow in field order, not in
   * slot order, and are stored as given.
   */
  protected FragmentCompassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout locationInfo, CompassView mCompassView, TextView notLocationTip,
      TitleHomeLayoutBinding titleLayout, TextView tvAddress, TextView tvAirPressure,
      TextView tvAltitude, TextView tvDirection, TextView tvLatitude, TextView tvLongitude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationInfo = locationInfo;
    this.mCompassView = mCompassView;
    this.notLocationTip = notLocationTip;
    this.titleLayout = titleLayout;
    this.tvAddress = tvAddress;
    this.tvAirPressure = tvAirPressure;
    this.tvAltitude = tvAltitude;
    this.tvDirection = tvDirection;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
  }
}
