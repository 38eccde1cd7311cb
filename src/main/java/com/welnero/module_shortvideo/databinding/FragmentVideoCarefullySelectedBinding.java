package com.welnero.module_shortvideo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.welnero.lib_resource.databinding.LayoutToolbarBinding;

/**
 * Binding of the "black material" tab: title bar, banner head, label strip, pager and the upload and load states.
 */
public abstract class FragmentVideoCarefullySelectedBinding extends ViewDataBinding {

    @NonNull
    public final LayoutToolbarBinding toolbar;

    @NonNull
    public final LayoutBannerHeadBinding bannerHead;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final LinearLayout llUpdate;

    @NonNull
    public final ImageView imgUpdate;

    @NonNull
    public final TextView tvUpdate;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final TextView tvLoading;

    @NonNull
    public final LinearLayout llError;

    public FragmentVideoCarefullySelectedBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutToolbarBinding toolbar, LayoutBannerHeadBinding bannerHead, RecyclerView rv, ViewPager2 viewPager, LinearLayout llUpdate, ImageView imgUpdate, TextView tvUpdate, ProgressBar progressBar, LinearLayout llLoading, TextView tvLoading, LinearLayout llError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.bannerHead = bannerHead;
        this.rv = rv;
        this.viewPager = viewPager;
        this.llUpdate = llUpdate;
        this.imgUpdate = imgUpdate;
        this.tvUpdate = tvUpdate;
        this.progressBar = progressBar;
        this.llLoading = llLoading;
        this.tvLoading = tvLoading;
        this.llError = llError;
    }
}
