/*
 * Routes values from an androidx Observer to one of many screens. Each instance pairs a target
 * screen object with an integer kind, and onChanged switches on that kind to cast both the target
 * and the value to the types that branch expects. The branches push banners, page data, tag lists,
 * prize lists, loading flags or error messages into the target's views, adapters and lists. A
 * kind/target mismatch fails with ClassCastException when a value arrives, so each instance must
 * be built with a matching pair. Kinds outside the named constants fall through to the
 * navigation-detail error branch.
 */
package com.welnero.module_shortvideo.detail

import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.adapter.BannerImageAdapter
import com.welnero.lib_common.adapter.BannerImageVideoDetailAdapter
import com.welnero.lib_common.base.BaseViewModel.UiModel
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.LabelResponse
import com.welnero.lib_common.entity.MediaLabelResponse
import com.welnero.lib_common.entity.PrizeResponse
import com.welnero.lib_common.entity.ScreenResponse
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_http.APIException
import com.welnero.lib_http.PageData
import com.welnero.module_shortvideo.home.V4HomeFragment
import com.welnero.module_shortvideo.like.MyLikeActivity
import com.welnero.module_shortvideo.screen.AllScreenItemActivity
import com.welnero.module_shortvideo.search.SearchActivity
import com.welnero.module_shortvideo.search.SearchShortVideoListItemFragment
import com.welnero.module_shortvideo.search.SearchVideoListItemFragment
import com.welnero.module_shortvideo.video.CarefullyPagerAdapter
import com.welnero.module_shortvideo.video.VideoCarefullySelectedFragment
import com.welnero.module_shortvideo.video.item.VideoListItemFragment
import com.welnero.module_shortvideo.video.main.VideoMainListItemFragment
import com.welnero.module_shortvideo.web.WebActivity
import com.cl.module_lottery.LotteryNewActivity
import com.cl.module_lottery.prize.PrizePoolFragment
import com.cl.module_lottery.record.WinningRecordActivity
import com.sf.module_navigation.NavigationItemFragment
import com.sf.module_navigation.detail.NavigationDetailActivity
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.GlobalState

/**
 * Observer shared by several screens; [kind] tells which screen [target] is
 * and how the observed value is applied to it.
 */
class DetailObserver(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Observer<Any> {
    /**
     * The kinds are consecutive integers, from 0 for VIDEO_DETAIL_BANNER_LIST to 14 for
     * NAVIGATION_BANNER_LIST; each is chained from the one before, so inserting a constant shifts
     * every later value.
     */
    companion object {
        const val VIDEO_DETAIL_BANNER_LIST = 0
        const val HOME_BANNER_LIST = VIDEO_DETAIL_BANNER_LIST + 1
        const val MY_LIKE_LOADING = HOME_BANNER_LIST + 1
        const val ALL_SCREEN_ERROR = MY_LIKE_LOADING + 1
        const val SEARCH_TAGS = ALL_SCREEN_ERROR + 1
        const val SEARCH_SHORT_VIDEO = SEARCH_TAGS + 1
        const val SEARCH_VIDEO = SEARCH_SHORT_VIDEO + 1
        const val CAREFULLY_SELECTED_TAG = SEARCH_VIDEO + 1
        const val VIDEO_LIST_ITEM_LOADING = CAREFULLY_SELECTED_TAG + 1
        const val HOME_VIDEO_LIST = VIDEO_LIST_ITEM_LOADING + 1
        const val WEB_ERROR = HOME_VIDEO_LIST + 1
        const val LOTTERY_PRIZE_LIST = WEB_ERROR + 1
        const val PRIZE_POOL_LIST = LOTTERY_PRIZE_LIST + 1
        const val WINNING_RECORD_ERROR = PRIZE_POOL_LIST + 1
        const val NAVIGATION_BANNER_LIST = WINNING_RECORD_ERROR + 1
    }

    /**
     * Casts happen inside each branch; the generic list and PageData casts are unchecked, so a
     * wrong element type only fails later, when an element is read.
     */
    override fun onChanged(data: Any) {
        when (kind) {
            VIDEO_DETAIL_BANNER_LIST -> {
                val activity = target as VideoDetailActivity
                val list = data as List<BannerBean>
                // A non-empty list shows the banner and wires it up again on each emission with a
                // fresh adapter; an empty list hides it.
                if (list.isNotEmpty()) {
                    activity.mBinding.banner.visibility = View.VISIBLE
                    activity.mBinding.banner
                        .addBannerLifecycleObserver(activity)
                        .setIndicator(CircleIndicator(activity))
                        .setAdapter(BannerImageVideoDetailAdapter(activity, list))
                        .setLoopTime(GlobalState.LOOP_TIME)
                } else {
                    activity.mBinding.banner.visibility = View.GONE
                }
            }

            HOME_BANNER_LIST -> {
                val fragment = target as V4HomeFragment
                val list = data as List<BannerBean>
                // bannerList grows with every emission, so repeated emissions accumulate
                // duplicates, while cachedBanners is filled only while it is still empty, keeping
                // the first non-empty batch.
                fragment.bannerList.addAll(list)
                if (fragment.cachedBanners.size == 0) {
                    fragment.cachedBanners.addAll(list)
                }
            }

            MY_LIKE_LOADING -> {
                val activity = target as MyLikeActivity
                val model = data as UiModel
                // Only the loading flag of the UiModel is forwarded.
                activity.setLoading(model.loading)
            }

            ALL_SCREEN_ERROR -> {
                val activity = target as AllScreenItemActivity
                val e = data as APIException
                // Both the refresh and load-more indicators are stopped, since the failed request
                // could have been either, before the empty view replaces the list content.
                activity.mBinding.refreshLayout.finishRefresh()
                activity.mBinding.refreshLayout.finishLoadMore()
                activity.adapter.setEmptyView(activity.showEmptyView())
            }

            SEARCH_TAGS -> {
                val activity = target as SearchActivity
                val list = data as List<LabelResponse>
                activity.setLabelTags(list)
            }

            SEARCH_SHORT_VIDEO -> {
                val fragment = target as SearchShortVideoListItemFragment
                val model = data as UiModel
                fragment.setLoading(model.loading)
            }

            SEARCH_VIDEO -> {
                val fragment = target as SearchVideoListItemFragment
                val responsePageData = data as PageData<ShortVideoItem>
                fragment.binding.refreshLayout.finishLoadMore()
                fragment.binding.refreshLayout.finishRefresh()
                // Page 1 replaces the list and later pages append; for example, pageNum 2 adds its
                // items after those of page 1.
                if (fragment.pageNum == 1) {
                    fragment.adapter.setList(responsePageData.dataList)
                } else {
                    fragment.adapter.addData(responsePageData.dataList)
                }
                fragment.adapter.setEmptyView(fragment.showEmptyView())
            }

            CAREFULLY_SELECTED_TAG -> {
                val fragment = target as VideoCarefullySelectedFragment
                val list = data as List<MediaLabelResponse>
                fragment.categories.clear()
                fragment.categories.addAll(list)
                // The cast relies on map returning an ArrayList, as the standard library does.
                // categories is cleared first, so repeated emissions replace the tags.
                fragment.tagAdapter.setList(fragment.categories.map {
                    ScreenResponse.ScreenItemResponse(it.secondCategoryName, it.secondCategoryId)
                } as MutableList<ScreenResponse.ScreenItemResponse>)
                // Each emission selects the first tag, stops the pager from responding to swipes,
                // and installs a new CarefullyPagerAdapter built from the fragment.
                fragment.tagAdapter.selectPosition(0)
                fragment.binding.viewPager.setUserInputEnabled(false)
                fragment.binding.viewPager.adapter =
                    CarefullyPagerAdapter(fragment)
            }

            VIDEO_LIST_ITEM_LOADING -> {
                val fragment = target as VideoListItemFragment
                val model = data as UiModel
                fragment.setLoading(model.loading)
            }

            HOME_VIDEO_LIST -> {
                val fragment = target as VideoMainListItemFragment
                val responsePageData = data as PageData<ShortVideoItem>
                // The page size comes from the preference key inADNub and defaults to 10; a page
                // with fewer items is taken as the last, so 7 items with the default marks no more
                // data.
                val adNum = SPUtils.getInstance().getInt("inADNub", 10)
                fragment.binding.refreshLayout
                    .finishLoadMore(0, true, responsePageData.dataList.size < adNum)
                fragment.binding.refreshLayout.setNoMoreData(
                    responsePageData.dataList.size < adNum
                )
                fragment.binding.refreshLayout.finishRefresh()
                // adapter is nullable; when it is null, the list update, the empty view and the ad
                // insertion are all skipped.
                if (fragment.page == 1) {
                    fragment.adapter?.setList(responsePageData.dataList)
                } else {
                    fragment.adapter?.addData(responsePageData.dataList)
                }
                fragment.adapter?.setEmptyView(fragment.showEmptyView())
                // Add ad with position check
                val adNumForAds = SPUtils.getInstance().getInt("inADNub", 10)
                // An ad item is appended only after a full page and only when banners exist;
                // loadCount picks the banner and is not advanced here.
                if (responsePageData.dataList.size >= adNumForAds && fragment.bannerList.size > 0) {
                    // Wraps loadCount back to 0 once it reaches the banner count, which keeps the
                    // index in range; for example, 3 banners and loadCount 3 gives bannerList[0].
                    if (fragment.bannerList.size <= fragment.loadCount) {
                        fragment.loadCount = 0
                    }
                    fragment.adapter?.addData(
                        ShortVideoItem(
                            fragment.bannerList[fragment.loadCount],
                            tagList = ArrayList(),
                        )
                    )
                }
            }

            WEB_ERROR -> {
                val activity = target as WebActivity
                val e = data as APIException
                // Only the exception's message is shown; the page itself is left as is.
                activity.showToast(e.msg)
            }

            LOTTERY_PRIZE_LIST -> {
                val activity = target as LotteryNewActivity
                val list = data as List<PrizeResponse>
                // prizeList is replaced on each emission. When the list is non-empty, the
                // selection resets to the first prize and the price text shows its poolPrice,
                // while an empty list leaves selectedIndex and the text unchanged.
                activity.prizeList.clear()
                activity.prizeList.addAll(list)
                if (list.isNotEmpty()) {
                    activity.selectedIndex = 0
                    activity.mBinding.tvPrice.text = "1 time consumption${activity.prizeList[activity.selectedIndex].poolPrice}gold"
                }
            }

            PRIZE_POOL_LIST -> {
                val fragment = target as PrizePoolFragment
                val list = data as List<Any>
                // The list is handed to the adapter as a whole, replacing its current items.
                fragment.adapter.setList(list)
            }

            WINNING_RECORD_ERROR -> {
                val activity = target as WinningRecordActivity
                val e = data as APIException
                // Shows the message and stops both indicators, leaving any loaded records in
                // place.
                activity.showToast(e.msg)
                activity.mBinding.refreshLayout.finishRefresh()
                activity.mBinding.refreshLayout.finishLoadMore()
            }

            NAVIGATION_BANNER_LIST -> {
                val fragment = target as NavigationItemFragment
                val list = data as List<BannerBean>
                if (list.isNotEmpty()) {
                    val context = fragment.context
                    // A null context skips the setup and leaves the container's visibility
                    // unchanged; a null activity passes a null adapter to the banner.
                    if (context != null) {
                        fragment.binding.bannerContainer.visibility = View.VISIBLE
                        fragment.binding.banner
                            .addBannerLifecycleObserver(fragment)
                            .setIndicator(CircleIndicator(context))
                            .setAdapter(fragment.activity?.let { BannerImageAdapter(it, list) })
                            .setLoopTime(GlobalState.LOOP_TIME)
                    }
                } else {
                    fragment.binding.bannerContainer.visibility = View.GONE
                }
            }

            else -> {
                // Any kind not matched above lands here, so the target must be a
                // NavigationDetailActivity and the value an APIException.
                val activity = target as NavigationDetailActivity
                val e = data as APIException
                activity.showToast(e.msg)
            }
        }
    }
}
