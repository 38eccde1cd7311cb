package com.cl.module_lottery.rank

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Today's luck ranking, one page per prize type: page n lists type n + 1 (1 and 2 cash, 3 gold,
 * 4 VIP days), matching the radio buttons rb1 to rb4.
 */
internal class TodayRankPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment {
        return TodayItemRankFragment().apply {
            arguments = Bundle().apply {
                putInt("type", position + 1)
            }
        }
    }
}
