package com.welnero.module_im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.welnero.lib_resource.databinding.LayoutToolbarBinding;

/**
 * Message tabs screen: toolbar, the row of top tabs and the pager under it.
 */
public abstract class ActivityV2MessageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView tabs;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 vp;

  public ActivityV2MessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView tabs,
      LayoutToolbarBinding toolbar,
      ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.vp = vp;
  }
}
