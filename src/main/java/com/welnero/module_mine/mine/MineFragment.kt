package com.welnero.module_mine.mine

import android.text.TextUtils
import android.view.View
import app.ai.module_ai.ObserverDispatcher
import app.ai.module_ai.ResultObserver
import app.ai.module_ai.UiChangeObserver
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.GlobalState
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.checkLevel
import com.welnero.lib_common.checkLogin
import com.welnero.lib_common.dialog.ConfirmDialog
import com.welnero.lib_common.dialog.ProgressCallback
import com.welnero.lib_common.launch
import com.welnero.lib_common.onClick
import com.welnero.lib_common.userInfo
import com.welnero.lib_utils.event.RedPointEvent
import com.welnero.lib_utils.event.RedPointTypeEvent
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.FragmentMineBinding
import com.lxj.xpopup.XPopup
import app.listener.LayoutCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import refresh.RefreshLayout

class MineFragment : BaseFragment<MineViewModel, FragmentMineBinding>(), LayoutCallback {

    override val layoutResId: Int
        get() = R.layout.fragment_mine

    /**
     * Pull-to-refresh reloads only the user info, not the message config.
     */
    override fun onLayoutAttached(refreshLayout: RefreshLayout) {
        viewModel.getMyUserInfo()
    }

    override fun lazyLoad() {

        // TextUtils.isEmpty treats a null user or null number as unbound, so the prompt also
        // appears then.
        if (TextUtils.isEmpty(userInfo?.phoneNumber)) {
            val dialog = ConfirmDialog(requireContext(), BindPhoneListener())
            XPopup.Builder(context).asCustom(dialog).show()
            dialog.tv_dialog_title.text = "Prevent account loss"
            dialog.dialog_tv_confirm.text = "Go to binding"
            dialog.dialog_tv_cancel.text = "See you next time"
            dialog.tv_dialog_content.text =
                "Please bind your mobile phone number. You can enter your mobile phone number to retrieve your account through account switching."

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Cancel leaves the user on this page; confirm opens the phone binding screen.
     */
    class BindPhoneListener :
        ProgressCallback {
        override fun onCancel() {

        }

        override fun onProgress(data: Any?) {
            launch("/mine/BindPhoneActivity", null)
        }

    }

    /**
     * Refreshed on every return to this page so counts and profile stay current.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getMessageConfig()
        viewModel.getMyUserInfo()
    }

    override fun startObserve() {
        viewModel.earningSettings.observe(this, MineListObserver.INSTANCE)
        viewModel.messageConfig.observe(this, ResultObserver(this, 24))
        viewModel.uiState.observe(this, UiChangeObserver(this, 22))
        viewModel.userChatRoom.observe(this) {
            if (!TextUtils.isEmpty(GlobalState.nativeChatId)) {
                launch("/chat/ChatRoomActivity") {
                    putInt("chatType", 2)
                }
            }
            // Re-enables the entry disabled on click once the room request answers, whether or not
            // a chat id came back.
            mBinding.llChat.isClickable = true
        }
        viewModel.userChat.observe(this) {
            if (!TextUtils.isEmpty(GlobalState.serviceChatId)) {
                launch("/chat/ChatRoomActivity") {
                    putInt("chatType", 1)
                }
                mBinding.viewRedService.visibility = View.GONE
                updateRedPoint()
            }
            mBinding.llService.isClickable = true
        }
        viewModel.errorState.observe(this, ObserverDispatcher(this, 22))
        viewModel.myUserInfo.observe(this, UserInfoObserver(this, 1))
    }

    /**
     * Type 1 lights the service dot and type 2 the chat dot; any other type changes nothing but
     * still re-posts the combined state.
     */
    @Subscribe
    fun showServiceRed(data: RedPointTypeEvent) {
        if (data.type == 1) {
            mBinding.viewRedService.visibility = View.VISIBLE
        } else if (data.type == 2) {
            mBinding.chatRed.visibility = View.VISIBLE
        }
        updateRedPoint()
    }

    override fun initData() {
        mBinding.vipView.onClick {
            launch("/mine/MyLevelActivity")
        }
        // Email and contact go on separate lines; the label is joined to the email with no space.
        mBinding.tvVersion.text = "Official email".plus(GlobalState.officialEmail).plus(" \n ")
            .plus(GlobalState.officialContact)
        mBinding.llCol.onClick {
            launch("/stream/StreamColActivity")
        }
        mBinding.llMyHistory.onClick {
            if (checkLogin(false)) {
                // MyLikeActivity "type" values used here: 1 likes, 2 history, 3 bought.
                launch("/video/MyLikeActivity") {
                    putInt("type", 2)
                }

            }
        }
        mBinding.llChat.onClick {
            // A missing "Groupchatlevel" entry is read as 0.
            if (checkLogin(false) && checkLevel(requireContext(), SPUtils.getInstance().getInt("Groupchatlevel", 0), 0, 3)) {
                // The chat dot is cleared as soon as the level check passes, before the room id is
                // known.
                mBinding.chatRed.visibility = View.GONE
                updateRedPoint()
                if (TextUtils.isEmpty(GlobalState.nativeChatId)) {
                    // Blocks repeat taps while the room id is fetched; the userChatRoom observer
                    // opens the room only if GlobalState.nativeChatId is set by then.
                    it.isClickable = false
                    viewModel.userChatRoom()
                } else {
                    // chatType 2 is the group room and 1 the service chat, matching the observers
                    // above.
                    launch("/chat/ChatRoomActivity") {
                        putInt("chatType", 2)
                    }
                }
            }
        }

        mBinding.imgSetting.onClick {
            launch("/mine/SettingActivity")
        }

        mBinding.llMsg.onClick {
            if (checkLogin(false)) {
                mBinding.viewRed.visibility = View.GONE
                updateRedPoint()
                launch("/chat/MessageActivity")
            }
        }

        mBinding.llFollow.onClick {
            if (checkLogin(true)) {
                launch("/mine/FansActivity") {
                    putInt("type", 1)
                }
            }
        }

        mBinding.llFans.onClick {
            if (checkLogin(true)) {
                launch("/mine/FansActivity") {
                    putInt("type", 2)
                }
            }
        }

        mBinding.llBuyVip.onClick{
            if (checkLogin(false)) {
                launch("/mine/BecomeVipActivity")
            }
        }
        mBinding.llBuyCoin.onClick {
            if (checkLogin(false)) {
                launch("/mine/BuyCoinActivity")
            }
        }
        mBinding.llMyWallet.onClick {
            if (checkLogin(false)) {
                launch("/mine/MyWalletActivity")
            }
        }
        mBinding.llService.onClick {
            if (checkLogin(false)) {
                if (TextUtils.isEmpty(GlobalState.serviceChatId)) {
                    // Same guard for the service chat; the userChat observer opens it only if
                    // GlobalState.serviceChatId was filled.
                    it.isClickable = false
                    viewModel.userChat()
                } else {
                    launch("/chat/ChatRoomActivity") {
                        putInt("chatType", 1)
                    }
                    mBinding.viewRedService.visibility = View.GONE
                    updateRedPoint()
                }
            }
        }
        mBinding.tvEdit.onClick{
            launch("/mine/EditInfoActivity")
        }

        mBinding.llBought.onClick {
            if (checkLogin(false)) {
                launch("/video/MyLikeActivity") {
                    putInt("type", 3)
                }
            }
        }
        mBinding.rlProxy.onClick {
            launch("/mine/ShareVipActivity")
        }
        mBinding.llMyLike.onClick {
            if (checkLogin(false)) {
                launch("/video/MyLikeActivity") {
                    putInt("type", 1)
                }
            }
        }

    }

    // Tells listeners whether any red dot on this page is still showing.
    fun updateRedPoint() {
        // Reports false only when all three dots are gone; any visible dot keeps the listeners'
        // badge on.
        if (mBinding.viewRedService.visibility == View.GONE && mBinding.chatRed.visibility == View.GONE && mBinding.viewRed.visibility == View.GONE) {
            EventBus.getDefault().post(RedPointEvent(false))
        } else {
            EventBus.getDefault().post(RedPointEvent(true))
        }
    }

    override fun initListeners() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        // Seeds the LiveData with the cached user so the header fills before getMyUserInfo
        // returns.
        userInfo?.let {
            viewModel.myUserInfo.value = it
        }
        mBinding.refreshLayout.layoutCallback = this
    }

}
