/*
 * Builds ActivityWelcomeBinding from the welcome layout. Five ids are numbered in the static
 * table, and mapBindings collects them into a 6-slot array. The private constructor picks slots
 * out of order to match the parameter order.
 */
package com.dravetix.compass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravetix.compass.R;

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots follow the table order: adsRl is 1, skipView 2, lytBottom 3, ivIcon 4 and tvAppname 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.adsRl, 1);
    sViewsWithIds.put(R.id.skipView, 2);
    sViewsWithIds.put(R.id.lytBottom, 3);
    sViewsWithIds.put(R.id.ivIcon, 4);
    sViewsWithIds.put(R.id.tvAppname, 5);
  }

  public ActivityWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the five mapped views plus slot 0, which goes unread; sIncludes is null because there
    // are no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityWelcomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments pick slots by field: ivIcon, the second parameter, reads slot 4, and skipView, the
    // fourth, reads slot 2. Editing the table means updating these indexes.
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[1]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        );
    // Tags the root with this binding, then asks for the first binding pass.
    setRootTag(root);
    invalidateAll();
  }
}
