/*
 * Binds the tab-and-pager screen. The public constructor finds its views once with mapBindings,
 * casts them for the abstract parent, links the included toolbar and marks everything dirty. The
 * only own state is mDirtyFlags under synchronized(this): a toolbar change sets bit 0 and
 * invalidateAll sets bit 1. executeBindings clears both and runs only the toolbar's pending
 * bindings.
 */
package com.welnero.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.welnero.lib_resource.R;
import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.google.android.material.tabs.TabLayout;

public class ActivityFindPhoneBindingImpl extends ActivityFindPhoneBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Four slots: root 0, toolbar include 1, tab 2 and vp 3. layout_toolbar comes from the
    // resource library's R, while the two ids come from this module's R.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.welnero.module_mine.R.id.tab, 2);
    sViewsWithIds.put(com.welnero.module_mine.R.id.vp, 3);
  }

  // bit 0: included toolbar changed, bit 1: full rebind requested
  public long mDirtyFlags = -1L;

  public ActivityFindPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityFindPhoneBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts match sViewsWithIds: slot 2 must be a TabLayout and slot 3 a ViewPager2, otherwise
    // a ClassCastException is thrown on construction.
    super(bindingComponent, root, 1
        , (TabLayout) bindings[2]
        , (LayoutToolbarBinding) bindings[1]
        , (ViewPager2) bindings[3]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // Links the toolbar binding as a child of this one before invalidateAll, which calls into it.
    setContainedBinding(this.toolbarBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is kept: any id and value return true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbarBinding((LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbarBinding(LayoutToolbarBinding ToolbarBinding, int fieldId) {
    // field id 0 stands for any change of the included binding
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarBinding);
  }
}
