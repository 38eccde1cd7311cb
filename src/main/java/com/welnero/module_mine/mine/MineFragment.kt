/*
 * Drives the user's own profile page. Each entry row opens a route, and most rows first pass a
 * login check. A bind-phone prompt appears on lazy load when the stored user has no phone number.
 * The view model's live data feeds the observers registered in startObserve, and user info reloads
 * on every resume and on pull-to-refresh. The service, group-chat and message red dots are
 * switched on by EventBus events and off by taps, and each change reposts the combined state
 * through updateRedPoint. The fragment registers with EventBus in initListeners and unregisters in
 * onDestroy.
 */
package com.welnero.module_mine.mine

import android.text.TextUtils
import android.view.View
import app.ai.module_ai.ObserverDispatcher
import app.ai.module_ai.ClickObserver
import app.ai.module_ai.UiChangeObserver
import com.blankj.utilcode.util.SPUtils
import kotlinx.coroutines.GlobalState
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.checkLevel
import com.welnero.lib_common.checkLogin
import com.welnero.lib_common.dialog.ConfirmDialog
import com.welnero.lib_common.dialog.ProgressCallback
import com.welnero.lib_common.entity.UserChatResponse
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_utils.event.RedPointEvent
import com.welnero.lib_utils.event.RedPointTypeEvent
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.FragmentMineBinding
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.api.RefreshLayout

class MineFragment : BaseFragment<MineViewModel, FragmentMineBinding>(), OnRefreshListener {

    override fun getLayoutResId(): Int = R.layout.fragment_mine

    /**
     * Pull-to-refresh reloads only the user info; message config is fetched again only in
     * onResume.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.getMyUserInfo()
    }

    override fun lazyLoad() {

        // A missing cached user also opens the prompt, because the safe call yields null and
        // TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(getUserInfo()?.phoneNumber)) {
            val dialog = ConfirmDialog(requireContext(), BindPhoneListener())
            XPopup.Builder(context).asCustom(dialog).show()
            // The labels are assigned after show(), so the dialog's view fields must already be
            // usable at this point.
            dialog.tv_dialog_title.text = "Prevent account loss"
            dialog.dialog_tv_confirm.text = "Go to binding"
            dialog.dialog_tv_cancel.text = "See you next time"
            dialog.tv_dialog_content.text =
                "Please bind your mobile phone number. You can enter your mobile phone number to retrieve your account through account switching."

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initListeners, so events stop reaching this fragment's
        // binding once it is destroyed.
        EventBus.getDefault().unregister(this)
    }

    class BindPhoneListener :
        ProgressCallback {
        /**
         * Cancelling takes no action and leaves the phone unbound.
         */
        override fun onCancel() {

        }

        /**
         * The data argument is ignored; any confirm opens the binding screen.
         */
        override fun onProgress(data: Any?) {
            navigateTo("/mine/BindPhoneActivity")
        }

    }

    override fun onResume() {
        super.onResume()
        // Both requests run on every resume, so the page refreshes when the user returns from any
        // screen opened here.
        viewModel.getMessageConfig()
        viewModel.getMyUserInfo()
    }

    override fun startObserve() {
        viewModel.earningSettings.observe(this, MineListObserver.instance)
        viewModel.messageConfig.observe(this, UiChangeObserver(this, 24))
        viewModel.uiState.observe(this, ObserverDispatcher(this, 22))
        // Both chat results go to companion functions, which also turn back on the row that the
        // click handler made unclickable.
        viewModel.userChatRoom.observe(this) { onNativeChatResult(this, it) }
        viewModel.userChat.observe(this) { onServiceChatResult(this, it) }
        viewModel.errorState.observe(this, ClickObserver(this, 22))
        viewModel.myUserInfo.observe(this, UserInfoObserver(this, 1))
    }

    @Subscribe
    fun showServiceRed(data: RedPointTypeEvent) {
        // Type 1 marks the service chat and type 2 marks the group chat. Any other type changes no
        // dot but still reposts the combined state.
        if (data.type == 1) {
            binding.viewRedService.visibility = View.VISIBLE
        } else if (data.type == 2) {
            binding.chatRed.visibility = View.VISIBLE
        }
        updateRedPoint()
    }

    override fun initData() {
        binding.vipView.setSingleClickListener {
            navigateTo("/mine/MyLevelActivity")
        }
        // The contact appears on a second line because " \n " sits between the email and the
        // contact.
        binding.tvVersion.text = "Official email".plus(GlobalState.officialEmail).plus(" \n ")
            .plus(GlobalState.officialContact)
        binding.llCol.setSingleClickListener {
            navigateTo("/stream/StreamColActivity")
        }
        binding.llMyHistory.setSingleClickListener {
            if (checkLogin(false)) {
                navigateTo("/video/MyLikeActivity") {
                    it.putInt("type", 2)
                }

            }
        }
        binding.llChat.setSingleClickListener {
            // Group chat also has to pass checkLevel, using the stored "Groupchatlevel" value,
            // which is 0 when none was saved.
            if (checkLogin(false) && checkLevel(requireContext(), SPUtils.getInstance().getInt("Groupchatlevel", 0), 0, 3)) {
                // The dot is cleared before the room opens or its id is requested, so it stays
                // hidden even if the request returns no id.
                binding.chatRed.visibility = View.GONE
                updateRedPoint()
                if (TextUtils.isEmpty(GlobalState.nativeChatId)) {
                    // Blocks repeat taps until onNativeChatResult sets the row clickable again.
                    it.isClickable = false
                    viewModel.userChatRoom()
                } else {
                    navigateTo("/chat/ChatRoomActivity") {
                        it.putInt("chatType", 2)
                    }
                }
            }
        }

        binding.imgSetting.setSingleClickListener {
            navigateTo("/mine/SettingActivity")
        }

        binding.llMsg.setSingleClickListener {
            if (checkLogin(false)) {
                binding.viewRed.visibility = View.GONE
                updateRedPoint()
                navigateTo("/chat/MessageActivity")
            }
        }

        binding.llFollow.setSingleClickListener {
            if (checkLogin(true)) {
                navigateTo("/mine/FansActivity") {
                    it.putInt("type", 1)
                }
            }
        }

        binding.llFans.setSingleClickListener {
            if (checkLogin(true)) {
                navigateTo("/mine/FansActivity") {
                    it.putInt("type", 2)
                }
            }
        }

        binding.llBuyVip.setSingleClickListener {
            if (checkLogin(false)) {
                navigateTo("/mine/BecomeVipActivity")
            }
        }
        binding.llBuyCoin.setSingleClickListener {
            if (checkLogin(false)) {
                navigateTo("/mine/BuyCoinActivity")
            }
        }
        binding.llMyWallet.setSingleClickListener {
            if (checkLogin(false)) {
                navigateTo("/mine/MyWalletActivity")
            }
        }
        binding.llService.setSingleClickListener {
            if (checkLogin(false)) {
                // Unlike group chat, the service dot is cleared only when the room is actually
                // opened, either here or in onServiceChatResult.
                if (TextUtils.isEmpty(GlobalState.serviceChatId)) {
                    it.isClickable = false
                    viewModel.userChat()
                } else {
                    navigateTo("/chat/ChatRoomActivity") {
                        it.putInt("chatType", 1)
                    }
                    binding.viewRedService.visibility = View.GONE
                    updateRedPoint()
                }
            }
        }
        binding.tvEdit.setSingleClickListener {
            navigateTo("/mine/EditInfoActivity")
        }

        binding.llBought.setSingleClickListener {
            if (checkLogin(false)) {
                navigateTo("/video/MyLikeActivity") {
                    it.putInt("type", 3)
                }
            }
        }
        binding.rlProxy.setSingleClickListener {
            navigateTo("/mine/ShareVipActivity")
        }
        binding.llMyLike.setSingleClickListener {
            if (checkLogin(false)) {
                navigateTo("/video/MyLikeActivity") {
                    it.putInt("type", 1)
                }
            }
        }

    }

    // Tells listeners whether any red dot on this page is still showing.
    fun updateRedPoint() {
        // Posts false only when all three dots are GONE; an INVISIBLE dot still counts as showing.
        // For example, with the service dot gone but the chat dot visible, true is posted.
        if (binding.viewRedService.visibility == View.GONE && binding.chatRed.visibility == View.GONE && binding.viewRed.visibility == View.GONE) {
            EventBus.getDefault().post(RedPointEvent(false))
        } else {
            EventBus.getDefault().post(RedPointEvent(true))
        }
    }

    override fun initListeners() {
        // Must run before any RedPointTypeEvent can be delivered to showServiceRed.
        EventBus.getDefault().register(this)
        // Seeds the live data with the cached user, so the page fills in before getMyUserInfo
        // replies.
        getUserInfo()?.let {
            viewModel.myUserInfo.value = it
        }
        binding.refreshLayout.setOnRefreshListener(this)
    }

    companion object {
        const val defaultValue = 0

        /**
         * Opens the group chat room once its id is known.
         */
        @JvmStatic
        fun onNativeChatResult(fragment: MineFragment, result: UserChatResponse?) {
            // Whether the room opens depends only on the global id, not on the result. If the id
            // is still empty, nothing opens.
            if (!TextUtils.isEmpty(GlobalState.nativeChatId)) {
                navigateTo("/chat/ChatRoomActivity") {
                    it.putInt("chatType", 2)
                }
            }
            // Runs on every emission, including empty ones, so the row is never left unclickable
            // after a reply.
            fragment.binding.llChat.isClickable = true
        }

        /**
         * Opens the customer-service chat once its id is known, and turns the entry back on.
         */
        @JvmStatic
        fun onServiceChatResult(fragment: MineFragment, result: UserChatResponse?) {
            // chatType 1 opens the service room, while chatType 2 in onNativeChatResult opens the
            // group room.
            if (!TextUtils.isEmpty(GlobalState.serviceChatId)) {
                navigateTo("/chat/ChatRoomActivity") {
                    it.putInt("chatType", 1)
                }
                // The service dot is cleared only when the room actually opens, and the new state
                // is reposted right away.
                fragment.binding.viewRedService.visibility = View.GONE
                fragment.updateRedPoint()
            }
            // Undoes the isClickable = false set by the service row's click handler, whatever the
            // outcome.
            fragment.binding.llService.isClickable = true
        }
    }
}
