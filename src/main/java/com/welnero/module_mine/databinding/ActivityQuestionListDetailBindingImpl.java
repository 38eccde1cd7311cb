/*
 * Binds the question detail layout. mapBindings fills a five-slot array once: root in 0, toolbar
 * binding in 1, then the views in 2 to 4. The constructor casts those slots into the base class
 * fields and registers the toolbar as a child. mDirtyFlags tracks pending work between
 * invalidateAll or a toolbar change, which set it, and executeBindings, which clears it and
 * forwards to the toolbar.
 */
package com.welnero.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.welnero.lib_resource.R;
import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityQuestionListDetailBindingImpl extends ActivityQuestionListDetailBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 includes layout_toolbar into slot 1, and the size 5 matches the count passed to
    // mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes
        .setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
    // The ids map to slots 2, 3 and 4, and the constructor reads refresh, rv and tv_submit back
    // from exactly those indexes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.welnero.module_mine.R.id.refresh, 2);
    sViewsWithIds.put(com.welnero.module_mine.R.id.rv, 3);
    sViewsWithIds.put(com.welnero.module_mine.R.id.tv_submit, 4);
  }

  // bit 0: the included toolbar changed; bit 1: a full rebind is pending
  public long mDirtyFlags = -1L;

  public ActivityQuestionListDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityQuestionListDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A count of 1 means one tracked field, the toolbar at local id 0. The TextView comes from
    // slot 4 and goes last to match the base constructor's order.
    super(bindingComponent, root, 1, (SmartRefreshLayout) bindings[2],
        (RecyclerView) bindings[3],
        (LayoutToolbarBinding) bindings[1], (TextView) bindings[4]
    );
    ((LinearLayout) bindings[0]).setTag(null);
    // Without this, changes in the toolbar would never reach onFieldChange.
    setContainedBinding(this.toolbarBinding);
    // Lets the binding be found again from its root view.
    setRootTag(root);
    // Leaves a full rebind queued from the start.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only the full-rebind bit and drops any earlier bits.
      mDirtyFlags = 2;
    }
    // Marks the child dirty first, so the forwarded pass in executeBindings has work to do.
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Checks its own bits under the lock first; if they are 0, the child's state decides.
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
    // Keeps the toolbar binding on the same lifecycle owner as this one.
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Only local field 0 exists, so other ids return false.
        return onChangeToolbarBinding((LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbarBinding(LayoutToolbarBinding ToolbarBinding, int fieldId) {
    // field id 0 stands for the whole included binding
    if (fieldId == 0) {
      synchronized (this) {
        // Bit 0 records a toolbar change, and returning true lets ViewDataBinding schedule the
        // rebind.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Resets before the child pass, so a change raised during that pass is kept as a new bit.
      mDirtyFlags = 0;
    }
    // Brings the toolbar up to date in the same pass.
    executeBindingsOn(toolbarBinding);
  }
}
