/*
 * Binds an inflated title bar root. Three views with IDs go to slots 1 to 3, and the root itself,
 * slot 0, becomes the titleRoot field. The root's tag is then cleared and replaced with this
 * binding.
 */
package com.dravetix.compass.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dravetix.compass.R;

public class TitleHomeLayoutBindingImpl extends TitleHomeLayoutBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are no included layouts, so mapBindings gets null here.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivSteps, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.ivSetting, 3);
  }

  public TitleHomeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TitleHomeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (ImageView) bindings[1]
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[2]
        );
    // Clears the tag the layout put on the root. This must run before setRootTag, which stores
    // this binding in that same tag and would otherwise be erased.
    this.titleRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
