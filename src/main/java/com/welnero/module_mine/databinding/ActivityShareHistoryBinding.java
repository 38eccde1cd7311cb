/*
 * Holds typed handles to the views of a layout with a toolbar include, a SmartRefreshLayout, a
 * RecyclerView and a TextView. The constructor passes the binding component, the root and the
 * tracked-field count to ViewDataBinding, then stores the four views in final fields.
 */
package com.welnero.module_mine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityShareHistoryBinding extends ViewDataBinding {

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  @NonNull
  public final TextView firstText;

  /**
   * Parameters are positional, so ActivityShareHistoryBindingImpl must supply the refresh layout,
   * list, toolbar binding and text view in exactly this order.
   */
  public ActivityShareHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
      LayoutToolbarBinding toolbarBinding, TextView firstText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.toolbarBinding = toolbarBinding;
    this.firstText = firstText;
  }
}
