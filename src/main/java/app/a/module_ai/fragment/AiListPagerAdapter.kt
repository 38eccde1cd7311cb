package app.a.module_ai.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ai.module_ai.AiListItemFragment

/**
 * One undress-record page per tab. The tab index is the status filter ("param1"); 0 lists all.
 */
class AiListPagerAdapter(
    private val tabs: List<String>,
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return AiListItemFragment().apply {
            arguments = Bundle().apply {
                putInt("param1", position)
            }
        }
    }

    override fun getItemCount(): Int = tabs.size
}
