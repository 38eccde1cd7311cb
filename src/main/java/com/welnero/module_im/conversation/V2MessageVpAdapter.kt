/*
 * Pager adapter owned by a Fragment that shows two pages: position 0 is a LikeFragment and every
 * other position is a CommentFragment.
 */
package com.welnero.module_im.conversation

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welnero.module_im.message.CommentFragment
import com.welnero.module_im.message.LikeFragment

class V2MessageVpAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) LikeFragment() else CommentFragment()
    }
}
