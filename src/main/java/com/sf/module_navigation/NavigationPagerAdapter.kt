/*
 * Supplies a ViewPager2 with one NavigationItemType2Fragment per media label, so the page count
 * always equals the size of the label list.
 */
package com.sf.module_navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welnero.lib_common.entity.MediaLabelResponse

class NavigationPagerAdapter(val mediaLabels: List<MediaLabelResponse>, fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        val id: String = mediaLabels[position].secondCategoryId
        val navigationItemType2Fragment = NavigationItemType2Fragment()
        val bundle = Bundle()
        // The keys are read from the new fragment's own fields, the same ones its initListeners
        // reads, so the second category id and the position arrive under matching names.
        bundle.putString(navigationItemType2Fragment.argParam1, id)
        bundle.putInt(navigationItemType2Fragment.argParam2, position)
        navigationItemType2Fragment.arguments = bundle
        return navigationItemType2Fragment
    }

    override fun getItemCount(): Int {
        return mediaLabels.size
    }
}
