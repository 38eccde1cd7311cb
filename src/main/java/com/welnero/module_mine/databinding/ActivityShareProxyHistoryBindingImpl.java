/*
 * Binds the proxy share history layout. mapBindings fills four slots once: root in 0, toolbar
 * binding in 1, refresh in 2 and rv in 3. The constructor casts these into the base class fields
 * and registers the toolbar as a child. mDirtyFlags is raised by invalidateAll or a toolbar change
 * and cleared by executeBindings, which then forwards to the toolbar.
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

public class ActivityShareProxyHistoryBindingImpl extends ActivityShareProxyHistoryBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 includes layout_toolbar into slot 1, and the size 4 equals the mapBindings count.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes
        .setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
    // refresh and rv take slots 2 and 3, the same indexes the constructor casts from.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.welnero.module_mine.R.id.refresh, 2);
    sViewsWithIds.put(com.welnero.module_mine.R.id.rv, 3);
  }

  // bit 0: the included toolbar changed; bit 1: a full rebind is pending
  public long mDirtyFlags = -1L;

  public ActivityShareProxyHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityShareProxyHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A count of 1 tracks one field, the toolbar at local id 0.
    super(bindingComponent, root, 1, (SmartRefreshLayout) bindings[2],
        (RecyclerView) bindings[3],
        (LayoutToolbarBinding) bindings[1]
    );
    ((LinearLayout) bindings[0]).setTag(null);
    // Without this registration, toolbar changes would not reach onFieldChange.
    setContainedBinding(this.toolbarBinding);
    // Allows the binding to be retrieved from its root view.
    setRootTag(root);
    // Leaves a full rebind pending from the outset.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only the full-rebind bit remains after this.
      mDirtyFlags = 2;
    }
    // Must run before requestRebind so the child has work when the pass forwards to it.
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // After construction this sees 2 and returns true. After executeBindings it sees 0 and
      // defers to the toolbar.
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
    // The toolbar binding follows the same lifecycle owner.
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // The toolbar is the only tracked field, so other ids return false.
        return onChangeToolbarBinding((LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbarBinding(LayoutToolbarBinding ToolbarBinding, int fieldId) {
    // field id 0 stands for the whole included binding
    if (fieldId == 0) {
      synchronized (this) {
        // Bit 0 marks a toolbar change, and true makes ViewDataBinding schedule the rebind.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clearing first means a change raised during the child pass keeps its own bit.
      mDirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings now.
    executeBindingsOn(toolbarBinding);
  }
}
