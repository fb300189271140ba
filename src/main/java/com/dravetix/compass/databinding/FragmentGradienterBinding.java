/*
 * Declares the level page's views as public final fields that data binding fills: a level view, a
 * root layout, the included title as a nested binding, and six text views. All are set once in the
 * constructor and never reassigned.
 */
package com.dravetix.compass.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dravetix.compass.view.LevelView;

public abstract class FragmentGradienterBinding extends ViewDataBinding {
  @NonNull
  public final LevelView mLevelView;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * This is a child binding for the included title layout, not a view.
   */
  @NonNull
  public final TitleHomeLayoutBinding titleLayout;

  @NonNull
  public final TextView tvHorz;

  @NonNull
  public final TextView tvLevelHorizontal;

  @NonNull
  public final TextView tvLevelVertical;

  @NonNull
  public final TextView tvVert;

  @NonNull
  public final TextView tvlHorz;

  @NonNull
  public final TextView tvlVertical;

  /**
   * The three leading arguments go to ViewDataBinding. The rest are stored in field order as
   * given.
   */
  protected FragmentGradienterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LevelView mLevelView, RelativeLayout rootLayout, TitleHomeLayoutBinding titleLayout,
      TextView tvHorz, TextView tvLevelHorizontal, TextView tvLevelVertical, TextView tvVert,
      TextView tvlHorz, TextView tvlVertical) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLevelView = mLevelView;
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.tvHorz = tvHorz;
    this.tvLevelHorizontal = tvLevelHorizontal;
    this.tvLevelVertical = tvLevelVertical;
    this.tvVert = tvVert;
    this.tvlHorz = tvlHorz;
    this.tvlVertical = tvlVertical;
  }
}
