/*
 * Binds the question list layout. At construction, mapBindings walks the view tree once into a
 * four-slot array, and the constructor casts those slots into the base class fields. The toolbar
 * include is registered as a contained child binding. mDirtyFlags records pending work:
 * invalidateAll sets it and schedules a rebind, onFieldChange marks it when the toolbar changes,
 * and executeBindings clears it and forwards to the toolbar, which is the only work a rebind does
 * here.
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
import androidx.recyclerview.widget.RecyclerView;

import com.welnero.lib_resource.R;
import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityQuestionListBindingImpl extends ActivityQuestionListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0, the root, includes layout_toolbar, and its binding is placed in slot 1. The size 4
    // must equal the count given to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes
        .setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
    // Views found by id go to fixed slots, refresh to 2 and rv to 3. The constructor casts by
    // these same indexes, so the two must change together.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.welnero.module_mine.R.id.refresh, 2);
    sViewsWithIds.put(com.welnero.module_mine.R.id.rv, 3);
  }

  // bit 0: the included toolbar changed; bit 1: a full rebind is pending
  public long mDirtyFlags = -1L;

  public ActivityQuestionListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityQuestionListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count 1 covers one tracked local field, id 0, which is the toolbar binding, and
    // onFieldChange dispatches on that id.
    super(bindingComponent, root, 1, (SmartRefreshLayout) bindings[2],
        (RecyclerView) bindings[3],
        (LayoutToolbarBinding) bindings[1]
    );
    ((LinearLayout) bindings[0]).setTag(null);
    // Registers the toolbar as a child, so a change in it reaches onFieldChange as local field 0.
    setContainedBinding(this.toolbarBinding);
    // Tags the root so the binding can later be looked up from its view.
    setRootTag(root);
    // Starts with a full rebind pending, so the toolbar gets bound on the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites whatever bits were set, including the starting -1, with only the full-rebind
      // bit.
      mDirtyFlags = 2;
    }
    // Must come before requestRebind so the child is already dirty when executeBindings forwards
    // to it.
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Right after construction mDirtyFlags is 2, so this returns true without asking the
      // toolbar. Once executeBindings sets it to 0, the answer comes from the toolbar alone.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the toolbar binding the same owner, so anything it observes follows this screen's
    // lifecycle.
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Field 0 is the only tracked field, so any other id falls through to false.
        return onChangeToolbarBinding((LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbarBinding(LayoutToolbarBinding ToolbarBinding, int fieldId) {
    // field id 0 stands for the whole included binding
    if (fieldId == 0) {
      synchronized (this) {
        // Only marks bit 0. Returning true is what tells ViewDataBinding to schedule the rebind.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clears the bits before touching the toolbar, so a change that arrives during the toolbar
      // pass sets a fresh bit and is not lost.
      mDirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings now, in step with this binding.
    executeBindingsOn(toolbarBinding);
  }
}
