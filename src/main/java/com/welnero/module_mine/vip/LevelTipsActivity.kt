package com.welnero.module_mine.vip

import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.base.CustomViewModel
import com.welnero.lib_common.onClick
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityLevelTipsBinding

/**
 * A static page: only the back button and title are set, so initData and startObserve are empty.
 */
class LevelTipsActivity : BaseActivity<CustomViewModel, ActivityLevelTipsBinding>() {
    override fun initData() {
    }

    override fun initView() {
        onClick(mBinding.toolbar.imgBack) { finish() }
        mBinding.toolbar.tvTitle.text = "Level description"
    }

    override fun startObserve() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_level_tips
    }
}
