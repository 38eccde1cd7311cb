/*
 * Declares the abstract binding type for a layout holding a refresh container and a list; its
 * constructor passes only the shared binding state on to ViewDataBinding.
 */
package com.welnero.module_shortvideo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentVideoVipBinding extends ViewDataBinding {
  public FragmentVideoVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refresh, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
