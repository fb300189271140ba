/*
 * Builds ActivityMainBinding from the main layout. Twelve ids are numbered in the static table,
 * and mapBindings walks the view tree into a 13-slot array. The private constructor then picks
 * slots out of order to match this class's parameter order.
 */
package com.dravetix.compass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravetix.compass.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Null marks that the layout includes no other layouts; it is passed to mapBindings as such.
    sIncludes = null;
    // Slots are numbered in the table's order, not the field order: mViewPager is 1, menu1 is 4
    // and ivMenu3 is 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mViewPager, 1);
    sViewsWithIds.put(R.id.llInitTip, 2);
    sViewsWithIds.put(R.id.tvInit, 3);
    sViewsWithIds.put(R.id.menu1, 4);
    sViewsWithIds.put(R.id.ivMenu1, 5);
    sViewsWithIds.put(R.id.menu2, 6);
    sViewsWithIds.put(R.id.ivMenu2, 7);
    sViewsWithIds.put(R.id.llDot, 8);
    sViewsWithIds.put(R.id.compassDot, 9);
    sViewsWithIds.put(R.id.gradienterDot, 10);
    sViewsWithIds.put(R.id.menu3, 11);
    sViewsWithIds.put(R.id.ivMenu3, 12);
  }

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the twelve mapped views plus slot 0, which the constructor does not read.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument takes the slot for its field: compassDot is the first parameter but slot 9,
    // and mViewPager is the eighth parameter and slot 1. Changing the table means changing these
    // indexes to match.
    super(bindingComponent, root, 0
        , (View) bindings[9]
        , (View) bindings[10]
        , (ImageView) bindings[5]
        , (ImageView) bindings[7]
        , (ImageView) bindings[12]
        , (LinearLayout) bindings[8]
        , (LinearLayout) bindings[2]
        , (ViewPager) bindings[1]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[11]
        , (TextView) bindings[3]
        );
    // Tags the root with this binding, then schedules the first binding pass.
    setRootTag(root);
    invalidateAll();
  }
}
