/*
 * Turns an inflated root into this layout's binding. The static include and id tables give
 * seventeen slots, mapBindings fills them from the view tree, and the private constructor casts
 * each slot into a parent field. Only the included toolbar carries binding work. The update logic
 * is therefore just the dirty-flag long, guarded by synchronizing on this, and the calls into
 * toolbarBinding.
 */
package app.a.module_ai.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.jzvd.JzvdStd;

import com.welnero.lib_resource.R;
import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.makeramen.roundedimageview.RoundedImageView;

public class ActivityAiFaceUploadBindingImpl extends ActivityAiFaceUploadBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // There are 17 slots: 0 is the root LinearLayout, 1 is the included toolbar, and 2 through 16
    // are the ids listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    sIncludes.setIncludes(0, 
        new String[] {"layout_toolbar"},
        new int[] {1},
        new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(app.ai.module_ai.R.id.tv_title, 2);
    sViewsWithIds.put(app.ai.module_ai.R.id.rl_custom, 3);
    sViewsWithIds.put(app.ai.module_ai.R.id.img_custom, 4);
    sViewsWithIds.put(app.ai.module_ai.R.id.img_add_custom, 5);
    sViewsWithIds.put(app.ai.module_ai.R.id.img_delete_custom, 6);
    sViewsWithIds.put(app.ai.module_ai.R.id.img_cover, 7);
    sViewsWithIds.put(app.ai.module_ai.R.id.constraint, 8);
    sViewsWithIds.put(app.ai.module_ai.R.id.card, 9);
    sViewsWithIds.put(app.ai.module_ai.R.id.player, 10);
    sViewsWithIds.put(app.ai.module_ai.R.id.img, 11);
    sViewsWithIds.put(app.ai.module_ai.R.id.img_add, 12);
    sViewsWithIds.put(app.ai.module_ai.R.id.tv_add, 13);
    sViewsWithIds.put(app.ai.module_ai.R.id.img_delete, 14);
    sViewsWithIds.put(app.ai.module_ai.R.id.tv, 15);
    sViewsWithIds.put(app.ai.module_ai.R.id.tv_post, 16);
  }

  public ActivityAiFaceUploadBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ActivityAiFaceUploadBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are cast by their number in the id table, not in field order. For example, cardView
    // takes slot 9 (mapped from card) and titleText takes slot 2 (from tv_title).
    super(bindingComponent, root, 1
        , (CardView) bindings[9]
        , (ConstraintLayout) bindings[8]
        , (RoundedImageView) bindings[11]
        , (ImageView) bindings[12]
        , (ImageView) bindings[5]
        , (RoundedImageView) bindings[7]
        , (RoundedImageView) bindings[4]
        , (ImageView) bindings[14]
        , (ImageView) bindings[6]
        , (JzvdStd) bindings[10]
        , (RelativeLayout) bindings[3]
        , (LayoutToolbarBinding) bindings[1]
        , (TextView) bindings[15]
        , (TextView) bindings[13]
        , (TextView) bindings[16]
        , (TextView) bindings[2]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // Registers this binding as the toolbar's container, so rebind requests from the toolbar are
    // handled here.
    setContainedBinding(this.toolbarBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets exactly 0x2, dropping any other bits. From the constructor this replaces the
        // all-ones start value, so a first executeBindings pass is owed.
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
    // The toolbar may hold work of its own even when this binding's flags are 0, so both are
    // checked.
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any variable id is accepted and nothing is stored, because no code here reads a variable.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that LiveData in the toolbar's expressions is observed with this same owner.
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
              // ORs in bit 0 so that other pending bits stay; returning true lets the base class
              // schedule the rebind.
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The flags reset before the toolbar's pass, so a change reported during it sets a bit that
      // the next pass sees.
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(toolbarBinding);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbarBinding
      flag 1 (0x2L): null
    flag mapping end*/
}
