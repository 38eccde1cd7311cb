/*
 * Switches a password field between plain and masked text for one of two fragments, picked by
 * type. Type 0 drives BindAccountFragment's password field, and any other value drives
 * BindPhoneFragment's confirm-password field. Checked shows the characters and unchecked masks
 * them. After either change the cursor is put at the end of the text.
 */
package com.welnero.module_mine.pwd;

import kotlin.jvm.internal.Intrinsics;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import com.welnero.lib_common.base.BaseFragment;
import com.welnero.module_mine.databinding.FragmentBindAccountBinding;
import com.welnero.module_mine.databinding.FragmentBindPhoneBinding;

public final class PasswordVisibilityToggle implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    /**
     * Stored as Object and cast according to type, so a fragment of the wrong class throws
     * ClassCastException on the first toggle.
     */
    public final Object fragment;

    public PasswordVisibilityToggle(BaseFragment baseFragment, int i) {
        this.type = i;
        this.fragment = baseFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Each branch ends in break, so case 0 never falls through to the BindPhoneFragment code.
        switch (this.type) {
            case 0:
                BindAccountFragment bindAccountFragment = (BindAccountFragment) this.fragment;
                int defaultMode = BindAccountFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(bindAccountFragment, "this$0");
                if (isChecked) {
                    ((FragmentBindAccountBinding) bindAccountFragment.getBinding()).passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ((FragmentBindAccountBinding) bindAccountFragment.getBinding()).passwordEdit.setSelection(String.valueOf(((FragmentBindAccountBinding) bindAccountFragment.getBinding()).passwordEdit.getText()).length());
                    break;
                } else {
                    ((FragmentBindAccountBinding) bindAccountFragment.getBinding()).passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ((FragmentBindAccountBinding) bindAccountFragment.getBinding()).passwordEdit.setSelection(String.valueOf(((FragmentBindAccountBinding) bindAccountFragment.getBinding()).passwordEdit.getText()).length());
                    break;
                }
            default:
                // This branch works on confirmPasswordEdit; BindPhonePasswordToggle acts on
                // passwordEdit instead.
                BindPhoneFragment bindPhoneFragment = (BindPhoneFragment) this.fragment;
                int initialValue = BindPhoneFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(bindPhoneFragment, "this$0");
                if (isChecked) {
                    ((FragmentBindPhoneBinding) bindPhoneFragment.getBinding()).confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ((FragmentBindPhoneBinding) bindPhoneFragment.getBinding()).confirmPasswordEdit.setSelection(String.valueOf(((FragmentBindPhoneBinding) bindPhoneFragment.getBinding()).confirmPasswordEdit.getText()).length());
                    break;
                } else {
                    ((FragmentBindPhoneBinding) bindPhoneFragment.getBinding()).confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ((FragmentBindPhoneBinding) bindPhoneFragment.getBinding()).confirmPasswordEdit.setSelection(String.valueOf(((FragmentBindPhoneBinding) bindPhoneFragment.getBinding()).confirmPasswordEdit.getText()).length());
                    break;
                }
        }
    }
}
