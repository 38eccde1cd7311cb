/*
 * Abstract binding for a detail layout with a toolbar, a video player, two RecyclerViews and many
 * text views; its constructor receives each of those views in a fixed order but passes only the
 * binding component, root and observed-field count to ViewDataBinding, and it declares no view
 * fields.
 */
package com.welnero.module_main.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.welnero.lib_common.widget.FlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityDynamicInfoBinding extends ViewDataBinding {
  /**
   * Argument order must match the subclass's casts, e.g. bindings[15], the contentVideo
   * RelativeLayout, comes first.
   */
  public ActivityDynamicInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentVideo, FlowLayout flowTag, RoundedImageView ivHead,
      JzvdStd jzVideoPlayer, RecyclerView mPicRecyclerView, RecyclerView mRecyclerView,
      SmartRefreshLayout mSmartRefreshLayout, Toolbar toolbar, ImageView toolbarBack,
      ImageView toolbarChat, TextView toolbarFollow, RelativeLayout toolbarLabel,
      TextView toolbarNick, ImageView toolbarShare, TextView tvCommentCount,
      TextView tvCommentCount2, TextView tvContent, TextView tvLikeCount, TextView tvMore,
      TextView tvTime, TextView tvTitle, TextView tvToolbarCountry, TextView tvToolbarSex,
      TextView tvVideoLength) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
