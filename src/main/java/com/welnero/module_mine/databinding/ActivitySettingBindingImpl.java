/*
 * Binds the settings layout. mapBindings fills an eleven-slot array once: root in 0, toolbar
 * binding in 1, and nine id-tagged views in 2 to 10. The constructor casts each slot into the
 * matching base class field and registers the toolbar as a child binding. mDirtyFlags holds
 * pending work, set by invalidateAll or a toolbar change and cleared by executeBindings, which
 * then forwards to the toolbar.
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

import com.welnero.lib_resource.R;
import com.welnero.lib_resource.databinding.LayoutToolbarBinding;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0, the root, includes layout_toolbar into slot 1. The size 11 must match the count in
    // mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    sIncludes
        .setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
    // Each id gets a fixed slot from 2 to 10, and the constructor below reads the views back by
    // these numbers.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.welnero.module_mine.R.id.ll_bind_invite, 2);
    sViewsWithIds.put(com.welnero.module_mine.R.id.tv_bind_invite, 3);
    sViewsWithIds.put(com.welnero.module_mine.R.id.ll_bind_phone, 4);
    sViewsWithIds.put(com.welnero.module_mine.R.id.tv_phone, 5);
    sViewsWithIds.put(com.welnero.module_mine.R.id.ll_switch_phone, 6);
    sViewsWithIds.put(com.welnero.module_mine.R.id.itemVersion, 7);
    sViewsWithIds.put(com.welnero.module_mine.R.id.tvVersion, 8);
    sViewsWithIds.put(com.welnero.module_mine.R.id.llClearCache, 9);
    sViewsWithIds.put(com.welnero.module_mine.R.id.tvCache, 10);
  }

  // bit 0: the included toolbar changed; bit 1: a full rebind is pending
  public long mDirtyFlags = -1L;

  public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Walks the view tree once, filling the eleven slots from the include and id tables.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot order follows the base constructor's parameters, not the table above. For example,
    // itemVersion in slot 7 goes first as itemVersionLayout, and tvCache in slot 10 is eighth. The
    // count 1 is the single tracked field, the toolbar at local id 0.
    super(bindingComponent, root, 1, (LinearLayout) bindings[7], (LinearLayout) bindings[2],
        (LinearLayout) bindings[4], (LinearLayout) bindings[9], (LinearLayout) bindings[6],
        (LayoutToolbarBinding) bindings[1], (TextView) bindings[3], (TextView) bindings[10],
        (TextView) bindings[5], (TextView) bindings[8]
    );
    ((LinearLayout) bindings[0]).setTag(null);
    // Registers the toolbar so its changes arrive through onFieldChange as field 0.
    setContainedBinding(this.toolbarBinding);
    // Tags the root, so the binding can be retrieved from the view later.
    setRootTag(root);
    // Starts with a full rebind queued, so the toolbar is bound on the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces all bits, including the starting -1, with the full-rebind bit alone.
      mDirtyFlags = 2;
    }
    // The child is invalidated before the rebind request, so the forwarded pass finds it dirty.
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value, such as 2 after construction or 1 after a toolbar change, counts as
      // pending without asking the child.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // With this binding's own bits clear, pending work can still sit in the toolbar.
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
    // The toolbar binding uses the same owner, so anything it observes stops with this screen.
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Local field 0 is the toolbar, and no other id is tracked, so others return false.
        return onChangeToolbarBinding((LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbarBinding(LayoutToolbarBinding ToolbarBinding, int fieldId) {
    // field id 0 stands for the whole included binding
    if (fieldId == 0) {
      synchronized (this) {
        // Sets bit 0 only. The true result is what leads ViewDataBinding to request the rebind.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Cleared before the child pass, so any change raised during it sets a new bit instead of
      // being wiped.
      mDirtyFlags = 0;
    }
    // Executes the toolbar's pending bindings within this same pass.
    executeBindingsOn(toolbarBinding);
  }
}
