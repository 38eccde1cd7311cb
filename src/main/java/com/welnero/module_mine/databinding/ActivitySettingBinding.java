/*
 * Holds typed handles to the views of a settings-style layout: a toolbar include, five
 * LinearLayout rows and four TextViews. The constructor passes the binding component, the root and
 * the tracked-field count to ViewDataBinding and then stores each view once in a final field.
 */
package com.welnero.module_mine.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.welnero.lib_resource.databinding.LayoutToolbarBinding;

public abstract class ActivitySettingBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout itemVersionLayout;

  @NonNull
  public final LinearLayout llBindInvite;

  @NonNull
  public final LinearLayout llBindPhone;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final LinearLayout llSwitchPhone;

  /**
   * The include is held as its own binding, giving access to the toolbar's views.
   */
  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  @NonNull
  public final TextView tvBindInvite;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvVersion;

  /**
   * Arguments are positional. ActivitySettingBindingImpl passes slots 7, 2, 4, 9, 6, 1, 3, 10, 5
   * and 8 in this order, so swapping two parameters of the same type would still compile but
   * attach the wrong views.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemVersionLayout, LinearLayout llBindInvite, LinearLayout llBindPhone,
      LinearLayout llClearCache, LinearLayout llSwitchPhone, LayoutToolbarBinding toolbarBinding,
      TextView tvBindInvite, TextView tvCache, TextView tvPhone, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemVersionLayout = itemVersionLayout;
    this.llBindInvite = llBindInvite;
    this.llBindPhone = llBindPhone;
    this.llClearCache = llClearCache;
    this.llSwitchPhone = llSwitchPhone;
    this.toolbarBinding = toolbarBinding;
    this.tvBindInvite = tvBindInvite;
    this.tvCache = tvCache;
    this.tvPhone = tvPhone;
    this.tvVersion = tvVersion;
  }
}
