package com.welnero.module_im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.welnero.lib_resource.databinding.LayoutToolbarBinding;

/**
 * Single-list message screen: only the toolbar; the list fragment goes into the container.
 */
public abstract class ActivityV2LikeOrCommentOrNoticeBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding toolbar;

  public ActivityV2LikeOrCommentOrNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
