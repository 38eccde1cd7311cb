/*
 * Abstract holder of typed references to a form: four TextInputEditText fields, a plain EditText,
 * two check boxes, two image views, several text views and the included toolbar. The constructor
 * forwards the root and local field count to the base class and stores the arguments in final
 * fields, in an order of its own. It checks nothing.
 */
package com.welnero.module_mine.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.welnero.lib_resource.databinding.LayoutToolbarBinding;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ActivityForgetPwdBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CheckBox rememberCheckBox;

  @NonNull
  public final TextInputEditText phoneEdit;

  @NonNull
  public final TextInputEditText codeEdit;

  @NonNull
  public final TextInputEditText passwordEdit;

  @NonNull
  public final TextInputEditText confirmPasswordEdit;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final LayoutToolbarBinding toolbarBinding;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView btn;

  /**
   * Written with the full name android.widget.EditText because the file imports no EditText. It is
   * a plain EditText, not a TextInputEditText like the other input fields.
   */
  @NonNull
  public final android.widget.EditText etPhone;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final TextView tvSmsTime;

  /**
   * Parameters are positional and many share a type, such as the four TextInputEditText fields and
   * the TextView arguments, so the caller must pass them in exactly this order.
   */
  public ActivityForgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, CheckBox agreementCheckBox, CheckBox rememberCheckBox,
      TextInputEditText phoneEdit, TextInputEditText codeEdit, TextInputEditText passwordEdit,
      TextInputEditText confirmPasswordEdit, ImageView clearIcon,
      LayoutToolbarBinding toolbarBinding, TextView submitText, TextView textView,
      TextView btn,
      android.widget.EditText etPhone,
      ImageView imgDelete,
      TextView tvSmsTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.etPhone = etPhone;
    this.imgDelete = imgDelete;
    this.tvSmsTime = tvSmsTime;
    this.titleText = titleText;
    this.agreementCheckBox = agreementCheckBox;
    this.rememberCheckBox = rememberCheckBox;
    this.phoneEdit = phoneEdit;
    this.codeEdit = codeEdit;
    this.passwordEdit = passwordEdit;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.clearIcon = clearIcon;
    this.toolbarBinding = toolbarBinding;
    this.submitText = submitText;
  }
}
