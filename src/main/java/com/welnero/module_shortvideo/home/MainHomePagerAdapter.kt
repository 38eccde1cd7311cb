package com.welnero.module_shortvideo.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The label pager of MainHomeFragment: one page per entry of the fragment's fragmentList, read
 * live, so the list must be filled before this adapter is set.
 */
class MainHomePagerAdapter(private val fragment: MainHomeFragment) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment = fragment.fragmentList[position]

    override fun getItemCount(): Int = fragment.fragmentList.size
}
