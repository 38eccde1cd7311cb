/*
 * Recovers an account by phone number and SMS code, using the same countdown flow as the bind
 * page. A send tap disables the button and calls sendSms. A true sendSmsResult starts the
 * per-second handler countdown, and a false one resets it. An error re-enables the button when no
 * tick is pending. The submit button passes the phone and code to changeUser with 1 as the third
 * argument. onDestroy removes pending message 1, so no tick runs after the fragment is gone.
 */
package com.welnero.module_mine.pwd

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.FragmentFindPhoneBinding
import com.welnero.module_mine.mine.MineViewModel

class FindPhoneFragment : BaseFragment<MineViewModel, FragmentFindPhoneBinding>() {
    override fun getLayoutResId(): Int = R.layout.fragment_find_phone

    /*--- 验证码发送 ---*/
    private var second = 60
    /**
     * Counts down from 60. Each tick lowers second and reposts itself after 1000 ms until the 60th
     * tick, which restores the idle text and colour, unlocks the button and resets second to 60.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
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
                sendEmptyMessageDelayed(1, 1000)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeMessages(1)
    }

    override fun initView() {

        //提交
        binding.btn.setSingleClickListener {
            val etPhone = binding.etPhone.text.toString()
            val etCode = binding.etCode.text.toString()
            // Phone and code are sent as typed, with no trimming or empty check.
            viewModel.changeUser(etPhone, etCode, 1)
        }
        viewModel.uiState.observe(this, Observer {
        })
        viewModel.errorState.observe(this, Observer {
            if (it != null) {
                ToastUtils.showShort(it.msg)
            }
            // This runs for every error emission. It unlocks the send button unless a tick is
            // pending, so a failed send can be retried while a running countdown keeps the button
            // locked.
            if (!handler.hasMessages(1)) binding.tvSmsTime.isClickable = true
        })

        //验证码发送
        binding.tvSmsTime.setSingleClickListener {
            // The button is locked at once against repeated taps. It is unlocked again by a false
            // sendSmsResult, by an error while no tick is pending, or by the end of the countdown.
            it.isClickable = false
            viewModel.sendSms(binding.etPhone.text.toString())
        }
        viewModel.sendSmsResult.observe(this, Observer { flag ->
            run {
                if (flag) {
                    // The first tick runs immediately and shows 59.
                    handler.sendEmptyMessage(1)
                } else {
                    if (second > 0) {
                        // Removing the pending tick stops the countdown before the button is put
                        // back into its idle, clickable state with second reset to 60.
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
                // The clear icon is visible only while the phone field holds text.
                binding.imgDelete.visibility =
                    if (TextUtils.isEmpty(editable.toString())) View.GONE else View.VISIBLE
            }
        })
        binding.imgDelete.setSingleClickListener {
            binding.etPhone.setText("")
        }
    }

    override fun initData() {

    }

    override fun initListeners() {

    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
