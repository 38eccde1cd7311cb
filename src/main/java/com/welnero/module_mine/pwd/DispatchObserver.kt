/*
 * Routes LiveData emissions to screen-specific UI updates across several modules, with one
 * observer class covering many screens. Each instance pairs a receiver screen with an integer
 * kind, and onChanged selects the branch for that kind, casts both receiver and value to the types
 * that branch expects, and then touches the screen's public bindings, adapters and banner views.
 * Screens register it with observe(owner, DispatchObserver(this, n)), so the number a screen
 * passes must match the branch written for that screen's type. Any kind outside 0 to 15 falls
 * through to the navigation-fragment branch.
 */
package com.welnero.module_mine.pwd

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.welnero.lib_common.adapter.BannerImageAdapter
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.AllScreenResponse
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.MediaLabelResponse
import com.welnero.lib_common.entity.TaskResponse
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_http.APIException
import com.welnero.module_mine.question.QuestionListDetailActivity
import com.welnero.module_mine.vip.PayResultActivity
import com.welnero.module_mine.vip.ShareProxyHistoryActivity
import com.welnero.module_mine.wallet.IncomeFragment
import com.welnero.module_shortvideo.R
import com.welnero.module_shortvideo.detail.VideoDetailActivity
import com.welnero.module_shortvideo.home.ShortVideoTopicFragment
import com.welnero.module_shortvideo.screen.AllScreenActivity
import com.welnero.module_shortvideo.search.DynamicListActivity
import com.welnero.module_shortvideo.search.SearchActivity
import com.welnero.module_shortvideo.task.MyTaskActivity
import com.welnero.module_shortvideo.video.VideoListFragment
import com.welnero.module_shortvideo.video.VideoListVpAdapter
import com.welnero.module_shortvideo.video.main.VideoMainListItemFragment
import com.welnero.module_shortvideo.video.rank.RankItemFragment
import com.cl.module_lottery.LotteryNewActivity
import com.cl.module_lottery.prize.PrizePoolActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.sf.module_navigation.NavigationItemType2Fragment
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.GlobalState

/**
 * The receiver is held as Any and cast inside each branch, so a receiver or value whose type does
 * not match its kind throws ClassCastException when the first value arrives, not when the observer
 * is built.
 */
class DispatchObserver(
    val receiver: Any,
    val kind: Int,
) : Observer<Any> {

    /**
     * Value is non-null Any, and the generic list casts are unchecked, so element types are only
     * checked when an element is used.
     */
    override fun onChanged(value: Any) {
        when (kind) {
            // The Boolean is cast but not inspected, so true and false both show the success toast
            // and close the screen.
            0 -> {
                val activity = receiver as ForgetPwdActivity
                val it = value as Boolean
                activity.showToast("Successfully modified")
                activity.finish()
            }

            // An error on the question list leaves the empty view in place and stops both the
            // refresh and load-more spinners, so neither gesture stays stuck.
            1 -> {
                val activity = receiver as QuestionListDetailActivity
                val it = value as APIException
                activity.adapter.setEmptyView(activity.showEmptyView())
                activity.mBinding.refreshLayout.finishRefresh()
                activity.mBinding.refreshLayout.finishLoadMore()
            }

            // Kinds 2, 3 and 15 do the same thing for different screens, forwarding only the
            // loading flag of the UI model.
            2 -> {
                val activity = receiver as PayResultActivity
                val it = value as BaseViewModel.UiModel
                activity.setLoading(it.loading)
            }

            3 -> {
                val activity = receiver as ShareProxyHistoryActivity
                val it = value as BaseViewModel.UiModel
                activity.setLoading(it.loading)
            }

            // The error message is shown first, then both paging indicators are stopped and the
            // empty view is set.
            4 -> {
                val fragment = receiver as IncomeFragment
                val it = value as APIException
                fragment.showToast(it.msg)
                fragment.binding.refresh.finishLoadMore()
                fragment.binding.refresh.finishRefresh()
                fragment.adapter.setEmptyView(fragment.showEmptyView())
            }

            // Banners are replaced rather than appended, so a repeated emission does not duplicate
            // entries.
            5 -> {
                val activity = receiver as VideoDetailActivity
                val it = value as List<BannerBean>
                activity.banners.clear()
                if (it.size > 0) {
                    activity.banners.addAll(it)
                }
                // Recommended videos are requested only after banners arrive, which chains the two
                // loads; the category is null when videoItem is null.
                activity.viewModel.loadRecommendVideo(activity.page, activity.videoItem?.categoryId)
            }

            // Both views are looked up inside the fragment's headBanner, so headBanner must be
            // inflated before banner data is emitted.
            6 -> {
                val fragment = receiver as ShortVideoTopicFragment
                val it = value as List<BannerBean>
                fragment.banners.clear()
                fragment.banners.addAll(it)
                val banner = fragment.headBanner.findViewById<View>(R.id.banner) as Banner<*, *>
                val constraint = fragment.headBanner.findViewById<ConstraintLayout>(R.id.constraint)
                // The 16dp side margins are set on the container only when there are banners; on
                // an empty list the margins stay as they were.
                if (it.size > 0) {
                    val bannerParams = constraint.layoutParams as ViewGroup.MarginLayoutParams
                    bannerParams.marginStart = fragment.requireContext().resources.getDimensionPixelOffset(com.welnero.lib_resource.R.dimen.dp_16)
                    bannerParams.marginEnd = fragment.requireContext().resources.getDimensionPixelOffset(com.welnero.lib_resource.R.dimen.dp_16)
                    // If the fragment is detached, context is null and the banner stays in its
                    // current visibility, with no adapter or indicator attached; a null activity
                    // passes a null adapter.
                    fragment.context?.let { context ->
                        banner.visibility = View.VISIBLE
                        with(banner) {
                            addBannerLifecycleObserver(fragment) //添加生命周期观察者
                                .setIndicator(CircleIndicator(context)) //设置指示器
                                .setAdapter(fragment.activity?.let { activity ->
                                    BannerImageAdapter(
                                        activity,
                                        it
                                    )
                                }) //设置适配器
                                .setLoopTime(GlobalState.LOOP_TIME) //设置轮播时间
                        }
                    }
                } else {
                    // An empty list hides the banner completely rather than showing an empty
                    // carousel.
                    banner.visibility = View.GONE
                }
            }

            // The whole list replaces the adapter contents on every emission.
            7 -> {
                val activity = receiver as AllScreenActivity
                val it = value as List<AllScreenResponse>
                activity.adapter.setList(it)
            }

            // Kinds 8, 9 and 12 hand the cast receiver and value to static helpers on the target
            // class.
            8 -> {
                DynamicListActivity.playItem(receiver as DynamicListActivity, value as ShortVideoItem)
            }

            9 -> {
                SearchActivity.setHistoryTags(receiver as SearchActivity, value as List<Any>)
            }

            // The refresh and load-more spinners are stopped before the data is applied, whichever
            // one the user triggered.
            10 -> {
                val activity = receiver as MyTaskActivity
                val it = value as List<TaskResponse>
                activity.mBinding.refreshLayout.finishRefresh()
                activity.mBinding.refreshLayout.finishLoadMore()
                // Page 1 replaces the list and later pages append, so pageNo must be set before
                // the request whose result arrives here.
                if (activity.pageNo == 1) activity.adapter.setList(it) else activity.adapter.addData(it)
                activity.adapter.setEmptyView(activity.showEmptyView())
            }

            // The emitted list itself is changed by the insert below, so whoever holds it also
            // sees the extra first entry.
            11 -> {
                val fragment = receiver as VideoListFragment
                val it = value as MutableList<MediaLabelResponse>
                // The synthetic first tab has an empty categoryFlag and a fixed name, ahead of the
                // server labels.
                it.add(
                    0, MediaLabelResponse(
                        categoryFlag = "", categoryName = "Today's update"
                    )
                )
                // Every page is kept alive; for example, 3 server labels become 4 entries, so the
                // limit is 4 and no page is recreated when tabs are switched.
                fragment.binding.viewPager.offscreenPageLimit = it.size
                fragment.binding.viewPager.adapter =
                    VideoListVpAdapter(it, fragment.childFragmentManager, fragment.lifecycle)
                fragment.tagAdapter.setList(it)
                // With at least one server label the pager opens on index 1, the first server
                // label, instead of the synthetic tab; with none it stays on index 0.
                if (it.size > 1) {
                    fragment.binding.viewPager.setCurrentItem(1, false)
                }
                // Tab 0 shows categoryName because the synthetic entry only sets that field, and
                // other tabs show secondCategoryName.
                TabLayoutMediator(
                    fragment.binding.tab, fragment.binding.viewPager, { tab, position -> tab.text = if (position == 0) it[0].categoryName else it[position].secondCategoryName }
                ).attach()
            }

            12 -> {
                VideoMainListItemFragment.updateAd(receiver as VideoMainListItemFragment, value as List<BannerBean>)
            }

            13 -> {
                val fragment = receiver as RankItemFragment
                val it = value as APIException
                fragment.showToast(it.msg)
                fragment.binding.refreshLayout.finishRefresh()
                fragment.binding.refreshLayout.finishLoadMore()
            }

            // Code 5100 is the only error whose message is not shown; every error re-enables all
            // three open buttons.
            14 -> {
                val activity = receiver as LotteryNewActivity
                val it = value as APIException
                if (it.code != 5100) activity.showToast(it.msg)
                activity.mBinding.tvOpen1.isClickable = true
                activity.mBinding.tvOpen2.isClickable = true
                activity.mBinding.tvOpen3.isClickable = true
            }

            15 -> {
                val activity = receiver as PrizePoolActivity
                val it = value as BaseViewModel.UiModel
                activity.setLoading(it.loading)
            }

            else -> {
                // Reached for every kind not listed above, so such receivers must be
                // NavigationItemType2Fragment.
                val fragment = receiver as NavigationItemType2Fragment
                val it = value as List<BannerBean>
                val headBanner = fragment.headBanner
                val banner = headBanner.findViewById<View>(com.sf.module_navigation.R.id.banner) as Banner<*, *>
                // As in kind 6, but with no margin changes; a null context leaves the banner
                // untouched.
                if (it.size > 0) {
                    fragment.context?.let { context ->
                        banner.visibility = View.VISIBLE
                        with(banner) {
                            addBannerLifecycleObserver(fragment) //添加生命周期观察者
                                .setIndicator(CircleIndicator(context)) //设置指示器
                                .setAdapter(fragment.activity?.let { activity ->
                                    BannerImageAdapter(
                                        activity,
                                        it
                                    )
                                }) //设置适配器
                                .setLoopTime(GlobalState.LOOP_TIME) //设置轮播时间
                        }
                    }
                } else {
                    banner.visibility = View.GONE
                }
            }
        }
    }
}
