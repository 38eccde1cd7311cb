/*
 * Runs the blind-box screen: it loads the prize pools and the notice feed, lets the user step
 * through pools with the left and right arrows, and sends open requests of 1, 10 or 100 for the
 * selected pool. The three open buttons stay unclickable while a request is out. The result
 * reaches openResultObserver, which shrinks the box and then shows one prize dialog, or a chain of
 * dialogs with one per prize followed by a list dialog. Each path that finishes showing a result
 * grows the box back and makes the buttons clickable again.
 */
package com.cl.module_lottery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.PopupInfo
import com.blankj.utilcode.util.BarUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.entity.OpenPrizeResponse
import com.welnero.lib_common.entity.PrizeResponse
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.scaleLayoutParams
import com.welnero.lib_common.setSingleClickListener
import com.cl.module_lottery.databinding.ActivityLotteryNewBinding
import com.cl.module_lottery.dialog.LotteryListDialog
import com.cl.module_lottery.dialog.NormalLotteryDialog
import com.cl.module_lottery.dialog.SuperDialog
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.welnero.module_mine.question.ObserverDispatcher

class LotteryNewActivity :BaseActivity<LotteryViewModel, ActivityLotteryNewBinding>() {

    override fun getLayoutResId2(): Int = R.layout.activity_lottery_new

    /**
     * Index into prizeList of the pool the arrows have selected. While the list is not empty it
     * stays within 0 until size - 1, and the open buttons read it.
     */
    var selectedIndex=0
    /**
     * Filled only by the prizeList observer, which clears it and then adds the new data. The arrow
     * and open handlers read it.
     */
    val prizeList = arrayListOf<PrizeResponse>()

    /** The openResult handling, set in startObserve; [onPrizeOpenResult] runs it for the shared observers. */
    lateinit var openResultObserver: Observer<List<OpenPrizeResponse>>
    /**
     * Cursor into the multi-prize result list. The openResult handling resets it, each dialog's
     * dismiss callback advances it, and showRemainingPrizes compares it with the list size.
     */
    var currentPrizeIndex = 0
    /**
     * The data requested here arrives through the observers registered in startObserve.
     */
    override fun initData() {
        mBinding.viewBottom.visibility = View.GONE
        viewModel.prizeList()
        viewModel.prizeNotice()
    }

    override fun initView() {
        mBinding.toolbar.tvTitle.text = "开盲盒"
        mBinding.toolbar.imgBack.setSingleClickListener{
            finish()
        }
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.toolbar.root)
        mBinding.llBottom.scaleLayoutParams(0, 0, 0, 0, 0, 44)
        mBinding.llMiddle.scaleLayoutParams(0, 0, 0, 0, 0, 79)
        mBinding.ll.scaleLayoutParams(210, 207, 0, 0, 0, 0)

    }

    /**
     * Registers every click handler and LiveData observer. openResultObserver is assigned in this
     * method, so onPrizeOpenResult throws if it is called before this method has run, because the
     * property is lateinit.
     */
    override fun startObserve() {
        mBinding.imgRecord.setSingleClickListener{
            navigateTo("/lottery/WinningRecordActivity")
        }

        mBinding.imgRank.setSingleClickListener{
            navigateTo("/lottery/LotteryRankActivity")
        }
        mBinding.imgPrize.setSingleClickListener{
            navigateTo("/lottery/PrizePoolActivity")
        }
        mBinding.imgRight.setSingleClickListener{
            // Without this guard, the prizeList[selectedIndex] read below would throw before the
            // pools have loaded.
            if (prizeList.size == 0) return@setSingleClickListener

            // Steps forward and wraps around. With 3 pools, index 2 goes to 0.
            if (selectedIndex < (prizeList.size - 1)) {
                selectedIndex++
            } else {
                selectedIndex = 0
            }

            // Only indexes 0 and 1 have their own box image. Every index from 2 upward shows box3.
            when (selectedIndex) {
                0 -> mBinding.imgGift.setImageResource(com.welnero.lib_resource.R.drawable.box1)
                1 -> mBinding.imgGift.setImageResource(com.welnero.lib_resource.R.drawable.box2)
                else -> mBinding.imgGift.setImageResource(com.welnero.lib_resource.R.drawable.box3)
            }
            mBinding.tvPrice.text = "1 time consumption" +prizeList[selectedIndex].poolPrice + "gold"

            // Grows the box from nothing to full size so the change of pool is visible.
            mBinding.imgGift.animateGiftScale(0f, 1f)
        }
        mBinding.imgLeft.setSingleClickListener{
         if (prizeList.size==0) return@setSingleClickListener
            if (selectedIndex > 0) {
                selectedIndex--
            } else {
                // Wraps backward. With 3 pools, index 0 goes to 2, the last pool.
                selectedIndex = prizeList.size - 1
            }
            mBinding.tvPrice.text = "1 time consumption" +prizeList[selectedIndex].poolPrice + "gold"

            when (selectedIndex) {
                0 -> mBinding.imgGift.setImageResource(com.welnero.lib_resource.R.drawable.box1)
                1 -> mBinding.imgGift.setImageResource(com.welnero.lib_resource.R.drawable.box2)
                else -> mBinding.imgGift.setImageResource(com.welnero.lib_resource.R.drawable.box3)
            }
            mBinding.imgGift.animateGiftScale(0f, 1f)
        }

        mBinding.tvOpen1.setSingleClickListener{
            if (prizeList.isEmpty()) return@setSingleClickListener
            // All three buttons are disabled before the request is sent, so only one open can be
            // in flight. The dismiss callbacks below make them clickable again.
            mBinding.tvOpen1.isClickable = false
            mBinding.tvOpen2.isClickable = false
            mBinding.tvOpen3.isClickable = false
            // Opens once from the selected pool. tvOpen2 and tvOpen3 send counts of 10 and 100 for
            // the same pool.
            viewModel.open(prizeList[selectedIndex].poolCode,1)
        }
        mBinding.tvOpen2.setSingleClickListener{
            if (prizeList.isEmpty()) return@setSingleClickListener
            mBinding.tvOpen1.isClickable = false
            mBinding.tvOpen2.isClickable = false
            mBinding.tvOpen3.isClickable = false
            viewModel.open(prizeList[selectedIndex].poolCode,10)
        }
        mBinding.tvOpen3.setSingleClickListener{
            if (prizeList.isEmpty()) return@setSingleClickListener
            mBinding.tvOpen1.isClickable = false
            mBinding.tvOpen2.isClickable = false
            mBinding.tvOpen3.isClickable = false

            viewModel.open(prizeList[selectedIndex].poolCode,100)
        }
        viewModel.prizeNotice.observe(this) {
            // A new adapter is built each time the notice list arrives. Because every open result
            // calls prizeNotice() again, the scroller is refreshed after each open.
            mBinding.horizontalScrollView.setAdapter(LotteryScrollerAdapter(this,it,55f))

        }
        viewModel.uiState.observe(this) { data ->
            // The balance and scores come from the stored user info, refreshed after each open.
            getUserInfo()?.let {
                mBinding.tvTxt1.text = "${it.coinBalance} gold >>>"
                mBinding.tvTxt2.text = "extended scores:${it.extendPoint} score,After N scores, you get rewards N-1 times (open 100)"
            }
        }

        viewModel.errorState.observe(this) {
            // Only code 20015 gets the event-over message. Every other error code shows the
            // recharge message.
            if (it.code==20015){
                ToastUtils.showShort("The limited-time event is over. Stay tuned for our next event.🎉")
            }else{
                ToastUtils.showShort("Insufficient balance, please recharge.💰")
            }
        }
        // Any failed open gives the three open buttons back.
        viewModel.errorState.observe(this, com.welnero.module_mine.pwd.DispatchObserver(this, 14))
        // 5100 (too few coins) opens the coin top-up dialog.
        viewModel.limitReached.observe(this, ObserverDispatcher(this, 16))
        // The openResult handling is kept in a property so that onPrizeOpenResult can replay a
        // result through the same path that the LiveData uses.
        openResultObserver = Observer {
            viewModel.prizeNotice()
            // Shrinks the box from full size to nothing, and waits for the animation to end before
            // any dialog is shown.
            mBinding.imgGift.animateGiftScale(1f, 0f, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Results with more than one prize are shown one dialog at a time, starting
                    // from the first. Results with a single prize go to the branch below. A list
                    // that is empty matches neither branch.
                    if (it.size>1){
                        currentPrizeIndex = INITIAL_INDEX
                        // The same list is passed as both arguments, so the list dialog at the end
                        // of the chain shows every prize that was opened.
                        showRemainingPrizes(it, it)
                        return
                    }
                    if (it.size==1){
                        // Prize types 0 and 1 get SuperDialog. Every other type gets
                        // NormalLotteryDialog, and its layout is then set by type.
                        if (it[0].prizeType==1||it[0].prizeType==0){
                            val xpopupView = SuperDialog(this@LotteryNewActivity,it[0])
                            val config = PopupInfo()
                            config.isDestroyOnDismiss = true
                            // With back and outside taps disabled, only the dialog's own controls
                            // close it, so the onDismiss restore below runs only after the user
                            // acts.
                            config.isDismissOnBackPressed = false
                            config.isDismissOnTouchOutside = false
                            config.xPopupCallback = object : SimpleCallback() {
                                override fun onDismiss(popupView: BasePopupView) {
                                    // Restores the box and the three open buttons once the
                                    // dialog's onDismiss callback runs.
                                    mBinding.imgGift.animateGiftScale(0f, 1f)
                                    mBinding.tvOpen1.isClickable = true
                                    mBinding.tvOpen2.isClickable = true
                                    mBinding.tvOpen3.isClickable = true
                                }
                            }
                            // The config must be assigned before show() for these flags and the
                            // callback to take effect.
                            xpopupView.popupInfo = config
                            xpopupView.show()
                        }else{
                            val xpopupView = NormalLotteryDialog(this@LotteryNewActivity,it[0])
                            val config = PopupInfo()
                            config.isDismissOnBackPressed = false
                            config.isDismissOnTouchOutside = false
                            config.isDestroyOnDismiss = true
                            config.xPopupCallback = object : SimpleCallback() {
                                override fun onDismiss(popupView: BasePopupView) {
                                    mBinding.imgGift.animateGiftScale(0f, 1f)
                                    mBinding.tvOpen1.isClickable = true
                                    mBinding.tvOpen2.isClickable = true
                                    mBinding.tvOpen3.isClickable = true
                                }
                            }
                            xpopupView.popupInfo = config
                            xpopupView.show()
                            // Image and title layout are set after show(); type 2 is cash, 3
                            // gold, 4 stone, and other types keep the dialog's own layout.
                            when(it[0].prizeType){
                                2->{
                                    xpopupView.img.scaleLayoutParams(208, 208, 0, 0, 0, 16)
                                    xpopupView.img.setImageResource(com.welnero.lib_resource.R.drawable.img_cash)
                                    xpopupView.tv_title.scaleLayoutParams(0, 0, 0, 0, 0, 119)
                                }
                                4->{
                                    xpopupView.img.scaleLayoutParams(180, 150, 0, 0, 0, 16)
                                    xpopupView.img.setImageResource(com.welnero.lib_resource.R.drawable.img_stone)
                                    xpopupView.tv_title.scaleLayoutParams(0, 0, 0, 0, 0, 119)
                                }
                                3->{
                                    xpopupView.img.scaleLayoutParams(208, 150, 0, 0, 0, 16)
                                    xpopupView.img.setImageResource(com.welnero.lib_resource.R.drawable.img_gold)
                                    xpopupView.tv_title.scaleLayoutParams(0, 0, 0, 0, 0, 119)
                                }
                            }
                        }
                    }
                }
            })
        }
        // Registers the stored observer on openResult, so the LiveData and onPrizeOpenResult share
        // one handler.
        viewModel.openResult.observe(this, openResultObserver)
        viewModel.prizeList.observe(this) {
            prizeList.clear()
            prizeList.addAll(it)
            // Shows the price of the first pool, which matches the default selectedIndex of 0.
            if (it.isNotEmpty()) mBinding.tvPrice.text="1 time consumption"+it[0].poolPrice+"gold"
        }
    }         fun showRemainingPrizes(it: List<OpenPrizeResponse>, filter: List<OpenPrizeResponse>) {
                // Called again from each dialog's onDismiss callback after currentPrizeIndex is
                // raised, so dialogs appear one after another, never stacked.
                if (currentPrizeIndex < it.size) {
                    // Shows the prize at currentPrizeIndex. That dialog's dismiss callback
                    // advances the index and calls back into this method, which ends the chain
                    // once the index reaches the list size. With 10 prizes, indexes 0 to 9 each
                    // show a dialog, and at 10 the list dialog opens.
                    showPrizeDialog(it,filter)
                } else {
                    // 所有奖励都显示完后，显示列表
                   if (filter.isNotEmpty()){
                       // This config sets only destroy-on-dismiss and the callback. Back-press and
                       // outside-tap dismissal keep the popup library's defaults, and either one
                       // still runs the restore in onDismiss.
                       val config = PopupInfo()
                       config.isDestroyOnDismiss = true
                       config.xPopupCallback = object : SimpleCallback() {
                           override fun onDismiss(popupView: BasePopupView) {
                               mBinding.imgGift.animateGiftScale(0f, 1f)
                               mBinding.tvOpen1.isClickable = true
                               mBinding.tvOpen2.isClickable = true
                               mBinding.tvOpen3.isClickable = true
                           }
                       }
                       val xpopupView=LotteryListDialog(this@LotteryNewActivity,filter)
                       xpopupView.popupInfo=config
                       xpopupView.show()
                   }else{
                       // Runs only when filter is empty. The call in openResultObserver always
                       // passes a list of two or more, so that call never reaches this branch.
                       mBinding.imgGift.animateGiftScale(0f, 1f)
                       mBinding.tvOpen1.isClickable = true
                       mBinding.tvOpen2.isClickable = true
                       mBinding.tvOpen3.isClickable = true
                   }


                }
            }

            /**
             * Shows the dialog for prizes[currentPrizeIndex]. The caller has already checked that
             * the index is below prizes.size, so the read cannot go out of range.
             */
            fun showPrizeDialog(prizes: List<OpenPrizeResponse>, remainingPrizes: List<OpenPrizeResponse>) {
                val prize = prizes[currentPrizeIndex]
                // In this chain only type 1 gets SuperDialog. Every other type, including 0, gets
                // NormalLotteryDialog.
                if (prize.prizeType == 1){
                    val xpopupView = SuperDialog(this@LotteryNewActivity,prize)
                    val config = PopupInfo()
                    config.isDestroyOnDismiss = true
                    config.isDismissOnBackPressed = false
                    config.isDismissOnTouchOutside = false
                    config.xPopupCallback = object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView) {
                            // The index is raised before the recursive call, so the next call
                            // shows the following prize or ends the chain.
                            currentPrizeIndex++
                            showRemainingPrizes(prizes, remainingPrizes as MutableList<OpenPrizeResponse>)
                        }
                    }

                    xpopupView.popupInfo = config
                    xpopupView.show()
                }else{
                    val xpopupView = NormalLotteryDialog(this@LotteryNewActivity, prize)

                  val config = PopupInfo()
                    config.isDismissOnBackPressed = false
                    config.isDismissOnTouchOutside = false
                    config.isDestroyOnDismiss = true
                    config.xPopupCallback = object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView) {
                            currentPrizeIndex++
                            showRemainingPrizes(prizes, remainingPrizes as MutableList<OpenPrizeResponse>)
                        }
                    }
                    xpopupView.popupInfo = config
                    xpopupView.show()
                    // The layout changes are applied after show(), in the same way as in the
                    // single-prize branch. Types other than 2, 3 and 4 keep the dialog's own
                    // layout.
                    when(prize.prizeType){
                            2->{
                                xpopupView.img.scaleLayoutParams(208, 208, 0, 0, 0, 16)
                                xpopupView.img.setImageResource(com.welnero.lib_resource.R.drawable.img_cash)
                                xpopupView.tv_title.scaleLayoutParams(0, 0, 0, 0, 0, 164)
                            }
                        4->{
                            xpopupView.img.scaleLayoutParams(180, 150, 0, 0, 0, 16)
                            xpopupView.img.setImageResource(com.welnero.lib_resource.R.drawable.img_stone)
                            xpopupView.tv_title.scaleLayoutParams(0, 0, 0, 0, 0, 119)
                        }
                        3->{
                            xpopupView.img.scaleLayoutParams(208, 150, 0, 0, 0, 16)
                            xpopupView.img.setImageResource(com.welnero.lib_resource.R.drawable.img_gold)
                            xpopupView.tv_title.scaleLayoutParams(0, 0, 0, 0, 0, 119)
                        }
                        }}

            }       fun ImageView.animateGiftScale(
        startScale: Float,
        endScale: Float,
        animatorListener: AnimatorListenerAdapter? = null) {
    // 创建一个 ScaleX 动画
    val scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", startScale, endScale)
    // 创建一个 ScaleY 动画
    val scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", startScale, endScale)
    // 创建一个 AnimatorSet 来组合 ScaleX 和 ScaleY
    val scaleAnimator = AnimatorSet()
    // Scales both axes together so that the image keeps its proportions while it grows or shrinks.
    scaleAnimator.playTogether(scaleXAnimator, scaleYAnimator)
    // In the 1f to 0f case, this 300 ms is how long the result dialogs wait before they appear.
    scaleAnimator.duration = 300
    // 启动动画
    scaleAnimator.start()

    // 如果传入了动画监听器，则注册它
    animatorListener?.let {
        // The listener is optional. Callers that only animate pass none, and only
        // openResultObserver uses the end callback.
        scaleAnimator.addListener(it)
    }

            }

    companion object{

        /**
         * The starting value of currentPrizeIndex for each new multi-prize chain.
         */
        const val INITIAL_INDEX = 0

        /** Static form of the openResult handling, as the shared observers call it. */
        @JvmStatic
        fun onPrizeOpenResult(activity: LotteryNewActivity, result: List<OpenPrizeResponse>) =
            activity.openResultObserver.onChanged(result)
    }
}
