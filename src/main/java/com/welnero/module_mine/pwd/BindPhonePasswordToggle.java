package com.welnero.module_mine.pwd;

import checks.NullChecks;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.welnero.module_mine.databinding.FragmentBindPhoneBinding;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Checked shows the password field of BindPhoneFragment as plain text, and unchecked masks it. The
 * confirm field is handled by PasswordVisibilityToggle.
 */
public final class BindPhonePasswordToggle implements CompoundButton.OnCheckedChangeListener {
    public final BindPhoneFragment fragment;

    public BindPhonePasswordToggle(BindPhoneFragment bindPhoneFragment) {
        this.fragment = bindPhoneFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BindPhoneFragment bindPhoneFragment = this.fragment;
        int initialValue = BindPhoneFragment.INITIAL_VALUE;
        NullChecks.checkNotNullParameter(bindPhoneFragment, "this$0");
        if (isChecked) {
            ((FragmentBindPhoneBinding) bindPhoneFragment.getBinding()).passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            TextInputEditText passwordEdit = ((FragmentBindPhoneBinding) bindPhoneFragment.getBinding()).passwordEdit;
            // Both arguments are the same passwordEdit view. This call follows every change of
            // transformation method.
            android.support.v4.media.do_.case__4(((FragmentBindPhoneBinding) bindPhoneFragment.getBinding()).passwordEdit, passwordEdit);
            return;
        }
        ((FragmentBindPhoneBinding) bindPhoneFragment.getBinding()).passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        TextInputEditText passwordEdit = ((FragmentBindPhoneBinding) bindPhoneFragment.getBinding()).passwordEdit;
        android.support.v4.media.do_.case__4(((FragmentBindPhoneBinding) bindPhoneFragment.getBinding()).passwordEdit, passwordEdit);
    }
}
