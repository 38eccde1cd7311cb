package com.welnero.module_mine.vip

import androidx.lifecycle.Observer
import com.welnero.lib_common.entity.BannerBean
import com.welnero.module_shortvideo.screen.AllScreenItemActivity

/**
 * Shared LiveData observer: [index] selects which screen's handler runs against [target].
 */
class IndexedObserver(@JvmField val target: Any, @JvmField val index: Int) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (index) {
            6 -> {
                target as AllScreenItemActivity
                // The banners come first (initView, onRefresh); the page they belong to is asked
                // for once they are stored, so the list handler can insert them.
                target.bannerList.clear()
                target.bannerList.addAll(data as List<BannerBean>)
                target.viewModel.loadVideoList(target.pageNum, target.topicId, target.videoType, orderType = "SORT_NEW")
            }
        }
    }
}
