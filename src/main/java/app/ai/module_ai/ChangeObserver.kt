/*
 * Updates screens from LiveData emissions through one Observer class whose integer caseId picks
 * one of 29 numbered branches or a fallback. Each branch casts target to one specific screen and
 * the emitted value to the payload type that branch expects, then changes that screen's views or
 * fields. Whoever registers an instance must pair caseId with the matching target and payload
 * type, because any mismatch throws ClassCastException on the first emission. The observer keeps
 * no state of its own; everything it reads or writes lives on the target, and case 11 also uses
 * the shared WebSocketClient.
 */
package app.ai.module_ai

import android.view.View

import androidx.lifecycle.Observer

import app.a.module_ai.fragment.AiClearFragment
import app.a.module_ai.fragment.AiVideoPicFragment
import app.a.syronex.StreamListFragment
import app.syronex.detail.StreamActivity
import app.a.syronex.user.StreamColActivity
import app.rive.runtime.module_pa.PaAppointmentActivity
import app.rive.runtime.module_pa.PaDetailActivity
import app.rive.runtime.module_pa.PaItemFragment

import sellazo.fa88976u3n.aggg.MainActivity
import sellazo.fa88976u3n.aggg.SplashActivity

import com.blankj.utilcode.util.GsonUtils
import com.welnero.lib_common.formatNumber
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.saveUserInfo
import com.welnero.lib_common.adapter.BannerImageAdapter
import com.welnero.lib_common.adapter.BannerImageVideoDetailAdapter
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.BuyCoinResponse
import com.welnero.lib_common.entity.EarningSettingResponse
import com.welnero.lib_common.entity.FileResponse
import com.welnero.lib_common.entity.MessageConfigBean
import com.welnero.lib_common.entity.ShortVideoItem
import com.welnero.lib_http.APIException
import com.welnero.lib_http.PageData
import com.welnero.module_im.chat.ChatNewActivity
import com.welnero.module_im.conversation.MessageActivity
import com.welnero.module_im.entity.WebSocketRequest
import com.welnero.module_im.message.NoticeFragment
import com.welnero.module_main.active.ActiveDetailActivity
import com.welnero.module_main.active.SendActiveShowActivity
import com.welnero.module_main.report.ReportActivity
import com.welnero.module_main.send.SendBaoFragment
import com.welnero.module_main.square.detail.BaoInfoActivity
import com.welnero.module_main.square.item.BaoDynamicItemFragment
import com.welnero.module_main.user.V3UserCenterActivity
import com.welnero.module_mine.black.BlackUserActivity
import com.welnero.module_mine.coin.BuyCoinActivity
import com.welnero.module_mine.fans.FansActivity
import com.welnero.module_mine.mine.AddTagActivity
import com.welnero.module_mine.mine.CountryActivity
import com.welnero.module_mine.mine.V2MineFragment
import com.welnero.module_mine.proxy.ProxyActivity
import com.welnero.module_mine.pwd.BindPhoneActivity
import com.welnero.module_mine.pwd.BindPhoneFragment
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator

import app.websocket.WebSocketClient

import kotlinx.coroutines.GlobalState

/**
 * target is held as Any and cast inside each branch; any caseId outside 0 to 28 falls to the else
 * branch, which treats target as a BindPhoneFragment.
 */
class ChangeObserver (@JvmField val target: Any, @JvmField val caseId: Int) : Observer<Any> {

    /**
     * Each branch runs inside apply on the cast target, so bare names such as binding, adapter,
     * page or showToast resolve to that target's members.
     */
    override fun onChanged(value: Any) {
        when (caseId) {
            0 ->{
                (target as AiFaceUploadActivity).apply {
                    // The loading flag of UiModel drives setLoading; cases 5, 6, 9, 13, 14 and 24
                    // repeat this same step for their own screens.
                    val uiModel = value as BaseViewModel.UiModel
                    setLoading(uiModel.loading)
                }
            }
            1 ->{
                (target as AiClearFragment).apply {
                    var banners = value as List<BannerBean>
                    // An empty list hides the banner instead of setting up a carousel with no
                    // pages.
                    if (banners.size > 0){
                        binding.banner.visibility = View.VISIBLE
                        // The setters are chained on the banner, with loop time taken from
                        // GlobalState.LOOP_TIME and the fragment passed as the lifecycle owner.
                        binding.banner.addBannerLifecycleObserver(this)
                            .setIndicator(CircleIndicator(requireContext()))
                            .setAdapter(BannerImageVideoDetailAdapter(requireActivity(), banners))
                            .setLoopTime(GlobalState.LOOP_TIME)
                    }else {
                        binding.banner.visibility = View.GONE
                    }
                }
            }
            2 -> {
                (target as AiVideoPicFragment).apply {
                    // On an error the message is shown and both refresh and load-more are ended,
                    // so neither indicator is left running.
                    val exception = value as APIException
                    showToast(exception.msg)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            }
            3 -> {
                (target as StreamListFragment).apply {
                    val list = value as PageData<ShortVideoItem>
                    // refreshState 1 replaces the list; any other value appends the page to what
                    // is already shown.
                    if (refreshState == 1) {
                        adapter.setList(list.dataList)
                    } else {
                        adapter.addData(list.dataList)
                    }
                    adapter.setEmptyView(showEmptyView())
                    binding.refresh.finishRefresh()
                    // A page of fewer than 10 items is reported as the last one, and load-more is
                    // switched off on the next line; for example 7 items end paging, while 10
                    // items keep load-more enabled.
                    binding.refresh.finishLoadMore(0, true, list.dataList.size < 10)
                    binding.refresh.setEnableLoadMore(list.dataList.size >= 10)
                    // After a full page, one extra ShortVideoItem carrying a banner is appended;
                    // page is the banner index and is reset to 0 once it reaches banners.size, so
                    // with 3 banners and page 3 the item gets banners[0].
                    if (list.dataList.size >= 10 && banners.size > 0) {
                        if (banners.size <= page) {
                            page = 0
                        }
                        adapter.addData(
                            ShortVideoItem(
                                bannerBean = banners[page],
                                tagList = ArrayList()
                            )
                        )
                    }
                }
            }
            4 ->{
                (target as StreamActivity).apply {
                    val item = value as ShortVideoItem
                    // The received item is handed to bindVideoItem, called inside the
                    // StreamActivity companion scope.
                    StreamActivity.run { bindVideoItem(item) }
                }
            }
            5 ->{
                (target as StreamColActivity).apply {
                    val uiModel = value as BaseViewModel.UiModel
                    setLoading(uiModel.loading)
                }
            }
            6 ->{
                (target as PaAppointmentActivity).apply {
                    val uiModel = value as BaseViewModel.UiModel
                    setLoading(uiModel.loading)
                }
            }
            7 ->{
                (target as PaDetailActivity).apply {
                    val item = value as ShortVideoItem
                    PaDetailActivity.run { bindItem(item) }
                }
            }
            8 ->{
                (target as PaItemFragment).apply {
                    var bannerList = value as List<BannerBean>
                    // The banner view is looked up inside headBanner by the module_pa resource id
                    // and cast to a Banner with unchecked type arguments.
                    var banner = headBanner.findViewById<View>(app.rive.runtime.module_pa.R.id.banner) as Banner<*, *>
                    if(bannerList.size > 0) {
                        // Setup runs only while a context is attached; with no context the banner
                        // keeps its current visibility, and with no activity the adapter passed is
                        // null.
                        context?.let { ctx ->
                            banner.setVisibility(View.VISIBLE)
                            banner
                                .addBannerLifecycleObserver(this)
                                .setIndicator(CircleIndicator(ctx))
                                .setAdapter(activity?.let { BannerImageAdapter(it, bannerList) })
                                .setLoopTime(GlobalState.LOOP_TIME)
                        }
                    }else{
                        banner.setVisibility(View.GONE)
                    }
                }
            }
            9 ->{
                (target as MainActivity).apply {
                    val uiModel = value as BaseViewModel.UiModel
                    setLoading(uiModel.loading)
                }
            }
            10 ->{
                (target as SplashActivity).apply {
                    var exception = value as APIException
                    // Before the message is shown, clicks on versionText are enabled again and
                    // cdnLineDialog is dismissed.
                    mBinding.versionText.setClickable(true)
                    cdnLineDialog.dismiss()
                    // Only this exact server message is replaced by the ban notice; every other
                    // message is shown as received.
                    if (exception.msg.equals("User has logged out")){
                        showToast("Your account has been banned")
                    }else{
                        showToast(exception.msg)
                    }
                }
            }
            11 ->{
                (target as ChatNewActivity).apply {
                    // value is the text of the message to send.
                    val msg = value as String
                    // chatType 2 selects the room action; every other type is sent as a private
                    // chat.
                    val action = if (chatType == 2) "ROOM_CHAT" else "PRIVATE_CHAT"
                    val sub = "cls"
                    val chatId = dialogueId
                    val type = chatType
                    // memberId is turned into a string even when sentMemberInfo is null, in which
                    // case Kotlin's toString on null gives the text "null".
                    val member = sentMemberInfo?.memberId.toString()
                    val senderInfo = GsonUtils.toJson(sentMemberInfo)
                    val userVipLevel = sentMemberInfo?.vipLevel.toString()
                    // A receiver id is sent only for chatType 1; all other types send null.
                    val recvId = if (chatType == 1) recvMemberId else null
                    // Arguments are positional and must follow the order of the
                    // WebSocketRequest.Data constructor; the local chatId holds dialogueId, while
                    // this.chatId is the activity's own property.
                    val data = WebSocketRequest.Data(type, sub, msg, chatId, 2, this.chatId, member, senderInfo, userVipLevel, recvId)
                    val time = System.currentTimeMillis()
                    val body = WebSocketRequest(action, data, time)
                    // The request is serialized with Gson and sent over the WebSocketClient
                    // instance for GlobalState.SOCKET_URL.
                    WebSocketClient.getInstance(GlobalState.SOCKET_URL).send(GsonUtils.toJson(body))
                }
            }
            12 ->{
                (target as MessageActivity).apply {
                    var config = value as MessageConfigBean
                    // Both indicators are ended first; the like and comments flags then show or
                    // hide their two layouts.
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()
                    mBinding.layoutLike.visibility = if (config.like) View.VISIBLE else View.GONE
                    mBinding.layoutNotice.visibility = if (config.comments) View.VISIBLE else View.GONE
                }
            }
            13 ->{
                (target as NoticeFragment).apply {
                    val uiModel = value as BaseViewModel.UiModel
                    setLoading(uiModel.loading)
                }
            }
            14 ->{
                (target as ActiveDetailActivity).apply {
                    val uiModel = value as BaseViewModel.UiModel
                    setLoading(uiModel.loading)
                }
            }
            15 ->{
                (target as SendActiveShowActivity).apply {
                    var exception = value as APIException
                    // On an error selectedCount goes back to 0 and the submit button accepts
                    // clicks again.
                    selectedCount = 0
                    showToast(exception.msg)
                    mBinding.bottomBar.btnSubmit.setClickable(true)
                }
            }
            16 ->{
                (target as ReportActivity).apply {
                    val file = value as FileResponse
                    // The URL of the uploaded file is stored in extra.
                    extra = file.url
                }
            }
            17 -> {
                (target as SendBaoFragment).apply {
                    val e = value as APIException
                    showToast(e.msg)
                    // The submit button is made clickable again after the error toast.
                    binding.btnSubmit.setClickable(true)
                }
            }
            18 ->{
                (target as BaoInfoActivity).apply {
                    val data = value as ShortVideoItem
                    // The item is passed along with the activity to the setData function declared
                    // on BaoInfoActivity.
                    BaoInfoActivity.setData(this, data)
                }
            }
            19 ->{
                (target as BaoDynamicItemFragment).apply{
                    (adapterV.getItem(clickedPosition) as ShortVideoItem).hasFollow = !(adapterV.getItem(clickedPosition) as ShortVideoItem).hasFollow
                    // The emitted value is ignored: the hasFollow flag of the item at
                    // clickedPosition is flipped, and only that row is redrawn.
                    adapterV.notifyItemChanged(clickedPosition)
                }
            }
            20 ->{
                (target as V3UserCenterActivity).apply {
                    var files = value as List<FileResponse>
                    // Only the first uploaded URL becomes the background; with an empty list the
                    // background stays unchanged, yet updateBackGround is still called with the
                    // current value.
                    var urls = files.map {
                            url -> url.url
                    }
                    if (urls.size > 0) {
                        userInfo?.background = urls[0]
                    }
                    viewModel.updateBackGround(userInfo?.background)
                }
            }
            21 ->{
                (target as BlackUserActivity).apply {
                    // The emitted value is unused; this case only stops both refresh indicators.
                    mBinding.refreshLayout.finishLoadMore()
                    mBinding.refreshLayout.finishRefresh()
                }
            }
            22 ->{
                (target as BuyCoinActivity).apply {
                    var list = value as List<BuyCoinResponse>
                    adapter.setList(list)
                    // When the list is not empty, the first coin package is preselected.
                    if (list.size > 0) adapter.setCheckedPosition(0)
                }
            }
            23 ->{
                (target as FansActivity).apply {
                    var exception = value as APIException
                    showToast(exception.msg)
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()
                }
            }
            24 -> {
                (target as AddTagActivity).apply {
                    var uiModel = value as BaseViewModel.UiModel
                    setLoading(uiModel.loading)
                }
            }
            25 -> {
                (target as CountryActivity).apply {
                    var uiModel = value as BaseViewModel.UiModel
                    setLoading(uiModel.loading)
                    // Unlike the other loading cases, this one also shows showMsg as a toast.
                    showToast(uiModel.showMsg)
                }
            }
            26 ->{
                (target as V2MineFragment).apply {
                    var list = value as List<EarningSettingResponse>
                    // Treats the last entry as the highest rebate. proportion is a fraction scaled
                    // by 100, so 0.35 shows as 35%. A null or empty proportion shows as 0%.
                    if (list.size > 0) binding.tvProxy.text = "Highest rebate${list[list.size-1].getProportion()?.let { (it.toDouble() * 100).formatNumber() }}%!\nRealize millions of dreams at zero cost"
                }
            }
            27 ->{
                (target as ProxyActivity).apply {
                    var list = value as List<EarningSettingResponse>
                    // The description states how many tiers the list holds, taken from list.size.
                    mBinding.tvDesc.text = "All user memberships or gold coin recharges you directly promote will receive direct benefits. Agency income is divided into${list.size}gears, as follows:"
                    val range = StringBuffer()
                    val rate = StringBuffer()
                    for (index in list.indices) {
                        // An earningEnd of "0" marks an open-ended top tier, shown as "more than
                        // the" followed by the formatted start; for example start 5000 with end 0
                        // gives one open tier.
                        if (list[index].getEarningEnd().equals("0")) {
                            range.append("more than the${list[index].getEarningStart()?.let { it.toDouble().formatNumber() }}")
                        } else {
                            range.append("${list[index].getEarningStart()?.let { it.toDouble().formatNumber() }} - ${list[index].getEarningEnd()?.let { it.toDouble().formatNumber() }}")
                        }
                        // Each proportion is multiplied by 100 before formatting, so 0.2 becomes
                        // 20 followed by a percent sign.
                        rate.append("${list[index].getProportion()?.let { (it.toDouble() * 100).formatNumber() }}%")
                        // A newline goes between rows but not after the last one, so line n of
                        // tvRange lines up with line n of tvRate.
                        if (index != list.size - 1) {
                            range.append("\n")
                            rate.append("\n")
                        }
                    }
                    mBinding.tvRange.text = range.toString()
                    mBinding.tvRate.text = rate.toString()
                }
            }
            28 ->{
                (target as BindPhoneActivity).apply {
                    var uiModel = value as BaseViewModel.UiModel
                    setLoading(uiModel.loading)
                    showToast(uiModel.showMsg)
                    // On success the phone number from the input is written into the stored user
                    // info, which is saved again, and the screen closes.
                    if (uiModel.success) {
                        val userInfo = getUserInfo()
                        userInfo?.phoneNumber = mBinding.etPhone.text.toString()
                        saveUserInfo(userInfo)
                        finish()
                    }
                }
            }
            else -> {
                (target as BindPhoneFragment).apply{
                    // The emitted value is ignored; an empty message with what set to 1 is posted
                    // to the fragment's handler.
                    handler.sendEmptyMessage(1)
                }
            }
        }
    }
}
