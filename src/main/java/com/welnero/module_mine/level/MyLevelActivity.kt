/*
 * Shows the user's level and experience. Setup turns on the loading dialog, fetches the experience
 * data from the repository inside a view-model coroutine and posts it into expData. The expData
 * observer lets detectStates route error and loading states to the two private helpers. On data,
 * it draws either a progress view with title and tip (level above 1) or a bare level view. The
 * toolbar is restyled in white, and the VIP end date comes from the stored user info.
 */
package com.welnero.module_mine.level

import android.annotation.SuppressLint
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.repository.mineRepository
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityMyLevelBinding

class MyLevelActivity : BaseActivity<MyLevelViewModel, ActivityMyLevelBinding>() {

  companion object {
    const val INIT_VALUE = 0
  }

  override fun initView() {
    viewModel.apply {
      setLoading(true)
      launch {
        // Posting to expData is what triggers the observer set up in initListeners.
        expData.value = mineRepository.userExp()
        setLoading(false)
      }
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun initData() {
    mBinding.apply {
      toolbar.imgBack.setImageResource(com.welnero.lib_resource.R.drawable.ic_iconbackarrow_white)
      toolbar.imgBack.setSingleClickListener { finish() }
      toolbar.tvTitle.text = "My level"
      toolbar.tvTitle.setTextColor(resources.getColor(com.welnero.lib_resource.R.color.white))
      // Consumes every touch, so the level view does not react to taps or drags.
      levelView.setOnTouchListener { _, _ -> true }
      // Empty text unless the stored user has vipFlag true.
      tvVipEnd.text = when {
        getUserInfo()?.vipFlag == true -> getUserInfo()?.vipEnd
        else -> ""
      }
    }
  }

  override fun initListeners() {
    viewModel.apply {
      uiState.observe(this@MyLevelActivity) {
        setLoading(it.loading)
      }
      expData.observe(this@MyLevelActivity) {
        it.detectStates(
          showError = ::refreshError,
          showLoading = ::toggleLoading
        ) {
          // Level 1 or below takes the else branch, which hides the title and the tip.
          when (it.level > 1) {
            true -> {
              mBinding.tvLevelTitle.text = "level ${it.level}"
              mBinding.llUpdateSay.setVisibleAndGone(false)
              // Example: with expRange.first 100 and exp 40, the view gets 100 and 140. A null
              // range passes null as the start and counts as 0 for the end.
              mBinding.levelView.setUpTime(
                it.level,
                it.expRange?.first,
                (it.expRange?.first ?: 0) + it.exp,
                upTime = 10
              )
              mBinding.tvLevelTip.text =
                "Good job, Next level is ${it.level + 1}!\n${it.message}"
            }
            else -> {
              mBinding.apply {
                tvLevelTitle.setVisibleAndGone(false)
                tvLevelTip.setVisibleAndGone(false)
                // Here the end value is exp plus 10, with no range offset.
                levelView.setUpLevel(
                  it.level, it.expRange?.first, it.exp + 10, upTime = 10
                )
              }
            }
          }
        }
      }
    }
  }

  /** The level request failed: the loading dialog goes away. */
  private fun refreshError() = setLoading(false)

  /**
   * Passed to detectStates as the loading callback.
   */
  private fun toggleLoading(show: Boolean) = setLoading(show)

  override fun getLayoutResId2() = R.layout.activity_my_level
}
