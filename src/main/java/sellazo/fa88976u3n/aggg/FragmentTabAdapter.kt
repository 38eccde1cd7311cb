/*
 * Serves the main pager one page per FragmentEntity, in list order, handing out the fragment each
 * entity already holds rather than building one.
 */
package sellazo.fa88976u3n.aggg

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welnero.lib_common.entity.FragmentEntity

class FragmentTabAdapter(
    context: MainActivity, val fragments: ArrayList<FragmentEntity>
) : FragmentStateAdapter(context) {
    override fun createFragment(position: Int): Fragment = fragments[position].fragment

    override fun getItemCount(): Int = fragments.size
}
