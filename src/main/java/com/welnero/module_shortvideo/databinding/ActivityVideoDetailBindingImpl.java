package com.welnero.module_shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welnero.lib_common.widget.FlowLayout;
import com.welnero.lib_common.widget.VideoDetailAdView;
import com.welnero.lib_jzvideo.custom.JzvdStdCustom;
import com.youth.banner.Banner;

/**
 * Slot 0 is the root view; the views and included layouts follow in field order.
 */
public class ActivityVideoDetailBindingImpl extends ActivityVideoDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.welnero.lib_resource.R.id.app_bar, 1);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.banner, 2);
        sViewsWithIds.put(com.welnero.lib_resource.R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.flow, 4);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.img_back, 5);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.img_like, 6);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.img_pay_blur, 7);
        sViewsWithIds.put(com.welnero.lib_resource.R.id.img_click, 8);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.ll_become_vip, 9);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.ll_change, 10);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.ll_like, 11);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.ll_msg, 12);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.player, 13);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.refresh, 14);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.rl, 15);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.rl_no_pay, 16);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.rv, 17);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.tv_coin, 18);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.tv_free, 19);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.tv_like_num, 20);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.tv_msg_num, 21);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.tv_pay, 22);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.tv_pay_title, 23);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.tv_switch_line, 24);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.tv_title, 25);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.tv_video_msg, 26);
        sViewsWithIds.put(com.welnero.module_shortvideo.R.id.tv_vip, 27);
        sViewsWithIds.put(com.welnero.lib_resource.R.id.ad_view, 28);
    }

    private long mDirtyFlags = -1;

    public ActivityVideoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private ActivityVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[1],
                (Banner) bindings[2],
                (CollapsingToolbarLayout) bindings[3],
                (FlowLayout) bindings[4],
                (ImageView) bindings[5],
                (ImageView) bindings[6],
                (ImageView) bindings[7],
                (ImageView) bindings[8],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[12],
                (JzvdStdCustom) bindings[13],
                (SmartRefreshLayout) bindings[14],
                (RelativeLayout) bindings[15],
                (RelativeLayout) bindings[16],
                (RecyclerView) bindings[17],
                (TextView) bindings[18],
                (TextView) bindings[19],
                (TextView) bindings[20],
                (TextView) bindings[21],
                (TextView) bindings[22],
                (TextView) bindings[23],
                (TextView) bindings[24],
                (TextView) bindings[25],
                (TextView) bindings[26],
                (TextView) bindings[27],
                (VideoDetailAdView) bindings[28]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
