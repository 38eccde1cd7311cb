/*
 * Binds a phone number (type 1) or switches account (any other type) using a phone number and an
 * SMS code. The mode is read from the "type" intent extra. The toolbar's "Finish" button sends
 * either bindPhone or changeUser. The SMS button is disabled on tap. When the view model reports
 * the code was sent, a main-looper Handler counts down by posting message 1 once per second. The
 * uiState and errorState observers, the send result and the end of the countdown all re-enable the
 * button, but the observers only do so when no tick is pending. onDestroy drops any queued tick.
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
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityBindPhoneBinding
import com.welnero.module_mine.mine.MineViewModel

class BindPhoneActivity : BaseActivity<MineViewModel, ActivityBindPhoneBinding>() {

    private var type = 1//1绑定手机号，否则更换账号
    /**
     * Seconds left in the resend countdown. It is set back to 60 both when a countdown starts and
     * when one ends.
     */
    private var countdownSeconds = 60 //记录一下时间

    override fun getLayoutResId2() = R.layout.activity_bind_phone
    override fun initView() {

    }

    override fun initData() {
        // Falls back to 1 when the extra is missing, so the screen binds a phone by default.
        type = intent.getIntExtra("type", 1)
        mBinding.toolbar.tvTitle.text = if (type == 1) getString(com.welnero.lib_resource.R.string.string_bind_phone) else "Switch account"
        mBinding.toolbar.tvRight.text = "Finish"
        mBinding.toolbar.tvRight.visibility = View.VISIBLE
        mBinding.toolbar.imgBack.setSingleClickListener {
            finish()
        }
    }

    override fun initListeners() {
        mBinding.toolbar.tvRight.setSingleClickListener {
            val phone = mBinding.etPhone.text.toString()
            val code = mBinding.etCode.text.toString()
            if (type == 1)
                // Passes an empty string as the third argument. Switching account passes 1
                // instead.
                viewModel.bindPhone(phone,code,"")
            else
                viewModel.changeUser(phone,code, 1)
        }
        viewModel.uiState.observe(this){
            ToastUtils.showShort("Binding successful")
            // Checking hasMessages(1) keeps the button disabled while a countdown is running, even
            // if the state update arrives in the meantime.
            if (!it.loading && !handler.hasMessages(1)) mBinding.tvSmsTime.isClickable = true
        }
        viewModel.errorState.observe(this){
            // Any error clears both inputs, so the user has to enter the phone number and the code
            // again.
            mBinding.etPhone.setText("")
            mBinding.etCode.setText("")
            if (!handler.hasMessages(1)) mBinding.tvSmsTime.isClickable = true
        }
        mBinding.tvSmsTime.setSingleClickListener {
            // Disabled at once so repeated taps don't send more SMS requests. The countdown
            // reaching zero, or a failed request, turns it back on.
            it.isClickable = false
            viewModel.sendSms(mBinding.etPhone.text.toString())
        }
        viewModel.sendSmsResult.observe(this){

            // The countdown starts only once the code was sent. Pending ticks are removed first so two
            // chains never run at once and count down twice as fast.
            if (it) {
                countdownSeconds = 60
                handler.removeMessages(1) // 清除handler中未处理的消息
                handler.sendEmptyMessageDelayed(1, 1000)
            } else {
                mBinding.tvSmsTime.isClickable = true
            }
        }
        //监听输入框变化
        mBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Shows the clear icon only while the phone field has text.
                mBinding.imgDelete.visibility = if (TextUtils.isEmpty(s.toString())) View.GONE else View.VISIBLE
            }
        })
        mBinding.imgDelete.setSingleClickListener {
            mBinding.etPhone.setText("")
        }
    }

    /**
     * Every tick takes a second off countdownSeconds and posts the next tick, until it reaches
     * zero. For example, the first tick a second after sending goes from 60 to 59 and shows
     * "Resend(59)". After 60 ticks it reaches 0, and the button is enabled again with the
     * colorAccent text.
     */
    @SuppressLint("SetTextI18n")
    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {

            // Decrementing before the check means the value shown runs from 59 down to 1; zero is
            // never shown.
            if (--countdownSeconds == 0) {
              //倒计时结束，可以重新获取验证码
                mBinding.tvSmsTime.isClickable = true
                mBinding.tvSmsTime.text = "get verification code"
                mBinding.tvSmsTime.setTextColor(resources.getColor(com.welnero.lib_resource.R.color.colorAccent))
                countdownSeconds = 60
            } else {
                // 在这里更新倒计时文本
                mBinding.tvSmsTime.text = "Resend(${countdownSeconds})"
                mBinding.tvSmsTime.setTextColor(resources.getColor(com.welnero.lib_resource.R.color.txt_color2))
                // Schedules the next tick; the countdown goes on only through this self-posting
                // chain.
                sendEmptyMessageDelayed(1, 1000)
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Drops a queued tick so the handler does not update views of this activity after it has
        // been destroyed.
        handler.removeMessages(1) // 清除handler中未处理的消息
    }
    companion object{
        const val DEFAULT_ID = 0
    }
}
