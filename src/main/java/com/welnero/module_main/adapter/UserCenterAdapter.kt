/*
 * Feeds a ViewPager2 with exactly one page, a BaoDynamicItemFragment built for the given userId.
 * The pager therefore shows only that fragment.
 */
package com.welnero.module_main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welnero.module_main.square.item.BaoDynamicItemFragment

class UserCenterAdapter(activity: FragmentActivity, val userId: String) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 1

    override fun createFragment(position: Int): Fragment {
        return BaoDynamicItemFragment.newInstance("", true, userId)
    }
}
