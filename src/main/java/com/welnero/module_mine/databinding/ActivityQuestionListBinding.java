/*
 * Holds typed handles to the views of a layout made of a toolbar include, a SmartRefreshLayout and
 * a RecyclerView. The constructor passes the binding component, the root and the count of tracked
 * fields to ViewDataBinding, then stores each view, and each field stays fixed for the life of the
 * binding.
 */
package com.welnero.module_mine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityQuestionListBinding extends ViewDataBinding {

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the include's own binding rather than a View, so callers reach the toolbar's views
   * through it.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  public ActivityQuestionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
      LayoutToolbarBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.toolbarBinding = toolbarBinding;
  }
}
