/*
 * Abstract view binding for a screen with a pull-to-refresh layout, a RecyclerView and an included
 * toolbar; the subclass finds the views and passes them in, and these final fields expose them to
 * callers.
 */
package com.welnero.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityActiveDetailBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  /**
   * A nested binding rather than a view, because the toolbar comes from an included layout.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  public ActivityActiveDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refresh, RecyclerView rv, LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rv = rv;
    this.toolbar = toolbar;
  }
}
