/*
 * Binds the share history layout. mapBindings fills a five-slot array once: root in 0, toolbar
 * binding in 1, tv_first in 2, refresh in 3 and rv in 4. The constructor casts these into the base
 * class fields and makes the toolbar a child binding. mDirtyFlags is set by invalidateAll or a
 * toolbar change and cleared by executeBindings, which then runs the toolbar's pending bindings.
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

public class ActivityShareHistoryBindingImpl extends ActivityShareHistoryBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The root in slot 0 includes layout_toolbar into slot 1, and the size 5 matches the
    // mapBindings count.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes
        .setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
    // Here tv_first takes slot 2 ahead of refresh and rv, so the constructor reads slots 3, 4 and
    // 2 for the three views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.welnero.module_mine.R.id.tv_first, 2);
    sViewsWithIds.put(com.welnero.module_mine.R.id.refresh, 3);
    sViewsWithIds.put(com.welnero.module_mine.R.id.rv, 4);
  }

  // bit 0: the included toolbar changed; bit 1: a full rebind is pending
  public long mDirtyFlags = -1L;

  public ActivityShareHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityShareHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One tracked field, local id 0, the toolbar. The text view from slot 2 goes last because it
    // is the base constructor's last parameter.
    super(bindingComponent, root, 1, (SmartRefreshLayout) bindings[3],
        (RecyclerView) bindings[4],
        (LayoutToolbarBinding) bindings[1], (TextView) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    // Hooks toolbar changes into onFieldChange under local id 0.
    setContainedBinding(this.toolbarBinding);
    // Marks the root, so the binding can be found from it later.
    setRootTag(root);
    // Queues a full rebind right away.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Keeps only the full-rebind bit and discards earlier ones.
      mDirtyFlags = 2;
    }
    // The child is invalidated first, so the forwarded pass in executeBindings binds it.
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // The toolbar is only asked once this binding's own bits are 0.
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
    // Gives the toolbar binding the same lifecycle owner.
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Only field 0 is tracked, so any other id yields false.
        return onChangeToolbarBinding((LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbarBinding(LayoutToolbarBinding ToolbarBinding, int fieldId) {
    // field id 0 stands for the whole included binding
    if (fieldId == 0) {
      synchronized (this) {
        // Records the toolbar change in bit 0, and true asks ViewDataBinding to schedule a rebind.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Reset happens before the child pass, so changes raised during it are not erased.
      mDirtyFlags = 0;
    }
    // Brings the toolbar up to date in the same pass.
    executeBindingsOn(toolbarBinding);
  }
}
