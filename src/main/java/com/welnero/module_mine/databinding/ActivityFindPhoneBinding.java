/*
 * Abstract holder for a screen with an included toolbar over a TabLayout and a ViewPager2. The
 * constructor forwards the root and local field count to the base class and keeps the three
 * arguments in final fields for callers to wire up.
 */
package com.welnero.module_mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityFindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityFindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, LayoutToolbarBinding toolbarBinding, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbarBinding = toolbarBinding;
    this.viewPager = viewPager;
  }
}
