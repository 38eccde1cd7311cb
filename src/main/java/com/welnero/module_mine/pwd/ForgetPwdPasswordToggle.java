/*
 * Toggles whether ForgetPwdActivity's password field shows its text. Checked shows plain
 * characters and unchecked masks them. In both cases the cursor is then moved to the end of the
 * current text.
 */
package com.welnero.module_mine.pwd;

import kotlin.jvm.internal.Intrinsics;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.welnero.module_mine.databinding.ActivityForgetPwdBinding;
import com.google.android.material.textfield.TextInputEditText;

public final class ForgetPwdPasswordToggle implements CompoundButton.OnCheckedChangeListener {
    public final ForgetPwdActivity activity;

    public ForgetPwdPasswordToggle(ForgetPwdActivity forgetPwdActivity) {
        this.activity = forgetPwdActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ForgetPwdActivity forgetPwdActivity = this.activity;
        int defaultId = ForgetPwdActivity.DEFAULT_ID;
        Intrinsics.checkNotNullParameter(forgetPwdActivity, "this$0");
        // A true isChecked means show the password; this branch returns early, so the masking code
        // below runs only when unchecked.
        if (isChecked) {
            ((ActivityForgetPwdBinding) forgetPwdActivity.getMBinding()).passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Read after the transformation change; for example, with "abc" entered the selection
            // goes to index 3.
            TextInputEditText passwordEdit = ((ActivityForgetPwdBinding) forgetPwdActivity.getMBinding()).passwordEdit;
            // The cursor goes back to the end after every change of transformation method.
            ((ActivityForgetPwdBinding) forgetPwdActivity.getMBinding()).passwordEdit.setSelection(String.valueOf(passwordEdit.getText()).length());
            return;
        }
        ((ActivityForgetPwdBinding) forgetPwdActivity.getMBinding()).passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        TextInputEditText passwordEdit = ((ActivityForgetPwdBinding) forgetPwdActivity.getMBinding()).passwordEdit;
        ((ActivityForgetPwdBinding) forgetPwdActivity.getMBinding()).passwordEdit.setSelection(String.valueOf(passwordEdit.getText()).length());
    }
}
