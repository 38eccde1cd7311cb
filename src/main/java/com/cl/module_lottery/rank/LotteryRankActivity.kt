/*
 * Hosts a two-tab ranking screen: a ViewPager2 holds a TodayRankFragment page and a
 * TodayItemRankFragment page, and TabLayoutMediator labels the tabs from tabTitles by position.
 * initView builds the pager and tabs, then initData wires the toolbar back button, turns off
 * swiping and pads for the status and navigation bars.
 */
package com.cl.module_lottery.rank

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.BarUtils
import com.welnero.lib_common.adjustNavBarPadding
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.base.CustomViewModel
import com.welnero.lib_common.setSingleClickListener
import com.cl.module_lottery.R
import com.cl.module_lottery.databinding.ActivityLotteryRankBinding
import com.google.android.material.tabs.TabLayoutMediator

class LotteryRankActivity :
    BaseActivity<CustomViewModel, ActivityLotteryRankBinding>(){

    private val tabTitles = arrayListOf("当日手气榜", "当日土豪榜")

    override fun getLayoutResId2(): Int = R.layout.activity_lottery_rank

    override fun initView() {
        mBinding.vp.adapter =
            object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
                override fun getItemCount(): Int = tabTitles.size
                override fun createFragment(position: Int): Fragment {
                    // Position 0 gets TodayRankFragment, and position 1 gets TodayItemRankFragment
                    // with type 5, which that fragment passes to prizeRank and to its adapter for
                    // the row text.
                    return if (position == 0) TodayRankFragment() else TodayItemRankFragment().apply {
                        arguments = Bundle().apply {
                            putInt("type", 5)
                        }
                    }
                }
            }
        TabLayoutMediator(mBinding.tabLayout, mBinding.vp) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    override fun initData() {
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.toolbar.root)
        mBinding.toolbar.imgBack.setSingleClickListener { finish() }
        // With swiping off, pages change only when a tab is tapped.
        mBinding.vp.isUserInputEnabled = false
        // The pager's first child is checked to be a RecyclerView before its overscroll effect is
        // turned off.
        mBinding.vp.getChildAt(0).apply {
            if (this is RecyclerView) overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
        adjustNavBarPadding(mBinding.viewBottom)
    }

    override fun initListeners() {
    }
}
