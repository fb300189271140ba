/*
 * Builds ActivityAboutBinding from an inflated view tree. The static table gives each view id a
 * slot number. mapBindings walks the tree into an array of 8 slots, and the private constructor
 * casts slots 1 to 7 into the typed fields.
 */
package com.dravetix.compass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravetix.compass.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each number is the slot index that mapBindings fills for that id, and the constructor reads
    // the same index: R.id.ivIcon goes to slot 1, which is cast to ImageView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivIcon, 1);
    sViewsWithIds.put(R.id.llAgreement, 2);
    sViewsWithIds.put(R.id.llCustomerService, 3);
    sViewsWithIds.put(R.id.llPrivacyAgreement, 4);
    sViewsWithIds.put(R.id.tvAppName, 5);
    sViewsWithIds.put(R.id.tvCustomerService, 6);
    sViewsWithIds.put(R.id.tvVersions, 7);
  }

  public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 is the seven mapped views plus slot 0, which the constructor never reads; null means the
    // layout includes no other layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 because the layout binds no observed variables; each cast must match the view's real class
    // or construction fails with ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        );
    // setRootTag stores this binding on the root view so DataBindingUtil can find it from the
    // view; invalidateAll then asks for a first binding pass.
    setRootTag(root);
    invalidateAll();
  }
}
