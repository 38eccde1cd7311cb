/*
 * Runs a membership purchase screen: it seeds the perk list, requests user info, experience, plans
 * and pay types, and hands most LiveData results to observer objects built from this activity and
 * a number. Tapping pay opens PayDialog for the plan shown in the banner, with its channels
 * narrowed to the pay-type entry whose money equals that plan's discount price. Confirming picks a
 * flow by the checked channel, and each flow ends in startPay. startPay shows loadingDialog2,
 * starts a one-second countdown on countdownHandler and posts testPost; onPayResult stops that
 * countdown when a response is handled. countdown, payType and bannerAdapter are state shared by
 * these paths, and bannerAdapter is only read in this class.
 */
package com.welnero.module_mine.vip

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.adjustNavBarPadding
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.dialog.LoadingDialog2
import com.welnero.lib_common.entity.TestPostRequest
import com.welnero.lib_common.entity.TestPostResponse
import com.welnero.lib_common.entity.VipItemResponse
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.repository.vipRepository
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_http.Test3
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityV3BecomeVipBinding
import com.welnero.module_mine.mine.MineViewModel
import com.welnero.module_mine.mine.adapter.VipBannerAdapter
import com.welnero.module_mine.question.ObserverDispatcher
import com.welnero.module_mine.question.ObserverDispatcher2
import com.welnero.module_mine.setting.LiveDataDispatcher
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * BaseActivity is parameterised with MineViewModel and the generated binding, which supply the
 * viewModel and mBinding used throughout.
 */
@SuppressLint("SetTextI18n")
class V3BecomeVipActivity : BaseActivity<MineViewModel, ActivityV3BecomeVipBinding>() {

    // 声明成员变量
    lateinit var loadingDialog2: LoadingDialog2

    /** The name the shared observers use for [loadingDialog2], the dialog the countdown drives. */
    val loadingDialog get() = loadingDialog2

    /**
     * Holds the plans shown in the banner; while it is null, the pay button returns without doing
     * anything.
     */
    @JvmField
    var bannerAdapter: VipBannerAdapter? = null

    /**
     * Set from PayDialog.type when the user confirms a channel and sent in testPost; it stays
     * empty until the first confirmation.
     */
    var payType: String = ""

    // 定义Handler，可以通过postDelayed方式来更新UI，也可以通过sendMessage方式传递消息来更新UI
    @JvmField
    val countdownHandler = object : Handler(Looper.getMainLooper()) {
        // Each message is one tick; with countdown at 15, the first tick one second after startPay
        // shows 14, and the fifteenth tick reaches 0 and stops waiting.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            // 倒计时减1
            countdown--
            // loading对话框消失之后不需要更新UI
            if (loadingDialog2.isShowing) {

                // When the dialog is already closed the text is not touched, but the count still
                // drops and the ticks continue.
                loadingDialog2.tv.text =
                    "Ready to pay, please wait (${countdown}) ..."

            }
            // 若倒计时结束，则停止Handler
            if (countdown == 0) {
                // Timeout path: no result stopped the ticks within 15 seconds, so the wait dialog
                // closes and the user is asked to retry.
                loadingDialog2.dismiss()
                removeMessages(1)
                showToast("The network is unstable, please try again later")
                // Resets the count so the next startPay counts down from 15 again.
                countdown = 15
            } else {
                // 若倒计时还未结束，则继续发送消息进行倒计时
                this.sendEmptyMessageDelayed(1, 1000)
            }
        }
    }

    //倒计时 15秒
    @JvmField
    var countdown = 15

    /**
     * Drops pending ticks so the main-looper handler stops touching the dialog once the screen is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()

        // 移除所有的消息和Runnable
        countdownHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Refreshes user info and experience on every return to the screen, so the VIP status and
     * experience observers get current values.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getMyUserInfo()

        viewModel.getExp()
    }

    /**
     * Starts a purchase of the plan in the banner and sends testPost with that plan's vipCode, the
     * fixed kind "vip", payType and an optional code, which is the text typed into RealNameDialog
     * for card payments.
     */
    @SuppressLint("MissingInflatedId")
    fun startPay(code: String? = null) {
        loadingDialog2.show()
        loadingDialog2.tv.text = "Ready to pay, please wait (${countdown}) ..."

        // 开始后通过Handler发送消息每秒更新一次倒计时
        countdownHandler.sendEmptyMessageDelayed(1, 1000)

        // The banner index is offset by one, so currentItem 1 maps to items[0]; a null plan makes
        // vipCode.toString() yield "null".
        val premiumItem = bannerAdapter?.items?.get(mBinding.banner.currentItem - 1)

        viewModel.testPost(
            TestPostRequest(
                premiumItem?.vipCode.toString(),
                "vip", payType,
                code
            )
        )
    }

    /**
     * Creates loadingDialog2 here, before any click can reach startPay, and seeds myUserInfo from
     * getUserInfo() so observers have a value before getMyUserInfo returns.
     */
    override fun initView() {

        // 设置默认值
        viewModel.myUserInfo.value = getUserInfo()
        // 创建对话框
        loadingDialog2 = LoadingDialog2(this)

        viewModel.getPremium()

        val repo = vipRepository
        val everydayBullionCoin = SPUtils.getInstance().getInt("coinvideofree", 100000)

        //vipitem
        viewModel.vipItems.value = mutableListOf(

            VipItemResponse(
                "VIP resources",
                com.welnero.lib_resource.R.drawable.ic_icon_vip_resource_40
            ),
            VipItemResponse(
                "Comment permissions",
                com.welnero.lib_resource.R.drawable.ic_iocn_vip_comment_40
            ),
            VipItemResponse(
                "Custom avatar",
                com.welnero.lib_resource.R.drawable.ic_icon_vip_avatar_40
            ),

            VipItemResponse(
                "Level increase",
                com.welnero.lib_resource.R.drawable.ic_icon_vip_upgrade_40
            ),
            VipItemResponse(
                "group chat",
                com.welnero.lib_resource.R.drawable.ic_icon_group_chat_40
            ),
            VipItemResponse(
                "VIP customer service",
                com.welnero.lib_resource.R.drawable.ic_icon_vip_service_40
            ),
            VipItemResponse(
                "Give away gold coins",
                com.welnero.lib_resource.R.drawable.ic_icon_vip_send_coin_40
            )
        )

        // Loads payTypes, which the pay button needs in order to match a plan's price to its
        // channels.
        viewModel.getPayType()

    }

    /**
     * Pads the bottom view for the navigation bar, moves the toolbar below the status bar and
     * styles it white with a Purchase History action.
     */
    override fun initData() {

        adjustNavBarPadding(mBinding.viewBottom)
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.toolbar.root)

        mBinding.toolbar.run {
            imgBack.setImageResource(com.welnero.lib_resource.R.drawable.ic_iconbackarrow_white)
            imgBack.setSingleClickListener { finish() }

            tvRight.text = "Purchase History"
            tvTitle.text = "Join membership"
            tvTitle.setTextColor(Color.WHITE)
            tvRight.setTextColor(Color.WHITE)
            tvRight.visibility = View.VISIBLE
        }

    }

    override fun initListeners() {

        mBinding.llLevelTips.setSingleClickListener {

            navigateTo("/mine/MyLevelActivity")
        }

        mBinding.toolbar.tvRight.setSingleClickListener {
            navigateTo("/mine/PayHistoryActivity")
        }

        viewModel.errorMessage.observe(this, VipStatusObserver(this, 0))

        // Pay flow: stop if there are no plans, stop with a toast if payTypes is loaded but empty,
        // open PayDialog, narrow its channels, then wait for the dialog's own pay button.
        mBinding.tvPay.setSingleClickListener {

            if (bannerAdapter == null) {
                return@setSingleClickListener
            }

            if (bannerAdapter?.items?.isEmpty() == true) {

                return@setSingleClickListener
            }

            if (bannerAdapter?.items?.isEmpty() == true) {
                return@setSingleClickListener
            }


            val payDialog = PayDialog(this)

            // Only a loaded empty list stops here; a null payTypes value passes, and the price
            // match below decides.
            if (viewModel.payTypes.value?.isEmpty() == true) {
                showToast("There is no available payment channel, please try other members")
                return@setSingleClickListener
            }

            val config = PopupInfo()
            payDialog.popupInfo = config
            payDialog.show()

            // Uses the same one-off index as startPay, so the dialog and the request refer to the
            // same plan as long as the banner does not move.
            val premiumItem = bannerAdapter?.items?.get(mBinding.banner.currentItem - 1)

            val discountPrice = premiumItem?.discountPrice

            // Without a discount price, this step is skipped and the dialog keeps the channels it
            // already had.
            if (discountPrice != null) {
                //更新支付types
                //找出option
                val vipOptions = viewModel.payTypes.value?.firstOrNull {

                    // The match is exact double equality, so a discountPrice of 30 finds the entry
                    // whose money is 30.0.
                    it.money == discountPrice.toDouble()
                }

                // The dialog is already showing, so each failure here must dismiss it before
                // showing the toast.
                if (vipOptions == null) {
                    payDialog.dismiss()
                    showToast("There is no available payment channel, please try other members")
                    return@setSingleClickListener
                }

                if (vipOptions.payTypeVoList?.isEmpty() == true) {
                    payDialog.dismiss()
                    showToast("There is no available payment channel, please try other members")
                    return@setSingleClickListener
                }

                payDialog.updatePayTypes(vipOptions.payTypeVoList, discountPrice)
            }

            // The checked entry's payType chooses one of three flows.
            payDialog.tvPay.setSingleClickListener {

                //获取选择的类型
                payType = payDialog.type

                val payTypeVo = payDialog.adapter.data.firstOrNull { it.check }

                // Card payments first collect a code in RealNameDialog; if the field is empty,
                // both dialogs stay open and nothing is sent.
                if (payTypeVo?.payType == "card") {
                    val t = RealNameDialog(this)
                    val config = PopupInfo()
                    config.hasShadowBg = true
                    config.shadowBgColor = resources.getColor(com.welnero.lib_resource.R.color.color_1a2142)
                    t.popupInfo = config
                    t.show()

                    t.tvPay.setSingleClickListener {
                        val code = t.et.text.toString()
                        if (!TextUtils.isEmpty(code)) {
                            startPay(code)
                            t.dismiss()
                            payDialog.dismiss()
                        }
                    }

                } else if (payTypeVo?.payType == "ecny") {
                    //数字货币
                    val shoeRmb = SPUtils.getInstance().getBoolean("showRmb", false)

                    // The first ecny payment shows a video that back and outside touches cannot
                    // close; closing it sets showRmb, dismisses PayDialog and starts the payment,
                    // and the early return stops a second startPay.
                    if (!shoeRmb) {
                        val x = CenterVideoDialog(this@V3BecomeVipActivity).apply {
                            this.popupInfo = PopupInfo().apply {
                                this.isDismissOnTouchOutside = false
                                this.isDismissOnBackPressed = false
                                this.xPopupCallback = object : SimpleCallback() {
                                    override fun onDismiss(popupView: BasePopupView?) {
                                        SPUtils.getInstance().put("showRmb", true)
                                        payDialog.dismiss()
                                        startPay()
                                    }
                                }
                            }
                            show()
                            this.player.startVideoAfterPreloading()
                        }
                        return@setSingleClickListener
                    } else {
                        payDialog.dismiss()
                    }

                    // Reached only when showRmb was already set, after PayDialog has been
                    // dismissed.
                    startPay(null)
                } else {
                    // Any other channel pays straight away, with no code.
                    payDialog.dismiss()
                    startPay(null)

                }

            }
        }


        viewModel.userExp.observe(this, ObserverDispatcher(this, 3))

        viewModel.premiumItems.observe(this, MultiObserver(this, 1))

        // The body is empty; the pay button reads payTypes.value directly when tapped.
        viewModel.payTypes.observe(this) { }

        viewModel.vipItems.observe(this, LiveDataDispatcher(this, 3))

        viewModel.testPostResult.observe(this, LiveDataDispatcher(this, 29))

        viewModel.uiState.observe(this, ObserverDispatcher2(this, 4))

        viewModel.myUserInfo.observe(this, VipStatusObserver(this, 1))
    }

    override fun getLayoutResId2() =
        R.layout.activity_v3_become_vip


    companion object {


        const val DEFAULT_INDEX = 0

        /**
         * Stops the countdown so the timeout toast does not fire, opens PayResultActivity with the
         * trade number, then passes the payment URL to Test3.close.
         */
        @JvmStatic
        fun onPayResult(vipActivity: V3BecomeVipActivity, resultData: TestPostResponse) {

            vipActivity.countdownHandler.removeMessages(1)
            navigateTo("/mine/PayResultActivity") {
                it.putString("id", resultData.tradeNo)
            }

            Test3.close(vipActivity, resultData.payUrl)
        }
    }


}
