/*
 * Routes values from observed LiveData to the screen that registered for them, so one Observer
 * class serves many screens. The integer kind is fixed at construction and selects a branch. That
 * branch casts target to one activity or fragment type and value to the payload that screen
 * expects, so a mismatched pairing throws ClassCastException on the first value. Branches forward
 * loading flags, show APIException messages, fill list adapters and stop refresh animations, or
 * chain follow-up uploads and posts through the screen's view model.
 */
package app.ai.module_ai

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import app.a.module_ai.fragment.AiClearFragment
import app.a.module_ai.fragment.AiFaceListItemFragment
import app.syronex.detail.StreamActivity
import app.a.syronex.user.StreamUserActivity
import app.rive.runtime.module_pa.PaDetailActivity
import app.rive.runtime.module_pa.PaFragment
import app.rive.runtime.module_pa.PaItemFragment
import org.greenrobot.eventbus.EventBus
import sellazo.fa88976u3n.aggg.MainActivity
import com.welnero.lib_common.adapter.BannerImageVideoDetailAdapter
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.entity.BlackListResponse
import com.welnero.lib_common.entity.BlackUserResponse
import com.welnero.lib_common.entity.CommentMessageResponse
import com.welnero.lib_common.entity.FileResponse
import com.welnero.lib_common.entity.InviteEarningResponse
import com.welnero.lib_common.entity.MessageConfigBean
import com.welnero.lib_common.entity.PopularLabelResponse
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.loadImage
import com.welnero.lib_common.navigateTo
import com.welnero.lib_http.APIException
import com.welnero.lib_utils.event.DeleteActiveEvent
import com.welnero.module_im.chat.ChatNewActivity
import com.welnero.module_im.chat.ChatRoomActivity
import com.welnero.module_im.message.CommentFragment
import com.welnero.module_im.message.NoticeFragment
import com.welnero.module_main.active.ActiveDetailActivity
import com.welnero.module_main.active.NoOpIntListenerOne
import com.welnero.module_main.active.SendActiveShowActivity
import com.welnero.module_main.send.SendBaoFragment
import com.welnero.module_main.square.item.DynamicTopicFragment
import com.welnero.module_mine.black.BlackUserActivity
import com.welnero.module_mine.history.PayHistoryActivity
import com.welnero.module_mine.mine.AddTagActivity
import com.welnero.module_mine.mine.EditInfoActivity
import com.welnero.module_mine.mine.MineFragment
import com.welnero.module_mine.mine.V2EditActivity
import com.welnero.module_mine.mine.V2MineFragment
import com.welnero.module_mine.proxy.ProxyDetailActivity
import com.welnero.module_mine.pwd.BindPhoneActivity
import com.welnero.module_mine.pwd.FindAccountFragment
import com.welnero.module_mine.pwd.ForgetPwdActivity
import com.welnero.module_mine.question.QuestionActivity
import com.youth.banner.indicator.CircleIndicator
import java.io.File
import kotlinx.coroutines.GlobalState

/**
 * Kinds 0 to 28 have their own branches, and any other value, negative ones included, falls to the
 * QuestionActivity branch, so target must match the type its kind casts to.
 */
class ObserverDispatcher(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as AiFaceUploadActivity
                // A null or empty path only clears the uploading flag. A non-empty path becomes
                // the item's cover and starts uploadFace, which is why the non-null assertion
                // below holds.
                val path = value as String?
                if (TextUtils.isEmpty(path)) {
                    activity.uploading = false
                } else {
                    activity.item.aiCover = path!!
                    activity.uploadFace()
                }
            }
            1 -> {
                val activity = target as AiListActivity
                val error = value as APIException
                activity.showToast(error.msg)
            }
            2 -> {
                val fragment = target as AiClearFragment
                val success = value as Boolean
                // The uploading flag is cleared on both outcomes, and only true shows the toast
                // and navigates to the AI list route.
                fragment.isUploading = false
                if (success) {
                    fragment.showToast("Upload successful")
                    navigateTo("/ai/AiListActivity")
                }
            }
            3 -> {
                val fragment = target as AiFaceListItemFragment
                val error = value as APIException
                fragment.showToast(error.msg)
                // After an error, the empty view is installed and both the refresh and load-more
                // animations are stopped, so whichever started the request stops spinning.
                fragment.adapter.setEmptyView(fragment.showEmptyView())
                fragment.binding.refreshLayout.finishRefresh()
                fragment.binding.refreshLayout.finishLoadMore()
            }
            4 -> {
                val activity = target as StreamActivity
                val error = value as APIException
                activity.showToast(error.msg)
                activity.mBinding.refresh.finishRefresh()
            }
            5 -> {
                val activity = target as StreamUserActivity
                val error = value as APIException
                activity.showToast(error.msg)
            }
            6 -> {
                val activity = target as PaDetailActivity
                @Suppress("UNCHECKED_CAST")
                val imageList = value as List<Nothing>
                // A non-empty list shows the top banner and sets up lifecycle binding, a circle
                // indicator, a detail adapter over the list and the shared loop time. An empty
                // list hides it.
                if (imageList.size > 0) {
                    activity.mBinding.layoutQinglouDetail.bannerTop.visibility = View.VISIBLE
                    activity.mBinding.layoutQinglouDetail.bannerTop
                            .addBannerLifecycleObserver(activity)
                            .setIndicator(CircleIndicator(activity))
                            .setAdapter(BannerImageVideoDetailAdapter(activity, imageList))
                            .setLoopTime(GlobalState.LOOP_TIME)
                } else {
                    activity.mBinding.layoutQinglouDetail.bannerTop.visibility = View.GONE
                }
            }
            7 -> {
                val fragment = target as PaFragment
                val uiModel = value as BaseViewModel.UiModel
                // This branch forwards only the UiModel's loading flag, as do kinds 8, 10, 11, 17,
                // 19, 22 and 24 for their own screens.
                fragment.setLoading(uiModel.loading)
            }
            8 -> {
                val fragment = target as PaItemFragment
                val uiModel = value as BaseViewModel.UiModel
                fragment.setLoading(uiModel.loading)
            }
            9 -> {
                val activity = target as MainActivity
                @Suppress("UNCHECKED_CAST")
                val bannerList = value as List<Nothing>
                MainActivity.handleBannerList(activity, bannerList)
            }
            10 -> {
                val activity = target as ChatNewActivity
                val uiModel = value as BaseViewModel.UiModel
                activity.setLoading(uiModel.loading)
            }
            11 -> {
                val activity = target as ChatRoomActivity
                val uiModel = value as BaseViewModel.UiModel
                activity.setLoading(uiModel.loading)
            }
            12 -> {
                val fragment = target as CommentFragment
                val error = value as APIException
                // Kind 12 handles errors like kind 3, except that the animations stop before the
                // empty view is set.
                fragment.showToast(error.msg)
                fragment.binding.refreshLayout.finishRefresh()
                fragment.binding.refreshLayout.finishLoadMore()
                fragment.adapter.setEmptyView(fragment.showEmptyView())
            }
            13 -> {
                val fragment = target as NoticeFragment
                val resp = value as CommentMessageResponse
                fragment.binding.refreshLayout.finishRefresh()
                fragment.binding.refreshLayout.finishLoadMore()
                // Page 1 replaces the adapter contents with a mutable copy of the response list.
                // Later pages append, so on page 2 the new items follow those already shown. The
                // empty view is set after either path.
                if (fragment.page == 1) {
                    fragment.adapter.setNewInstance(resp.dataList.toMutableList<Any>())
                } else {
                    fragment.adapter.addData(resp.dataList)
                }
                fragment.adapter.setEmptyView(fragment.showEmptyView())
            }
            14 -> {
                val activity = target as ActiveDetailActivity
                val error = value as APIException
                activity.showToast(error.msg)
                // The refresh animation stops first, and only code 5001 also posts the active id
                // on the EventBus and finishes the activity.
                activity.mBinding.refresh.finishRefresh()
                if (error.code == 5001) {
                    // 动态被删，返回上一个页面
                    EventBus.getDefault().post(DeleteActiveEvent(activity.activeId))
                    activity.finish()
                }
            }
            15 -> {
                val activity = target as SendActiveShowActivity
                val resp = value as FileResponse
                // selectedCount drives a two-step chain, and pending paths are cleared on every
                // response. At count 1 the url goes to address and the file at videoPath is
                // uploaded. At count 2 the url goes to location and the show order is posted with
                // both urls and the duration. A third response matches no branch.
                activity.selectedCount++
                activity.pendingPaths.clear()
                when (activity.selectedCount) {
                    1 -> {
                        activity.address = resp.url
                        val file = File(activity.videoPath)
                        activity.viewModel.doUploadFile(file, NoOpIntListenerOne())
                    }
                    2 -> {
                        activity.location = resp.url
                        activity.viewModel.postShowOrder(activity.activeId, 1, arrayListOf(), activity.title, activity.location, activity.address, activity.videoDuration)
                    }
                }
            }
            16 -> {
                val fragment = target as SendBaoFragment
                @Suppress("UNCHECKED_CAST")
                val resp = value as List<FileResponse>
                // Category and subtitle are reset to empty strings, and videoPaths is replaced,
                // not extended, by the response urls in order. The publish request then sends them
                // with the selected label ids and the title text.
                fragment.category = ""
                fragment.subtitle = ""
                fragment.videoPaths.clear()
                fragment.videoPaths.addAll(resp.map { it.url })
                fragment.viewModel.postPublishVideo("0", 0, fragment.subtitle, fragment.category, fragment.content, "", fragment.videoPaths,fragment.selectLabels.map { it.tagId }, 2, fragment.type,0L,fragment.binding.etTitle.text.toString() ,1)
            }
            17 -> {
                val fragment = target as DynamicTopicFragment
                val uiModel = value as BaseViewModel.UiModel
                fragment.setLoading(uiModel.loading)
            }
            18 -> {
                val activity = target as BlackUserActivity
                val data = value as BlackListResponse
                activity.mBinding.refreshLayout.finishLoadMore()
                activity.mBinding.refreshLayout.finishRefresh()
                // Page 1 replaces the list with the response data cast to a mutable list of users,
                // and other pages append. Both animations are finished first.
                if (activity.pageNum == 1) {
                    activity.listAdapter.setNewInstance(data.dataList as MutableList<BlackUserResponse>)
                } else {
                    activity.listAdapter.addData(data.dataList)
                }
            }
            19 -> {
                val activity = target as PayHistoryActivity
                val uiModel = value as BaseViewModel.UiModel
                activity.setLoading(uiModel.loading)
            }
            20 -> {
                val activity = target as AddTagActivity
                val data = value as PopularLabelResponse
                // The more button is shown only when another page exists. Label names are appended
                // to tagOptions without clearing it, so repeated responses add to the existing
                // options.
                activity.mBinding.llMore.visibility = if (data.hasNext) View.VISIBLE else View.GONE
                data.dataList.forEach {
                    activity.tagOptions.add(it.labelName)
                }
                activity.isSubmitting = false
            }
            21 -> {
                val activity = target as EditInfoActivity

                // The value is ignored here, and every child of the tag layout is removed.
                activity.mBinding.tagLayout.removeAllViews()
            }
            22 -> {
                val fragment = target as MineFragment
                val uiModel = value as BaseViewModel.UiModel
                fragment.setLoading(uiModel.loading)
            }
            23 -> {
                val activity = target as V2EditActivity
                val resp = value as FileResponse
                // The returned url becomes both headPath and the user's head url. The avatar is
                // reloaded from it and loading is hidden before the profile update is sent.
                activity.headPath = resp.url
                // 头像
                activity.userInfo.headUrl = resp.url
                activity.mBinding.imgHead.loadImage(activity.userInfo.headUrl)
                activity.setLoading(false)

                // Nickname and signature are read from the stored user info, each by its own call,
                // so only the avatar changes. Either may be null when no user info is stored.
                val nickName = getUserInfo()?.nickName
                val sign: String? = getUserInfo()?.signature
                // A null or empty headPath is normalised to an empty string before the update.
                if (TextUtils.isEmpty(activity.headPath)) {
                    activity.headPath = ""
                }
                activity.viewModel.postUpdateUserInfo(activity.headPath ?: "", sign, nickName)
            }
            24 -> {
                val fragment = target as V2MineFragment
                val uiModel = value as BaseViewModel.UiModel
                fragment.setLoading(uiModel.loading)
            }
            25 -> {
                val activity = target as ProxyDetailActivity
                val item = value as InviteEarningResponse
                // Any null income or member count is shown as "0", and the response's currentRate
                // is stored in inviteUrl.
                activity.mBinding.yesterdayIncomeView.text = item.yesterdayIncome ?: "0"
                activity.mBinding.todayIncomeView.text = item.todayIncome ?: "0"
                activity.mBinding.allIncomeView.text = item.allIncome ?: "0"
                activity.mBinding.allMemberView.text = item.allMember ?: "0"
                activity.inviteUrl = item.currentRate
            }
            26 -> {
                val activity = target as BindPhoneActivity
                // Whatever the value, null included, message 1 is sent to the activity's handler.
                val success = value as Boolean?
                activity.handler.sendEmptyMessage(1)
            }
            27 -> {
                val fragment = target as FindAccountFragment
                val error = value as APIException
                fragment.showToast(error.msg)
            }
            28 -> {
                val activity = target as ForgetPwdActivity
                // As in kind 26, any value, null included, sends message 1, here to the countdown
                // handler.
                val success = value as Boolean?
                activity.countdownHandler.sendEmptyMessage(1)
            }
            else -> {
                val activity = target as QuestionActivity
                val bean = value as MessageConfigBean
                // The question view is visible only when the config enables questions and
                // questionId is 0. Otherwise it is hidden.
                if (bean.question) {
                    if (activity.questionId == 0) {
                        activity.mBinding.questionView.visibility = View.VISIBLE
                    } else {
                        activity.mBinding.questionView.visibility = View.GONE
                    }
                } else {
                    activity.mBinding.questionView.visibility = View.GONE
                }
            }
        }
    }
}
