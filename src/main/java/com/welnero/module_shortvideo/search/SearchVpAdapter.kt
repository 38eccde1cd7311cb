/*
 * Supplies the pages of the search result pager: position 0 is the film grid and position 1 is the
 * short-video grid, each given the keyword and sourceType.
 */
package com.welnero.module_shortvideo.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welnero.module_main.square.item.BaoDynamicItemFragment

class SearchVpAdapter (private val data:String,
                       fragmentManager: FragmentManager,
                       lifecycle: Lifecycle, private val sourceType:Int= 0) : // 默认值为0
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> SearchVideoListItemFragment.newInstance(data, sourceType)
            1 -> SearchShortVideoListItemFragment.newInstance(data, sourceType)
            else ->
                BaoDynamicItemFragment.newInstance(
                searchKey = data, isSearch = true)
        }
    }

    override fun getItemCount(): Int {
        // Two pages, matching the two tab labels SearchResultActivity gives the TabLayoutMediator.
        return 2
    }
}
