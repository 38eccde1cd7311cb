/*
 * Lets the user bind a phone number using an SMS code, and shows the number already on the
 * account. initView wires the inputs. The send button calls sendSms and disables itself. A true
 * sendSmsResult starts the handler countdown, which later re-enables the button. The submit button
 * passes the phone and code to bindPhone, and a non-null uiState then opens the login screen and
 * finishes the host activity. The second field and handler message 1 are shared by the countdown,
 * the sendSmsResult observer, the errorState observer and onDestroy. initListeners decides which
 * of two layouts is visible from the stored user's phone number.
 */
package com.welnero.module_mine.pwd

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.RouteManager
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.FragmentBindPhoneBinding
import com.welnero.module_mine.mine.MineViewModel

class BindPhoneFragment : BaseFragment<MineViewModel, FragmentBindPhoneBinding>() {
    override fun getLayoutResId(): Int = R.layout.fragment_bind_phone



    /*--- 验证码发送 ---*/
    private var second = 60
    /**
     * Each message 1 lowers second by one. Until second reaches zero, the tick shows the remaining
     * count and posts the next message one second later. At zero it restores the idle text and
     * colour, makes the button clickable and resets second to 60. Starting from 60, the first tick
     * shows 59 and the 60th tick ends the countdown. It runs on the main looper, so it may touch
     * binding directly.
     */
    val handler = object : Handler(Looper.getMainLooper()) {
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            second--
            if (second == 0) {
                binding.tvSmsTime.isClickable = true
                binding.tvSmsTime.text = "get verification code"
                binding.tvSmsTime.setTextColor(resources.getColor(com.welnero.lib_resource.R.color.colorAccent))
                second = 60
            } else {
                binding.tvSmsTime.text = "${second}Resend after s"
                binding.tvSmsTime.setTextColor(resources.getColor(com.welnero.lib_resource.R.color.color_129677))
                sendEmptyMessageDelayed(1,1000)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending tick, which would otherwise run after destruction and touch binding
        // and resources.
        handler.removeMessages(1)
    }

    override fun initView() {
        //密码可见判断
        binding.passwordToggle.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                // Unchecked masks the password. Setting the selection to the text length puts the
                // cursor after the last character once the transformation has changed.
                binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                val text = binding.etPassword.text
                val spannable: Spannable = text
                Selection.setSelection(spannable, text.length)
            } else {
                binding.etPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                val text = binding.etPassword.text
                val spannable: Spannable = text
                Selection.setSelection(spannable, text.length)
            }
        }
        //密码可见判断
        binding.visibilityToggle.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                // This toggle works the same way for the second password field: unchecked masks
                // it, checked shows it plainly, and the cursor goes back to the end.
                binding.etPasswordMasked.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                val text = binding.etPasswordMasked.text
                val spannable: Spannable = text
                Selection.setSelection(spannable, text.length)
            } else {
                binding.etPasswordMasked.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                val text = binding.etPasswordMasked.text
                val spannable: Spannable = text
                Selection.setSelection(spannable, text.length)
            }
        }

        //提交
        binding.btn.setSingleClickListener {
            // The raw text is sent as typed, with no trimming or empty check before the call.
            val etPhone = binding.etPhone.text.toString()
            val etCode = binding.etCode.text.toString()
            viewModel.bindPhone(etPhone, etCode, "")
        }
        // Any non-null state counts as a successful bind. The login route is opened and the host
        // activity is finished.
        viewModel.uiState.observe(this, Observer {
            if(it != null){
                navigateTo(RouteManager.MODULE_MINE_LOGIN_ACTIVITY)
                activity?.finish()
            }
        })
        viewModel.errorState.observe(this, Observer {
            if (it != null) {
                ToastUtils.showShort(it.msg)
            }
            // This also runs when the error is null. It re-enables the send button only when no
            // countdown tick is pending, so a failed request during a countdown cannot unlock
            // sending early.
            if (!handler.hasMessages(1)) binding.tvSmsTime.isClickable = true
        })

        //验证码发送
        binding.tvSmsTime.setSingleClickListener {
            // Disabled at once so repeated taps cannot send several requests. It is made clickable
            // again when sendSmsFlag reports false, when a request fails or when the countdown ends.
            it.isClickable = false
            viewModel.sendSms(binding.etPhone.text.toString())
        }
        // True starts the countdown with an immediate first tick. False cancels any pending tick
        // and restores the idle button, so a rejected send can be retried at once.
        viewModel.sendSmsResult.observe(this, Observer { flag ->
            run {
                if (flag) {
                    handler.sendEmptyMessage(1)
                } else {
                    if (second > 0) {
                        handler.removeMessages(1)
                        binding.tvSmsTime.isClickable = true
                        binding.tvSmsTime.text = "get verification code"
                        binding.tvSmsTime.setTextColor(resources.getColor(com.welnero.lib_resource.R.color.colorAccent))
                        second = 60
                    }
                }
            }
        })
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // The clear icon is visible only while the phone field holds text.
            override fun afterTextChanged(editable: Editable?) {
                binding.imgDelete.visibility =
                    if (TextUtils.isEmpty(editable.toString())) View.GONE else View.VISIBLE
            }
        })
        binding.imgDelete.setSingleClickListener {
            // Emptying the field fires afterTextChanged, which hides the clear icon again.
            binding.etPhone.setText("")
        }
    }

    override fun initData() {

    }

    override fun initListeners() {
        // A null user, a null number and an empty number all count as empty here, and each shows
        // the empty layout.
        if(TextUtils.isEmpty(getUserInfo()?.phoneNumber)){
            binding.emptyPhoneLayout.visibility = View.VISIBLE
            binding.boundPhoneLayout.visibility = View.GONE
        }else{
            // The regex keeps the first three and last four digits of an 11-digit run. For
            // example, 13812345678 becomes 138****5678. A shorter value has no match and is shown
            // unchanged.
            binding.etPhoneMasked.setText(
                getUserInfo()?.phoneNumber?.replace(
                    "(\\d{3})\\d{4}(\\d{4})".toRegex(),
                    "$1****$2"
                )
            )
            binding.emptyPhoneLayout.visibility = View.GONE
            binding.boundPhoneLayout.visibility = View.VISIBLE
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
