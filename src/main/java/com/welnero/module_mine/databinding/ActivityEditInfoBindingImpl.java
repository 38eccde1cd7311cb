/*
 * Binds the form screen. The public constructor finds all 21 views once with mapBindings, casts
 * each slot to the type the abstract parent expects, links the included toolbar and marks
 * everything dirty. Its only own state is mDirtyFlags, changed under synchronized(this). Toolbar
 * changes set bit 0 and invalidateAll sets bit 1. executeBindings clears the flags and runs only
 * the toolbar's pending bindings, as no expressions are bound here.
 */
package com.welnero.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.welnero.lib_resource.R;
import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityEditInfoBindingImpl extends ActivityEditInfoBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // 21 slots: 0 is the root, 1 the included toolbar, and 2 through 20 the views listed below.
    // The array returned by mapBindings is indexed by these numbers.
    sIncludes = new ViewDataBinding.IncludedLayouts(21);
    sIncludes.setIncludes(0, new String[] {"layout_toolbar"}, new int[] {1}, new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    // Indices follow the order of this list, not the digits in the ids. For example, itemEdit4
    // holds 8 while itemEdit3 holds 10, and tvSignature takes 19 before tv_post takes 20.
    sViewsWithIds.put(com.welnero.module_mine.R.id.itemEdit0, 2);
    sViewsWithIds.put(com.welnero.module_mine.R.id.ivHead, 3);
    sViewsWithIds.put(com.welnero.module_mine.R.id.itemEdit1, 4);
    sViewsWithIds.put(com.welnero.module_mine.R.id.tvNick, 5);
    sViewsWithIds.put(com.welnero.module_mine.R.id.itemEdit2, 6);
    sViewsWithIds.put(com.welnero.module_mine.R.id.tvBirthday, 7);
    sViewsWithIds.put(com.welnero.module_mine.R.id.itemEdit4, 8);
    sViewsWithIds.put(com.welnero.module_mine.R.id.tvGender, 9);
    sViewsWithIds.put(com.welnero.module_mine.R.id.itemEdit3, 10);
    sViewsWithIds.put(com.welnero.module_mine.R.id.tvCountry, 11);
    sViewsWithIds.put(com.welnero.module_mine.R.id.itemEdit5, 12);
    sViewsWithIds.put(com.welnero.module_mine.R.id.itemAddTag, 13);
    sViewsWithIds.put(com.welnero.module_mine.R.id.llTag, 14);
    sViewsWithIds.put(com.welnero.module_mine.R.id.itemEdit6, 15);
    sViewsWithIds.put(com.welnero.module_mine.R.id.tvEmail, 16);
    sViewsWithIds.put(com.welnero.module_mine.R.id.itemEdit7, 17);
    sViewsWithIds.put(com.welnero.module_mine.R.id.tvPhone, 18);
    sViewsWithIds.put(com.welnero.module_mine.R.id.tvSignature, 19);
    sViewsWithIds.put(com.welnero.module_mine.R.id.tv_post, 20);
  }

  // bit 0: included toolbar changed, bit 1: full rebind requested
  public long mDirtyFlags = -1L;

  public ActivityEditInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private ActivityEditInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast picks its view by index, so the argument order must match the parent constructor.
    // For example, bindings[10], the itemEdit3 view, is the fifth view argument, itemEdit3Layout.
    // bindings[8] goes to itemEdit4Layout, and bindings[3], the ivHead view, becomes avatarImage.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[13]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[4]
        , (RelativeLayout) bindings[6]
        , (RelativeLayout) bindings[10]
        , (RelativeLayout) bindings[8]
        , (RelativeLayout) bindings[12]
        , (RelativeLayout) bindings[15]
        , (RelativeLayout) bindings[17]
        , (RoundedImageView) bindings[3]
        , (LinearLayout) bindings[14]
        , (LayoutToolbarBinding) bindings[1]
        , (TextView) bindings[7]
        , (TextView) bindings[11]
        , (TextView) bindings[16]
        , (TextView) bindings[9]
        , (TextView) bindings[5]
        , (TextView) bindings[18]
        , (TextView) bindings[20]
        , (EditText) bindings[19]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    setContainedBinding(this.toolbarBinding);
    setRootTag(root);
    // Last step, since it reaches toolbarBinding. It replaces the starting -1 with 0x2 and
    // schedules the first bind.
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
      // Pending while any own bit is set, even 0x1 alone after a toolbar change; otherwise the
      // toolbar binding decides.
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
    // Nothing is stored: any id and value, null included, returns true.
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
      // Flags are cleared before the toolbar runs. A toolbar change reported during that run sets
      // bit 0 again and leaves a bind pending.
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbarBinding);
  }
}
