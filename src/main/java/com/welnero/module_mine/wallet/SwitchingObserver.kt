/*
 * Passes one LiveData value to the screen handler chosen by caseId. Each case casts target and
 * data to the types it expects, then acts on them. Cases 3, 4, 8 and 14 only forward
 * UiModel.loading. Case 2 ends both the refresh and the load-more animations after an
 * APIException, case 6 handles one page of search results, and case 13 shows the error message as
 * a toast. A caseId that has no branch does nothing.
 */
package com.welnero.module_mine.wallet

import androidx.lifecycle.Observer
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_http.APIException
import com.welnero.lib_http.PageData
import com.welnero.module_shortvideo.home.ShortVideoTopicFragment
import com.welnero.module_shortvideo.home.V4HomeFragment
import com.welnero.module_shortvideo.screen.AllScreenActivity
import com.welnero.module_shortvideo.search.SearchShortVideoListItemFragment
import com.welnero.module_shortvideo.video.VideoListFragment
import com.sf.module_navigation.NavigationFragment
import com.sf.module_navigation.NavigationItemType2Fragment

/**
 * Shared LiveData observer: [caseId] selects which screen's handler runs against [target]; both
 * are cast without checks, so a case paired with another screen or value type throws.
 */
class SwitchingObserver(@JvmField val target: Any, @JvmField val caseId: Int) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (caseId) {
            2 -> {
                target as ShortVideoTopicFragment
                // The exception is not read; the cast only checks that an error arrived.
                data as APIException
                target.binding.refreshLayout.finishRefresh()
                target.binding.refreshLayout.finishLoadMore()
            }
            3 -> {
                target as V4HomeFragment
                target.setLoading((data as BaseViewModel.UiModel).loading)
            }
            4 -> {
                target as AllScreenActivity
                target.setLoading((data as BaseViewModel.UiModel).loading)
            }
            6 -> {
                target as SearchShortVideoListItemFragment
                val it = data as PageData<ShortVideoItem>
                // The loading indicator and both refresh animations are stopped before the list
                // changes, so they end whichever page arrived.
                target.setLoading(false)
                target.binding.refreshLayout.finishLoadMore()
                target.binding.refreshLayout.finishRefresh()
                // Page 1 replaces the grid, later pages are appended.
                if (target.pageNum == 1) {
                    // The adapter is nullable; while it is null, the page is dropped without an
                    // error.
                    target.adapter?.setList(it.dataList)
                } else {
                    target.adapter?.addData(it.dataList)
                }
                // The empty view is set again after every page, whether that page replaced the
                // list or was appended to it.
                target.adapter?.setEmptyView(target.showEmptyView())
            }
            8 -> {
                target as VideoListFragment
                target.setLoading((data as BaseViewModel.UiModel).loading)
            }
            13 -> {
                target as NavigationFragment
                // APIException.msg is shown as it comes; there is no retry.
                target.showToast((data as APIException).msg)
            }
            14 -> {
                target as NavigationItemType2Fragment
                target.setLoading((data as BaseViewModel.UiModel).loading)
            }
        }
    }
}
