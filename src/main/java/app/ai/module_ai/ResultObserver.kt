/*
 * Delivers one observed result to the screen that asked for it. Each ResultObserver is built with
 * a target screen and an integer kind, and onChanged picks the branch for that kind, casts both
 * the target and the value to the types that branch expects, and then updates that screen's views,
 * adapters or fields. Most branches follow a few patterns. List branches finish refresh or
 * load-more and then set or append data. Error branches toast an APIException message and stop the
 * spinners. Loading branches read a BaseViewModel.UiModel. A few post EventBus events or start a
 * follow-up request. The kind must match both the target type and the emitted value type, because
 * a mismatch only shows up as a ClassCastException when a value arrives.
 */
package app.ai.module_ai

import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer

import app.a.module_ai.fragment.AiClearFragment
import app.a.module_ai.fragment.AiFaceListItemFragment
import app.a.syronex.StreamListFragment
import app.syronex.detail.StreamActivity
import app.a.syronex.user.StreamUserActivity
import app.rive.runtime.module_pa.PaDetailActivity
import app.rive.runtime.module_pa.PaFragment
import app.rive.runtime.module_pa.PaItemFragment
import app.rive.runtime.module_pa.MediaLabelPagerAdapter
import app.rive.runtime.module_pa.PaTabConfigurator

import sellazo.fa88976u3n.aggg.FloatingViewListener
import sellazo.fa88976u3n.aggg.MainActivity

import com.lxj.xpopup.core.PopupInfo
import com.welnero.lib_common.floatingview.FloatingViewManager
import org.greenrobot.eventbus.EventBus

import com.welnero.lib_common.loadAvatar
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.dialog.TipsDialog
import com.welnero.lib_common.entity.AIFaceFreeTimesResponse
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.CommentMessage
import com.welnero.lib_common.entity.CommentMessageResponse
import com.welnero.lib_common.entity.FileResponse
import com.welnero.lib_common.entity.MediaLabelResponse
import com.welnero.lib_common.entity.MessageConfigBean
import com.welnero.lib_common.entity.UserChatResponse
import com.welnero.lib_http.APIException
import com.welnero.lib_http.PageData
import com.welnero.lib_utils.event.FinishRefresh
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.lib_utils.event.TokenInvalidEvent
import com.welnero.module_im.chat.ChatNewActivity
import com.welnero.module_im.chat.ChatRoomActivity
import com.welnero.module_im.conversation.V2MessageActivity
import com.welnero.module_im.message.CommentFragment
import com.welnero.module_main.active.ActiveFragment
import com.welnero.module_main.active.SendActiveShowActivity
import com.welnero.module_main.send.SendVideoViewModel
import com.welnero.module_main.square.item.DynamicTopicFragment
import com.welnero.module_main.user.V3UserCenterActivity
import com.welnero.module_mine.coin.BuyCoinActivity
import com.welnero.module_mine.fans.FansActivity
import com.welnero.module_mine.history.PayHistoryActivity
import com.welnero.module_mine.mine.AddTagActivity
import com.welnero.module_mine.mine.EditInfoActivity
import com.welnero.module_mine.mine.MineFragment
import com.welnero.module_mine.mine.V2EditActivity
import com.welnero.module_mine.mine.V2MineFragment
import com.welnero.module_mine.pwd.ForgetPwdActivity
import com.welnero.module_mine.question.QuestionListActivity
import com.welnero.module_mine.setting.SettingActivity
import com.welnero.module_mine.vip.PayResultActivity
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Observer shared by several screens: [kind] selects the handler, [target] is the screen it updates.
 */
@Suppress("UNCHECKED_CAST")
class ResultObserver(val target: Any, val kind: Int) :
    Observer<Any> {

    /**
     * Runs once for each emitted value and keeps no state of its own between calls, so every
     * change lands directly on target.
     */
    override fun onChanged(value: Any) {
        // Any kind outside 0 to 28, including a negative one, falls through to the else branch and
        // is handled as a PayResultActivity chat response.
        when (kind) {
            0 -> {
                // Stores the free-use count in payMode and the coin price in coinCost. The label
                // then shows item.aiVideoPrice when uploadType is 2 and coinCost otherwise. For
                // example, coin 30 and freeTime 2 with uploadType 1 give "30Gold coins/piece Free
                // times:2".
                val activity = target as AiFaceUploadActivity
                val resp = value as AIFaceFreeTimesResponse
                val payMode: Int = resp.freeTime
                activity.payMode = payMode
                activity.coinCost = resp.coin
                if (activity.uploadType == 2) {
                    activity.mBinding.contentText.text =
                        activity.item.aiVideoPrice.toString() + "Gold coins/time Free times:" + payMode.toString()
                } else {
                    activity.mBinding.contentText.text =
                        activity.coinCost.toString() + "Gold coins/piece Free times:" + payMode.toString()
                }
            }
            1 -> {
                val fragment = target as AiClearFragment
                val e = value as APIException
                fragment.showToast(e.msg)
                // Clears isUploading after reporting the error so the fragment can start another
                // upload.
                fragment.isUploading = false
            }
            2 -> {
                val fragment = target as AiFaceListItemFragment
                val data = value as PageData<Nothing>
                // The end flag is true when fewer than 10 items arrive: 7 items gives true,
                // exactly 10 gives false. The same flag goes to setNoMoreData below.
                fragment.binding.refreshLayout.finishLoadMore(0, true, data.dataList.size < 10)
                fragment.binding.refreshLayout.finishRefresh()
                // Broadcasts FinishRefresh so that other EventBus subscribers learn this page
                // request has finished.
                EventBus.getDefault().post(FinishRefresh())
                fragment.binding.refreshLayout.setNoMoreData(data.dataList.size < 10)
                // Page 1 goes through setList and later pages through addData; the empty view
                // is set afterwards in both cases.
                if (fragment.pageNum == 1) {
                    fragment.adapter.setList(data.dataList)
                } else {
                    fragment.adapter.addData(data.dataList)
                }
                fragment.adapter.setEmptyView(fragment.showEmptyView())
            }
            3 -> {
                val fragment = target as StreamListFragment
                val it = value as APIException
                // Stops both refresh and load-more, since either gesture could have started the
                // failed request.
                fragment.showToast(it.msg)
                fragment.binding.refresh.finishRefresh()
                fragment.binding.refresh.finishLoadMore()
            }
            4 -> {
                val activity = target as StreamActivity
                val model = value as BaseViewModel.UiModel
                // Branches 4 to 6 use only the loading flag of UiModel. Branches 17, 19 and 27
                // also toast showMsg.
                activity.setLoading(model.loading)
            }
            5 -> {
                val activity = target as StreamUserActivity
                val model = value as BaseViewModel.UiModel
                activity.setLoading(model.loading)
            }
            6 -> {
                val activity = target as PaDetailActivity
                val model = value as BaseViewModel.UiModel
                activity.setLoading(model.loading)
            }
            7 -> {
                val fragment = target as PaFragment
                val mediaList = value as MutableList<MediaLabelResponse>
                mediaList.add(MediaLabelResponse(thirdCategoryName = "I like"))
                if (mediaList.isNotEmpty()) {
                    fragment.binding.viewPager.offscreenPageLimit = mediaList.size
                }
                fragment.binding.viewPager.adapter = MediaLabelPagerAdapter(
                    mediaList, fragment.childFragmentManager, fragment.lifecycle
                )
                // The mediator links tabLayout to viewPager, and PaTabConfigurator gets the same
                // list so tab titles line up with pages. This must run after the pager adapter is
                // set, because attach needs an adapter on the ViewPager2.
                TabLayoutMediator(
                    fragment.binding.tabLayout,
                    fragment.binding.viewPager,
                    PaTabConfigurator(mediaList)
                ).attach()
                // The tag list mirrors the tabs and starts with the first entry selected.
                fragment.tagAdapter.setList(mediaList)
                if (mediaList.isNotEmpty()) fragment.tagAdapter.setSelectedPosition(0)
                // A size of 1 means only the appended tab exists, so both selectors are hidden.
                // This branch never makes them visible again.
                if (mediaList.size == 1) {
                    fragment.binding.recyclerView.visibility = View.GONE
                    fragment.binding.tabLayout.visibility = View.GONE
                }
            }
            8 -> {
                val fragment = target as PaItemFragment
                val data = value as PageData<Nothing>
                // Uses the same 10-item end rule as branch 2, keyed on page instead of pageNum.
                fragment.binding.refreshLayout.finishLoadMore(0, true, data.dataList.size < 10)
                fragment.binding.refreshLayout.finishRefresh()
                fragment.binding.refreshLayout.setNoMoreData(data.dataList.size < 10)
                EventBus.getDefault().post(FinishRefresh())
                if (fragment.page == 1) {
                    fragment.adapter.setList(data.dataList)
                    // Scrolls to the top on page 1 so a refreshed list does not keep the old
                    // scroll offset.
                    fragment.binding.recyclerView.scrollToPosition(0)
                } else {
                    fragment.adapter.addData(data.dataList)
                }
                fragment.adapter.setEmptyView(fragment.showEmptyView())
            }
            9 -> {
                val activity = target as MainActivity
                val dataList = value as List<BannerBean>
                // Only the first banner's image goes on the floating icon, while the listener
                // receives the whole list. An empty list hides the floating view, and this branch
                // never shows it again.
                if (dataList.isNotEmpty()) {
                    activity.enFloatingView.iconView.loadImage(dataList[0].bannerImageUrl)
                    // When magnetView is null, no click listener is attached, but the icon image
                    // is still loaded.
                    FloatingViewManager.getInstance().magnetView
                        ?.setMagnetViewListener(FloatingViewListener(activity, dataList))
                } else {
                    activity.enFloatingView.visibility = View.GONE
                }
            }
            10 -> {
                val activity = target as ChatNewActivity
                val e = value as APIException
                // Error code 5 also posts TokenInvalidEvent. The toast, empty view and refresh
                // stop happen for every code.
                if (e.code == 5) EventBus.getDefault().post(TokenInvalidEvent())
                activity.showToast(e.msg)
                activity.adapter.setEmptyView(activity.showEmptyView())
                activity.mBinding.refreshLayout.finishRefresh()
            }
            11 -> {
                // All error handling for the chat room is delegated to
                // ChatRoomActivity.handleError.
                ChatRoomActivity.handleError(
                    target as ChatRoomActivity,
                    value as APIException
                )
            }
            12 -> {
                val activity = target as V2MessageActivity
                val bean = value as MessageConfigBean
                // Indices 0, 1 and 2 map to like, comments and sysMSg. The adapter must hold at
                // least three items, or this throws IndexOutOfBoundsException.
                activity.messageTopAdapter.items.apply {
                    this[0].setRed(bean.like)
                    this[1].setRed(bean.comments)
                    this[2].setRed(bean.sysMSg)
                }
                // setRed only changes item fields, so this full notify is what redraws the dots.
                activity.messageTopAdapter.notifyDataSetChanged()
            }
            13 -> {
                val fragment = target as CommentFragment
                val resp = value as CommentMessageResponse
                fragment.binding.refreshLayout.finishRefresh()
                fragment.binding.refreshLayout.finishLoadMore()
                fragment.adapter.apply {
                    // Page 1 replaces the list and later pages append to it. Unlike branches 2 and
                    // 8, no no-more-data flag is set here, so a short page does not disable
                    // load-more.
                    if (fragment.page == 1) {
                        setList(resp.dataList as MutableList<CommentMessage>)
                    } else addData(resp.dataList)
                    setEmptyView(fragment.showEmptyView())
                }
            }
            14 -> {
                val fragment = target as ActiveFragment
                val it = value as APIException
                fragment.showToast(it.msg)
                fragment.binding.refreshLayout.finishLoadMore()
                fragment.binding.refreshLayout.finishRefresh()
                fragment.adapter.setEmptyView(fragment.showEmptyView())
            }
            15 -> {
                val activity = target as SendActiveShowActivity
                val it = value as List<FileResponse>
                // Location and address are reset to empty strings before the request is built, so
                // the post carries neither.
                activity.location = ""
                activity.address = ""
                // pendingPaths is replaced by the uploaded URLs, in the order the responses
                // arrived, and that list is passed to postShowOrder.
                activity.pendingPaths.apply {
                    clear()
                    addAll(it.map { it.url })
                }
                (activity.viewModel as SendVideoViewModel).postShowOrder(
                    activity.activeId, 0, activity.pendingPaths,
                    activity.title, activity.location, activity.address,
                    activity.videoDuration
                )
            }
            16 -> {
                val fragment = target as DynamicTopicFragment
                val it = value as APIException
                fragment.showToast(it.msg)
                fragment.binding.refreshLayout.finishRefresh()
                fragment.binding.refreshLayout.finishLoadMore()
                fragment.adapter.setEmptyView(fragment.showEmptyView())
            }
            17 -> {
                val activity = target as V3UserCenterActivity
                val model = value as BaseViewModel.UiModel
                activity.setLoading(model.loading)
                activity.showToast(model.showMsg)
            }
            18 -> {
                val activity = target as BuyCoinActivity
                val msg = value as String
                // Removes pending messages with what 1 from mHandler before the dialog appears, so
                // they are no longer delivered.
                activity.mHandler.removeMessages(1)
                val confirmPopupView = TipsDialog(activity)
                // The dialog cannot be closed with back or an outside touch, only through its own
                // buttons, and it is destroyed on dismiss.
                confirmPopupView.popupInfo = PopupInfo().apply {
                    this.isDestroyOnDismiss = true
                    this.isDismissOnBackPressed = false
                    this.isDismissOnTouchOutside = false
                }
                // The texts are set after show(). The title falls back to "Network Error" when msg
                // is null or empty.
                confirmPopupView.show()
                confirmPopupView.tvTitle.text = "Hint"
                confirmPopupView.tvDone.text = "Sure"
                confirmPopupView.setTitle(if (TextUtils.isEmpty(msg)) "Network Error" else msg)
            }
            19 -> {
                val activity = target as FansActivity
                val model = value as BaseViewModel.UiModel
                activity.setLoading(model.loading)
                activity.showToast(model.showMsg)
            }
            20 -> {
                val activity = target as PayHistoryActivity
                val it = value as APIException
                activity.showToast(it.msg)
                activity.mBinding.refreshLayout.finishLoadMore()
                activity.mBinding.refreshLayout.finishRefresh()
                activity.adapter.setEmptyView(activity.showEmptyView())
            }
            21 -> {
                val activity = target as AddTagActivity
                // The Boolean is not read, so any emission, false included, posts the event and
                // shows the success toast.
                val it = value as Boolean
                EventBus.getDefault().post(MessageEvent(10019, ""))
                activity.showToast(activity.getString(com.welnero.lib_resource.R.string.string_success))
            }
            22 -> {
                val activity = target as EditInfoActivity
                val it = value as FileResponse
                // The uploaded URL is stored both in avatarPath and in userInfo.headUrl, and the
                // avatar view is reloaded from headUrl.
                activity.avatarPath = it.url
                val userInfo = activity.userInfo
                userInfo.headUrl = it.url
                activity.mBinding.avatarImage.loadAvatar(activity.userInfo.headUrl)
                // This branch hides the loading state only once the avatar URL has arrived.
                activity.setLoading(false)
            }
            23 -> {
                val fragment = target as MineFragment
                val it = value as UserChatResponse
                // The result is handed to the MineFragment companion method together with the
                // fragment.
                MineFragment.onNativeChatResult(fragment, it)
            }
            24 -> {
                val activity = target as V2EditActivity
                // As in branch 21, the Boolean is not read before the event is posted and the
                // toast is shown.
                val it = value as Boolean
                EventBus.getDefault().post(MessageEvent(10009, true))
                activity.showToast("Successfully modified")
            }
            25 -> {
                val fragment = target as V2MineFragment
                val it = value as UserChatResponse
                // The result is handed to the V2MineFragment companion method together with the
                // fragment.
                V2MineFragment.onGroupChatResult(fragment, it)
            }
            26 -> {
                val activity = target as ForgetPwdActivity
                val it = value as APIException
                activity.showToast(it.msg)
                // Re-enables submit after the error. The SMS button is re-enabled only when
                // countdownHandler has no pending message 1, so a running countdown keeps it
                // disabled.
                activity.mBinding.submitText.isClickable = true
                if (!activity.countdownHandler.hasMessages(1)) activity.mBinding.tvSmsTime.isClickable = true
            }
            27 -> {
                val activity = target as QuestionListActivity
                val model = value as BaseViewModel.UiModel
                activity.setLoading(model.loading)
                activity.showToast(model.showMsg)
            }
            28 -> {
                val activity = target as SettingActivity
                val it = value as Boolean
                // A false value leaves the label unchanged and shows no toast.
                if (!it) return
                activity.mBinding.tvBindInvite.text = "Bound"
                activity.showToast("Binding successful")
            }
            else -> PayResultActivity.handleChatResponse(
                target as PayResultActivity, value as UserChatResponse
            )
        }
    }
}

/** The message tabs' items (branch 12), in adapter order: like, comments, system messages. */
private val com.welnero.module_im.conversation.MessageTopAdapter.items
    get() = data

/** Shows or hides the tab's red dot. */
private fun com.welnero.lib_common.entity.V2MessageTopResponse.setRed(red: Boolean) {
    // Only assigns the flag. Redrawing depends on the notifyDataSetChanged call in branch 12.
    this.red = red
}
