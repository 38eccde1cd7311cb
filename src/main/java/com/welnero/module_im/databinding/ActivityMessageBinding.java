package com.welnero.module_im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.LinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welnero.lib_resource.databinding.LayoutToolbarBinding;

/**
 * Message centre: toolbar, refresh layout and the like and notice entries.
 */
public abstract class ActivityMessageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final LinearLayout layoutNotice;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  public ActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutLike,
      LinearLayout layoutNotice,
      SmartRefreshLayout refreshLayout,
      LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutLike = layoutLike;
    this.layoutNotice = layoutNotice;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }
}
