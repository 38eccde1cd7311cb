/*
 * Builds a FragmentMineBinding from an inflated mine layout whose root is a RelativeLayout. A
 * static table assigns each view id an array slot, mapBindings fills a 32-entry array from the
 * view tree, and the private constructor casts each entry and passes it to the superclass in its
 * parameter order. Afterwards the binding keeps only a dirty-flag word: invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it. There are no variables or observed
 * fields to bind.
 */
package com.welnero.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnero.module_mine.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Thirty-one ids occupy slots 1 to 31 and slot 0 is the root, which is why 32 is passed to
        // mapBindings. Each slot number must be unique, since two ids sharing a number would land
        // in the same array entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.ll_service, 2);
        sViewsWithIds.put(R.id.ll_msgs2, 3);
        sViewsWithIds.put(R.id.view_red_service, 4);
        sViewsWithIds.put(R.id.ivHead, 5);
        sViewsWithIds.put(R.id.ll, 6);
        sViewsWithIds.put(R.id.tvNick, 7);
        sViewsWithIds.put(R.id.vipView, 8);
        sViewsWithIds.put(R.id.tv_edit, 9);
        sViewsWithIds.put(R.id.tv_normal_vip, 10);
        sViewsWithIds.put(R.id.ll_follow, 11);
        sViewsWithIds.put(R.id.tv_follow_num, 12);
        sViewsWithIds.put(R.id.ll_fans, 13);
        sViewsWithIds.put(R.id.tv_fans_num, 14);
        sViewsWithIds.put(R.id.ll_my_wallet, 15);
        sViewsWithIds.put(R.id.ll_buy_coin, 16);
        sViewsWithIds.put(R.id.tv_coin, 17);
        sViewsWithIds.put(R.id.ll_buy_vip, 18);
        sViewsWithIds.put(R.id.rl_proxy, 19);
        sViewsWithIds.put(R.id.ll_msg, 20);
        sViewsWithIds.put(R.id.ll_msgs, 21);
        sViewsWithIds.put(R.id.view_red, 22);
        sViewsWithIds.put(R.id.ll_chat, 23);
        sViewsWithIds.put(R.id.ll_msgs3, 24);
        sViewsWithIds.put(R.id.chat_red, 25);
        sViewsWithIds.put(R.id.ll_col, 26);
        sViewsWithIds.put(R.id.ll_bought, 27);
        sViewsWithIds.put(R.id.ll_my_like, 28);
        sViewsWithIds.put(R.id.ll_my_history, 29);
        sViewsWithIds.put(R.id.img_setting, 30);
        sViewsWithIds.put(R.id.tvVersion, 31);
    }

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and places each view whose id is in
        // sViewsWithIds at its listed index, yielding the Object array that the private
        // constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, null, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real class in the layout, or construction fails with a
        // ClassCastException. For instance, R.id.tv_edit maps to 9, and bindings[9] is cast to
        // ImageView and stored as tvEdit.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[25]
            , (android.widget.LinearLayout) bindings[30]
            , (com.welnero.lib_common.widget.HeadView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[4]
            , (com.welnero.lib_common.widget.VipView) bindings[8]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // The root's tag is cleared just above so that setRootTag can store this binding on the
        // root view instead.
        setRootTag(root);
        // Starts life with a pending rebind, so hasPendingBindings is true until the first
        // executeBindings.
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
            // Any nonzero flag word counts as pending; the check runs under the same lock that
            // invalidateAll and executeBindings use.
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
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
