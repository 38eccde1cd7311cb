package com.welnero.module_im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Group chat page; its layout has no views with ids.
 */
public abstract class FragmentGroupChatBinding extends ViewDataBinding {
  public FragmentGroupChatBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
