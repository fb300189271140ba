/*
 * Builds ActivitySettingBinding from the settings layout. Eight ids map to slots 1 to 8, and
 * mapBindings fills a 9-slot array. The private constructor casts the slots in order into the
 * typed fields.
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

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots follow the constructor's parameter order: llAbout is 1 and tvUsername is 8, the only
    // one cast to TextView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.llAbout, 1);
    sViewsWithIds.put(R.id.llAgreement, 2);
    sViewsWithIds.put(R.id.llDeleteAccount, 3);
    sViewsWithIds.put(R.id.llExit, 4);
    sViewsWithIds.put(R.id.llFeedback, 5);
    sViewsWithIds.put(R.id.llPrivacyAgreement, 6);
    sViewsWithIds.put(R.id.llRegainVip, 7);
    sViewsWithIds.put(R.id.tvUsername, 8);
  }

  public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 is the eight mapped views plus slot 0, which goes unread; there are no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 observed fields; each cast must match the view's class or construction throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[4]
        , (LinearLayout) bindings[5]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[8]
        );
    // Links the binding to its root view and schedules the first pass.
    setRootTag(root);
    invalidateAll();
  }
}
