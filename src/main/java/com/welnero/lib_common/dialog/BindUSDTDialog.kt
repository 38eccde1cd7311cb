/*
 * Collects a single wallet address in a bottom popup, reports it through OnBindClickListener with
 * type 1, then closes; cancel just dismisses. setPrice fills the fee notice and needs onCreate to
 * have bound tv_msg first.
 */
package com.welnero.lib_common.dialog

import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.welnero.lib_common.R
import com.welnero.lib_common.setSingleClickListener
import com.lxj.xpopup.core.BottomPopupView

//绑定usdt
class BindUSDTDialog(context: Context) : BottomPopupView(context) {

    var onBindClickListener: OnBindClickListener? = null

    lateinit var et_card_num: EditText
    lateinit var tv_bind: TextView
    lateinit var tv_cancel: TextView
    lateinit var tv_msg: TextView

    fun final__3(): Boolean {
        return true
    }

    override fun getImplLayoutId(): Int {
        return com.welnero.lib_common.R.layout.dialog_bind_usdt
    }

    /**
     * Inserts the fee percentage into the fourth notice line; for example "1" gives "deducted1%
     * handling fee".
     */
    fun setPrice(usdtwithdrawmoney: String) {
        val text = "1. The wallet address must be a TRC20 address. Please fill it in carefully. If the withdrawal amount is not received due to incorrect filling, the platform will not be responsible for your loss.\n" +

                "2. Cash withdrawals are currently only available from 9:00 to 21:00 Beijing time (except Saturdays and Sundays).\n" +

                "3. The actual amount received is subject to the exchange rate at the time of payment.\n" +

                "4. Each withdrawal needs to be deducted$usdtwithdrawmoney% handling fee."
        tv_msg.text = text
    }

    override fun onCreate() {
        et_card_num = findViewById(R.id.et_card_num)
        tv_msg = findViewById(R.id.tv_msg)
        tv_bind = findViewById(R.id.tv_bind)
        tv_cancel = findViewById(R.id.tv_cancel)
        tv_cancel.setSingleClickListener {
            dismiss()
        }

        tv_bind.setSingleClickListener {
            val cardNum = et_card_num.text.toString()
            // Only an empty string is rejected here: the address format is not checked, and input
            // of only spaces passes.
            if (TextUtils.isEmpty(cardNum)) {
                ToastUtils.showShort("Please upload the QR code")
                return@setSingleClickListener
            }
            onBindClickListener?.onBind(1, cardNum)
            dismiss()
        }
    }

    /**
     * Shared with BindAlipayDialog. The type argument tells the receiver how to read value: 1 for
     * the address from this dialog and 2 for the url from the Alipay dialog.
     */
    interface OnBindClickListener {
        fun onBind(type: Int, value: String)
    }
}
