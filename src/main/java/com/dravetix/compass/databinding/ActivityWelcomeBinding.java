/*
 * Typed holder for the welcome page's five views: an ad container, a skip label, a bottom row, the
 * icon and the app name text. The constructor sets each once.
 */
package com.dravetix.compass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout adsRl;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout lytBottom;

  @NonNull
  public final TextView skipView;

  @NonNull
  public final TextView tvAppname;

  /**
   * ActivityWelcomeBindingImpl passes the views in this alphabetical field order, which is not the
   * order of the slots in its table.
   */
  protected ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout adsRl, ImageView ivIcon, LinearLayout lytBottom, TextView skipView, TextView tvAppname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsRl = adsRl;
    this.ivIcon = ivIcon;
    this.lytBottom = lytBottom;
    this.skipView = skipView;
    this.tvAppname = tvAppname;
  }
}
