/*
 * Typed holder for the main page's twelve views: the pager, an init tip with its text, three menu
 * rows with their icons, and a dot row with two dots. The constructor sets each field once, and
 * ActivityMainBindingImpl supplies the views.
 */
package com.dravetix.compass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final View compassDot;

  @NonNull
  public final View gradienterDot;

  @NonNull
  public final ImageView ivMenu1;

  @NonNull
  public final ImageView ivMenu2;

  @NonNull
  public final ImageView ivMenu3;

  @NonNull
  public final LinearLayout llDot;

  @NonNull
  public final LinearLayout llInitTip;

  /**
   * The pager that shows the main page's content.
   */
  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final LinearLayout menu1;

  @NonNull
  public final LinearLayout menu2;

  @NonNull
  public final LinearLayout menu3;

  @NonNull
  public final TextView tvInit;

  /**
   * Parameters follow the field order, which is alphabetical and not the order of the slots in the
   * Impl's table.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View compassDot, View gradienterDot, ImageView ivMenu1, ImageView ivMenu2, ImageView ivMenu3, LinearLayout llDot, LinearLayout llInitTip, ViewPager mViewPager, LinearLayout menu1, LinearLayout menu2, LinearLayout menu3, TextView tvInit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compassDot = compassDot;
    this.gradienterDot = gradienterDot;
    this.ivMenu1 = ivMenu1;
    this.ivMenu2 = ivMenu2;
    this.ivMenu3 = ivMenu3;
    this.llDot = llDot;
    this.llInitTip = llInitTip;
    this.mViewPager = mViewPager;
    this.menu1 = menu1;
    this.menu2 = menu2;
    this.menu3 = menu3;
    this.tvInit = tvInit;
  }
}
