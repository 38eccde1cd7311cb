/*
 * Lets the user recover access with an account name and password. It has a password visibility
 * toggle and a clear icon for the account field. The submit button sends the account and password
 * to changeUser with a third argument of 2, while the phone page passes 1. A non-null uiState then
 * opens the mine home route and finishes the host activity, and errorState messages appear as
 * toasts. The fragment itself is the password toggle's checked-change listener, handled in
 * onCheckedChanged.
 */
package com.welnero.module_mine.pwd

import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.RouteManager
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.FragmentFindAccountBinding
import com.welnero.module_mine.mine.MineViewModel

class FindAccountFragment : BaseFragment<MineViewModel, FragmentFindAccountBinding>(),
    CompoundButton.OnCheckedChangeListener {
    override fun getLayoutResId(): Int = R.layout.fragment_find_account

    override fun initView() {
        binding.tvForget.setSingleClickListener {
            // Opens the forgot-password screen by its route path.
            navigateTo("/mine/ForgetPwdActivity")
        }
        binding.btn.setSingleClickListener {
            // These variables hold the account text and the password text, whatever their names
            // suggest. Neither is trimmed or checked for emptiness before changeUser.
            val etPhone = binding.etAccent.text.toString()
            val etCode = binding.etPassword.text.toString()
            viewModel.changeUser(etPhone, etCode, 2)
        }
        binding.passwordToggle.setOnCheckedChangeListener(this)
        binding.etAccent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The clear icon is visible only while the account field holds text.
                binding.imgAccentDelete.visibility =
                    if (TextUtils.isEmpty(editable.toString())) View.GONE else View.VISIBLE
            }
        })
        binding.imgAccentDelete.setSingleClickListener {
            binding.etAccent.setText("")
        }
        viewModel.uiState.observe(this, Observer {
            if (it != null) {
                navigateTo(RouteManager.MODULE_MINE_HOME_MINE_FRAGMENT)
                activity?.finish()
            }

        })
        // This page has no SMS button, so an error only shows a toast and re-enables nothing.
        viewModel.errorState.observe(this, Observer { data ->
            if (data != null) {
                ToastUtils.showShort(data.msg)
            }
        })
    }

    override fun initData() {

    }

    override fun initListeners() {

    }

    override fun onCheckedChanged(compoundButton: CompoundButton?, b: Boolean) {
        // False masks the password and true shows it plainly. In both cases the cursor is moved
        // back after the last character.
        if (!b) {
            binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            val text = binding.etPassword.text
            val spannable: Spannable = text
            Selection.setSelection(spannable, text.length)
        } else {
            binding.etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            val text = binding.etPassword.text
            val spannable: Spannable = text
            Selection.setSelection(spannable, text.length)
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
