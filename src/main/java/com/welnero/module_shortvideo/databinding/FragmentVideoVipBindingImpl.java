/*
 * Concrete binding for that layout: the public constructor gathers three views through
 * mapBindings, then the private one casts them into the parent constructor, clears the root's tag,
 * records the binding on the root and marks it dirty. The layout has no variables or observed
 * fields, so executeBindings only clears mDirtyFlags. hasPendingBindings reports true from
 * invalidateAll until the next executeBindings.
 */
package com.welnero.module_shortvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnero.module_shortvideo.R;

public class FragmentVideoVipBindingImpl extends FragmentVideoVipBinding {

  /**
   * Maps view ids to slots in the bindings array; slot 0 is left for the root, so the refresh view
   * lands in slot 1 and the list in slot 2.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.refresh, 1);
    sViewsWithIds.put(R.id.rv, 2);
  }

  public FragmentVideoVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private FragmentVideoVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Runs after the field initializer has set mDirtyFlags to all ones, leaving it at 0x1 once
    // construction ends.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  public long mDirtyFlags = 0xffffffffffffffffL;
}
