/*
 * Centered popup where the user enters a coin reward amount for the item given by id. onCreate
 * shows the current balance, then the button's click handler checks the input in order (empty,
 * over balance, zero). If all checks pass, it hands the amount and id to onRewardClickListener and
 * disables itself. An amount over the balance opens a CoinPayDialog instead, while the buy link
 * opens the coin purchase screen and closes this dialog.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.R
import com.lxj.xpopup.core.PopupInfo
import com.welnero.lib_common.getUserInfo
import com.welnero.lib_common.scaleLayoutParams
import com.welnero.lib_common.navigateTo
import com.welnero.lib_common.setSingleClickListener
import com.lxj.xpopup.core.CenterPopupView

// The getter is renamed so it does not clash with View.getId()
class RewardDialog(context: Context, @get:JvmName("getId_2") val id: String) : CenterPopupView(context) {
    lateinit var ll: LinearLayout
    lateinit var tv_btn: TextView
    lateinit var et_price: EditText
    lateinit var tv_to_buy: TextView
    lateinit var tv_balance: TextView
    /**
     * When this is null, a valid click still disables the button without sending the reward
     * anywhere.
     */
    var onRewardClickListener: OnRewardClickListener? = null

    override fun onCreate() {
        ll = findViewById(R.id.ll)
        tv_btn = findViewById(R.id.tv_btn)
        et_price = findViewById(R.id.et_price)
        tv_to_buy = findViewById(R.id.tv_to_buy)
        tv_balance = findViewById(R.id.tv_balance)
        // If getUserInfo() is null, the template prints "Balance:null".
        tv_balance.text = "Balance:${getUserInfo()?.coinBalance}"
        ll.scaleLayoutParams(240, 0, 0, 72, 0, 72)
        tv_btn.setSingleClickListener {
            KeyboardUtils.hideSoftInput(et_price)
            val str = et_price.text.toString()
            if (TextUtils.isEmpty(str)) {
                ToastUtils.showShort("Please enter the reward amount")
                return@setSingleClickListener
            }
            if (str.toLong() > getUserInfo()?.coinBalance!!.toLong()) {
                ToastUtils.showShort("Insufficient balance")
                val pop =
                    CoinPayDialog(context).apply {
                        // A new purchase popup is built on each over-balance click, so destroying
                        // it on dismiss stops closed popups from being kept.
                        popupInfo = PopupInfo().apply { isDestroyOnDismiss = true }
                    }
                pop.show()
                pop.showNotEnoughCoin()
                return@setSingleClickListener
            }
            // Zero is only rejected after the balance check; e.g. "0" never exceeds a non-negative
            // balance, so it reaches this check.
            if(str.toInt() == 0 ){
                ToastUtils.showShort("The reward amount needs to be greater than 0")
                return@setSingleClickListener
            }
            onRewardClickListener?.onRewardClick(str, id)
            // The button stays disabled after a valid submission, which blocks sending the same
            // reward twice; nothing here enables it again.
            it.isClickable = false
        }
        tv_to_buy.setSingleClickListener {
            navigateTo("/mine/BuyCoinActivity")
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.layout_reward_dialog

    interface OnRewardClickListener {
        fun onRewardClick(amount: String, id: String)
    }
}
