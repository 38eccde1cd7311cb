/*
 * Centered coin popup whose content is set by calling showCoinPayment, showNotEnoughCoin or
 * showVipPrompt after onCreate has bound the views, since the lateinit fields throw before that.
 * Each mode rewrites the title, the two button labels, the invite button's visibility and the
 * click handlers. Those handlers navigate to a route and then dismiss. The close icon dismisses in
 * every mode.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.welnero.lib_common.R
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.setSingleClickListener
import com.lxj.xpopup.core.CenterPopupView

class CoinPayDialog(context: Context) : CenterPopupView(context) {
    lateinit var tv_invite: TextView
    lateinit var tv_become_vip: TextView
    lateinit var tv_title: TextView
    lateinit var img_close: ImageView
    lateinit var tv_balance: TextView
    lateinit var tv_coin: TextView
    lateinit var constraint: ConstraintLayout
    override fun getImplLayoutId() = R.layout.layout_coin_pay

    override fun onCreate() {
        constraint = findViewById(R.id.constraint)
        tv_coin = findViewById(R.id.tv_coin)
        tv_balance = findViewById(R.id.tv_balance)
        img_close = findViewById(R.id.img_close)
        tv_title = findViewById(R.id.tv_title)
        tv_become_vip = findViewById(R.id.tv_become_vip)
        tv_invite = findViewById(R.id.tv_invite)
        img_close.setSingleClickListener { dismiss() }
    }

    /**
     * Payment mode: shows the price and the user's coin balance and hides the invite button, so
     * only the primary button remains visible.
     */
    fun showCoinPayment(coinNumber: String?, msg: String) {
        constraint.visibility = View.VISIBLE
        tv_coin.text = coinNumber
        tv_title.text = msg
        tv_balance.text = "Balance:" + getUserInfo()?.coinBalance
        tv_become_vip.text = "pay immediately"
        tv_invite.text = "top up"
        tv_become_vip.setTextColor(Color.WHITE)
        tv_become_vip.setBackgroundResource(com.welnero.lib_resource.R.drawable.rec_28_accent)
        tv_invite.visibility = View.GONE
        tv_invite.setSingleClickListener {
            navigateTo("/mine/BuyCoinActivity")
            dismiss()
        }
    }

    /**
     * 显示金币不够使用界面
     */
    fun showNotEnoughCoin() {
        tv_title.text = "Insufficient gold coins, please top up"
        tv_balance.text = "Balance:" + getUserInfo()?.coinBalance
        tv_become_vip.text = "top up"
        tv_invite.text = "Cancel"
        // Both buttons are shown here: the primary one opens the coin purchase route, and the
        // other just dismisses.
        tv_invite.visibility = View.VISIBLE
        tv_become_vip.setSingleClickListener {
            navigateTo("/mine/BuyCoinActivity")
            dismiss()
        }
        tv_invite.setSingleClickListener {
            dismiss()
        }
    }

    /**
     * Scales a 258-unit width from a 375-unit reference to the screen width; on a 1080 px screen
     * that is 258 × 2.88 = 743 px after truncation.
     */
    override fun getMaxWidth() =
        (258 * (ScreenUtils.getScreenWidth() / 375f)).toInt()

    /**
     * VIP mode: the invite button stays hidden, so the primary button, labelled with becomePromet,
     * leads to the become-VIP route.
     */
    fun showVipPrompt(msg: String, becomePromet: String?) {
        tv_title.text = msg
        tv_invite.visibility = View.GONE
        tv_become_vip.text = becomePromet
        tv_invite.text = "Invite now"
        tv_invite.setSingleClickListener {
            navigateTo("/mine/ShareVipActivity")
            dismiss()
        }
        tv_become_vip.setSingleClickListener {
            navigateTo("/mine/BecomeVipActivity")
            dismiss()
        }
    }
}
