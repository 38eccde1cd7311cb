package com.welnero.module_mine.pwd

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.onClick
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.FragmentBindAccountBinding
import com.welnero.module_mine.mine.MineViewModel

/**
 *更换账户绑定
 */

class BindAccountFragment:BaseFragment<MineViewModel, FragmentBindAccountBinding>(),CompoundButton.OnCheckedChangeListener {

    override fun getLayoutResId(): Int = R.layout.fragment_bind_account

    /**
     * Changing the transformation method moves the cursor to the start. Each branch puts it back
     * at the end of the text.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (!isChecked) {
            mBinding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            mBinding.etPassword.setSelection(mBinding.etPassword.text.toString().length)
        } else {
            mBinding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            mBinding.etPassword.setSelection(mBinding.etPassword.text.toString().length)
        }
    }

    override fun initView() {
        mBinding.btn.onClick {
            val accent = mBinding.etAccent.text.toString()
            val pwd = mBinding.etPassword.text.toString()
            // Only the password and its confirmation are compared. Two empty fields match and
            // still reach bindUser.
            if (pwd != mBinding.etConfirm.text.toString()){
                showToast("The two password inputs are inconsistent")
                return@onClick
            }
            viewModel.bindUser(accent,pwd, 2)
        }
        mBinding.cbShowPassword.setOnCheckedChangeListener(this)
        //监听输入框变化
        mBinding.etAccent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The delete icon shows only while the account field has text.
                mBinding.imgAccentDelete.visibility = if (TextUtils.isEmpty(s.toString())) View.GONE else View.VISIBLE
            }
        })
        mBinding.imgAccentDelete.onClick {
            mBinding.etAccent.setText("")
        }
        // Same masking toggle as the password field, with the cursor kept at the end of the
        // confirmation.
        mBinding.cbShowConfirm.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                mBinding.etConfirm.transformationMethod = PasswordTransformationMethod.getInstance()
                mBinding.etConfirm.setSelection(mBinding.etConfirm.text.toString().length)
            } else {
                mBinding.etConfirm.transformationMethod = HideReturnsTransformationMethod.getInstance()
                mBinding.etConfirm.setSelection(mBinding.etConfirm.text.toString().length)
            }
        }

        // Any emitted value shows the toast; its content is not read.
        viewModel.uiState.observe(this){
            showToast("Bind successfully")
        }
        // Any error clears both password fields and etAccount.
        viewModel.errorState.observe(this){
            mBinding.etConfirm.setText("")
            mBinding.etPassword.setText("")
            mBinding.etAccount.setText("")
        }
    }

    override fun initData() {

    }

    override fun initListeners() {
        // A null or empty userAcct shows the empty layout. Otherwise the current account is filled
        // in and shown.
        if (getUserInfo()?.userAcct.isNullOrEmpty()){
            mBinding.layoutEmpty.visibility = View.VISIBLE
            mBinding.layoutAccount.visibility = View.GONE
        }else{
            mBinding.etAccount.setText(getUserInfo()?.userAcct)
            mBinding.layoutEmpty.visibility = View.GONE
            mBinding.layoutAccount.visibility = View.VISIBLE
        }
    }
    companion object{
        const val DEFAULT_MODE = 0
    }
}
