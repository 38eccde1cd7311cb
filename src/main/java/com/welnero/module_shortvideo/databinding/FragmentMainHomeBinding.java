package com.welnero.module_shortvideo.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding of the short-video home: search button, category strip and pager.
 */
public abstract class FragmentMainHomeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgSearch;

    @NonNull
    public final RecyclerView tagRecycler;

    @NonNull
    public final ViewPager2 viewPager;

    public FragmentMainHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgSearch, RecyclerView tagRecycler, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgSearch = imgSearch;
        this.tagRecycler = tagRecycler;
        this.viewPager = viewPager;
    }
}
