/*
 * Form for binding an account name and password to the current user. It checks that the password
 * and its confirmation match before calling bindUser on the shared MineViewModel. Two checkboxes
 * show or mask the password fields, and a delete icon clears the account input and is visible only
 * while that input has text. Any uiState emission shows a success toast, and any errorState
 * emission clears the password fields and etAccount. When the stored user already has userAcct, it
 * is shown in layoutAccount; otherwise layoutEmpty is shown instead.
 */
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
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.FragmentBindAccountBinding
import com.welnero.module_mine.mine.MineViewModel

/**
 *更换账户绑定
 */

class BindAccountFragment:BaseFragment<MineViewModel, FragmentBindAccountBinding>(),CompoundButton.OnCheckedChangeListener {

    override fun getLayoutResId(): Int = R.layout.fragment_bind_account

    /**
     * Unchecked masks the password and checked shows it as plain text. After each switch the
     * cursor is put back at the end of the text so typing continues there.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (!isChecked) {
            binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.etPassword.setSelection(binding.etPassword.text.toString().length)
        } else {
            binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            binding.etPassword.setSelection(binding.etPassword.text.toString().length)
        }
    }

    override fun initView() {
        binding.btn.setSingleClickListener {
            val accent = binding.etAccent.text.toString()
            val pwd = binding.etPassword.text.toString()
            // Only equality is checked here, so two empty fields also pass and reach bindUser.
            if (pwd != binding.etConfirm.text.toString()){
                showToast("The two password inputs are inconsistent")
                return@setSingleClickListener
            }
            viewModel.bindUser(accent,pwd, 2)
        }
        binding.cbShowPassword.setOnCheckedChangeListener(this)
        //监听输入框变化
        binding.etAccent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // afterTextChanged runs on every edit, including setText("") from the delete icon,
                // so the icon hides again once the field is cleared.
                binding.imgAccentDelete.visibility = if (TextUtils.isEmpty(s.toString())) View.GONE else View.VISIBLE
            }
        })
        binding.imgAccentDelete.setSingleClickListener {
            binding.etAccent.setText("")
        }
        // Does the same job as onCheckedChanged for the confirm field, written inline instead of
        // through the fragment listener.
        binding.cbShowConfirm.setOnCheckedChangeListener { _, isChecked ->
            if (!isChecked) {
                binding.etConfirm.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.etConfirm.setSelection(binding.etConfirm.text.toString().length)
            } else {
                binding.etConfirm.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.etConfirm.setSelection(binding.etConfirm.text.toString().length)
            }
        }

        // The emitted value is not read, so every uiState update counts as a success.
        viewModel.uiState.observe(this){
            showToast("Bind successfully")
        }
        // Clears etAccount as well, which initListeners fills with the stored userAcct.
        viewModel.errorState.observe(this){
            binding.etConfirm.setText("")
            binding.etPassword.setText("")
            binding.etAccount.setText("")
        }
    }

    override fun initData() {

    }

    override fun initListeners() {
        // Both null user info and a null or empty userAcct lead to the empty layout.
        if (getUserInfo()?.userAcct.isNullOrEmpty()){
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.layoutAccount.visibility = View.GONE
        }else{
            binding.etAccount.setText(getUserInfo()?.userAcct)
            binding.layoutEmpty.visibility = View.GONE
            binding.layoutAccount.visibility = View.VISIBLE
        }
    }
    companion object{
        const val DEFAULT_MODE = 0
    }
}
