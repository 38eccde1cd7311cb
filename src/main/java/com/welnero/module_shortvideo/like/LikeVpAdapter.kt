/*
 * Supplies a fixed two-page ViewPager2. Page 0 is a SearchVideoListItemFragment and every other
 * position gets a SearchShortVideoListItemFragment, both built from the same keyword and type.
 */
package com.welnero.module_shortvideo.like

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welnero.module_shortvideo.search.SearchShortVideoListItemFragment
import com.welnero.module_shortvideo.search.SearchVideoListItemFragment

class LikeVpAdapter(private val keyword: String, fm: FragmentManager, lifecycle: Lifecycle, private val type: Int) :
        FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int {
        return 2
    }

    /**
     * FragmentStateAdapter may call this again after a page is destroyed, so each call makes a
     * fresh fragment.
     */
    override fun createFragment(position: Int): Fragment {
        // 这里初始化了一些其他的Fragment页面
        return if (position == 0) SearchVideoListItemFragment.newInstance(keyword, type) else
            SearchShortVideoListItemFragment.newInstance(keyword, type)
    }

}
