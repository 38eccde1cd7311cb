package com.welnero.module_shortvideo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.welnero.lib_resource.databinding.LayoutToolbarBinding;

/**
 * Binding of the VIP / gold coin area: title bar, header texts and the sort switch.
 */
public abstract class ActivityVideoVipBinding extends ViewDataBinding {

    @NonNull
    public final LayoutToolbarBinding toolbar;

    @NonNull
    public final ImageView ivRank;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvNew;

    @NonNull
    public final TextView tvHot;

    @NonNull
    public final TextView tvSort;

    @NonNull
    public final View viewBottom;

    public ActivityVideoVipBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutToolbarBinding toolbar, ImageView ivRank, TextView tvTitle, TextView tvNew, TextView tvHot, TextView tvSort, View viewBottom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.ivRank = ivRank;
        this.tvTitle = tvTitle;
        this.tvNew = tvNew;
        this.tvHot = tvHot;
        this.tvSort = tvSort;
        this.viewBottom = viewBottom;
    }
}
