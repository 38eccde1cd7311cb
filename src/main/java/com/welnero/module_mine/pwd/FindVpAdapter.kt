/*
 * Supplies the two pages of the find-account pager: FindPhoneFragment at position 0 and
 * FindAccountFragment at any other position, with a fixed count of 2.
 */
package com.welnero.module_mine.pwd

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FindVpAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            FindPhoneFragment()
        } else {
            FindAccountFragment()
        }
    }

    /**
     * This count must match the two tab titles set in FindPhoneActivity.
     */
    override fun getItemCount(): Int {
        return 2
    }
}
