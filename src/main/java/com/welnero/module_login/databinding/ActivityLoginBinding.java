package com.welnero.module_login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.welnero.lib_resource.databinding.LayoutToolbarBinding;

/**
 * Phone and password form: toolbar, the two inputs with the clear and show-password controls, submit and forgot links.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btn;

  @NonNull
  public final CheckBox cbShowPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final TextView tvForget;

  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btn,
      CheckBox cbShowPassword,
      EditText etPassword,
      EditText etPhone,
      ImageView imgDelete,
      LayoutToolbarBinding toolbar,
      TextView tvForget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.cbShowPassword = cbShowPassword;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.imgDelete = imgDelete;
    this.toolbar = toolbar;
    this.tvForget = tvForget;
  }
}
