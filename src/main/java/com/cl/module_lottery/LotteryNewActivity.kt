package com.cl.module_lottery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.widget.ImageView
import c4.try__2
import com.blankj.utilcode.util.BarUtils
import com.welnero.lib_common.base.BaseActivity
import com.welnero.lib_common.entity.OpenPrizeResponse
import com.welnero.lib_common.entity.PrizeResponse
import com.welnero.lib_common.hideView
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setOnSingleClick
import com.welnero.lib_common.setSizeAndMargins
import com.cl.module_lottery.databinding.ActivityLotteryNewBinding
import com.cl.module_lottery.dialog.LotteryListDialog
import com.cl.module_lottery.dialog.NormalLotteryDialog
import com.cl.module_lottery.dialog.SuperDialog
import com.lxj.xpopup.core.BasePopupView
import static_.do_

/**
 * Holds the blind-box choice in selectedIndex and shows opened prizes one dialog at a time,
 * counted by currentPrizeIndex.
 */
class LotteryNewActivity :BaseActivity<LotteryViewModel, ActivityLotteryNewBinding>() {

    override val layoutResId2: Int
        get() = R.layout.activity_lottery_new

    var selectedIndex=0
    val prizeList = arrayListOf<PrizeResponse>()
    var currentPrizeIndex = 0
    override fun initData() {
        hideView(mBinding.viewBottom)
        viewModel.prizeList()
        viewModel.prizeNotice()
    }

    override fun initView() {
        mBinding.toolbar.tvTitle.text = "开盲盒"
        setOnSingleClick(mBinding.toolbar.imgBack){
            finish()
        }
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.toolbar.root)
        mBinding.llBottom.setSizeAndMargins(bottom = 44)
        mBinding.llMiddle.setSizeAndMargins(bottom = 79)
        mBinding.ll.setSizeAndMargins(210,207)

    }

    override fun startObserve() {
        setOnSingleClick(mBinding.imgRecord){
            navigateTo("/lottery/WinningRecordActivity")
        }

        setOnSingleClick(mBinding.imgRank){
            navigateTo("/lottery/LotteryRankActivity")
        }
        setOnSingleClick(mBinding.imgPrize){
            navigateTo("/lottery/PrizePoolActivity")
        }
        setOnSingleClick(mBinding.imgRight){
            // Guard so the wrap below never indexes an empty list.
            if (prizeList.size == 0) return@setOnSingleClick

            // Steps forward and wraps, e.g. with 3 pools index 2 goes back to 0.
            if (selectedIndex < (prizeList.size - 1)) {
                selectedIndex++
            } else {
                selectedIndex = 0
            }

            // Index 0 shows box1, 1 shows box2, any higher index shares box3.
            when (selectedIndex) {
                0 -> mBinding.imgGift.setImageResource(com.welnero.lib_resource.R.drawable.box1)
                1 -> mBinding.imgGift.setImageResource(com.welnero.lib_resource.R.drawable.box2)
                else -> mBinding.imgGift.setImageResource(com.welnero.lib_resource.R.drawable.box3)
            }
            mBinding.tvPrice.text = "1 time consumption" +prizeList[selectedIndex].poolPrice + "gold"

            // Grows the box in from zero scale so each switch is seen.
            mBinding.imgGift.animateGiftScale(0f, 1f)
        }
        setOnSingleClick(mBinding.imgLeft){
         if (prizeList.size==0) return@setOnSingleClick
            // Steps back and wraps, e.g. with 3 pools index 0 goes to 2.
            if (selectedIndex > 0) {
                selectedIndex--
            } else {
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

        setOnSingleClick(mBinding.tvOpen1){
            if (prizeList.isEmpty()) return@setOnSingleClick
            // All three open buttons stop taking clicks until the prizes from this request have
            // been shown.
            mBinding.tvOpen1.isClickable = false
            mBinding.tvOpen2.isClickable = false
            mBinding.tvOpen3.isClickable = false
            // Opens once on the selected pool; the other two buttons open 10 and 100 times.
            viewModel.open(prizeList[selectedIndex].poolCode,1)
        }
        setOnSingleClick(mBinding.tvOpen2){
            if (prizeList.isEmpty()) return@setOnSingleClick
            mBinding.tvOpen1.isClickable = false
            mBinding.tvOpen2.isClickable = false
            mBinding.tvOpen3.isClickable = false
            viewModel.open(prizeList[selectedIndex].poolCode,10)
        }
        setOnSingleClick(mBinding.tvOpen3){
            if (prizeList.isEmpty()) return@setOnSingleClick
            mBinding.tvOpen1.isClickable = false
            mBinding.tvOpen2.isClickable = false
            mBinding.tvOpen3.isClickable = false

            viewModel.open(prizeList[selectedIndex].poolCode,100)
        }
        viewModel.prizeNotice.observe(this) {
            mBinding.horizontalScrollView.setAdapter(LotteryScrollerAdapter(this,it,55f))

        }
        viewModel.uiState.observe(this) { data ->
            data?.let {
                mBinding.tvTxt1.text = "${it.balanceGold} gold >>>"
                mBinding.tvTxt2.text = "extended scores:${it.extendPoint} score,After N scores, you get rewards N-1 times (open 100)"
            }
        }

        viewModel.errorState.observe(this) {
            // Code 20015 gets the event-over message; every other code is reported as low balance.
            if (it==20015){
                toast("The limited-time event is over. Stay tuned for our next event.🎉")
            }else{
                toast("Insufficient balance, please recharge.💰")
            }
        }
        viewModel.limitReached.observe(this) {
            toast("The limited-time event is over. Stay tuned for our next event.🎉")
        }
        viewModel.openResult.observe(this) {
            // Reloads the notice strip so it includes this draw.
            viewModel.prizeNotice()
            // The result dialogs wait until the box has shrunk to zero.
            mBinding.imgGift.animateGiftScale(1f, 0f, object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (it.size>1){
                        // The same list is passed twice: once walked one prize at a time, then
                        // shown whole in LotteryListDialog.
                        showRemainingPrizes(it, it)
                        return
                    }
                    if (it.size==1){
                        // In this single-prize path both type 0 and type 1 use SuperDialog.
                        if (it[0].prizeType==1||it[0].prizeType==0){
                            val xpopupView = SuperDialog(this@LotteryNewActivity,it[0])
                            val config = try__2()
                            config.super__3 = true
                            config.do__4 = false
                            config.if__4 = false
                            config.else__3 = object : do_() {
                                override fun else__3(popupView: BasePopupView) {
                                    // Restores the box and the three open buttons once the
                                    // dialog's else__3 callback runs.
                                    mBinding.imgGift.animateGiftScale(0f, 1f)
                                    mBinding.tvOpen1.isClickable = true
                                    mBinding.tvOpen2.isClickable = true
                                    mBinding.tvOpen3.isClickable = true
                                }
                            }
                            xpopupView.catch__3 = config
                            xpopupView.import__3()
                        }else{
                            val xpopupView = NormalLotteryDialog(this@LotteryNewActivity,it[0])
                            val config = try__2()
                            config.do__4 = false
                            config.if__4 = false
                            config.super__3 = true
                            config.else__3 = object : do_() {
                                override fun else__3(popupView: BasePopupView) {
                                    mBinding.imgGift.animateGiftScale(0f, 1f)
                                    mBinding.tvOpen1.isClickable = true
                                    mBinding.tvOpen2.isClickable = true
                                    mBinding.tvOpen3.isClickable = true
                                }
                            }
                            xpopupView.catch__3 = config
                            xpopupView.import__3()
                            // Image and title layout are set after import__3; type 2 is cash, 3
                            // gold, 4 stone, and other types keep the dialog's own layout.
                            when(it[0].prizeType){
                                2->{
                                    xpopupView.img.setSizeAndMargins(208,208,bottom = 16)
                                    xpopupView.img.setImageResource(com.welnero.lib_resource.R.drawable.img_cash)
                                    xpopupView.tv_title.setSizeAndMargins(0, 0, 0, 119)
                                }
                                4->{
                                    xpopupView.img.setSizeAndMargins(180,150,bottom = 16)
                                    xpopupView.img.setImageResource(com.welnero.lib_resource.R.drawable.img_stone)
                                    xpopupView.tv_title.setSizeAndMargins(0, 0, 0, 119)
                                }
                                3->{
                                    xpopupView.img.setSizeAndMargins(208,150,bottom = 16)
                                    xpopupView.img.setImageResource(com.welnero.lib_resource.R.drawable.img_gold)
                                    xpopupView.tv_title.setSizeAndMargins(0, 0, 0, 119)
                                }
                            }
                        }
                    }
                }
            })
        }
        viewModel.prizeList.observe(this) {
            // Shows the first pool's price, matching selectedIndex 0 at start.
            mBinding.tvPrice.text="1 time consumption"+it[0].poolPrice+"gold"
        }
    }         fun showRemainingPrizes(it: List<OpenPrizeResponse>, filter: List<OpenPrizeResponse>) {
                // Called again from each dialog's else__3 callback after currentPrizeIndex is
                // raised, so dialogs appear one after another, never stacked.
                if (currentPrizeIndex < it.size) {
                    showPrizeDialog(it,filter)
                } else {
                    // 所有奖励都显示完后，显示列表
                   if (filter.isNotEmpty()){
                       val config = try__2()
                       config.super__3 = true
                       config.else__3 = object : do_() {
                           override fun else__3(popupView: BasePopupView) {
                               mBinding.imgGift.animateGiftScale(0f, 1f)
                               mBinding.tvOpen1.isClickable = true
                               mBinding.tvOpen2.isClickable = true
                               mBinding.tvOpen3.isClickable = true
                           }
                       }
                       val xpopupView=LotteryListDialog(this@LotteryNewActivity,filter)
                       xpopupView.catch__3=config
                       xpopupView.import__3()
                   }else{
                       // Nothing to list, so the box and buttons are restored at once.
                       mBinding.imgGift.animateGiftScale(0f, 1f)
                       mBinding.tvOpen1.isClickable = true
                       mBinding.tvOpen2.isClickable = true
                       mBinding.tvOpen3.isClickable = true
                   }


                }
            }

            private fun showPrizeDialog(prizes: List<OpenPrizeResponse>, remainingPrizes: List<OpenPrizeResponse>) {
                val prize = prizes[currentPrizeIndex]
                // Here only type 1 takes SuperDialog; type 0 falls to NormalLotteryDialog.
                if (prize.prizeType == 1){
                    val xpopupView = SuperDialog(this@LotteryNewActivity,prize)
                    val config = try__2()
                    config.super__3 = true
                    config.do__4 = false
                    config.if__4 = false
                    config.else__3 = object : do_() {
                        override fun else__3(popupView: BasePopupView) {
                            currentPrizeIndex++
                            showRemainingPrizes(prizes, remainingPrizes as MutableList<OpenPrizeResponse>)
                        }
                    }

                    xpopupView.catch__3 = config
                    xpopupView.import__3()
                }else{
                    val xpopupView = NormalLotteryDialog(this@LotteryNewActivity, prize)

                  val config = try__2()
                    config.do__4 = false
                    config.if__4 = false
                    config.super__3 = true
                    config.else__3 = object : do_() {
                        override fun else__3(popupView: BasePopupView) {
                            currentPrizeIndex++
                            showRemainingPrizes(prizes, remainingPrizes as MutableList<OpenPrizeResponse>)
                        }
                    }
                    xpopupView.catch__3 = config
                    xpopupView.import__3()
                    when(prize.prizeType){
                            2->{
                                xpopupView.img.setSizeAndMargins(208,208,bottom = 16)
                                xpopupView.img.setImageResource(com.welnero.lib_resource.R.drawable.img_cash)
                                // This path puts a bottom margin of 164 under the cash title; the
                                // single-prize path uses 119.
                                xpopupView.tv_title.setSizeAndMargins(0, 0, 0, 164)
                            }
                        4->{
                            xpopupView.img.setSizeAndMargins(180,150,bottom = 16)
                            xpopupView.img.setImageResource(com.welnero.lib_resource.R.drawable.img_stone)
                            xpopupView.tv_title.setSizeAndMargins(0, 0, 0, 119)
                        }
                        3->{
                            xpopupView.img.setSizeAndMargins(208,150,bottom = 16)
                            xpopupView.img.setImageResource(com.welnero.lib_resource.R.drawable.img_gold)
                            xpopupView.tv_title.setSizeAndMargins(0, 0, 0, 119)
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
    // Both axes run together so the box scales evenly.
    scaleAnimator.playTogether(scaleXAnimator, scaleYAnimator)
    scaleAnimator.duration = 300
    // 启动动画
    scaleAnimator.start()

    // 如果传入了动画监听器，则注册它
    animatorListener?.let {
        // Added after start(), and still called when the 300 ms set ends.
        scaleAnimator.addListener(it)
    }

            }

    companion object{

        const val INITIAL_INDEX = 0
    }
}
