/*
 * Binds the detail screen layout. mapBindings resolves the view tree into a thirteen-slot array,
 * the constructor casts the slots into the parent's fields, and the included detail-card binding
 * is attached as a child. Pending work lives in the mDirtyFlags mask: bit 0x1 records a change
 * reported by the child, and bit 0x2 records a full invalidation. Every read and write of the mask
 * holds this object's lock. executeBindings clears the mask and then runs the child's pending
 * bindings, so both layouts update in one pass.
 */
package app.rive.runtime.module_pa.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.rive.runtime.module_pa.R;

public class ActivityPaDetailBindingImpl extends ActivityPaDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the root, 1 is the collapsing toolbar, 2 is the detail card
        // included inside slot 1 (first argument 1), and 3 to 12 are the ten views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"layout_qinglou_detail"},
            new int[] {2},
            new int[] {R.layout.layout_qinglou_detail});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.appbarLayout, 4);
        sViewsWithIds.put(R.id.toolbars, 5);
        sViewsWithIds.put(R.id.tv_talk_num, 6);
        sViewsWithIds.put(R.id.rv, 7);
        sViewsWithIds.put(R.id.ll_bottom, 8);
        sViewsWithIds.put(R.id.ll_talk, 9);
        sViewsWithIds.put(R.id.tv_reserve, 10);
        sViewsWithIds.put(R.id.img_back, 11);
        sViewsWithIds.put(R.id.view, 12);
    }

    public ActivityPaDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityPaDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 becomes the first view argument because the parent constructor takes the app bar
        // first; the order here follows the parent's parameters, not the slot numbers.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (app.rive.runtime.module_pa.databinding.LayoutQinglouDetailBinding) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[12]
            );
        // Slot 1 has no entry in sViewsWithIds, so mapBindings located it by its tag; the tag is
        // cleared now that the view is held in a field.
        this.collapsingToolbar.setTag(null);
        // Registers the card binding as contained, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.layoutQinglouDetail);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        layoutQinglouDetail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts too, so a caller sees false only when both this mask
        // and the child's work are empty.
        if (layoutQinglouDetail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutQinglouDetail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutQinglouDetail((app.rive.runtime.module_pa.databinding.LayoutQinglouDetailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutQinglouDetail(app.rive.runtime.module_pa.databinding.LayoutQinglouDetailBinding LayoutQinglouDetail, int fieldId) {
        // field id 0 means the whole included binding changed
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
        ViewDataBinding.executeBindingsOn(layoutQinglouDetail);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
