/*
 * Binds an inflated map page root. A static table maps the map view, three image buttons and a
 * text view to slots 1 to 5. mapBindings fills the array, and the private constructor casts each
 * slot into the parent's fields.
 */
package com.dravetix.compass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.amap.api.maps.MapView;
import com.dravetix.compass.R;

public class FragmentMapBindingImpl extends FragmentMapBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mMapView, 1);
    sViewsWithIds.put(R.id.ivMapNear, 2);
    sViewsWithIds.put(R.id.ivMapFar, 3);
    sViewsWithIds.put(R.id.ivRestartLocation, 4);
    sViewsWithIds.put(R.id.tvMapGaodeNo, 5);
  }

  public FragmentMapBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size is 6: the root plus five views with IDs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private FragmentMapBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order, so slot 3 comes first and
    // slot 1 (the map) fourth.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (ImageView) bindings[2]
        , (ImageView) bindings[4]
        , (MapView) bindings[1]
        , (TextView) bindings[5]
        );
    setRootTag(root);
    invalidateAll();
  }
}
