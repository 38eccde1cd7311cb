/*
 * Maps the personal home header layout's root and nineteen views with ids into a 20-slot array and
 * passes them to the base constructor, with no data variables to bind. The public constructor runs
 * mapBindings with sViewsWithIds, then the private one casts each slot into the base arguments,
 * tags the root with this binding and marks it dirty. mDirtyFlags, guarded by the instance lock,
 * is the only state: invalidateAll sets it and requests a rebind, hasPendingBindings reads it, and
 * executeBindings clears it without changing any view.
 */
package com.welnero.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnero.module_main.R;

public class PersonalHomeHeaderNewBindingImpl extends PersonalHomeHeaderNewBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so the view with id rlBgImg takes slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value is the slot mapBindings uses for that id; the highest, 19 for vipView, is why
        // the array holds 20 slots.
        sViewsWithIds.put(R.id.rlBgImg, 1);
        sViewsWithIds.put(R.id.ivCover, 2);
        sViewsWithIds.put(R.id.tvCoverTips, 3);
        sViewsWithIds.put(R.id.mBanner, 4);
        sViewsWithIds.put(R.id.llTouch, 5);
        sViewsWithIds.put(R.id.tvFollowing, 6);
        sViewsWithIds.put(R.id.tvFollower, 7);
        sViewsWithIds.put(R.id.tvNick, 8);
        sViewsWithIds.put(R.id.btFollow, 9);
        sViewsWithIds.put(R.id.tvEdit, 10);
        sViewsWithIds.put(R.id.tvUserId, 11);
        sViewsWithIds.put(R.id.tvSex, 12);
        sViewsWithIds.put(R.id.tvCountry, 13);
        sViewsWithIds.put(R.id.tvVip, 14);
        sViewsWithIds.put(R.id.tvCopy, 15);
        sViewsWithIds.put(R.id.tvSignature, 16);
        sViewsWithIds.put(R.id.flow, 17);
        sViewsWithIds.put(R.id.ivHead2, 18);
        sViewsWithIds.put(R.id.vipView, 19);
    }

    public PersonalHomeHeaderNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // null means no included layouts are described; the root fills slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    /**
     * Arguments go in the base constructor's parameter order, so btFollow from slot 9 comes first
     * and slot order is not kept; 0 declares no observed fields.
     */
    private PersonalHomeHeaderNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The rlBgImg field gets the view with id rlBgImg (slot 1). The root is passed as
        // rlBackground.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (com.welnero.lib_common.widget.FlowLayout) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            , (com.youth.banner.Banner) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (com.welnero.lib_common.widget.VipView) bindings[19]
            );
        // This clears the root's plain tag. setRootTag then attaches this binding to the root.
        root.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier value rather than adding to it; 0x1L is the only flag bit
                // used.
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
        // Any variable id and value is accepted and ignored, and true is returned.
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
