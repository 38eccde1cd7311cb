/*
 * Opens the first banner of its list when the floating magnet view is tapped; an empty list makes
 * the tap throw IndexOutOfBoundsException.
 */
package sellazo.fa88976u3n.aggg

import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.floatingview.FloatingMagnetView
import com.welnero.lib_common.openBanner
import com.welnero.lib_common.floatingview.MagnetViewListener

class FloatingViewListener(
    private val activity: MainActivity,
    private val banners: List<BannerBean>
) : MagnetViewListener {

    override fun onClick(view: FloatingMagnetView) {
        activity.openBanner(banners[0])
    }
}
