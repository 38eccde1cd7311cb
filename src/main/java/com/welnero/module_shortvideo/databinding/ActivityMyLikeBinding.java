/*
 * Declares the fields callers use directly: a TabLayout, a ViewPager2 and the included toolbar's
 * binding. A subclass resolves them from the inflated layout and passes them to the constructor.
 */
package com.welnero.module_shortvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMyLikeBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final LayoutToolbarBinding toolbarBinding;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * flag goes to ViewDataBinding as the number of observed fields. The order of arguments is
     * tab, toolbar, pager.
     */
    public ActivityMyLikeBinding(Object obj, View root, int flag, TabLayout tab, LayoutToolbarBinding toolbar, ViewPager2 pager) {
        super(obj, root, flag);
        this.tabLayout = tab;
        this.toolbarBinding = toolbar;
        this.viewPager = pager;
    }
}
