/*
 * Collects bank account details in a bottom popup whose height is capped by getMaxHeight. onCreate
 * binds the five inputs and the buttons. The bind click reads all fields and checks them in a
 * fixed order; only when none is empty does it pass them to OnBankBindListener and dismiss.
 * setPrice writes the fee notice into tv_msg and depends on onCreate having run first.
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
import com.lxj.xpopup.util.XPopupUtils

//绑定银行卡
class BindBankDialog(context: Context) : BottomPopupView(context) {
    /**
     * Receives the five field values as entered. The parameter order differs from the order in
     * which the inputs are checked, so callers must match the values by their position in this
     * signature.
     */
    interface OnBankBindListener {
        fun onBind(
            cardAddress: String,
            bankName: String,
            cardNum: String,
            username: String,
            phone: String
        )
    }

    var onBindClickListener: OnBankBindListener? = null

    lateinit var et_card_num: EditText
    lateinit var et_phone: EditText
    lateinit var et_card_username: EditText
    lateinit var et_card_address: EditText
    lateinit var et_bank_name2: EditText
    lateinit var tv_bind: TextView
    lateinit var tv_cancel: TextView
    lateinit var tv_msg: TextView
    var cardId = ""

    /**
     * Caps the popup at 80% of the value from XPopupUtils.getAppHeight, truncated toward zero; for example, 2000
     * gives 1600.
     */
    override fun getMaxHeight(): Int {
        //重写弹窗高度
        return (XPopupUtils.getAppHeight(context) * 0.8f).toInt()
    }

    fun final__3(): Boolean {
        return true
    }

    override fun getImplLayoutId(): Int {
        return com.welnero.lib_common.R.layout.dialog_bind_bank
    }

    /**
     * Inserts the fee percentage into the fourth notice line; for example "2" gives "deducted2%
     * handling fee". tv_msg must already be bound by onCreate.
     */
    fun setPrice(viPbankwithdrawmoney: String) {
        val text = "1. In order to successfully withdraw money, please fill in the correct account opening information.\n" +

                "2. Once submitted, it cannot be modified. If you need to modify it, please contact customer service.\n" +

                "3. Currently, withdrawals are only available between 9:00 and 21:00 Beijing time, and cannot be withdrawn during other times.\n" +

                "4. Each withdrawal needs to be deducted$viPbankwithdrawmoney% handling fee"
        tv_msg.text = text
    }

    override fun onCreate() {
        et_card_address = findViewById(R.id.et_card_address)
        et_card_username = findViewById(R.id.et_card_username)
        et_card_num = findViewById(R.id.et_card_num)
        et_phone = findViewById(R.id.et_phone)
        tv_bind = findViewById(R.id.tv_bind)
        tv_cancel = findViewById(R.id.tv_cancel)
        et_bank_name2 = findViewById(R.id.et_bank_name2)
        tv_msg = findViewById(R.id.tv_msg)
        tv_cancel.setSingleClickListener {
            dismiss()
        }
        // Each field is read at click time. The checks run card number, bank name, cardholder,
        // area, then phone, and the first empty one shows its toast and stops, so only one message
        // appears per click.
        tv_bind.setSingleClickListener {
            val cardNum = et_card_num.text.toString()
            val username = et_card_username.text.toString()
            val cardAddress = et_card_address.text.toString()
            val bankName = et_bank_name2.text.toString()
            val phone = et_phone.text.toString()
            // TextUtils.isEmpty rejects only null or zero length, so a field holding just spaces
            // passes this check and the later ones.
            if (TextUtils.isEmpty(cardNum)) {
                ToastUtils.showShort("Please enter the card number")
                return@setSingleClickListener
            }
            if (TextUtils.isEmpty(bankName)) {
                ToastUtils.showShort("Please enter the name of the account opening bank")
                return@setSingleClickListener
            }
            if (TextUtils.isEmpty(username)) {
                ToastUtils.showShort("Please enter cardholder name")
                return@setSingleClickListener
            }
            if (TextUtils.isEmpty(cardAddress)) {
                ToastUtils.showShort("Please enter the account opening area")
                return@setSingleClickListener
            }
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showShort("Please enter phone number")
                return@setSingleClickListener
            }
            // Arguments follow the interface order (area, bank, number, name, phone), not the
            // order in which they were read.
            onBindClickListener?.onBind(cardAddress, bankName, cardNum, username, phone)
            dismiss()
        }
    }
}
