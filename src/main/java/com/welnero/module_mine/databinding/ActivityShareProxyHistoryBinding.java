/*
 * Holds typed handles to a layout with a toolbar include, a SmartRefreshLayout and a RecyclerView.
 * The constructor hands the binding component, the root and the tracked-field count to
 * ViewDataBinding and then fixes each view in a final field.
 */
package com.welnero.module_mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityShareProxyHistoryBinding extends ViewDataBinding {

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  /**
   * Positional parameters: ActivityShareProxyHistoryBindingImpl passes slots 2, 3 and 1 in this
   * order.
   */
  public ActivityShareProxyHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
      LayoutToolbarBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.toolbarBinding = toolbarBinding;
  }
}
