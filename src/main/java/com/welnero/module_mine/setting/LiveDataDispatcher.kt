/*
 * Routes LiveData emissions to screen-specific UI handlers through one Observer class: each
 * instance holds a target screen object and an integer case that picks which branch of onChanged
 * runs. The caller must pair the case with the matching target type and emitted value type,
 * because each branch casts both unchecked, and a mismatch throws ClassCastException. Most
 * branches follow a few patterns: loading flags from UiModel, errors from APIException that stop
 * refresh and load-more indicators, paged results that replace or append adapter data depending on
 * the page number, and one-off view setup such as banners or JavaScript calls. Any case number not
 * listed falls into the else branch, which expects a NavigationDetailActivity and a
 * ShortVideoItem.
 */
package com.welnero.module_mine.setting

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.adapter.BannerImageAdapter
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.GetInviteConfigResponse
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_common.entity.TestPostResponse
import com.welnero.lib_common.entity.VipItemResponse
import com.welnero.lib_http.APIException
import com.welnero.lib_http.PageData
import com.welnero.lib_resource.R
import com.welnero.module_mine.adapter.VipBannerAdapter
import com.welnero.module_mine.coin.BuyCoinActivity
import com.welnero.module_mine.vip.ShareHistoryActivity
import com.welnero.module_mine.vip.ShareVipActivity
import com.welnero.module_mine.vip.V3BecomeVipActivity
import com.welnero.module_mine.wallet.CoinFragment
import com.welnero.module_mine.withdraw.WithDrawHistoryActivity
import com.welnero.module_shortvideo.R as ShortVideoR
import com.welnero.module_shortvideo.home.ShortVideoTopicFragment
import com.welnero.module_shortvideo.home.V4HomeFragment
import com.welnero.module_shortvideo.screen.AllScreenItemActivity
import com.welnero.module_shortvideo.search.SearchActivity
import com.welnero.module_shortvideo.search.SearchShortVideoListItemFragment
import com.welnero.module_shortvideo.task.MyTaskActivity
import com.welnero.module_shortvideo.video.item.VideoListItemFragment
import com.welnero.module_shortvideo.video.main.VideoMainListItemFragment
import com.welnero.module_shortvideo.web.WebActivity
import com.sf.module_navigation.NavigationFragment
import com.sf.module_navigation.NavigationItemFragment
import com.sf.module_navigation.detail.NavigationDetailActivity
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.GlobalState

/**
 * Shared LiveData observer: [caseId] selects which screen's handler runs against [target].
 */
class LiveDataDispatcher(@JvmField val target: Any, @JvmField val caseId: Int) : Observer<Any?> {

    /**
     * Runs on every emission; a null value throws at the cast in every branch that casts data, so
     * only branches that ignore data, such as case 12, accept null.
     */
    override fun onChanged(data: Any?) {
        when (caseId) {
            0 -> {
                (target as SettingActivity).showToast((data as APIException).msg)
            }
            1 -> {
                // A bare "target as X" statement smart-casts target for the rest of the branch, so
                // later lines call X's members directly and fail here first if the pairing is
                // wrong.
                target as ShareHistoryActivity
                val it = data as BaseViewModel.UiModel
                target.setLoading(it.loading)
            }
            2 -> {
                target as ShareVipActivity
                val sb = StringBuffer()
                // The cast is unchecked, so wrong element types surface only when an element is
                // read inside the loop.
                val result = data as List<GetInviteConfigResponse>
                for (i in result.indices) {
                    // giveType picks the wording and any unknown type falls back to the coin
                    // wording; for example inviteNum 3, giveType "vip", giveNum 7 gives
                    // "invite3People, enjoy free7Day VIP", with no spaces around the numbers.
                    val get = when (result[i].giveType) {
                        "faceimg" -> "invite${result[i].inviteNum}People, get${result[i].giveNum}Face swap pictures"
                        "facevideo" -> "invite${result[i].inviteNum}People, get${result[i].giveNum}Face swap video"
                        "undress" -> "invite${result[i].inviteNum}People, get${result[i].giveNum}AI undress"
                        "vip" -> "invite${result[i].inviteNum}People, enjoy free${result[i].giveNum}Day VIP"
                        else -> "invite${result[i].inviteNum}People, get${result[i].giveNum}gold"
                    }
                    // Each rule ends with a newline, so the fixed binding note appended after the
                    // loop starts on its own line.
                    sb.append(get).append("\n")
                }
                sb.append("The other party needs to complete binding the invitation code in [Settings] to be considered successful.")
                target.mBinding.shareLinkText.text = sb.toString()
            }
            3 -> {
                target as V3BecomeVipActivity
                @Suppress("UNCHECKED_CAST")
                val it = data as List<VipItemResponse>
                // The list must have at least four items or subList throws
                // IndexOutOfBoundsException; with six items the banner gets two pages of four and
                // two, both views backed by the emitted list.
                val firstList = it.subList(0, 4)
                val lastList = it.subList(4, it.size)
                val list = arrayListOf(firstList, lastList)
                // Registers the banner with the activity lifecycle before the indicator, its
                // margin and the two-page adapter are set.
                target.mBinding.banner.addBannerLifecycleObserver(target)
                    .setIndicator(CircleIndicator(target))
                    .setIndicatorMargins(IndicatorConfig.Margins(target.resources.getDimensionPixelOffset(R.dimen.dp_16)))
                    .setAdapter(VipBannerAdapter(target, list))
            }
            4 -> {
                target as CoinFragment
                val list = data as PageData<*>
                // Page 1 replaces the adapter contents, and any later page appends to them.
                if (target.pageNo == 1) {
                    target.adapter.setList(list.dataList)
                } else {
                    target.adapter.addData(list.dataList)
                }
                // Both finish calls run whichever gesture started the load, so the active
                // indicator always stops.
                target.binding.refreshLayout.finishLoadMore()
                target.binding.refreshLayout.finishRefresh()
                // The empty view is set after the data update on every emission, not only on the
                // first page.
                target.adapter.setEmptyView(target.showEmptyView())
            }
            5 -> {
                target as WithDrawHistoryActivity
                // Error path for the withdraw history: shows the message, then stops both
                // indicators as the success paths do.
                target.showToast((data as APIException).msg)
                target.mBinding.smartRefreshLayout.finishLoadMore()
                target.mBinding.smartRefreshLayout.finishRefresh()
                target.adapter.setEmptyView(target.showEmptyView())
            }
            6 -> {
                target as ShortVideoTopicFragment
                val it = data as BaseViewModel.UiModel
                target.setLoading(it.loading)
            }
            7 -> {
                target as V4HomeFragment
                val it = data as APIException
                // On error this branch only stops the refresh and load-more indicators; it shows
                // no message.
                target.binding.refresh.finishLoadMore()
                target.binding.refresh.finishRefresh()
            }
            8 -> {
                target as AllScreenItemActivity
                val it = data as PageData<ShortVideoItem>
                // The expected page size comes from preferences, with 10 as the default when the
                // key is missing: "shortVideoLength" for videoType 2, "inADNub" for videoType 1,
                // and a fixed 10 for any other type.
                val page = if (target.videoType == 2) {
                    SPUtils.getInstance().getInt("shortVideoLength", 10)
                } else if (target.videoType == 1) {
                    SPUtils.getInstance().getInt("inADNub", 10)
                } else {
                    10
                }
                // A short page marks the end: with a page size of 10, 7 items set no-more-data to
                // true, while 10 items keep loading enabled.
                target.mBinding.refreshLayout.finishLoadMore(0, true, page > it.dataList.size)
                target.mBinding.refreshLayout.setNoMoreData(page > it.dataList.size)
                target.mBinding.refreshLayout.finishRefresh()
                if (target.pageNum == 1) {
                    target.adapter.setList(it.dataList)
                } else {
                    target.adapter.addData(it.dataList)
                }
                target.adapter.setEmptyView(target.showEmptyView())

                // For type 1, once a page holds at least the "inADNub" count of items, one banner
                // entry is appended after the page's items.
                if (target.type == 1) {
                    val ads_Num = SPUtils.getInstance().getInt("inADNub", 10)
                    if (it.dataList.size >= ads_Num) {
                        if (target.bannerList.isNotEmpty()) {
                            // wrap around the banner list once every entry has been used
                            if (target.bannerList.size <= target.loadCount) {
                                target.loadCount = 0
                            }
                            val bannerItem = ShortVideoItem(target.bannerList[target.loadCount], tagList = ArrayList())
                            target.adapter.addData(bannerItem)
                        }
                    }
                }
                // adapter.data counts any banner entry appended above; below 12 items after a
                // non-empty page, updateRefreshState runs on the layout.
                if (target.adapter.data.size < 12 && it.dataList.isNotEmpty()) {
                    target.updateRefreshState(target.mBinding.refreshLayout)
                }
            }
            9 -> {
                target as SearchActivity
                val it = data as MutableList<ShortVideoItem>
                // Search results replace the whole list; this branch has no paging.
                target.adapter.setList(it)
            }
            10 -> {
                target as SearchShortVideoListItemFragment
                val error = data as APIException
                target.binding.refreshLayout.finishLoadMore()
                target.binding.refreshLayout.finishRefresh()
                // The adapter is nullable here, so the empty view is skipped when no adapter
                // exists.
                target.adapter?.setEmptyView(target.showEmptyView())
            }
            11 -> {
                target as MyTaskActivity
                val it = data as BaseViewModel.UiModel
                target.setLoading(it.loading)
                // The same UiModel drives both the loading state and the message.
                target.showToast(it.showMsg)
            }
            12 -> {
                target as VideoListItemFragment
                target.binding.refreshLayout.finishLoadMore()
                target.binding.refreshLayout.finishRefresh()
                target.adapter.setEmptyView(target.showEmptyView())
            }
            13 -> {
                target as VideoMainListItemFragment
                val it = data as MutableList<BannerBean>
                // Headers are cleared before re-adding headBanner, so repeated emissions leave one
                // header instead of stacking copies.
                target.adapter?.removeAllHeaderView()
                target.adapter?.addHeaderView(target.headBanner)
                val banner = target.headBanner.findViewById<View>(ShortVideoR.id.banner) as Banner<*, *>
                val constraintLayout = target.headBanner.findViewById<ConstraintLayout>(ShortVideoR.id.constraint)
                // A non-empty list sets the container margins and shows the banner; an empty list
                // hides only the banner, and the header itself stays.
                if (it.size > 0) {
                    val marginParams =
                        constraintLayout.layoutParams as ViewGroup.MarginLayoutParams
                    marginParams.marginStart = target.requireContext().resources.getDimensionPixelOffset(R.dimen.dp_4)
                    marginParams.marginEnd = target.requireContext().resources.getDimensionPixelOffset(R.dimen.dp_4)
                    marginParams.bottomMargin = target.requireContext().resources.getDimensionPixelOffset(R.dimen.dp_16)
                    // With no context the banner setup is skipped, and with no activity setAdapter
                    // receives null.
                    target.context?.let { ctx ->
                        banner.visibility = View.VISIBLE
                        banner.addBannerLifecycleObserver(target)
                            .setIndicator(CircleIndicator(ctx))
                            .setAdapter(target.activity?.let { activity -> BannerImageAdapter(activity, it) })
                            .setLoopTime(GlobalState.LOOP_TIME)
                    }
                } else {
                    banner.visibility = View.GONE
                }
                // Runs after the header is rebuilt in both the non-empty and the empty case.
                target.getData()
            }
            14 -> {
                target as WebActivity
                val msg = data as String
                // TextUtils.isEmpty is true for null and for "", so callJS gets only msg;
                // otherwise the interface id goes as a second argument.
                if (TextUtils.isEmpty(target.androidInterface.id)) {
                    target.agentWeb.jsAccessEntrace
                        .quickCallJs("callJS", *arrayOf(msg))
                } else {
                    target.agentWeb.jsAccessEntrace
                        .quickCallJs("callJS", *arrayOf(msg, target.androidInterface.id))
                }
            }
            15 -> {
                target as NavigationFragment
                val it = data as BaseViewModel.UiModel
                target.setLoading(it.loading)
            }
            16 -> {
                target as NavigationItemFragment
                val it = data as PageData<*>
                target.binding.refreshLayout.finishRefresh()
                // Uses a fixed page size of 50; for example, 49 items set no-more-data, while 50
                // keep loading enabled.
                target.binding.refreshLayout.finishLoadMore(0, true, it.dataList.size < 50)
                target.binding.refreshLayout.setNoMoreData(it.dataList.size < 50)
                // Page 1 replaces the adapter contents, and later pages append to them.
                if (target.page == 1) {
                    target.adapter.setList(it.dataList)
                } else {
                    target.adapter.addData(it.dataList)
                }
                target.adapter.setEmptyView(target.showEmptyView())
            }
            20 -> {
                target as BuyCoinActivity
                val it = data as BaseViewModel.UiModel
                target.setLoading(it.loading)
            }
            29 -> {
                // Hands the payment result to V3BecomeVipActivity's static onPayResult with the
                // cast activity.
                V3BecomeVipActivity.onPayResult(target as V3BecomeVipActivity, data as TestPostResponse)
            }
            else -> {
                // Fallback for every case number not listed above.
                val it = data as ShortVideoItem
                NavigationDetailActivity.bindItem(target as NavigationDetailActivity, it)
            }
        }
    }
}
