/*
 * Builds one ViewPager2 page per media label: StreamListFragment when the label's expand is
 * "streaming", PaFragment otherwise, each given the label's categoryId. Pages are kept by the
 * FragmentManager and lifecycle passed in, which StreamAndPaFragment supplies as its child manager
 * and view lifecycle.
 */
package sellazo.fa88976u3n.aggg

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.a.syronex.StreamListFragment
import app.rive.runtime.module_pa.PaFragment
import com.welnero.lib_common.entity.MediaLabelResponse

class StreamPagerAdapter(
    private val mediaLabels: List<MediaLabelResponse>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = mediaLabels.size

    override fun createFragment(position: Int): Fragment {
        return if ("streaming" == mediaLabels[position].expand) {
            StreamListFragment(mediaLabels[position].categoryId)
        } else {
            PaFragment(mediaLabels[position].categoryId)
        }
    }
}
