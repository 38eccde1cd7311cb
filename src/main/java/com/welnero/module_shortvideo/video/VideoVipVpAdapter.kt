/*
 * A ViewPager2 FragmentStateAdapter tied to a host fragment, with a protected constructor. Both
 * required overrides throw NullPointerException whenever they are called.
 */
package com.welnero.module_shortvideo.video

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class VideoVipVpAdapter protected constructor(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        throw NullPointerException()
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }

}
