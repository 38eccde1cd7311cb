/*
 * Concrete binding that fills ActivityBaoInfoBinding from one walk of the inflated tree: static
 * tables map the include and each view id to a slot, mapBindings returns the 30-slot array, and
 * the private constructor casts slots into the parent's parameter order. A dirty bit mask plus the
 * toolbar binding's own state decide whether a rebind is pending; with no variables, executing
 * only clears the mask and forwards to the toolbar.
 */
package com.welnero.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnero.module_main.BR;
import com.welnero.module_main.R;
import com.welnero.lib_resource.databinding.LayoutToolbarBinding;

public class ActivityBaoInfoBindingImpl extends ActivityBaoInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        // 30 slots: 0 the root, 1 the LinearLayout holding the include, 2 the toolbar binding, and
        // 3 to 29 the 27 id views below.
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // The include sits inside slot 1, not the root, and its binding is placed in slot 2.
        sIncludes.setIncludes(1, new String[]{"layout_toolbar"}, new int[]{2}, new int[]{com.welnero.lib_resource.R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 3);
        sViewsWithIds.put(R.id.ll_head, 4);
        sViewsWithIds.put(R.id.ivHead, 5);
        sViewsWithIds.put(R.id.tvNick, 6);
        sViewsWithIds.put(R.id.vipView, 7);
        sViewsWithIds.put(R.id.tvTime, 8);
        sViewsWithIds.put(R.id.tv_location, 9);
        sViewsWithIds.put(R.id.tvFollow, 10);
        sViewsWithIds.put(R.id.tv_status, 11);
        sViewsWithIds.put(R.id.imgMore, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.tvContent, 14);
        sViewsWithIds.put(R.id.flowTag, 15);
        sViewsWithIds.put(R.id.video, 16);
        sViewsWithIds.put(R.id.card, 17);
        sViewsWithIds.put(R.id.player, 18);
        sViewsWithIds.put(R.id.tv_l_time, 19);
        sViewsWithIds.put(R.id.rl_s, 20);
        sViewsWithIds.put(R.id.img_cover, 21);
        sViewsWithIds.put(R.id.tv_s_time, 22);
        sViewsWithIds.put(R.id.rv, 23);
        sViewsWithIds.put(R.id.rv_bao, 24);
        sViewsWithIds.put(R.id.tvLikeCount, 25);
        sViewsWithIds.put(R.id.tvCommentCount, 26);
        sViewsWithIds.put(R.id.tvShare, 27);
        sViewsWithIds.put(R.id.img_gift, 28);
        sViewsWithIds.put(R.id.view_bottom, 29);
    }

    public ActivityBaoInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ActivityBaoInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: card is slot 17 yet comes
        // first, and slot 4, the ll_head LinearLayout, fills the llHead parameter.
        super(bindingComponent, root, 1
                , (android.widget.RelativeLayout) bindings[17]
                , (com.welnero.lib_common.widget.FlowLayout) bindings[15]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[21]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.ImageView) bindings[12]
                , (com.welnero.lib_common.widget.HeadView) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[18]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[20]
                , (androidx.recyclerview.widget.RecyclerView) bindings[23]
                , (androidx.recyclerview.widget.RecyclerView) bindings[24]
                , (com.welnero.lib_resource.databinding.LayoutToolbarBinding) bindings[2]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (android.view.View) bindings[29]
                , (com.welnero.lib_common.widget.VipView) bindings[7]
        );
        // All bits set until invalidateAll narrows the mask to bit 2.
        this.mDirtyFlags = -1L;
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        // Links the toolbar binding as a child so its change notifications reach onFieldChange.
        setContainedBinding(this.toolbar);
        // Tags the root so this binding can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 2 means rebind everything and replaces any toolbar bit
            // 1, which the full rebind covers.
            this.mDirtyFlags = 2;
        }
        // The child toolbar binding is invalidated too, so a full rebind covers both.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout; any id is answered true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar binding uses the same owner as this one.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding, the only observed field, matching the 1 passed to
        // the parent constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.welnero.lib_resource.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(LayoutToolbarBinding Toolbar, int fieldId) {
        // For example BR._all turns mask 2 into 3; any narrower field id returns false and leaves
        // the mask unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing before the child runs means hasPendingBindings then depends only on the
            // toolbar.
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
