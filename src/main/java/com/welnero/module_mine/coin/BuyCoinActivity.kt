/*
 * Runs the gold coin purchase screen: it loads the pay types, the coin packages and the wallet
 * through the view model, shows the packages in a grid, and starts a payment for the checked
 * package. The pay button looks up the pay-type entry whose amount equals the package price and
 * opens PayDialog with its channels. Card then asks for a name, "ecny" first plays a video once
 * per install, and other channels pay directly. Every path ends in testPost, which shows a loading
 * dialog whose countdown is driven by mHandler. EventBus is registered in initView and
 * unregistered in onDestroy.
 */
package com.welnero.module_mine.coin

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.dialog.LoadingDialog2
import com.welnero.lib_common.entity.BuyCoinResponse
import com.welnero.lib_common.entity.TestPostRequest
import com.welnero.lib_common.entity.TestPostResponse
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.welnero.lib_common.widget.GridSpaceItemDecoration
import com.welnero.lib_http.Test3
import com.welnero.lib_utils.event.MessageEvent
import com.welnero.module_main.square.detail.BaoInfoItemClickListener
import com.welnero.module_mine.R
import com.welnero.module_mine.databinding.ActivityBuyCoinBinding
import com.welnero.module_mine.vip.CenterVideoDialog
import com.welnero.module_mine.vip.PayDialog
import com.welnero.module_mine.vip.RealNameDialog
import com.lxj.xpopup.core.BasePopupView
import app.ai.module_ai.ChangeObserver
import app.ai.module_ai.ResultObserver
import app.ai.module_ai.TaggedObserver
import app.ai.module_ai.UiChangeObserver
import com.welnero.module_mine.setting.LiveDataDispatcher
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.core.PopupInfo
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus

class BuyCoinActivity : BaseActivity<BuyCoinViewModel, ActivityBuyCoinBinding>() {

    lateinit var loading:LoadingDialog2
    private lateinit var recycleGridDivider: GridSpaceItemDecoration
    lateinit var adapter:BuyCoinAdapter

    var payType="";
    /**
     * Seconds left on the loading countdown; it is reset to 15 only when it reaches zero.
     */
    private var countDown = 15 //倒计时，准备支付时使用

    /**
     * Bound to the main looper so handleMessage can update the dialog text; each message with what
     * 1 is one second. Starting from 15, the first tick shows 14 and the fifteenth reaches 0.
     */
    val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            countDown--
            if (loading.isShowing){
                loading.tv.text=("Ready to pay, please wait ($countDown) ...")
            }
            if (countDown==0){
                loading.dismiss()
                // Drops any extra queued tick, for example one left by a second testPost call, so
                // the countdown stops here.
                removeMessages(1)
                showToast("The network is unstable, please try again later")
                countDown=15
            }else{
                sendEmptyMessageDelayed(1,1000)
            }
        }
    }

    override fun getLayoutResId2(): Int {
        return R.layout.activity_buy_coin
    }

    /**
     * adapter is assigned in initView, so this relies on initView having run first; loading is
     * created here because mHandler and testPost both use it.
     */
    override fun initData() {
        viewModel.getPayType()

        loading= LoadingDialog2(this)

        mBinding.tvBalance.text=getUserInfo()?.coinBalance
        //获取商品列表
        viewModel.errorState(true)
        viewModel.getPayList()

        adapter.setOnItemClickListener(
            BaoInfoItemClickListener(
                this,
                1
            )
        )

        // tvRight is set to GONE in initView, so this listener only fires if that view is made
        // visible again.
        mBinding.toolbar.tvRight.setSingleClickListener {
            navigateTo("/mine/MyWalletActivity")
        }

    }


    /**
     * EventBus subscriber; only an event with code 10030 reloads the wallet, and every other code
     * is ignored.
     */
    @Subscribe
    fun refreshWallet( data : MessageEvent) {
        if (data.code == 10030){
            viewModel.userWallet()
        }
    }

    override fun startObserve() {
        mBinding.tvPay.setSingleClickListener {
            //立即支付
            val list = ArrayList<BuyCoinResponse>()
            // setCheckedPosition leaves at most one item checked, so list[0] below is the selected
            // package.
            for (item in adapter.data) {
                if (item.check) {
                    list.add(item)
                }
            }
            if (list.isNotEmpty()) {
                val dialog = PayDialog(this)
                // A null payTypes value passes this check and is rejected at the firstOrNull
                // lookup below, which then yields null.
                if (viewModel.payTypes.value?.isEmpty() == true){
                    //暂无金额支付渠道,请另选金额
                    showToast("There is no available payment channel, please try other amounts")
                    return@setSingleClickListener
                }
                dialog.popupInfo = PopupInfo()
                dialog.show()
                // The match uses exact Double equality: a goldPrice of 6 becomes 6.0 and only
                // matches an entry whose money is 6.0.
                var payTypes=viewModel.payTypes.value?.firstOrNull { it.money ==list[0].goldPrice.toDouble() }
                if (payTypes==null){
                    showToast("There is no available payment channel, please try other amounts")
                    return@setSingleClickListener
                }
                if (payTypes.payTypeVoList?.isEmpty() == true){
                    showToast("There is no available payment channel, please try other amounts")
                    return@setSingleClickListener
                }
                dialog.updatePayTypes(payTypes.payTypeVoList,list[0].goldPrice)
                dialog.tvPay?.setSingleClickListener {
                    // Stored in the field because testPost reads payType when it builds the
                    // request.
                    payType = dialog.type
                    var data=dialog.adapter.data.firstOrNull { it.check  }
                    // If no channel is checked, data is null and control falls through to the
                    // final else, which pays with dialog.type.
                    if (data?.payType=="card") {
                        //展开 Card
                        var cardDialog= RealNameDialog(this)
                        var cardPopupConfig=PopupInfo()
                        cardPopupConfig.isDestroyOnDismiss=true
                        cardPopupConfig.shadowBgColor=resources.getColor(com.welnero.lib_resource.R.color.color_1a2142)
                        cardDialog.popupInfo=cardPopupConfig
                        cardDialog.show()
                        cardDialog.tvPay?.setSingleClickListener {
                            var inputName=cardDialog.et.text.toString()
                            // An empty name does nothing, so both dialogs stay open until a name
                            // is typed.
                            if (!TextUtils.isEmpty(inputName)){
                                testPost(inputName)
                                cardDialog.dismiss()
                                dialog.dismiss()
                            }
                        }
                    }else if (data?.payType=="ecny") {//数字人名币
                        // The "showRmb" preference makes the video appear only once; later "ecny"
                        // payments go straight to testPost.
                        if (!SPUtils.getInstance().getBoolean("showRmb", false)){
                            val video= CenterVideoDialog(this)
                            var cardPopupConfig= PopupInfo()
                            // Outside taps and back presses are disabled, so onDismiss runs only
                            // when the video dialog closes itself, and then it sets the flag and
                            // pays.
                            cardPopupConfig.isDismissOnTouchOutside=false
                            cardPopupConfig.isDismissOnBackPressed=false
                            cardPopupConfig.xPopupCallback=object : SimpleCallback() {
                                override fun onDismiss(popupView: BasePopupView) {
                                    SPUtils.getInstance().put("showRmb",true)
                                    dialog.dismiss()
                                    testPost()
                                }
                            }
                            video.popupInfo=cardPopupConfig
                            video.show()
                            video.player.startVideoAfterPreloading()
                        }else{
                            dialog.dismiss()
                            testPost(null)
                        }
                    }else {
                        dialog.dismiss()
                        testPost(null)
                    }
                }
            }
        }

        viewModel.errorMessage.observe(this, ResultObserver(this, 18))
        viewModel.testPostResult.observe(this, TaggedObserver(this, 17))
        // The empty observer keeps payTypes observed; the click handler above reads its current
        // value directly.
        viewModel.payTypes.observe(this) { }
        viewModel.uiState.observe(this, LiveDataDispatcher(this, 20))
        viewModel.payList.observe(this, ChangeObserver(this, 22))
        viewModel.userInfo.observe(this, UiChangeObserver(this, 20))
    }

    /**
     * Collects the checked package again, starts the loading countdown and sends the request with
     * the package's goldCode, "coin", the stored payType and the name. The name is non-null only
     * on the card path.
     */
    private fun testPost(inputName: String?=null) {
        //获取选中
        val list = ArrayList<BuyCoinResponse>()
        for (item in adapter.data) {
            if (item.check) {
                list.add(item)
            }
        }
        loading.show()
        loading.tv.text=("Ready to pay, please wait ($countDown) ...")
        // The first tick fires one second later; handleMessage then reschedules itself until the
        // count reaches zero.
        mHandler.sendEmptyMessageDelayed(1,1000)
        viewModel.errorState(true)
        viewModel.testPost(TestPostRequest(list[0].goldCode, "coin",payType,inputName))
    }

    override fun initView() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)

        mBinding.toolbar.imgBack.setSingleClickListener { finish() }
        mBinding.toolbar.tvTitle.text = "Gold coin recharge"
        adapter = BuyCoinAdapter()
        mBinding.rvList.adapter = adapter

        // Spacing for the package grid: the count of 3 and both dp_8 dimensions are passed to
        // GridSpaceItemDecoration.
        recycleGridDivider = GridSpaceItemDecoration(
            3,
            resources.getDimension(com.welnero.lib_resource.R.dimen.dp_8),
            resources.getDimension(com.welnero.lib_resource.R.dimen.dp_8)
        )
        mBinding.rvList.addItemDecoration(recycleGridDivider)
        mBinding.toolbar.tvRight.text = "gold coin record"
        mBinding.toolbar.tvRight.visibility = View.GONE
    }


    override fun onResume() {
        super.onResume()
        // The wallet is reloaded on every resume, for example when the user returns from an
        // external payment page.
        viewModel.userWallet()
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_CODE = 0
        @JvmStatic
        fun openPayResult(activity: BuyCoinActivity, it: TestPostResponse) {
            navigateTo("/mine/PayResultActivity") { b ->
                b.putString("id", it.tradeNo)
                b.putInt("type",1)
            }
            activity.let { it1 ->
                Test3.close(it1, it.payUrl)
            }
        }
    }

    override fun onDestroy() {
        // Pending countdown ticks are removed so the handler cannot touch the loading dialog after
        // the activity is gone.
        mHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
