package com.welnero.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Account login shell; its layout has no views with ids.
 */
public abstract class ActivityAccountLoginBinding extends ViewDataBinding {
  public ActivityAccountLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
