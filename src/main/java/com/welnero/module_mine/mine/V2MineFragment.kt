package com.welnero.module_mine.mine

import app.listener.case__2
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.welnero.lib_common.base.BaseFragment
import com.welnero.lib_common.checkGroupLevel
import com.welnero.lib_common.checkLogin
import com.welnero.lib_common.currentUserInfo
import com.welnero.lib_common.navigate
import com.welnero.lib_common.setSafeClick
import com.welnero.lib_utils.event.RedPointTypeEvent
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.FragmentV2MineBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import kotlinx.coroutines.package__2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class V2MineFragment : BaseFragment<MineViewModel, FragmentV2MineBinding>(), case__2 {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_v2_mine
    }

    override fun lazyLoad() {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the message dot and user stats are fetched again each time the
        // page comes back into view.
        mViewModel.getMessageConfig()
        mViewModel.getMyUserInfo()
    }

    // Pull-to-refresh callback
    override fun else__3(refreshLayout: y4.case__2) {
        mViewModel.getMyUserInfo()
    }

    @SuppressLint("SetTextI18n")
    override fun startObserve() {
        mViewModel.earningSettings.observe(this, { r ->
            if (!TextUtils.isEmpty(r.workCash)) {
                mBinding.tvShareVideoProfit.text =
                    String.format(getString(R.string.fund_share_video_profit), r.workCash)
                mBinding.tvShareVideoProfit.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(r.mainCash)) {
                mBinding.tvShareVipProfit.text =
                    String.format(getString(R.string.fund_share_vip_profit), r.mainCash)
                mBinding.tvShareVipProfit.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(r.appName)) {
                mBinding.tvApp.text = r.appName
            }

        })
        mViewModel.messageConfig.observe(this, { t ->
            if (t?.isIsNewMessage == true) {
                mBinding.viewRed.visibility = View.VISIBLE
            }
        })
        mViewModel.uiState.observe(this) {
            // Any UI state change closes the loading dialog.
            DefUi.dismissLoading()
        }
        mViewModel.userChatRoom.observe(this) { r ->
            // package__2.native__3 holds the group chat room id
            if (!TextUtils.isEmpty(package__2.native__3)) {
                navigate("/chat/ChatRoomActivity") { putInt("chatType", 2) }
            }
            // Turns the chat entry back on whatever the result; it navigates only if the request
            // filled in the room id.
            mBinding.llChat.isClickable = true
        }

        mViewModel.userChat.observe(this) { r ->
            // package__2.static__3 holds the customer service chat id
            if (!TextUtils.isEmpty(package__2.static__3)) {
                navigate("/chat/ChatRoomActivity") { putInt("chatType", 1) }
                mBinding.viewRedService.visibility = View.GONE
            }
            // Always turns clicking back on; it navigates and clears the service dot only when the
            // id is now set.
            mBinding.llService.isClickable = true
        }
        mViewModel.errorState.observe(this) {
            // Runs initData again, which re-reads the lottery switch and attaches every click
            // handler again.
            initData()
        }
        mViewModel.myUserInfo.observe(this) { userInfo ->
            userInfo?.let {
                mBinding.tvSeen.text = "${it.seenVideoNum}"
                mBinding.tvFollow.text = "${it.followNum}"
                mBinding.tvFans.text = "${it.followedNum}"
                mBinding.tvVideoFrontNum.text = "${it.formatWorkNum}"
                mBinding.llContent.visibility = View.VISIBLE
                mBinding.llTest.visibility = View.VISIBLE
                mBinding.llMyHistory.visibility = View.VISIBLE
                GlideBindHelper.loadImage(
                    mBinding.ivHead.img,
                    it.headUrl,
                    com.welnero.lib_resource.R.drawable.icon_head_default
                )
                mViewModel.isNewMessage(it.isNewService)

                val str: String = it.seenVideoTime
                // An empty seenVideoTime hides ivV; any other value shows it.
                if (TextUtils.isEmpty(str)) {
                    mBinding.ivV.visibility = View.GONE
                } else {
                    mBinding.ivV.visibility = View.VISIBLE
                }
            }
        }
    }

    @Subscribe
    fun showServiceRed(data: RedPointTypeEvent) {
        // Type 1 marks customer service and type 2 marks the group chat; other types are ignored.
        if (data.type == 1) mBinding.viewRedService.visibility = View.VISIBLE
        else if (data.type == 2) mBinding.chatRed.visibility = View.VISIBLE
    }

    override fun initData() {
        // A missing or zero "lotteryswitch" hides the lottery entry.
        mBinding.imgLottery.visibility = if (SPUtils.getInstance()
                .getInt("lotteryswitch", 0) == 0
        ) View.GONE else View.VISIBLE
        Glide.with(this).load(com.welnero.lib_resource.R.drawable.ic_proxy).into(mBinding.imgProxy)
        Glide.with(this).load(com.welnero.lib_resource.R.drawable.ic_plan_center)
            .into(mBinding.imgPlanCenter)
        mBinding.llMyHistory.setSafeClick {
            if (checkLogin(false)) navigate("/video/MyLikeActivity") { putInt("type", 2) }
        }
        mBinding.llChat.setSafeClick {
            if (!checkLogin(false)) return@setSafeClick
            // A missing "Groupchatlevel" is read as 0.
            val level = SPUtils.getInstance().getInt("Groupchatlevel", 0)
            if (!checkGroupLevel(requireContext(), level, 0)) return@setSafeClick
            mBinding.chatRed.visibility = View.GONE
            if (!TextUtils.isEmpty(package__2.native__3)) {
                navigate("/chat/ChatRoomActivity") { putInt("chatType", 2) }
            } else {
                // Disabled until the userChatRoom observer runs, so repeated taps can't start more
                // than one room request; that observer turns clicking back on.
                it.isClickable = false
                mViewModel.userChatRoom()
            }
        }
        mBinding.llHead.setSafeClick {
            if (checkLogin(false)) navigate("/square/UserCenterActivity") {
                putString(
                    "userId",
                    currentUserInfo()?.userId
                )
            }
        }
        mBinding.ivHead.setSafeClick {
            if (!checkLogin(true)) return@setSafeClick
            // Returns early on a null user, so the !! on the next line can't throw on this path.
            currentUserInfo() ?: return@setSafeClick
            currentUserInfo()!!.run {
                // With no avatar the tap opens profile editing; otherwise it shows the avatar in a
                // single-image viewer.
                if (TextUtils.isEmpty(headUrl)) {
                    navigate("/mine/EditInfoActivity")
                } else {
                    XPopup.Builder(context)
                        .hasShadowBg(false)
                        .asImageViewer(mBinding.ivHead.img, headUrl, SmartGlideImageLoader())
                        .isInfinite(false)
                        .show()
                }
            }
        }

        mBinding.imgLottery.setSafeClick { navigate("/lottery/LotteryActivity") }
        mBinding.imgSetting.setSafeClick { navigate("/mine/SettingActivity") }
        mBinding.llMsg.setSafeClick {
            if (checkLogin(false)) {
                mBinding.viewRed.visibility = View.GONE
                navigate("/chat/MessageActivity")
            }
        }
        mBinding.llWhoHanSeen.setSafeClick {
            navigate("/mine/FansActivity") { putInt("type", 3) }
        }
        mBinding.llFollow.setSafeClick {
            if (checkLogin(true)) navigate("/mine/FansActivity") { putInt("type", 1) }
        }
        mBinding.rlProxy.setSafeClick {
            if (checkLogin(true)) navigate("/mine/ShareVipActivity")
        }
        mBinding.llFans.setSafeClick {
            if (checkLogin(true)) navigate("/mine/FansActivity") { putInt("type", 2) }
        }
        mBinding.llBuyVip.setSafeClick {
            if (checkLogin(false)) navigate("/mine/BecomeVipActivity")
        }
        mBinding.llMyLike.setSafeClick {
            if (checkLogin(false)) navigate("/video/MyLikeActivity") { putInt("type", 1) }
        }
        mBinding.llBuyCoin.setSafeClick {
            navigate("/mine/BuyCoinActivity")
        }
        mBinding.llBought.setSafeClick {
            if (checkLogin(false)) navigate("/video/MyLikeActivity") { putInt("type", 3) }
        }
        mBinding.rlWork.setSafeClick { if (checkLogin(false)) navigate("/video/MyTaskActivity") }
        mBinding.llMyWallet.setSafeClick {
            if (checkLogin(false)) navigate("/mine/MyWalletActivity")
        }
        mBinding.llService.setSafeClick {
            if (!checkLogin(false)) return@setSafeClick
            if (!TextUtils.isEmpty(package__2.static__3)) {
                navigate("/chat/ChatRoomActivity") { putInt("chatType", 1) }
                mBinding.viewRedService.visibility = View.GONE
            } else {
                // Same guard as the group chat: disabled until the userChat observer turns it back
                // on after the request.
                it.isClickable = false
                mViewModel.userChat()
            }
        }
    }

    override fun initListeners() {
        // Paired with the unregister in onDestroy, which ends delivery of red-dot events.
        EventBus.getDefault().register(this)
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.refreshLayout)
        val userInfo = currentUserInfo()
        // Fills the LiveData from the cached user so the header shows before getMyUserInfo
        // returns; when there is no user it is left unset.
        if (userInfo != null) {
            mViewModel.myUserInfo.value = userInfo
        }
        // registers this fragment as the pull-to-refresh listener
        mBinding.refreshLayout.v = this
    }
}
