package com.welnero.module_shortvideo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding of the long-video tab: search bar, proxy button, category strip and pager.
 */
public abstract class FragmentVideoListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final ImageView imgProxy;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final ViewPager2 viewPager;

    public FragmentVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llSearch, ImageView imgProxy, RecyclerView rv, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llSearch = llSearch;
        this.imgProxy = imgProxy;
        this.rv = rv;
        this.viewPager = viewPager;
    }
}
