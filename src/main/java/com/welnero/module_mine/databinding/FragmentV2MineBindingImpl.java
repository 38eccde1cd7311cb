/*
 * Binds the second mine screen layout, whose root is a RelativeLayout. A static table gives each
 * of 37 view ids an array slot, mapBindings fills a 38-entry array from the inflated tree, and the
 * private constructor casts each slot and hands it to FragmentV2MineBinding in that class's
 * parameter order. After construction the only state is a dirty-flag word, guarded by the instance
 * lock, that marks whether executeBindings still has to run. With no variables or observed fields,
 * running it just clears the word.
 */
package com.welnero.module_mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnero.module_mine.R;

public class FragmentV2MineBindingImpl extends FragmentV2MineBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 is reserved for the root. The highest slot, 37 for
        // R.id.img_setting, plus the root gives the 38 passed to mapBindings, so adding a view
        // means giving it the next free slot and raising that count.
        sViewsWithIds = new SparseIntArray();
        // R.id.view in slot 1 becomes the viewTop constructor argument.
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.ll_head, 3);
        sViewsWithIds.put(R.id.ivHead, 4);
        sViewsWithIds.put(R.id.tvNick, 5);
        sViewsWithIds.put(R.id.vipView, 6);
        sViewsWithIds.put(R.id.tv_vip, 7);
        sViewsWithIds.put(R.id.ll_who_han_seen, 8);
        sViewsWithIds.put(R.id.tv_who_has_seen_num, 9);
        sViewsWithIds.put(R.id.ll_follow, 10);
        sViewsWithIds.put(R.id.tv_follow_num, 11);
        sViewsWithIds.put(R.id.ll_fans, 12);
        sViewsWithIds.put(R.id.tv_fans_num, 13);
        sViewsWithIds.put(R.id.ll_buy_vip, 14);
        sViewsWithIds.put(R.id.tv_vips, 15);
        sViewsWithIds.put(R.id.ll_buy_coin, 16);
        sViewsWithIds.put(R.id.tv_coin, 17);
        sViewsWithIds.put(R.id.img_coin, 18);
        sViewsWithIds.put(R.id.img_lottery, 19);
        sViewsWithIds.put(R.id.rl_proxy, 20);
        sViewsWithIds.put(R.id.img_proxy, 21);
        sViewsWithIds.put(R.id.tv1, 22);
        sViewsWithIds.put(R.id.tv_proxy, 23);
        sViewsWithIds.put(R.id.rl_work, 24);
        sViewsWithIds.put(R.id.img_plan_center, 25);
        sViewsWithIds.put(R.id.tv2, 26);
        sViewsWithIds.put(R.id.ll_my_wallet, 27);
        sViewsWithIds.put(R.id.ll_msg, 28);
        sViewsWithIds.put(R.id.view_red, 29);
        sViewsWithIds.put(R.id.ll_chat, 30);
        sViewsWithIds.put(R.id.chat_red, 31);
        sViewsWithIds.put(R.id.ll_bought, 32);
        sViewsWithIds.put(R.id.ll_my_like, 33);
        sViewsWithIds.put(R.id.ll_my_history, 34);
        sViewsWithIds.put(R.id.ll_service, 35);
        sViewsWithIds.put(R.id.view_red_service, 36);
        sViewsWithIds.put(R.id.img_setting, 37);
    }

    public FragmentV2MineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, null, sViewsWithIds));
    }
    private FragmentV2MineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast list must stay aligned with the superclass parameters. For example, the first
        // entry, bindings[31], supplies chatRed, and the second, bindings[18] for R.id.img_coin,
        // is cast to ImageView for imgCoin. A wrong class at any slot throws ClassCastException
        // during construction.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[31]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[37]
            , (com.welnero.lib_common.widget.HeadView) bindings[4]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[36]
            , (com.welnero.lib_common.widget.VipView) bindings[6]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Clearing the root's tag just above frees it for setRootTag, which stores this binding on
        // the root view.
        setRootTag(root);
        // Marks a rebind as pending so the first executeBindings runs; it also replaces the
        // all-ones initial flag value with 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes happen under the instance lock, and requestRebind is called only after the lock
        // is released.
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
        // Clearing the word is all this method does, so hasPendingBindings returns false until the
        // next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
