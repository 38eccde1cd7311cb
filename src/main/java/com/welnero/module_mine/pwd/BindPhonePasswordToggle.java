/*
 * Toggles whether BindPhoneFragment's password field shows its text. Checked shows plain
 * characters and unchecked masks them. In both cases the cursor is then moved to the end of the
 * current text.
 */
package com.welnero.module_mine.pwd;

import kotlin.jvm.internal.Intrinsics;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.welnero.module_mine.databinding.FragmentBindPhoneBinding;
import com.google.android.material.textfield.TextInputEditText;

public final class BindPhonePasswordToggle implements CompoundButton.OnCheckedChangeListener {
    public final BindPhoneFragment fragment;

    public BindPhonePasswordToggle(BindPhoneFragment bindPhoneFragment) {
        this.fragment = bindPhoneFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        BindPhoneFragment bindPhoneFragment = this.fragment;
        int initialValue = BindPhoneFragment.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(bindPhoneFragment, "this$0");
        // A true isChecked means show the password; this branch returns early, so the masking code
        // below runs only when unchecked.
        if (isChecked) {
            ((FragmentBindPhoneBinding) bindPhoneFragment.getBinding()).passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Read after the transformation change; for example, with "abc" entered the selection
            // goes to index 3.
            TextInputEditText passwordEdit = ((FragmentBindPhoneBinding) bindPhoneFragment.getBinding()).passwordEdit;
            // The cursor goes back to the end after every change of transformation method.
            ((FragmentBindPhoneBinding) bindPhoneFragment.getBinding()).passwordEdit.setSelection(String.valueOf(passwordEdit.getText()).length());
            return;
        }
        ((FragmentBindPhoneBinding) bindPhoneFragment.getBinding()).passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        TextInputEditText passwordEdit = ((FragmentBindPhoneBinding) bindPhoneFragment.getBinding()).passwordEdit;
        ((FragmentBindPhoneBinding) bindPhoneFragment.getBinding()).passwordEdit.setSelection(String.valueOf(passwordEdit.getText()).length());
    }
}
