package com.welnero.module_im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welnero.lib_resource.databinding.LayoutToolbarBinding;

/**
 * Chat screen: toolbar, message list in a pull-to-load layout, input row and the new-message badge.
 */
public abstract class ActivityChatNewBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView imgAddPic;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvSend;

  public ActivityChatNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput,
      ImageView imgAddPic,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      LayoutToolbarBinding toolbar,
      TextView tvNew,
      TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.imgAddPic = imgAddPic;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.tvNew = tvNew;
    this.tvSend = tvSend;
  }
}
