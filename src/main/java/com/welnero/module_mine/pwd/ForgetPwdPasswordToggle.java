package com.welnero.module_mine.pwd;

import checks.NullChecks;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.welnero.module_mine.databinding.ActivityForgetPwdBinding;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Checked shows ForgetPwdActivity's password field as plain text, and unchecked masks it again.
 */
public final class ForgetPwdPasswordToggle implements CompoundButton.OnCheckedChangeListener {
    public final ForgetPwdActivity activity;

    public ForgetPwdPasswordToggle(ForgetPwdActivity forgetPwdActivity) {
        this.activity = forgetPwdActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ForgetPwdActivity forgetPwdActivity = this.activity;
        int defaultId = ForgetPwdActivity.DEFAULT_ID;
        NullChecks.checkNotNullParameter(forgetPwdActivity, "this$0");
        if (isChecked) {
            ((ActivityForgetPwdBinding) forgetPwdActivity.getBinding()).passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            TextInputEditText passwordEdit = ((ActivityForgetPwdBinding) forgetPwdActivity.getBinding()).passwordEdit;
            // Both arguments are the same passwordEdit view. This call follows every change of
            // transformation method.
            android.support.v4.media.do_.case__4(((ActivityForgetPwdBinding) forgetPwdActivity.getBinding()).passwordEdit, passwordEdit);
            return;
        }
        ((ActivityForgetPwdBinding) forgetPwdActivity.getBinding()).passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        TextInputEditText passwordEdit = ((ActivityForgetPwdBinding) forgetPwdActivity.getBinding()).passwordEdit;
        android.support.v4.media.do_.case__4(((ActivityForgetPwdBinding) forgetPwdActivity.getBinding()).passwordEdit, passwordEdit);
    }
}
