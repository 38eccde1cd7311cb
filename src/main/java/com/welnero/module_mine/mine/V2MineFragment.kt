/*
 * Runs the "mine" screen, where each row of the binding opens a route, most of them only after
 * checkLogin passes. On every resume it asks MineViewModel for the message config, user info and
 * earning settings, and startObserve sends each LiveData to its handler. The two chat rows open
 * the chat at once when GlobalState already holds its id. Otherwise they disable themselves and
 * ask the view model, and the companion handlers re-enable them when the result arrives. EventBus
 * red-point events turn on the badges, and opening the matching row turns them off.
 */
package com.welnero.module_mine.mine

import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.ai.module_ai.ChangeObserver
import app.ai.module_ai.ObserverDispatcher
import app.ai.module_ai.UiChangeObserver
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.entity.UserChatResponse
import com.welnero.lib_common.checkGroupLevel
import com.welnero.lib_common.checkLogin
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_utils.event.RedPointTypeEvent
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.FragmentV2MineBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import kotlinx.coroutines.GlobalState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements OnRefreshListener so initListeners can pass the fragment itself to the refresh
 * layout.
 */
class V2MineFragment : BaseFragment<MineViewModel, FragmentV2MineBinding>(), OnRefreshListener {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_v2_mine
    }

    override fun lazyLoad() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initListeners, so the bus no longer delivers events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    /**
     * These run each time the fragment becomes visible again, so the data is reloaded after
     * returning from any screen opened below.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getMessageConfig()
        viewModel.getMyUserInfo()
        viewModel.getEarningSetting()
    }

    // Pull-to-refresh callback
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Only user info is reloaded here; message config and earning settings reload only in
        // onResume.
        viewModel.getMyUserInfo()
    }

    @SuppressLint("SetTextI18n")
    override fun startObserve() {
        viewModel.earningSettings.observe(this, ChangeObserver(this, 26))
        viewModel.messageConfig.observe(this, UiChangeObserver(this, 26))
        // Any UI state change updates the loading dialog.
        viewModel.uiState.observe(this, ObserverDispatcher(this, 24))
        // onGroupChatResult re-enables llChat, which the llChat click disabled before calling
        // userChatRoom.
        viewModel.userChatRoom.observe(this) { r -> onGroupChatResult(this, r) }

        viewModel.userChat.observe(this) { r -> onSingleChatResult(this, r) }
        // An error reruns initData, which rereads the lottery switch and binds every click
        // listener again.
        viewModel.errorState.observe(this) {
            initData()
        }
        // This LiveData can already hold the cached user set in initListeners, so its observer may
        // fire before getMyUserInfo returns.
        viewModel.myUserInfo.observe(this, UserInfoObserver(this, 2))
    }

    /**
     * Type 1 shows the service badge and type 2 the chat badge; other types are ignored. The
     * llService and llChat clicks hide these badges again.
     */
    @Subscribe
    fun showServiceRed(data: RedPointTypeEvent) {
        if (data.type == 1) binding.viewRedService.visibility = View.VISIBLE
        else if (data.type == 2) binding.chatRed.visibility = View.VISIBLE
    }

    override fun initData() {
        // A stored lotteryswitch of 0, or no stored value, hides the lottery entry; any other
        // value shows it.
        binding.imgLottery.visibility = if (SPUtils.getInstance()
                .getInt("lotteryswitch", 0) == 0
        ) View.GONE else View.VISIBLE
        Glide.with(this).load(com.welnero.lib_resource.R.drawable.ic_proxy).into(binding.imgProxy)
        Glide.with(this).load(com.welnero.lib_resource.R.drawable.ic_plan_center)
            .into(binding.imgPlanCenter)
        binding.llMyHistory.setSingleClickListener {
            if (checkLogin(false)) navigateTo("/video/MyLikeActivity") { it.putInt("type", 2) }
        }
        binding.llChat.setSingleClickListener {
            if (!checkLogin(false)) return@setSingleClickListener
            // Groupchatlevel reads as 0 when nothing is stored.
            val level = SPUtils.getInstance().getInt("Groupchatlevel", 0)
            if (!checkGroupLevel(requireContext(), level, 0)) return@setSingleClickListener
            binding.chatRed.visibility = View.GONE
            // A cached group room id opens the room directly. Without one, the clicked row is made
            // unclickable so repeated taps cannot start more requests, and onGroupChatResult
            // restores it.
            if (!TextUtils.isEmpty(GlobalState.nativeChatId)) {
                navigateTo("/chat/ChatRoomActivity") { it.putInt("chatType", 2) }
            } else {
                it.isClickable = false
                viewModel.userChatRoom()
            }
        }
        binding.llHead.setSingleClickListener {
            if (checkLogin(false)) navigateTo("/square/UserCenterActivity") {
                it.putString(
                    "userId",
                    getUserInfo()?.userId
                )
            }
        }
        binding.ivHead.setSingleClickListener {
            if (!checkLogin(true)) return@setSingleClickListener
            // Returns when no user is stored; otherwise the next line fetches the user info again
            // to use it.
            getUserInfo() ?: return@setSingleClickListener
            getUserInfo()!!.run {
                // With no avatar URL the user is sent to edit their profile. Otherwise the avatar
                // opens in a non-looping image viewer loaded through Glide.
                if (TextUtils.isEmpty(headUrl)) {
                    navigateTo("/mine/EditInfoActivity")
                } else {
                    XPopup.Builder(context)
                        .hasShadowBg(false)
                        .asImageViewer(binding.ivHead.img, headUrl, SmartGlideImageLoader())
                        .isInfinite(false)
                        .show()
                }
            }
        }

        binding.imgLottery.setSingleClickListener { navigateTo("/lottery/LotteryActivity") }
        binding.imgSetting.setSingleClickListener { navigateTo("/mine/SettingActivity") }
        binding.llMsg.setSingleClickListener {
            if (checkLogin(false)) {
                binding.viewRed.visibility = View.GONE
                navigateTo("/chat/MessageActivity")
            }
        }
        // FansActivity gets type 3 here, type 1 from llFollow and type 2 from llFans; only this
        // row skips the login check.
        binding.llWhoHasSeen.setSingleClickListener {
            navigateTo("/mine/FansActivity") { it.putInt("type", 3) }
        }
        binding.llFollow.setSingleClickListener {
            if (checkLogin(true)) navigateTo("/mine/FansActivity") { it.putInt("type", 1) }
        }
        binding.rlProxy.setSingleClickListener {
            if (checkLogin(true)) navigateTo("/mine/ShareVipActivity")
        }
        binding.llFans.setSingleClickListener {
            if (checkLogin(true)) navigateTo("/mine/FansActivity") { it.putInt("type", 2) }
        }
        binding.rlBuyVip.setSingleClickListener {
            if (checkLogin(false)) navigateTo("/mine/BecomeVipActivity")
        }
        binding.llMyLike.setSingleClickListener {
            // MyLikeActivity is opened with type 1 here, type 2 from llMyHistory and type 3 from
            // llBought.
            if (checkLogin(false)) navigateTo("/video/MyLikeActivity") { it.putInt("type", 1) }
        }
        binding.rlBuyCoin.setSingleClickListener {
            navigateTo("/mine/BuyCoinActivity")
        }
        binding.llBought.setSingleClickListener {
            if (checkLogin(false)) navigateTo("/video/MyLikeActivity") { it.putInt("type", 3) }
        }
        binding.rlWork.setSingleClickListener { if (checkLogin(false)) navigateTo("/video/MyTaskActivity") }
        binding.llMyWallet.setSingleClickListener {
            if (checkLogin(false)) navigateTo("/mine/MyWalletActivity")
        }
        binding.llService.setSingleClickListener {
            if (!checkLogin(false)) return@setSingleClickListener
            // Works like the llChat row, but uses the service chat id and chatType 1, and requests
            // userChat.
            if (!TextUtils.isEmpty(GlobalState.serviceChatId)) {
                navigateTo("/chat/ChatRoomActivity") { it.putInt("chatType", 1) }
                binding.viewRedService.visibility = View.GONE
            } else {
                it.isClickable = false
                viewModel.userChat()
            }
        }
    }

    override fun initListeners() {
        EventBus.getDefault().register(this)
        BarUtils.addMarginTopEqualStatusBarHeight(binding.refreshLayout)
        // Seeds myUserInfo with the cached user so the observer has a value before the network
        // result arrives; when nothing is cached, it stays unchanged.
        val userInfo = getUserInfo()
        if (userInfo != null) {
            viewModel.myUserInfo.value = userInfo
        }
        // registers this fragment as the pull-to-refresh listener
        binding.refreshLayout.setOnRefreshListener(this)
    }

    companion object {
        const val initialStatus = 0

        /**
         * Opens the group room only if the request left an id in GlobalState.nativeChatId. In
         * every case llChat becomes clickable again, so a failed lookup can be retried.
         */
        @JvmStatic
        fun onGroupChatResult(fragment: V2MineFragment, r: UserChatResponse?) {
            // GlobalState.nativeChatId holds the group chat room id
            if (!TextUtils.isEmpty(GlobalState.nativeChatId)) {
                navigateTo("/chat/ChatRoomActivity") { it.putInt("chatType", 2) }
            }
            fragment.binding.llChat.isClickable = true
        }

        /**
         * Opens the service chat and clears its badge only when GlobalState.serviceChatId is now
         * set. llService is re-enabled either way, so the user can tap again.
         */
        @JvmStatic
        fun onSingleChatResult(fragment: V2MineFragment, r: UserChatResponse?) {
            // GlobalState.serviceChatId holds the customer service chat id
            if (!TextUtils.isEmpty(GlobalState.serviceChatId)) {
                navigateTo("/chat/ChatRoomActivity") { it.putInt("chatType", 1) }
                fragment.binding.viewRedService.visibility = View.GONE
            }
            fragment.binding.llService.isClickable = true
        }
    }
}
