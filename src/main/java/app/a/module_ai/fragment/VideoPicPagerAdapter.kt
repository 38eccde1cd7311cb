package app.a.module_ai.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * One face-record page per tab for the parent's media type ("param1": 2 video, 1 photo). The
 * first tab ("type" -1) lists all; tab n filters by status n - 1.
 */
class VideoPicPagerAdapter(
    private val tabs: List<String>,
    private val parent: Fragment,
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        val mediaType = parent.arguments?.getInt("param1") ?: 0
        return AiFaceListItemFragment().apply {
            arguments = Bundle().apply {
                putInt("param1", mediaType)
                putInt("type", position - 1)
            }
        }
    }

    override fun getItemCount(): Int = tabs.size
}
