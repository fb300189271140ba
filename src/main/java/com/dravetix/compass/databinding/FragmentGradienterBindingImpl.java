/*
 * Wires the gradienter fragment's inflated views into typed fields and keeps dirty flags so that a
 * rebind also reaches the included title header. The static tables tell mapBindings which array
 * slot each view lands in. The private constructor casts those slots into the parent's fields,
 * links the header binding and marks everything dirty. Change notices from the header set one bit
 * and invalidateAll sets the full-rebind bit. executeBindings clears the flags and forwards
 * pending work to the header, because this layout binds no expressions of its own.
 */
package com.dravetix.compass.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dravetix.compass.R;

public class FragmentGradienterBindingImpl extends FragmentGradienterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are nine slots in all: slot 0 is the root, slot 1 is the header included from
        // title_home_layout, and slots 2 to 8 hold the views with the ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"title_home_layout"},
            new int[] {1},
            new int[] {R.layout.title_home_layout});
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the bindings index that the constructor casts, so mLevelView arrives at
        // bindings[2] and is passed as the LevelView argument.
        sViewsWithIds.put(R.id.mLevelView, 2);
        sViewsWithIds.put(R.id.tvHorz, 3);
        sViewsWithIds.put(R.id.tvl_vertical, 4);
        sViewsWithIds.put(R.id.tvVert, 5);
        sViewsWithIds.put(R.id.tvl_horz, 6);
        sViewsWithIds.put(R.id.tvLevelHorizontal, 7);
        sViewsWithIds.put(R.id.tvLevelVertical, 8);
    }

    public FragmentGradienterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 9-element array, so the count must be
        // the largest index used above plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentGradienterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, and onFieldChange routes that id to the
        // included header.
        super(bindingComponent, root, 1
            , (com.dravetix.compass.view.LevelView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.dravetix.compass.databinding.TitleHomeLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tag the root carried for mapping, and setRootTag then records this binding on
        // the root view.
        this.rootLayout.setTag(null);
        // Links the header binding to this one; this has to happen before invalidateAll calls into
        // titleLayout.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than ORed, so a pending 0x1 is folded into the
                // full rebind, and the header is invalidated as well so both rebind together.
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
        // The header's pending work counts too, so a clean parent still reports true while the
        // header is dirty.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.dravetix.compass.databinding.TitleHomeLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks anything: it turns flags of 0x0 into 0x1, or 0x2 into 0x3, and accepts
     * the notice; any other fieldId is ignored and returns false.
     */
    private boolean onChangeTitleLayout(com.dravetix.compass.databinding.TitleHomeLayoutBinding TitleLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
            // The flags are cleared under the lock before the header work runs, so a change notice
            // that arrives during executeBindingsOn sets a fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every variable id is accepted and ignored.
        return true;
    }
    // dirty flag: 0x1 titleLayout changed, 0x2 rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
