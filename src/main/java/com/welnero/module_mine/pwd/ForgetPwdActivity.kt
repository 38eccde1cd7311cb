/*
 * Screen for resetting a password with a phone number, SMS code and a new password entered twice.
 * Clicks on the SMS label call viewModel.sendSms and disable the label, and the submit button
 * checks that both password fields match before calling viewModel.changePwd. Results return
 * through LiveData observers: changePwdResult uses DispatchObserver kind 0, which shows a toast
 * and closes the screen. A main-thread Handler runs a 60-second countdown on the SMS label through
 * message what 1, and onDestroy removes pending ticks.
 */
package com.welnero.module_mine.pwd

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import app.ai.module_ai.ObserverDispatcher
import app.ai.module_ai.ResultObserver
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.databinding.ActivityForgetPwdBinding
import com.welnero.module_mine.mine.MineViewModel
import com.google.android.material.textfield.TextInputEditText

/**
 * Also serves as the checked-change listener for the agreement checkbox, which toggles how
 * codeEdit is displayed.
 */
class ForgetPwdActivity :
    BaseActivity<MineViewModel, ActivityForgetPwdBinding>(),
    CompoundButton.OnCheckedChangeListener {

    override fun getLayoutResId2(): Int {
        return com.welnero.module_mine.R.layout.activity_forget_pwd
    }

    override fun initData() {

    }

    override fun initView() {
        mBinding.toolbarBinding.tvTitle.text = getString(com.welnero.lib_resource.R.string.string_forget_pwd)
        mBinding.toolbarBinding.imgBack.setSingleClickListener {
            finish()
        }
    }

    /**
     * Holds the seconds left; it goes back to 60 each time a countdown finishes, so the next
     * countdown starts from the full value.
     */
    var countdownSeconds = 60
    /**
     * Each message with what 1 is one tick, and ticks keep themselves going by posting the next
     * one, so one posted message drives the whole countdown.
     */
    val countdownHandler: Handler = object : Handler(Looper.getMainLooper()) {
        @SuppressLint("SetTextI18n")
        override fun handleMessage(msg: Message) {
            // Tracing from 60: the first tick shows 59 and the 60th tick reaches 0, about 60
            // seconds of ticks after the first one.
            countdownSeconds--
            if (countdownSeconds == 0) {
                mBinding.tvSmsTime.isClickable = true
                mBinding.tvSmsTime.text = "get verification code"
                mBinding.tvSmsTime.setTextColor(resources.getColor(com.welnero.lib_resource.R.color.colorAccent))
                // No new message is posted here, so the chain stops until another what-1 message
                // is sent.
                countdownSeconds = 60
            } else {
                mBinding.tvSmsTime.text = countdownSeconds.toString() + "Resend after s"
                mBinding.tvSmsTime.setTextColor(resources.getColor(com.welnero.lib_resource.R.color.color_129677))
                // The next tick uses the same what 1 that onDestroy removes.
                sendEmptyMessageDelayed(1, 1000)
            }
        }
    }

    override fun startObserve() {
        mBinding.agreementCheckBox.setOnCheckedChangeListener(this)
        mBinding.rememberCheckBox.setOnCheckedChangeListener(
            ForgetPwdPasswordToggle(
                this
            )
        )
        // Only the two password fields are compared here; phone and code go to the view model
        // unchecked.
        mBinding.btn.setSingleClickListener {
            val phone = mBinding.etPhone.text.toString()
            val confirmPassword = mBinding.confirmPasswordEdit.text.toString()
            val code = mBinding.codeEdit.text.toString()
            val password = mBinding.passwordEdit.text.toString()

            if (confirmPassword != password) {
                showToast("The two password inputs are inconsistent")
                return@setSingleClickListener
            }
            // The confirmation value is sent, which equals password once the check above has
            // passed.
            viewModel.changePwd(phone, confirmPassword, code)
        }

        // Kind 0 selects the ForgetPwdActivity branch, which finishes this screen after a result.
        viewModel.changePwdResult.observe(
            this,
            DispatchObserver(
                this,
                0
            )
        )


        // Only afterTextChanged is used, to show the clear button whenever the phone field has
        // text.
        mBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // 删除按钮是否显示
                if (TextUtils.isEmpty(s.toString())) {
                    mBinding.imgDelete.visibility = View.GONE
                } else {
                    mBinding.imgDelete.visibility = View.VISIBLE
                }
            }
        })

        mBinding.imgDelete.setSingleClickListener {
            mBinding.etPhone.setText("")
        }

        mBinding.tvSmsTime.setSingleClickListener {
            viewModel.sendSms(mBinding.etPhone.text.toString())
            // The label becomes clickable again when the countdown in countdownHandler reaches 0,
            // or when the request fails with no countdown running.
            it.isClickable = false
        }

        // Send results and errors go to separate observers from another module.
        viewModel.sendSmsResult.observe(
            this@ForgetPwdActivity,
            ObserverDispatcher(this@ForgetPwdActivity, 28)
        )
        viewModel.errorState.observe(
            this@ForgetPwdActivity,
            ResultObserver(this@ForgetPwdActivity, 26)
        )
    }

    /**
     * Each branch moves the cursor to the end, because changing the transformation method resets
     * the selection.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!isChecked) {
            //不選中 不顯示密碼
            mBinding.codeEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            val codeEdit: TextInputEditText = mBinding.codeEdit
            mBinding.codeEdit.setSelection(codeEdit.text.toString().length)
        } else {
            //顯示密碼
            mBinding.codeEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            val codeEdit: TextInputEditText = mBinding.codeEdit
            mBinding.codeEdit.setSelection(codeEdit.text.toString().length)
        }
    }

    /**
     * Removing what-1 messages stops pending ticks from writing to the views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        countdownHandler.removeMessages(1)
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
