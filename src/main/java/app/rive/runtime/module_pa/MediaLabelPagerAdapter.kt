/*
 * Supplies the view pager with one PaItemFragment per media label, in list order. Each page gets
 * its label's categoryId under "id" and its position under "index"; PaItemFragment reads these to
 * pick its request and to match scroll-to-top events.
 */
package app.rive.runtime.module_pa

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welnero.lib_common.entity.MediaLabelResponse

class MediaLabelPagerAdapter(
    private val mediaLabels: List<MediaLabelResponse>,
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // 根据position返回相应的Fragment
        val categoryId = mediaLabels[position].categoryId
        val fragment = PaItemFragment()
        val args = Bundle()
        args.putString("id", categoryId)
        args.putInt("index", position)
        fragment.arguments = args
        return fragment
    }

    override fun getItemCount(): Int {
        return mediaLabels.size
    }
}
