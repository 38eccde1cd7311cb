package scroll

import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.module_shortvideo.home.V4HomeFragment

/**
 * Inserts the next cached banner ad into the feed at position. The banner is taken out of the
 * fragment's cache, so mergeBanners refills it once every cached ad has been shown.
 */
class ScrollRunnable(
    val fragment: V4HomeFragment,
    val position: Int,
    val type: Int,
) : Runnable {
    override fun run() {
        if (fragment.cachedBanners.isEmpty() || position > fragment.adapter.data.size) {
            return
        }
        val banner = fragment.cachedBanners.removeAt(0)
        fragment.adapter.addData(position, ShortVideoItem(bannerBean = banner, tagList = arrayListOf()))
    }
}
