/*
 * Lays out a nested pager whose pages come from TodayRankPagerAdapter. It also has a radio group
 * whose checked changes go to a TodayRankCheckedListener holding this fragment, and swiping is
 * turned off.
 */
package com.cl.module_lottery.rank

import androidx.recyclerview.widget.RecyclerView
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.base.CustomViewModel
import com.cl.module_lottery.R
import com.cl.module_lottery.databinding.FragmentTodayRankBinding

internal class TodayRankFragment : BaseFragment<CustomViewModel, FragmentTodayRankBinding>() {

    override fun getLayoutResId(): Int = R.layout.fragment_today_rank

    override fun initView() {
    }

    override fun initData() {
        // childFragmentManager is used because these pages sit inside a fragment that is itself a
        // page of another pager.
        binding.vp.adapter = TodayRankPagerAdapter(childFragmentManager, lifecycle)
        binding.vp.setCurrentItem(0)
        binding.radioGroup.setOnCheckedChangeListener(TodayRankCheckedListener(this))
    }

    override fun initListeners() {
        binding.vp.isUserInputEnabled = false
        binding.vp.getChildAt(0).apply {
            if (this is RecyclerView) overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
    }
}
