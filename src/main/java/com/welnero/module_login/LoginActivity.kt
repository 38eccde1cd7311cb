/*
 * Collects a phone number and password, checks them locally, and asks LoginViewModel to bind them
 * to the user. Error messages and results come back through the view model's errorState and
 * uiState LiveData, which are observed at the end of initListeners. The screen also has a
 * forgot-password link, a show-password checkbox and a clear button on the phone field that
 * appears only when the field has text.
 */
package com.welnero.module_login

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import app.ai.module_ai.ClickObserver
import app.ai.module_ai.TaggedObserver
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_login.databinding.ActivityLoginBinding

class LoginActivity : BaseActivity<LoginViewModel,ActivityLoginBinding>(),
    CompoundButton.OnCheckedChangeListener {


    override fun initView() {
    }

    override fun initData() {
        mBinding.toolbar.imgBack.setSingleClickListener  { finish() }
        mBinding.toolbar.tvTitle.text = getString(com.welnero.lib_resource.R.string.string_find_phone)
    }

    override fun initListeners() {
        // The checks run in order, and the first one that fails posts its message and stops the
        // click. For example, "1234567890" has 10 characters and fails the length check before the
        // password is looked at.
        mBinding.btn.setSingleClickListener {
            val email = mBinding.etPhone.text.toString()
            val password = mBinding.etPassword.text.toString()

            when {
                TextUtils.isEmpty(email) -> {
                    viewModel.errorState(msg = "Please enter phone number")

                    return@setSingleClickListener
                }

                // Only the length is checked here, so any text with 11 or more characters, digits
                // or not, passes.
                email.length < 11 -> {
                    viewModel.errorState(msg = "please enter a valid phone number")

                    return@setSingleClickListener
                }

                TextUtils.isEmpty(password) -> {
                    viewModel.errorState(msg = "Please enter password")

                    return@setSingleClickListener
                }

                // Lengths from 8 to 16 are accepted, inclusive, so "abc12345" with 8 characters
                // passes.
                password.length < 8 || password.length > 16 -> {
                    viewModel.errorState(msg = "Password 8 to 16 characters")

                    return@setSingleClickListener
                }
            }
            // Loading is shown before the request. LoginViewModel clears it through
            // errorState(loading = false) once the binding finishes.
            viewModel.showLoading(true)

            viewModel.bindUser(email, password)

        }

        mBinding.tvForget.setSingleClickListener { navigateTo("/mine/FindPhoneActivity"){
            it.putInt("type", 2)//来自登录页面
        }
        }

        mBinding.cbShowPassword.setOnCheckedChangeListener(this) // Register password visibility toggle event
        mBinding.imgDelete.setSingleClickListener {  mBinding.etPhone.setText("") } // Clear phone number

        mBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) { // Hide the clear button when the phone field is empty
                mBinding.imgDelete.visibility = if (TextUtils.isEmpty(s.toString())) View.GONE else View.VISIBLE
            }
        })
        mBinding.imgDelete.setSingleClickListener {  mBinding.etPhone.setText("") } // Clear phone number



        viewModel.uiState.observe(this, TaggedObserver(this, 13))

        viewModel.errorState.observe(this, ClickObserver(this, 12))
    }



    companion object {
        /**
         * Account type sent when binding a phone and password to the guest account.
         */
        const val DEFAULT_TYPE = 1
    }

    override fun getLayoutResId2(): Int {
       return R.layout.activity_login
    }


    /**
     * The checkbox listener switches the password field between masked and plain text; reassigning
     * the text applies the field's current content under the new transformation method.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (!isChecked) { // Hide the password
            mBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            mBinding.etPassword.text = mBinding.etPassword.text
        } else { // Show the password in plain text
            mBinding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            mBinding.etPassword.text = mBinding.etPassword.text
        }
    }
}
