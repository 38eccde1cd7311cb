/*
 * Concrete binding for that layout: a static table maps 24 view ids to slots 1 to 24, mapBindings
 * walks the inflated tree once into a 25-slot array, and the private constructor casts the slots
 * into the parent's parameter order. With no includes, variables or observed fields, its state is
 * a single dirty bit that invalidateAll sets and executeBindings clears.
 */
package com.welnero.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.welnero.module_main.R;

public class ActivityDynamicInfoBindingImpl extends ActivityDynamicInfoBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        // There are no includes, so only this id table drives mapBindings, which receives null in
        // place of include data.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbarBack, 2);
        sViewsWithIds.put(R.id.toolbarLabel, 3);
        sViewsWithIds.put(R.id.ivHead, 4);
        sViewsWithIds.put(R.id.toolbarNick, 5);
        sViewsWithIds.put(R.id.tvToolbarSex, 6);
        sViewsWithIds.put(R.id.tvToolbarCountry, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.toolbarFollow, 9);
        sViewsWithIds.put(R.id.toolbarChat, 10);
        sViewsWithIds.put(R.id.toolbarShare, 11);
        sViewsWithIds.put(R.id.mSmartRefreshLayout, 12);
        sViewsWithIds.put(R.id.tvContent, 13);
        sViewsWithIds.put(R.id.flowTag, 14);
        sViewsWithIds.put(R.id.contentVideo, 15);
        sViewsWithIds.put(R.id.jzVideoPlayer, 16);
        sViewsWithIds.put(R.id.tvVideoLength, 17);
        sViewsWithIds.put(R.id.mPicRecyclerView, 18);
        sViewsWithIds.put(R.id.tvTime, 19);
        sViewsWithIds.put(R.id.tvLikeCount, 20);
        sViewsWithIds.put(R.id.tvCommentCount, 21);
        sViewsWithIds.put(R.id.tvMore, 22);
        sViewsWithIds.put(R.id.tvCommentCount2, 23);
        sViewsWithIds.put(R.id.mRecyclerView, 24);
    }

    public ActivityDynamicInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: slot 0 is the root RelativeLayout and slots 1 to 24 come from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    private ActivityDynamicInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, which is why onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[15]
                , (com.welnero.lib_common.widget.FlowLayout) bindings[14]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[4]
                , (cn.jzvd.JzvdStd) bindings[16]
                , (androidx.recyclerview.widget.RecyclerView) bindings[18]
                , (androidx.recyclerview.widget.RecyclerView) bindings[24]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[17]
        );
        // All bits set until invalidateAll narrows the mask to the single bit 1.
        this.mDirtyFlags = -1L;
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Tags the root so the binding can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag; there is no child binding to invalidate, so the whole
                // rebind is this one bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no child binding, pending state is just this mask being nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist; every id is answered true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero observed fields no change can mark the mask dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the mask; the layout has no expressions to evaluate, so nothing is
            // written to views.
            mDirtyFlags = 0;
        }
    }
}
