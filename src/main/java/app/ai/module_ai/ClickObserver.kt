/*
 * Routes LiveData emissions to per-screen handlers. Each ClickObserver pairs one screen object
 * with a numeric id, and onChanged picks a branch by that id. It then casts the screen and the
 * emitted value to the types that branch expects and updates that screen's views, adapter or view
 * model. The id and target must be chosen together, since no branch checks types before casting.
 * Handlers follow a few recurring shapes: showing an APIException message, mirroring a UiModel
 * loading flag, ending a refresh and filling a paged adapter, or reacting to a Boolean result.
 */
package app.ai.module_ai

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.a.module_ai.databinding.FragmentAiListItemBinding
import app.a.module_ai.fragment.AiClearFragment
import app.a.syronex.StreamListFragment
import app.syronex.detail.StreamActivity
import app.rive.runtime.module_pa.PaDetailActivity
import sellazo.fa88976u3n.aggg.SplashActivity
import sellazo.fa88976u3n.aggg.StreamAndPaFragment
import com.welnero.lib_common.base.BaseViewModel
import com.welnero.lib_common.base.BaseViewModel.UiModel
import com.welnero.lib_common.entity.ActiveResponse
import com.welnero.lib_common.entity.BannerBean
import com.welnero.lib_common.entity.QuestionResponse
import com.welnero.lib_common.entity.CommentResponse
import com.welnero.lib_common.entity.IUserInfo
import com.welnero.lib_common.entity.ScreenEntity
import com.welnero.lib_common.entity.UserExpResponse
import com.welnero.lib_common.entity.WebSocketResponse
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.formatCount
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.saveUserInfo
import com.welnero.lib_http.APIException
import com.welnero.lib_http.PageData
import com.welnero.lib_resource.R
import com.welnero.lib_utils.event.DynamicFollowEvent
import com.welnero.module_im.chat.ChatNewActivity
import com.welnero.module_im.chat.ChatRoomActivity
import com.welnero.module_im.entity.ChatResponse
import com.welnero.module_im.message.LikeFragment
import com.welnero.module_login.LoginActivity
import com.welnero.module_main.active.ActiveFragment
import com.welnero.module_main.report.ReportActivity
import com.welnero.module_main.send.SendBaoFragment
import com.welnero.module_main.square.detail.BaoInfoActivity
import com.welnero.module_main.user.V3UserCenterActivity
import com.welnero.module_mine.fans.FansActivity
import com.welnero.module_mine.level.MyLevelActivity
import com.welnero.module_mine.mine.ChangeNameOrSignActivity
import com.welnero.module_mine.mine.EditInfoActivity
import com.welnero.module_mine.mine.MineFragment
import com.welnero.module_mine.mine.V2EditActivity
import com.welnero.module_mine.mine.V2MineFragment
import com.welnero.module_mine.pwd.BindAccountFragment
import com.welnero.module_mine.pwd.BindPhoneFragment
import com.welnero.module_mine.pwd.FindPhoneFragment
import com.welnero.module_mine.question.QuestionActivity
import com.welnero.module_mine.question.QuestionListActivity
import org.greenrobot.eventbus.EventBus

// Shared LiveData observer: `id` selects which screen's handler runs against `target`.
class ClickObserver(val target: Any, val id: Int) : Observer<Any?> {
    /**
     * Runs on every emission of the observed LiveData. Inside each run block the cast target is
     * the receiver, so bare names such as adapter, binding or showToast resolve to that screen's
     * members, not to this observer.
     */
    override fun onChanged(value: Any?) {
        // Ids 0 to 28 have explicit branches. Every other id, negative ones included, falls
        // through to the QuestionListActivity branch, so an unmatched id paired with any other
        // screen fails with a ClassCastException.
        when (id) {
            0 -> (target as AiClearActivity).run {
                // Error branches like this one expect an APIException; a value of any other type
                // throws at the cast before the toast is shown.
                val exp = value as APIException
                showToast(exp.msg)
            }

            1 -> (target as AiFaceUploadActivity).run {
                val success = value as Boolean
                // A false value does nothing and leaves the user on this screen.
                if (success) {
                    this.showToast("Upload successful")
                    // This activity finishes only after navigation has been requested.
                    navigateTo("/ai/AiListActivity")
                    this.finish()
                }
            }
            2 -> (target as AiListItemFragment).run {// AI列表
                val exp = value as APIException
                showToast(exp.msg)
                // Both refresh and load-more are ended on failure, since the branch does not know
                // which gesture started the request.
                adapter.setEmptyView(showEmptyView())
                (binding as FragmentAiListItemBinding).refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
            }

            3 -> (target as AiClearFragment).run {
                val path = value as String
                // Receives a file path and passes it straight to submitAiPic. requireContext
                // throws if the fragment is detached when the value arrives.
                viewModel.submitAiPic(requireContext(),path)
            }

            4 -> {
                (target as StreamListFragment).run {
                    val list = value as List<*>
                    // loadData runs before the banner list is replaced. An empty list clears
                    // banners and leaves it empty; a non-empty one becomes its new contents after
                    // an unchecked cast to BannerBean.
                    loadData()
                    banners.clear()
                    if (list.size > 0){
                        banners.addAll(list as List<BannerBean>)
                    }
                }
            }
            5 -> {
                // The run receiver here is StreamActivity's class reference and is not used; the
                // banners are set on target.
                StreamActivity.run { (target as StreamActivity).setTopBanner(value as List<BannerBean>) }
            }
            6 -> {
                (target as PaDetailActivity).run {
                    val page = value as PageData<CommentResponse>
                    // The local page holds the response, so this.pageIndex is needed to reach the
                    // screen's page number. Page 1 replaces the list, later pages append.
                    if (this.pageIndex == 1) {
                        adapter.setNewData(page.dataList)
                    } else adapter.addData(page.dataList)


                    // The count comes from page.total, not the adapter size. After two pages of 10
                    // with total 57, the label shows formatCount(57).
                    this.commentCount = page.total
                    mBinding.tvTalkNum.text = formatCount(commentCount) + "comments"
                    mBinding.refreshLayout.finishRefresh()

                    // A page with fewer than 10 items is taken as the last one. A page of 9 sets
                    // the no-more-data flag, while a full page of 10 leaves load-more open.
                    mBinding.refreshLayout.finishLoadMore(
                        0, true, page.dataList.size < 10
                    )
                    adapter.setEmptyView(showEmptyView())
                    mBinding.refreshLayout.setNoMoreData(page.dataList.size < 10)

                }
            }

            // Delegates to SplashActivity.onSplashDataLoaded, which receives both the activity and
            // the Boolean result.
            7 -> SplashActivity.onSplashDataLoaded(target as SplashActivity, value as Boolean)

            8 -> {
                (target as StreamAndPaFragment).run {
                    setLoading((value as BaseViewModel.UiModel).loading)
                }
            }
            9->{
                (target as ChatNewActivity).run {
                    // The member info is stored on the activity and on the adapter before
                    // roomHistoryList is called with the activity's dialogue id, chat id, chat
                    // type and current page number.
                    val info = value as WebSocketResponse.Data.SentMemberInfo
                    this.sentMemberInfo = info
                    adapter.currentMemberInfo = info
                    viewModel.roomHistoryList(this.dialogueId, chatId, this.chatType, pageNumber)
                }
            }
            10 -> {
                ChatRoomActivity.handleChatMessage(target as ChatRoomActivity, value as ChatResponse)
            }
            11 -> {
                (target as LikeFragment).run {// 我喜欢
                    // Same failure handling as the AI list branch: toast, end both loading states,
                    // reset the empty view.
                    val e = value as APIException
                    showToast(e.msg)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    adapter.setEmptyView(showEmptyView())
                }
            }

            12 -> (target as LoginActivity).run {
                val exp = value as APIException
                showToast(exp.msg)
            }

            13 -> {
                (target as ActiveFragment).run {
                    val list = value as MutableList<ActiveResponse>
                    binding.refreshLayout.finishLoadMore()
                    binding.refreshLayout.finishRefresh()
                    // Page 1 replaces the list and scrolls to the top; later pages append without
                    // moving the scroll position.
                    if (page == 1) {
                        adapter.setNewData(list)
                        binding.rv.scrollToPosition(0)
                    } else adapter.addData(list)
                    adapter.setEmptyView(showEmptyView())
                }
            }
            14 -> {
                (target as ReportActivity).run {
                    setLoading((value as UiModel).loading)
                }
            }
            15 ->{
                (target as SendBaoFragment).run {
                    // The cast only checks the type. For any Boolean, true or false, the fragment
                    // posts a ScreenEntity with an empty list, 0 and true, then finishes its
                    // activity if it is attached.
                    value as Boolean
                    EventBus.getDefault()
                        .post(ScreenEntity(arrayListOf(), 0, true))
                    activity?.finish()
                }

            }
            16 -> {
                (target as BaoInfoActivity).run baoInfo@{
                    value as Boolean
                    // The Boolean is not read. Each emission flips hasFollow once and posts the
                    // new state with the media id, so two emissions bring it back to where it
                    // started.
                    dynamicItem?.hasFollow = !dynamicItem!!.hasFollow
                    dynamicItem?.run { EventBus.getDefault().post(DynamicFollowEvent(this.hasFollow, this.mediaId)) }

                    mBinding.tvFollow.run {
                        // When following, the button shows the following text in white on the
                        // filled background. Otherwise it shows the follow text prefixed with a
                        // plus sign, in the accent colour on the outlined background. trimIndent
                        // removes the raw string's shared indentation and its blank first and last
                        // lines.
                        text = if (dynamicItem!!.hasFollow) getString(R.string.text_following) else """
                         + ${getString(R.string.text_follow)}
                    """.trimIndent()
                        setTextColor(if (dynamicItem!!.hasFollow) ContextCompat.getColor(this@baoInfo,R.color.white) else ContextCompat.getColor(this@baoInfo,R.color.colorAccent))
                        setBackgroundResource(if (dynamicItem!!.hasFollow) R.drawable.rec_25_accent else R.drawable.rec_12_stroke_accent)
                    }
                }
            }

            17 -> {
                V3UserCenterActivity.bindUserInfo(target as V3UserCenterActivity, value as IUserInfo)

            }

            18 -> {
                (target as FansActivity).run {// 用户的粉丝列表
                    val list = value as PageData<IUserInfo>
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()
                    if (page == 1) {
                        // Page 1 replaces the adapter data after casting dataList to MutableList;
                        // later pages append.
                        adapter.setNewData(list.dataList as MutableList<IUserInfo>)
                    } else adapter.addData(list.dataList)
                    adapter.setEmptyView(showEmptyView())
                }

            }
            19 -> {
                (target as MyLevelActivity).run {
                    val response = value as UserExpResponse
                    // The maximum is end + 1, and progress is raised to at least 1, so zero or
                    // negative experience is drawn as 1. For example, end 99, currentExp 0 and
                    // level 3 give max 100, progress 1, labels v3 and v4, and a distance of 100 -
                    // 0 = 100.
                    mBinding.progressBar.max = response.end + 1
                    mBinding.progressBar.progress = if (response.currentExp < 1) 1 else response.currentExp
                    mBinding.tvLevel.text = "v${response.level}"
                    mBinding.tvNextLevel.text = "v${response.level + 1}"
                    mBinding.tvDistance.text = "distance${response.level + 1}Not good enough${mBinding.progressBar.max - response.currentExp}\u70b9"
                }
            }

            20 -> {
                (target as ChangeNameOrSignActivity).run {
                    val exp = value as APIException
                    showToast(exp.msg)
                }
            }
            21 -> (target as EditInfoActivity).run {
                setLoading((value as UiModel).loading)
            }
            22 -> {
                (target as MineFragment).run {
                    // The error is only type-checked. The handler ends the refresh and makes the
                    // service row clickable again; the V2MineFragment branch below does the same.
                    value as APIException
                    binding.refreshLayout.finishRefresh()
                    binding.llService.isClickable = true
                }
            }
            23 -> (target as V2EditActivity).run {
                val exp = value as APIException
                showToast(exp.msg)
            }
            24 -> {
                (target as V2MineFragment).run {
                    value as APIException
                    binding.refreshLayout.finishRefresh()
                    binding.llService.isClickable = true
                }
            }

            25-> (target as BindAccountFragment).run {
                val result = value as UiModel
                setLoading(result.loading)
                showToast(result.showMsg)
                if (result.success){
                    // On success the stored user info takes the account text from the input field
                    // and is saved before the activity finishes. On failure only the loading state
                    // and message are applied.
                    getUserInfo()?.apply {
                        userAcct = binding.etAccount.text.toString()
                    }.apply { saveUserInfo(this) }
                    activity?.finish()
                }
            }
            26-> (target as BindPhoneFragment).run {
                val result = value as UiModel
                setLoading(result.loading)
                showToast(result.showMsg)
                if (result.success){
                    // Same sequence as the account-binding branch, but it writes the phone field.
                    getUserInfo()?.apply {
                        phoneNumber = binding.etPhone.text.toString()
                    }.apply { saveUserInfo(this) }
                    activity?.finish()
                }
            }
            27 -> (target as FindPhoneFragment).run {
                val exp = value as APIException
                showToast(exp.msg)
                // Re-enables the button after a failure so it can be pressed again.
                binding.btn.isClickable = true
            }
            28 -> (target as QuestionActivity).run {
                val result = value as UiModel
                showToast(result.showMsg)
                setLoading(result.loading)
                // The toast and loading state are applied for every result; only a successful one
                // closes the screen.
                if (result.success){
                    finish()
                }
            }
            else -> (target as QuestionListActivity).run {
                // The local val page shadows the activity's page property, so this.page holds the
                // page number being loaded. Page 1 replaces the list, and later pages append.
                val page = value as PageData<QuestionResponse>
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                if (this.page == 1) {
                    adapter.setNewData(page.dataList)
                } else adapter.addData(page.dataList)
                adapter.setEmptyView(showEmptyView())
            }
        }
    }
}
