/*
 * Static level-description page. Only the toolbar is wired: its back button finishes the activity
 * and its title is set. The data and observe hooks stay empty because nothing is loaded.
 */
package com.welnero.module_mine.vip

import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.base.CustomViewModel
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityLevelTipsBinding

class LevelTipsActivity : BaseActivity<CustomViewModel, ActivityLevelTipsBinding>() {
    override fun initData() {
    }

    override fun initView() {
        mBinding.toolbar.imgBack.setSingleClickListener { finish() }
        mBinding.toolbar.tvTitle.text = "Level description"
    }

    override fun startObserve() {
    }

    override fun getLayoutResId2(): Int {
        return R.layout.activity_level_tips
    }
}
