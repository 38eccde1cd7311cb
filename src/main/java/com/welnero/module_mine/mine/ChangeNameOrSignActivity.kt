/*
 * Edits either the nickname or the signature, chosen by the "type" intent extra (1 for nickname,
 * any other value for signature). initData sets the title, length limit, line count and starting
 * text from stored user info. A text watcher then keeps the counter and the save button's colour
 * and background in step with the input. Save sends the edited field together with the other field
 * and the avatar URL taken unchanged from stored user info, and the result is handled by a
 * UserInfoObserver.
 */
package com.welnero.module_mine.mine

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityChangeNameOrSignBinding

class ChangeNameOrSignActivity : BaseActivity<MineViewModel, ActivityChangeNameOrSignBinding>() {

  companion object {
    const val INIT_VALUE = 0
  }

  /**
   * 1 means nickname and any other value means signature; read from the intent in initData.
   */
  var type: Int = 1
  /**
   * 10 for nickname, 30 for signature; shown in the counter and enforced by the LengthFilter.
   */
  var maxLength = 10


  override fun initView() {
    mBinding.et.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

      }

      // Empty text gives txt_color on rec_20_white_5; any text gives white on rec_20_d92514. The
      // counter reads, for example, "4/10".
      override fun afterTextChanged(s: Editable?) {
        mBinding.tvRight.setTextColor(
          if (TextUtils.isEmpty(s.toString())) ContextCompat.getColor(
            this@ChangeNameOrSignActivity,
            com.welnero.lib_resource.R.color.txt_color
          ) else ContextCompat.getColor(this@ChangeNameOrSignActivity, com.welnero.lib_resource.R.color.white)
        )
        mBinding.tvRight.setBackgroundResource(
          if (TextUtils.isEmpty(s.toString())) com.welnero.lib_resource.R.drawable.rec_20_white_5
          else com.welnero.lib_resource.R.drawable.rec_20_d92514
        )
        mBinding.tvCount.text = """${s.toString().length}/${maxLength}"""
      }

    })
  }

  override fun initData() {
    mBinding.imgBack.setSingleClickListener { finish() }
    type = intent.getIntExtra("type", 1)
    mBinding.tvTitle.text = if (type == 1) "Nick name" else "sign"
    maxLength = if (type == 1) 10 else 30
    // The filter also applies to the setText below, so a longer stored value is cut to maxLength.
    mBinding.et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    mBinding.et.maxLines = if (type == 1) 1 else 5
    // The ?: "" binds only to the signature branch, so a null nickname reaches setText as null.
    mBinding.et.setText(if (type == 1) getUserInfo()?.nickName else getUserInfo()?.signature ?: "")
    mBinding.tvCount.text = """${mBinding.et.text.toString().length}/${maxLength}"""
    // Same styling as afterTextChanged, applied here to the starting text.
    mBinding.tvRight.setTextColor(
      if (TextUtils.isEmpty(mBinding.et.text.toString())) ContextCompat.getColor(
        this,
        com.welnero.lib_resource.R.color.txt_color
      ) else ContextCompat.getColor(this, com.welnero.lib_resource.R.color.white)
    )
    mBinding.tvRight.setBackgroundResource(
      if (TextUtils.isEmpty(mBinding.et.text.toString())) com.welnero.lib_resource.R.drawable.rec_20_white_5
      else com.welnero.lib_resource.R.drawable.rec_20_d92514
    )
  }

  override fun initListeners() {
    mBinding.tvRight.setSingleClickListener {
      // Holds the input first, then the nickname to send.
      var nickName: String? = mBinding.et.text.toString()
      // Empty input sends nothing.
      if (!TextUtils.isEmpty(nickName)) {
        // Example: type 2 with input "hi" sends signature "hi" and the stored nickname; type 1
        // sends the input as nickname and keeps the stored signature.
        val signature = if (type == 1) getUserInfo()?.signature else nickName
        nickName = if (type == 1) nickName else getUserInfo()?.nickName
        viewModel.postUpdateUserInfo(getUserInfo()?.headUrl, signature, nickName)
      }
    }
    viewModel.apply {
      uiState.observe(this@ChangeNameOrSignActivity) {
        setLoading(it.loading)
      }
      errorState.observe(this@ChangeNameOrSignActivity) {
        showToast(it.msg)
      }
      updateUserInfoResult.observe(this@ChangeNameOrSignActivity, UserInfoObserver(this@ChangeNameOrSignActivity, 0))
    }
  }

  override fun getLayoutResId2() = R.layout.activity_change_name_or_sign

}
