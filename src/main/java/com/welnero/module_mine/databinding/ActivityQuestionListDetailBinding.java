/*
 * Holds typed handles to the views of a layout with a toolbar include, a SmartRefreshLayout, a
 * RecyclerView and a TextView. The constructor hands the binding component, the root and the
 * tracked-field count to ViewDataBinding and then stores the four views in final fields.
 */
package com.welnero.module_mine.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityQuestionListDetailBinding extends ViewDataBinding {

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  @NonNull
  public final TextView submitText;

  /**
   * Parameters are positional. Three are plain views and one is the include's binding, so the
   * caller must pass them in exactly this order.
   */
  public ActivityQuestionListDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
      LayoutToolbarBinding toolbarBinding, TextView submitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.toolbarBinding = toolbarBinding;
    this.submitText = submitText;
  }
}
