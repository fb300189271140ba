/*
 * Binds an inflated compass page root. Static tables list one included layout and nine views with
 * IDs. mapBindings fills an 11-slot array from them, and the private constructor casts each slot
 * into its field. It then attaches the title binding and requests a first binding pass.
 */
package com.dravetix.compass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravetix.compass.R;
import com.dravetix.compass.view.CompassView;

public class FragmentCompassBindingImpl extends FragmentCompassBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root, 1 the included title, 2 to 10 the views below.
    sIncludes = new IncludedLayouts(11);
    // The include belongs to the root (slot 0). title_home_layout is bound as a child binding into
    // slot 1, and mapBindings places that binding object in the array instead of a view.
    sIncludes.setIncludes(0,
            new String[] {"title_home_layout"},
            new int[] {1},
            new int[] {R.layout.title_home_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvDirection, 2);
    sViewsWithIds.put(R.id.mCompassView, 3);
    sViewsWithIds.put(R.id.tvAirPressure, 4);
    sViewsWithIds.put(R.id.notLocationTip, 5);
    sViewsWithIds.put(R.id.locationInfo, 6);
    sViewsWithIds.put(R.id.tvAddress, 7);
    sViewsWithIds.put(R.id.tvLatitude, 8);
    sViewsWithIds.put(R.id.tvLongitude, 9);
    sViewsWithIds.put(R.id.tvAltitude, 10);
  }

  public FragmentCompassBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 slots: root, the included title binding, and nine views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentCompassBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, so slots are read out of sequence. Slot 1 is
    // cast to the nested binding type, not to a view.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[6]
        , (CompassView) bindings[3]
        , (TextView) bindings[5]
        , (TitleHomeLayoutBinding) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[10]
        , (TextView) bindings[2]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        );
    // setContainedBinding links the title binding to this one so it is refreshed with it. It must
    // come after super, which assigns titleLayout.
    setContainedBinding(this.titleLayout);
    setRootTag(root);
    invalidateAll();
  }
}
