/*
 * Builds the help screen binding from its inflated tree: the static tables place the root, the
 * included title header and two text views into a four-slot array, and the constructor casts them
 * into fields. Dirty flags follow the same scheme as the gradienter binding. Header change notices
 * set 0x1, invalidateAll sets 0x2 and cascades into the header, and executeBindings clears the
 * flags and forwards to the header.
 */
package com.dravetix.compass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.dravetix.compass.R;

public class FragmentHelpBindingImpl extends FragmentHelpBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"title_home_layout"},
            new int[] {1},
            new int[] {R.layout.title_home_layout});
    sViewsWithIds = new SparseIntArray();
    // The slot order differs from the constructor's argument order: tvLocationShare is slot 2 and
    // tvCallPolice is slot 3, so the super call passes bindings[3] before bindings[2].
    sViewsWithIds.put(R.id.tvLocationShare, 2);
    sViewsWithIds.put(R.id.tvCallPolice, 3);
  }

  /**
   * The root LinearLayout comes from slot 0 and is kept in this class, because the parent class
   * has no field for the root.
   */
  @NonNull
  private final LinearLayout mboundView0;

  // dirty flag: 0x1 titleLayout changed, 0x2 rebind everything
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentHelpBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentHelpBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (TitleHomeLayoutBinding) bindings[1]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.titleLayout);
    setRootTag(root);
    // The constructor ends with the binding dirty, so a rebind is requested right away and the
    // header gets its first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    titleLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // A clean parent still reports true while the included header has pending work.
    if (titleLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    titleLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitleLayout((TitleHomeLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitleLayout(TitleHomeLayoutBinding TitleLayout, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                // Only fieldId 0 sets bit 0x1; any other id returns false and changes nothing.
                mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    executeBindingsOn(titleLayout);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variables to set, so any id is reported as accepted.
    return true;
  }
}
