package com.welnero.module_shortvideo.like

import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.setSingleClickListener
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.title
import com.welnero.module_shortvideo.databinding.ActivityMyLikeBinding
import com.welnero.module_shortvideo.detail.DetailObserver
import com.welnero.module_shortvideo.video.VideoViewModel
import com.google.android.material.tabs.TabLayoutMediator

class MyLikeActivity : BaseActivity<VideoViewModel, ActivityMyLikeBinding>() {

    companion object {
        const val DEFAULT_TAB = 0
        const val DEFAULT_INDEX = DEFAULT_TAB
    }

    private var tabType: Int = 1

    override fun getLayoutResId2(): Int {
        return R.layout.activity_my_like
    }

    override fun initView() {
        val chinaTitles = arrayListOf("Film", "Short video")
        // Swiping is off, so pages change only through the tabs.
        mBinding.viewPager.isUserInputEnabled = false
        // tabType is read from the intent in initData, so this adapter gets whatever value the
        // field holds right now.
        // The pages are made here, before initData: they get the list type from the intent too.
        tabType = intent.getIntExtra("type", 1)
        mBinding.viewPager.adapter = LikeVpAdapter("", supportFragmentManager, lifecycle, tabType)
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager, { tab, position -> tab.text = chinaTitles[position] }).attach()
    }

    override fun initData() {
        tabType = intent.getIntExtra("type", 1)

        mBinding.toolbarBinding.imgBack.setSingleClickListener {
            finish()
        }
        // A missing extra defaults to 1. Values other than 1 and 2 all get the purchase title.
        mBinding.toolbarBinding.title.text = if (tabType == 1) {
            "My like"
        } else if (tabType == 2) {
            "Browsing History"
        } else {
            "My purchase"
        }
    }

    override fun initListeners() {
        viewModel.uiState.observe(this, DetailObserver(this, 2))
    }


}
